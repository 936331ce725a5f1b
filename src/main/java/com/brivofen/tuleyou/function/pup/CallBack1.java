/*
 * Listener that receives one T value, e.g. ExchangePopup's typed code.
 */
package com.brivofen.tuleyou.function.pup;

public interface CallBack1<T> {
    void call(T t);
}
