// Stand-in for the cloud SDK's OnLivingListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnLivingListener {
}
