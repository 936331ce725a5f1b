package com.brivofen.tuleyou.utils;

import android.content.Context;

/**
 * 当前上下文: the screen in front sets itself here; SpUtil and MyToas read the shared context.
 */
public class ContextUtils {
    /** The Activity in front (set in onCreate/onResume). */
    public static Context context;
    private static Context sharedContext;

    /** Keeps the application context of the given one, so no Activity is held. */
    public static void saveCurrentContext(Context current) {
        sharedContext = current.getApplicationContext();
    }

    /** null until a screen has saved itself; SpUtil then falls back to the Application. */
    public static Context getSharedContext() {
        return sharedContext;
    }
}
