/*
 * Close, open and reset actions reported by FloatBallPopup's buttons.
 */
package com.brivofen.tuleyou.function.pup;

public interface FloatBallCallBack {
    void closeClickListener();

    void openClickListener();

    void resetClickListener();
}
