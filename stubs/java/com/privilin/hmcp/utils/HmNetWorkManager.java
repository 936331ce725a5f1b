// Stand-in for the cloud SDK's HmNetWorkManager (com.privilin.hmcp.utils): holds the request queue of the stand-in (sends nothing).
package com.privilin.hmcp.utils;

import com.privilin.hmcp.volley.RequestQueue;

public class HmNetWorkManager {
    private static final RequestQueue REQUEST_QUEUE = new RequestQueue();
    public static RequestQueue getRequestQueue() { return REQUEST_QUEUE; }
}
