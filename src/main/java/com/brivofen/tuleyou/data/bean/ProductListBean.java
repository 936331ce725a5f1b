/*
 * Read-only holder for one shop item: id, name, description, price, original price and label, all
 * strings.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Product of the card shop.
 */
public class ProductListBean implements Serializable {
    private String id;
    private String goodsName;
    private String goodsDescribe;
    private String payAmount;
    /**
     * Kept apart from payAmount; both are text, so any price comparison must parse them first.
     */
    private String originalPrice;
    private String label;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getLabel() {
        return label;
    }

}
