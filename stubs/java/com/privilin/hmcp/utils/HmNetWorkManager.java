// Stand-in for the cloud SDK's HmNetWorkManager (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import com.privilin.hmcp.volley.RequestQueue;

public class HmNetWorkManager {
    public static RequestQueue getRequestQueue() { return null; }
}
