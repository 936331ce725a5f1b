// Stand-in for the cloud SDK's JsonUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import java.util.Map;
import org.json.JSONObject;

public class JsonUtil {
    public static JSONObject getJsonObj(Map<String,Object> map) { return null; }
    public static boolean isJsonObject(String payloadStr) { return false; }
    public static String toJsonString(Object payload) { return null; }
    public static <T> T parseObject(String text, Class<T> clazz) { return null; }
}
