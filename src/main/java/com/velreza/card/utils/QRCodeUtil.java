/*
 * Renders text as a square QR code bitmap of the requested pixel size using ZXing's QRCodeWriter.
 */
package com.velreza.card.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * 生成二维码位图
     *
     * @param content 文本内容
     * @param size    尺寸
     * @return 二维码位图，生成失败时为null
     */
    public static Bitmap generateQRCode(String content, int size) throws WriterException {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text be encoded; a margin of 0 removes the quiet zone, so the
            // code fills the whole bitmap.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN,0);
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            // Row-major pixel buffer: module (x, y) maps to index y * size + x, opaque black when
            // set and opaque white otherwise.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xFF000000;
                    } else {
                        pixels[y * size + x] = 0xFFFFFFFF;
                    }
                }
            }
            // RGB_565 has no alpha channel and takes two bytes per pixel, which is enough for
            // black and white.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
