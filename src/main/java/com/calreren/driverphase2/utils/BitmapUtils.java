/*
 * Bitmap helpers that shrink an image to fit a square bound and encode it as JPEG at quality 80.
 * Each has an AsyncTask variant that does the work off the main thread and passes the result to an
 * Action callback on the main thread.
 */
package com.calreren.driverphase2.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Takes the smaller ratio so that both sides fit within targetDimension. For example,
     * 4000x3000 with a target of 1000 gives min(0.25, 0.333) = 0.25. A result above 1 means the
     * bitmap is already smaller and will be enlarged.
     */
    public static double computeFitScale(int currentWidth, int currentHeight, int targetDimension) {
        return Math.min(
            (double) targetDimension / currentWidth,
            (double) targetDimension / currentHeight
        );
    }

    /**
     * Rounds to the nearest integer: 3000 * 0.25 gives 750, and 1001 * 0.5 = 500.5 gives 501.
     */
    public static int scaleDimension(int currentDimension, double scaleFactor) {
        return (int) Math.round(currentDimension * scaleFactor);
    }

    public static byte[] convertToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The result goes to action in onPostExecute, on the main thread.
     */
    public static void convertToJpegAsync(@NonNull Bitmap bitmap, final Action<byte[]> action) {
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... voids) {
                return convertToJpeg(bitmap);
            }

            @Override
            protected void onPostExecute(byte[] result) {
                action.run(result);
            }
        }.execute();
    }

    /**
     * Keeps the aspect ratio: 4000x3000 with maxImageSize 1000 becomes 1000x750. filter is passed
     * to createScaledBitmap for smoothing.
     */
    public static Bitmap scaleDown(@NonNull Bitmap bitmap, int maxImageSize, boolean filter) {
        double ratio = computeFitScale(bitmap.getWidth(), bitmap.getHeight(), maxImageSize);
        int width = scaleDimension(bitmap.getWidth(), ratio);
        int height = scaleDimension(bitmap.getHeight(), ratio);

        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static void scaleDownAsync(
        @NonNull Bitmap bitmap,
        int maxImageSize,
        boolean filter,
        final Action<Bitmap> action
    ) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return scaleDown(bitmap, maxImageSize, filter);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                action.run(bitmap);
            }
        }.execute();
    }

    public interface Action<T> {
        void run(T value);
    }
}
