package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply data of closing an Alipay order (nothing is read from it).
 */
public class ZFBCloseOrderBean implements Serializable {

}
