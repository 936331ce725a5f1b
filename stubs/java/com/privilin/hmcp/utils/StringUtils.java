// Stand-in for the cloud SDK's StringUtils (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class StringUtils {
    public static String encodeToBase64String(String str) { return null; }
    public static String replaceSpecialStr(String content1) { return null; }
    public static String replaceString(String tip, String value) { return tip; }
}
