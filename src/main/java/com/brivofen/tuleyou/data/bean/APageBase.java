/*
 * Holds one page of activation-code rows plus a whole-number count named totall; both have getters
 * only and nothing here changes them.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of activation codes.
 */
public class APageBase implements Serializable {
    private List<ActivationFrontBean> list;
    private int totall;

    public List<ActivationFrontBean> getList() {
        return list;
    }

    public int getTotall() {
        return totall;
    }

}
