/*
 * Wraps one page of StyemTipBean items together with a total count. The layout matches RPageBase,
 * but the two classes are unrelated types, so code written for one can't take the other.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;
import java.util.List;

public class SPageBase implements Serializable {
    private List<StyemTipBean> list;
    /**
     * As the class is Serializable, renaming this field changes the serialized form.
     */
    private int totall;

    public SPageBase(List<StyemTipBean> list, int totall) {
        this.list = list;
        this.totall = totall;
    }

    public List<StyemTipBean> getList() {
        return list;
    }

    public void setList(List<StyemTipBean> list) {
        this.list = list;
    }

    public int getTotall() {
        return totall;
    }

    public void setTotall(int totall) {
        this.totall = totall;
    }

    /**
     * Builds its text from the list's own toString, so a null list prints as "null".
     */
    @Override
    public String toString() {
        return "RPageBase{" +
                "list=" + list +
                ", totall=" + totall +
                '}';
    }
}
