// Stand-in for Moonlight's LimelightCryptoProvider (com.limelight, not served): the client identity type.
package com.limelight.nvstream.http;

import java.security.cert.X509Certificate;

public interface LimelightCryptoProvider {
    X509Certificate getClientCertificate();
}
