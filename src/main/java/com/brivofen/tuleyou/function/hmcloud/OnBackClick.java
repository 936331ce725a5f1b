/*
 * A one-method callback interface; onClick takes no arguments and returns nothing.
 */
package com.brivofen.tuleyou.function.hmcloud;

public interface OnBackClick {
    void onClick();
}
