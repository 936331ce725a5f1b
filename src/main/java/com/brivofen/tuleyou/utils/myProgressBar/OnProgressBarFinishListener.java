/*
 * Callback MyHomeBottomProgressBar runs when its bar hits max after success.
 */
package com.brivofen.tuleyou.utils.myProgressBar;

public interface OnProgressBarFinishListener {

    void barFinishListener();
}
