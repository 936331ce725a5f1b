/*
 * Callback that ImpendingView calls when a touch ends without a drag.
 */
package com.brivofen.tuleyou.function.widget;

public interface OnImpendingClickListener {
    void onImpendingClick();
}
