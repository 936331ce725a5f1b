package com.brivofen.tuleyou.host;

import com.brivofen.tuleyou.server.StubServer;

/** Starts the replacement backend (stubs/server) once per test JVM and gives its base URL. */
public class Backend {
    public static String start() {
        return StubServer.shared().baseUrl();
    }
}
