package com.brivofen.tuleyou.host;

import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;

import org.robolectric.RuntimeEnvironment;

/** Starts the replacement backend (stubs/server) once per test JVM and gives its base URL. */
public class Backend {
    public static String start() {
        // Each test is a new app process: the stored-settings context must be this Application's,
        // not the one an earlier test's screens left behind.
        ContextUtils.saveCurrentContext(RuntimeEnvironment.getApplication());
        return StubServer.shared().baseUrl();
    }
}
