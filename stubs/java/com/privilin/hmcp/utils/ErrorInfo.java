// Stand-in for the cloud SDK's ErrorInfo (com.privilin.hmcp.utils): the error fields sent with an error status.
package com.privilin.hmcp.utils;

import java.util.HashMap;

public class ErrorInfo {
    private final HashMap<String, Object> mErrorMap = new HashMap<>();

    public ErrorInfo() {
    }

    public ErrorInfo put(String key, String value) {
        mErrorMap.put(key, value);
        return this;
    }

    public HashMap<String, Object> getErrorMap() { return mErrorMap; }
}
