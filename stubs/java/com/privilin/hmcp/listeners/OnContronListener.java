// Stand-in for the cloud SDK's OnContronListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnContronListener {
}
