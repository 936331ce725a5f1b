/*
 * An abstract layer on top of the platform base that passes all four view constructors straight up
 * and adds specialPlayRequest, a Bundle hook that does nothing unless a subclass overrides it.
 */
package com.privilin.hmcp.widgets.inner;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public abstract class CooperatorAbsIjkVideoView extends PlatformAbsIjkVideoView {
    public CooperatorAbsIjkVideoView(Context context) {
        super(context);
    }

    public CooperatorAbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CooperatorAbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CooperatorAbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void specialPlayRequest(Bundle bundle) {}
}
