// Stand-in for the cloud SDK's ImageUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.graphics.Bitmap;

public class ImageUtil {
    public static Bitmap adjustBitmapRotation(Bitmap shotBitmap, int value) { return null; }
}
