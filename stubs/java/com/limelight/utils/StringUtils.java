// Stand-in for the app's Moonlight add-on StringUtils (com.limelight, not served).
package com.limelight.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
