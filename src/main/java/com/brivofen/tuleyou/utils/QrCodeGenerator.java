/*
 * Converts text into a black-and-white QR code bitmap, and reads text back out of a bitmap, both
 * through ZXing. generateBitmap encodes with UTF-8, the high error-correction level and a
 * one-module margin. It can crop the matrix to its dark area through deleteWhite, then copies the
 * matrix cell by cell into an ARGB pixel array. Both public methods catch exceptions and return
 * null in place of a result.
 */
package com.brivofen.tuleyou.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * 将字符串转换成Bitmap类型，失败时返回null
     */
    public static Bitmap generateBitmap(String contents, int width, int height, boolean deleteWhiteBorder) {
        Bitmap bitmap = null;

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();

            BitMatrix matrix = qrCodeWriter.encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            // Cropping can make the matrix smaller than requested. The real size is read back
            // below, and the bitmap takes that size, not the width and height passed in.
            if (deleteWhiteBorder)
                matrix = deleteWhite(matrix);
            width = matrix.getWidth();
            height = matrix.getHeight();

            // The fill is row-major, so cell (w, h) goes to index h * width + w. For example, with
            // width 3, column 2 of row 1 lands at index 5.
            int[] pixels = new int[width * height];
            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    if (matrix.get(w, h))
                        pixels[h * width + w] = 0xff000000;
                    else
                        pixels[h * width + w] = 0xffffffff;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
        }
        return bitmap;
    }

    // 裁掉二维码四周的空白
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // rec holds the left, top, width and height of the box around all set bits, so each copied
        // cell is shifted by rec[0] and rec[1].
        int[] rec = matrix.getEnclosingRectangle();
        int width = rec[2];
        int height = rec[3];

        BitMatrix resMatrix = new BitMatrix(width, height);
        resMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    public static String decodeQrCode(Bitmap bitmap) {
        String content = null;
        // Pixels are read row by row with a stride equal to the bitmap width, matching the
        // dimensions given to RGBLuminanceSource.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        Reader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(binaryBitmap);
            content = result.getText();
        } catch (Exception e) {
            //do nothing
        }

        // Stays null when no code is found or decoding throws.
        return content;
    }
}
