// Stand-in for the cloud SDK's OnSwitchStreamTypeListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnSwitchStreamTypeListener {
}
