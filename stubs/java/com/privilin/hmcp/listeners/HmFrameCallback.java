// Stand-in for the cloud SDK's HmFrameCallback (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface HmFrameCallback {
}
