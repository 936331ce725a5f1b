/*
 * Single-method callback that receives an int index from its caller.
 */
package com.brivofen.tuleyou.function.maintable;

public interface MainTabListener {
    void onMainTabListener(int index);
}
