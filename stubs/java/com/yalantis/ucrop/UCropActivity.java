// Stand-in for uCrop's crop screen (com.yalantis, not served here): crops the given image to the asked ratio.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the input image (a file, content or http(s) Uri), turns it upright by its EXIF
 * orientation, cuts the largest centred part of the asked aspect ratio (the whole image when no
 * ratio is given), scales it down to fit the maximum result size, and writes it to the output Uri
 * in the asked format and quality. It then finishes with RESULT_OK and the output Uri, size and
 * ratio (read with UCrop.getOutput), or with UCrop.RESULT_ERROR and the error (UCrop.getError).
 * Local images are cropped at once in onCreate; http(s) images are fetched on a worker thread
 * first.
 */
public class UCropActivity extends Activity {

    /**
     * Nothing is shown to the user: the image is cropped and the result returned as soon as the
     * screen opens. uCrop's own UCropActivity instead shows the image with crop controls and
     * writes the output only after the user confirms.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        final Intent request = getIntent();
        final Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        String scheme = input != null ? input.getScheme() : null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Intent result = new Intent();
                    final int code = crop(request, result);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            finishWith(code, result);
                        }
                    });
                }
            }, "ucrop-download").start();
        } else {
            Intent result = new Intent();
            finishWith(crop(request, result), result);
        }
    }

    private void finishWith(int resultCode, Intent result) {
        setResult(resultCode, result);
        finish();
    }

    /** Does the crop; fills result and returns the result code. */
    private int crop(Intent request, Intent result) {
        try {
            Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap source = decode(input);
            if (source == null) {
                throw new IOException("Cannot decode the image " + input);
            }
            float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (ratioX > 0f && ratioY > 0f) {
                float ratio = ratioX / ratioY;
                if (width / (float) height > ratio) {
                    cropWidth = Math.max(1, Math.round(height * ratio));
                } else {
                    cropHeight = Math.max(1, Math.round(width / ratio));
                }
            }
            int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            float scale = 1f;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1f, Math.min(maxWidth / (float) cropWidth, maxHeight / (float) cropHeight));
            }
            int outWidth = Math.max(1, Math.round(cropWidth * scale));
            int outHeight = Math.max(1, Math.round(cropHeight * scale));
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            if (outWidth != cropWidth || outHeight != cropHeight) {
                cropped = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String formatName = request.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            if (formatName != null) {
                format = Bitmap.CompressFormat.valueOf(formatName);
            }
            int quality = request.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream out = openOutput(output)) {
                if (!cropped.compress(format, quality, out)) {
                    throw new IOException("Cannot write the cropped image to " + output);
                }
            }
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            result.putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, outWidth / (float) outHeight);
            result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, outWidth);
            result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, outHeight);
            return RESULT_OK;
        } catch (Throwable e) {
            result.putExtra(UCrop.EXTRA_ERROR, e);
            return UCrop.RESULT_ERROR;
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        boolean flip = false;
        try (InputStream in = openInput(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    flip = true;
                    break;
                // FLIP_VERTICAL, TRANSPOSE and TRANSVERSE also land here, so this stub leaves such
                // images neither turned nor mirrored. uCrop instead rotates and mirrors the image
                // for those orientations as well.
                default:
                    break;
            }
        } catch (IOException | RuntimeException e) {
            // No readable EXIF data: the image is used as it is.
        }
        if (degrees == 0 && !flip) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (flip) {
            matrix.postScale(-1f, 1f);
        }
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private InputStream openInput(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(new File(uri.getPath()));
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            return connection.getInputStream();
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot open " + uri);
        }
        return out;
    }
}
