package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply data of the WeChat phone binding.
 */
public class BindPhoneBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

}
