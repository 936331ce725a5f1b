/*
 * Shared log tag; implementing classes can use TAG without qualification.
 */
package com.brivofen.tuleyou.app.constant;

public interface BaseConstant {

    String TAG = "LZzz!";
}
