// Placeholder for the first-commit HmCloudMainActivity (src/main/java, still excluded: it needs
// HmcpVideoView, issue [G]); in its own folder because the pom's exclude of that path covers every
// source root. Only what MainTVActivity and AllCategoriesActivity call. Delete it when the real one builds.
package com.brivofen.tuleyou.function.hmcloud;

import android.app.Activity;
import android.content.Context;

import com.brivofen.tuleyou.data.bean.HmOpenGameBean;

public class HmCloudMainActivity extends Activity {
    public static void jumpActivity(Context context, HmOpenGameBean bean) {
    }
}
