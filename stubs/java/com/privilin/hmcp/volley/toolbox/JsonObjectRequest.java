// Stand-in for the cloud SDK's JsonObjectRequest (com.privilin.hmcp.volley.toolbox): members as the view code calls them.
package com.privilin.hmcp.volley.toolbox;

import org.json.JSONObject;

public class JsonObjectRequest {
    public interface Listener { void onResponse(JSONObject response); }
    public interface ErrorListener { void onErrorResponse(Exception error); }
    public JsonObjectRequest(String url, JSONObject jsonRequest, Listener listener, ErrorListener errorListener) { }
    public void setTag(Object tag) { }
}
