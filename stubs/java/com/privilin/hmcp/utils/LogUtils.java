// Stand-in for the cloud SDK's LogUtils (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class LogUtils {
    public static void d(String tag, String msg) { }
    public static void i(String tag, String msg) { }
    public static void e(String tag, String msg) { }
    public static void e(String tag, Throwable t) { }
    public static void e(String tag, String msg, Throwable t) { }
    public static void ifmt(String tag, String format, Object... args) { }
}
