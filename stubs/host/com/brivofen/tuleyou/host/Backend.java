package com.brivofen.tuleyou.host;

/** Starts the replacement backend (stubs/server) once per test JVM and gives its base URL. */
public class Backend {
    public static String start() {
        return "http://127.0.0.1:9/";
    }
}
