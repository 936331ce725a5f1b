/*
 * Read-only holder for one purchasable item: id, price, hour count and description, all strings.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * TV product (GmPayPopup).
 */
public class ProductBean implements Serializable {
    private String id;
    private String payAmount;
    /**
     * Hour count is text, so parse it before any arithmetic.
     */
    private String hour;
    private String goodsDescribe;

    public String getId() {
        return id;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getHour() {
        return hour;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

}
