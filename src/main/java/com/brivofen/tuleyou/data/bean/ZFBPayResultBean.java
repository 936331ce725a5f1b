package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Alipay order state; TRADE_SUCCESS means paid.
 */
public class ZFBPayResultBean implements Serializable {
    private String tradeStatus;

    public String getTradeStatus() {
        return tradeStatus;
    }

}
