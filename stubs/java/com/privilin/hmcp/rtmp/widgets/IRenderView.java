// Stand-in for the cloud SDK's IRenderView (com.privilin.hmcp.rtmp.widgets): RTMP view base; no player.
package com.privilin.hmcp.rtmp.widgets;

public interface IRenderView {
}
