// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) DiffDevOAuthFactory: QR-code sign-in
// without WeChat. auth(...) hands the listener (on the main thread) a PNG QR code made with zxing,
// then, SCAN_DELAY_MS later as if a phone had scanned it, onQrcodeScanned() and
// onAuthFinish(WechatAuth_Err_OK, authCode) with authCode = AUTH_CODE_PREFIX + noncestr.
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
    /** Main-looper time between the QR code and the finished sign-in; a test may change it (< 0: never). */
    public static long SCAN_DELAY_MS = 5000;
    public static final String AUTH_CODE_PREFIX = "wxcode_";

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new OAuth();
    }

    private static class OAuth implements IDiffDevOAuth {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OAuthListener listener;

        @Override
        public boolean auth(String appId, String scope, String noncestr, String timestamp, String signature, OAuthListener l) {
            stopAuth();
            listener = l;
            final String authCode = AUTH_CODE_PREFIX + noncestr;
            final byte[] png;
            try {
                png = qrPng(authCode);
            } catch (Exception e) {
                return false;
            }
            handler.post(() -> {
                if (listener != null) listener.onAuthGotQrcode(null, png);
            });
            if (SCAN_DELAY_MS >= 0) {
                handler.postDelayed(() -> {
                    if (listener == null) return;
                    listener.onQrcodeScanned();
                    listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, authCode);
                }, SCAN_DELAY_MS);
            }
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
            return true;
        }

        @Override
        public void detach() {
            stopAuth();
            listener = null;
        }
    }
}
