/*
 * Holds a nonce, timestamp and signature as strings with getters only; nothing here computes or
 * checks the signature.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Signature data for the WeChat QR login.
 */
public class WXAuthorizationbean implements Serializable {
    private String noncestr;
    private String timestamp;
    private String signature;

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSignature() {
        return signature;
    }

}
