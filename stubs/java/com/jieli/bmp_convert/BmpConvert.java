/* Stand-in for the Jieli bmp_convert SDK's BmpConvert (com.jieli.bmp_convert), which can't be had here: turns an image file into a raw watch
 * background file: "JLBG", width and height (16-bit little endian), then the pixels as RGB565 little endian. Runs on a worker thread;
 * the listener is called on the main thread. */
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BmpConvert {
    public static final int TYPE_RGB565 = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        if (inPath == null || outPath == null || type != TYPE_RGB565) return false;
        new Thread(() -> {
            mHandler.post(() -> listener.onStart(inPath));
            boolean ok = convert(inPath, outPath);
            mHandler.post(() -> listener.onStop(ok, outPath));
        }, "BmpConvert").start();
        return true;
    }

    private static boolean convert(String inPath, String outPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) return false;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        File out = new File(outPath);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            os.write(new byte[]{'J', 'L', 'B', 'G', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8)});
            for (int p : pixels) {
                int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                int v = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                os.write(v & 0xFF);
                os.write((v >> 8) & 0xFF);
            }
            return true;
        } catch (IOException e) {
            out.delete();
            return false;
        }
    }
}
