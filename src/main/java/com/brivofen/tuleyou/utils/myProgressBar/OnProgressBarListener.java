/*
 * Receives current and max values; MyHomeBottomProgressBar uses it to detect completion.
 */
package com.brivofen.tuleyou.utils.myProgressBar;

public interface OnProgressBarListener {
	void onProgressChange(int current, int max);
}
