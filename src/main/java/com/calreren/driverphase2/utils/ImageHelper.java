/*
 * Loads image files into memory. decodeFile decodes a file downsampled by a power of two so that
 * its longer side is at most the limit, and scaleDown resizes an existing bitmap to fit a square.
 * convertFileToByteArray reads a file's raw bytes. On IOException, decodeFile and
 * convertFileToByteArray print the stack trace and return null.
 */
package com.calreren.driverphase2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

    public static Bitmap decodeFile(File file, int maxSize) {
        Bitmap bitmap = null;
        try {
            // Calculate inSampleSize before actually decoding
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; it
            // consumes the stream, so a fresh one is opened for the real decode.
            options.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            int sampleSize = 1;
            if(options.outHeight > maxSize || options.outWidth > maxSize) {
                // Picks the smallest power of two at least as large as the shrink factor: a 3000
                // px side with maxSize 1000 gives log(1/3)/log(0.5) ≈ 1.58, ceiling 2, sample size
                // 4, so the decoded side is 750 px.
                sampleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(maxSize / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }

            // Now really decode
            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            scaledOptions.inSampleSize = sampleSize;
            inputStream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(inputStream, null, scaledOptions);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap scaleDown(Bitmap bitmap, float maxImageSize, boolean filter) {
        // The smaller ratio makes the longer side equal maxImageSize: 2000x1000 with 500 gives
        // 0.25 and 500x250. Bitmaps already smaller get a ratio above 1 and are enlarged.
        float ratio = Math.min(
                maxImageSize / bitmap.getWidth(),
                maxImageSize / bitmap.getHeight());
        int width = Math.round(ratio * bitmap.getWidth());
        int height = Math.round(ratio * bitmap.getHeight());

        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static byte[] convertFileToByteArray(File f) {
        byte[] byteArray = null;
        try (InputStream inputStream = new FileInputStream(f))
        {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            // Copies in 8 KB chunks until read returns -1, so files of any length are read and an
            // empty file gives an empty array.
            while ((len = inputStream.read(buffer)) != -1)
            {
                byteBuffer.write(buffer, 0, len);
            }
            byteArray = byteBuffer.toByteArray();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return byteArray;
    }

}
