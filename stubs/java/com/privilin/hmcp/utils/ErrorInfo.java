// Stand-in for the cloud SDK's ErrorInfo (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import java.util.HashMap;

public class ErrorInfo {
    public HashMap<String,Object> getErrorMap() { return null; }
    public ErrorInfo put(String str, String errorCode) { return null; }
    public ErrorInfo() {
    }
}
