/*
 * Shrinks an image file in place. It reads the image size without decoding pixels, picks a
 * power-of-two sample size, decodes at that size and overwrites the same path with a quality-70
 * JPEG. Failures are printed and do not throw.
 */
package com.gardavik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public final class FileUtils {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 70;

    private FileUtils() {
    }

    /**
     * Re-writes the image at the path as a JPEG no larger than 1280 px on its long side.
     */
    public static void compressFile(Context context, String path) {
        if (path == null || !new File(path).exists()) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // The sample doubles until the long side divided by it fits: 4000x3000 gives 4000,
            // then 2000, then 1000, so the sample is 4 and the result is about 1000x750. An
            // unreadable file leaves the bounds at -1, so the sample stays 1 and the decode below
            // returns null.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return;
            }
            // The stream is opened only after decoding, because FileOutputStream truncates the
            // source file.
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
