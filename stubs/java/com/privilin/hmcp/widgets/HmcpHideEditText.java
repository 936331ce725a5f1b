// Stand-in for the cloud SDK's HmcpHideEditText (com.privilin.hmcp.widgets): members as the view code calls them.
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HmcpHideEditText extends EditText {
    public HmcpHideEditText(Context context) { super(context); }
    public HmcpHideEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public HmcpHideEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
