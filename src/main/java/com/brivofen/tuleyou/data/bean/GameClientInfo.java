/*
 * Holds a list of time cards, each with a name and a remaining duration, exposed both as public
 * fields and through getters and setters.
 */
package com.brivofen.tuleyou.data.bean;

import java.util.List;

public class GameClientInfo {
    /**
     * Has no initializer, so getTotalTimeCardVos returns null until the setter runs.
     */
    List<TotalTimeCardVos> totalTimeCardVos;
    public static class TotalTimeCardVos implements java.io.Serializable {
        public String name;
        /**
         * Held as a String rather than a number, so any arithmetic on the duration must parse it
         * first.
         */
        public String remainingDuration; //秒

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemainingDuration() {
            return remainingDuration;
        }

        public void setRemainingDuration(String remainingDuration) {
            this.remainingDuration = remainingDuration;
        }

    }
    public List<TotalTimeCardVos> getTotalTimeCardVos() {
        return totalTimeCardVos;
    }

    public void setTotalTimeCardVos(List<TotalTimeCardVos> totalTimeCardVos) {
        this.totalTimeCardVos = totalTimeCardVos;
    }
}
