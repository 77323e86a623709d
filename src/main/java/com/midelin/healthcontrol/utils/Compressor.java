/*
 * compressToFile first reads only the image size, then decodes with a power-of-two sample size. It
 * scales and rotates with one Matrix and writes a JPEG into the "images" folder of the app cache.
 * The output keeps the source file's name, so two sources with the same name write to the same
 * output file. Unreadable input, a failed decode or a directory that cannot be created throws
 * IOException.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * description ： 上传前压缩图片: 缩小到 612x816 以内, JPEG 质量 80, 按 EXIF 方向摆正
 */
public class Compressor {

    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int QUALITY = 80;

    private final File destinationDir;

    public Compressor(Context context) {
        // Only the path is built here; the directory is created on the first compressToFile.
        destinationDir = new File(context.getCacheDir(), "images");
    }

    public File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        // Non-positive values mean the file was not decodable.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + imageFile);
        }
        int sampleSize = 1;
        // Doubles sampleSize only while halving again would still leave both sides at or above the
        // limits. Example: 4000x3000 gives 2000x1500 at size 2, which passes, but 1000x750 at size
        // 4 fails, so decoding uses 2.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH && options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + imageFile);
        }
        // Continuing the example: 612/2000 = 0.306 and 816/1500 = 0.544, so the smaller 0.306
        // gives about 612x459. Capping at 1 keeps small images from being enlarged.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Rotation is applied after scaling, and the limits are checked against the unrotated
        // size.
        matrix.postRotate(getRotation(imageFile));
        // The filter flag smooths the scaled pixels.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            throw new IOException("Cannot create " + destinationDir);
        }
        // The source name is kept even when its extension is not .jpg, while the content is always
        // JPEG.
        File outFile = new File(destinationDir, imageFile.getName());
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // In the finally block, so the stream is closed even when compress throws.
            out.close();
        }
        return outFile;
    }

    /**
     * Reading the EXIF data can throw IOException, which passes up through compressToFile.
     * Orientation values other than the three rotations, including mirrored ones, get 0.
     */
    private static int getRotation(File imageFile) throws IOException {
        int orientation = new ExifInterface(imageFile.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
