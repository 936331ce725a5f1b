package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * WeChat order: codeUrl becomes the QR image.
 */
public class QCodeResultBean implements Serializable {
    private String codeUrl;
    private String orderNo;

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
