// Stand-in for the app's Moonlight add-on StrSplitUtils (com.limelight, not served). Each port value is
// "oldPort#newPort" of the rented PC; they are kept for the stream, which the stand-in does not open.
package com.limelight.utils;

public class StrSplitUtils {
    private static final StrSplitUtils instance = new StrSplitUtils();
    private String[] ports = new String[0];

    public static StrSplitUtils getInstance() {
        return instance;
    }

    public synchronized void exchangeOldPortsWithNewPorts(String ntcpPort, String wtcpPort, String nudpPort, String wudpPort) {
        ports = new String[]{ntcpPort, wtcpPort, nudpPort, wudpPort};
    }
}
