// Stand-in for the cloud SDK's StatusCallbackUtil (com.privilin.hmcp.utils): the status JSON {status, data} sent to HmcpPlayerListener.HmcpPlayerStatusCallback.
package com.privilin.hmcp.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusCallbackUtil {
    public static String DATA = "data";
    public static String STATUS = "status";
    public static String getCallbackData(int status, String msg) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(STATUS, status);
            jsonObj.put(DATA, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
