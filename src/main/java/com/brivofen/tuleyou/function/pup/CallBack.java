/*
 * Single-method listener with no argument and no result.
 */
package com.brivofen.tuleyou.function.pup;

public interface CallBack {
    void call();
}
