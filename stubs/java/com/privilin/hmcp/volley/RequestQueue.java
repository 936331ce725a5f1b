// Stand-in for the cloud SDK's RequestQueue (com.privilin.hmcp.volley): members as the view code calls them.
package com.privilin.hmcp.volley;

import com.privilin.hmcp.volley.toolbox.JsonObjectRequest;

public class RequestQueue {
    public void add(JsonObjectRequest request) {}
    public void cancelAll(String str) {}
}
