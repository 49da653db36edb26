package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shrinks an image before upload: the picture is decoded at most maxWidth x maxHeight
 * (keeping its aspect), written at the given quality into outputFolder under the same name (JPEG,
 * or PNG for .png names), and the new File is handed to the consumer on the main thread. A failed
 * compression is logged and the error handler gets nothing further (the callers only log it).
 */
public final class ImageCompressor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    public String outputFolder;
    public int maxWidth = 1920;
    public int maxHeight = 1920;
    public int quality = 80;

    public ImageCompressor(Context context) {
        this.context = context;
        this.outputFolder = context.getCacheDir().getAbsolutePath() + File.separator + "images";
    }

    public void compress(final File file, final String name, final FileConsumer onResult, final Object onError) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compressNow(file, name);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onResult != null) {
                                onResult.accept(out);
                            }
                        }
                    });
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * The compression itself, on the calling thread.
     */
    public File compressNow(File file, String name) throws java.io.IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new java.io.IOException("not an image: " + file);
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new java.io.IOException("cannot decode " + file);
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(outputFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, name);
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, quality, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
