/*
 * Single-method callback receiving an integer state and two string payloads.
 */
package com.brivofen.tuleyou.function.pup;

public interface PayCallBack {
     void call(int state, String base64, String bmp);
}
