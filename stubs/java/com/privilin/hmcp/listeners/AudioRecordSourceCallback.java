// Stand-in for the cloud SDK's AudioRecordSourceCallback (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface AudioRecordSourceCallback {
}
