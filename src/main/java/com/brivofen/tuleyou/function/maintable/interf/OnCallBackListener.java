/*
 * A one-method callback that delivers a single result of type T.
 */
package com.brivofen.tuleyou.function.maintable.interf;

public interface OnCallBackListener<T> {
    void onCallBack(T result);
}
