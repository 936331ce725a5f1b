// Stand-in for Moonlight's AndroidCryptoProvider (com.limelight, not served): no key or certificate is made.
package com.limelight.binding.crypto;

import android.content.Context;

import com.limelight.nvstream.http.LimelightCryptoProvider;

import java.security.cert.X509Certificate;

public class AndroidCryptoProvider implements LimelightCryptoProvider {
    public AndroidCryptoProvider(Context context) {
    }

    @Override
    public X509Certificate getClientCertificate() {
        return null;
    }
}
