// Stand-in for the cloud SDK's WebSocketConnection (com.privilin.hmcp.websocket): members as the view code calls them.
package com.privilin.hmcp.websocket;

public class WebSocketConnection {
    public static String TAG;
}
