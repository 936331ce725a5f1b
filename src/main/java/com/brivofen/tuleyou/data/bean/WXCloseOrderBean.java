package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply data of closing a WeChat order (nothing is read from it).
 */
public class WXCloseOrderBean implements Serializable {

}
