// Stand-in for Moonlight's stream screen (com.limelight, not served): no video; it shows which app of
// which PC is being streamed.
package com.limelight;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StreamActivity extends Activity {
    public static final String EXTRA_HOST = "Host";
    public static final String EXTRA_APP_NAME = "AppName";
    public static final String EXTRA_APP_ID = "AppId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("串流中：" + getIntent().getStringExtra(EXTRA_APP_NAME) + " @ " + getIntent().getStringExtra(EXTRA_HOST));
        setContentView(text);
    }
}
