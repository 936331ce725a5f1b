// Stand-in for the cloud SDK's OnRelaunchGameListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnRelaunchGameListener {
}
