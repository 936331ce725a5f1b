// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) DiffDevOAuthFactory: QR-code sign-in
// without WeChat. auth(...) hands the listener (on the main thread) a PNG QR code made with zxing
// of authCode = AUTH_CODE_PREFIX + noncestr. Nobody scans it until the host's phone does
// (scanShown(): onQrcodeScanned() and onAuthFinish(WechatAuth_Err_OK, authCode)).
// No host is contacted; stopAuth()/detach() cancel what is pending.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

public class DiffDevOAuthFactory {
    public static final String AUTH_CODE_PREFIX = "wxcode_";
    /** The sign-in whose QR code is on screen (its auth not stopped yet), or null. */
    private static OAuth shown;

    /** The auth code in the QR code on screen, or null when none shows. */
    public static String shownAuthCode() {
        return shown == null ? null : shown.authCode;
    }

    /** A phone scanned the QR code on screen and its user allowed the sign-in. */
    public static void scanShown() {
        OAuth oauth = shown;
        shown = null;
        if (oauth == null || oauth.listener == null) return;
        oauth.listener.onQrcodeScanned();
        oauth.listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, oauth.authCode);
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new OAuth();
    }

    private static class OAuth implements IDiffDevOAuth {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OAuthListener listener;
        private String authCode;

        @Override
        public boolean auth(String appId, String scope, String noncestr, String timestamp, String signature, OAuthListener l) {
            stopAuth();
            listener = l;
            authCode = AUTH_CODE_PREFIX + noncestr;
            final byte[] png;
            try {
                png = qrPng(authCode);
            } catch (Exception e) {
                return false;
            }
            handler.post(() -> {
                if (listener == null) return;
                listener.onAuthGotQrcode(null, png);
                shown = this;
            });
            return true;
        }

        private static byte[] qrPng(String text) throws Exception {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
            Bitmap bmp = Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }

        @Override
        public void removeAllListeners() {
            listener = null;
        }

        @Override
        public boolean stopAuth() {
            handler.removeCallbacksAndMessages(null);
            if (shown == this) shown = null;
            return true;
        }

        @Override
        public void detach() {
            stopAuth();
            listener = null;
        }
    }
}
