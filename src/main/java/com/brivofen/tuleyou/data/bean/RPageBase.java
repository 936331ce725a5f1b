/*
 * Wraps one page of UsageBean items together with a total count. The values are set through the
 * constructor or the setters, and toString prints both.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;
import java.util.List;

public class RPageBase implements Serializable {
    private List<UsageBean> list;
    /**
     * Since the class is Serializable, renaming this field changes the serialized form.
     */
    private int totall;

    public RPageBase(List<UsageBean> list, int totall) {
        this.list = list;
        this.totall = totall;
    }

    public List<UsageBean> getList() {
        return list;
    }

    public void setList(List<UsageBean> list) {
        this.list = list;
    }

    public int getTotall() {
        return totall;
    }

    public void setTotall(int totall) {
        this.totall = totall;
    }

    /**
     * Relies on the list's own toString, so a null list prints as "null".
     */
    @Override
    public String toString() {
        return "RPageBase{" +
                "list=" + list +
                ", totall=" + totall +
                '}';
    }
}
