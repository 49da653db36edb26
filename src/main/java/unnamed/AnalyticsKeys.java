package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The shape-crop screens' log/analytics tag, and the saving of a cropped shape as an image file.
 */
public class AnalyticsKeys {
    public static final String DEFAULT_KEY = "cropshape";
    public static final String key = DEFAULT_KEY;
    public static final String defaultKey = DEFAULT_KEY;
    public static final String screenName = DEFAULT_KEY;

    /** Saves into the app's own "image_crop_to_shape" folder; see saveBitmapToFolder. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, Bitmap.CompressFormat format) {
        return saveBitmapToFolder(context, bitmap, new File(context.getFilesDir(), "image_crop_to_shape").getAbsolutePath(), name, format);
    }

    /**
     * Writes the bitmap as folder/name.png (or .jpg / .webp for those formats), creating the
     * folder; gives the file's path, or null when it cannot be written.
     */
    public static String saveBitmapToFolder(Context context, Bitmap bitmap, String folder, String name, Bitmap.CompressFormat format) {
        if (bitmap == null || folder == null) {
            return null;
        }
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String extension = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        File file = new File(dir, name + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
