// Stand-in for Moonlight's MoonBridge (com.limelight, native code, not served). No network test is run:
// 0 = no blocked ports found.
package com.limelight.nvstream.jni;

public class MoonBridge {
    public static int testClientConnectivity(String testServer, int referencePort, int testFlags) {
        return 0;
    }
}
