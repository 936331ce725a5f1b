// Stand-in for the cloud SDK's JsonUtil (com.privilin.hmcp.utils): JSON helpers on fastjson / org.json.
package com.privilin.hmcp.utils;

import com.alibaba.fastjson.JSON;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static JSONObject getJsonObj(Map<String, Object> map) { return new JSONObject(map); }

    public static boolean isJsonObject(String payloadStr) {
        try {
            new JSONObject(payloadStr);
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public static String toJsonString(Object payload) { return JSON.toJSONString(payload); }
    public static <T> T parseObject(String text, Class<T> clazz) { return JSON.parseObject(text, clazz); }
}
