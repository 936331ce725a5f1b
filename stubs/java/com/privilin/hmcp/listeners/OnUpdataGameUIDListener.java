// Stand-in for the cloud SDK's OnUpdataGameUIDListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnUpdataGameUIDListener {
    void fail(String s);
    void success(boolean b);
}
