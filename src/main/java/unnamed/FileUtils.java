package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.menu.maker.ui.MenuMakerApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static file, path and URI helpers. Extends ImageFileUtils, so fileExists, toFile and
 * getFileExtension come from there. A "file URI" here is the path with a leading "file://";
 * content, http(s) and file URIs are left as they are. App folders live under the app's files
 * directory (filesDir/folder), the same root FileCleaner reports.
 */
public final class FileUtils extends ImageFileUtils {
    public static final String TAG = "FileUtils";
    public static final String basePath = externalStorageDir;
    public static final String rootDir = externalStorageDir;

    private FileUtils() {
    }

    // ---- path <-> file URI ----

    /**
     * Prefixes a plain path with "file://". Null stays null; content, http(s) and file URIs are
     * returned unchanged.
     */
    public static String toFileUri(String path) {
        return ensureUriScheme(path);
    }

    public static String toFileUriString(String path) {
        return toFileUri(path);
    }

    public static String getFileUriString(String path) {
        return toFileUri(path);
    }

    public static String toFilePath(String path) {
        return toFileUri(path);
    }

    public static String toPath(String path) {
        return toFileUri(path);
    }

    public static String toUri(String path) {
        return toFileUri(path);
    }

    public static String toUriString(String path) {
        return toFileUri(path);
    }

    public static String toImageUri(String path) {
        return toFileUri(path);
    }

    public static String toPreviewImage(String path) {
        return toFileUri(path);
    }

    public static String loadImageBytes(String path) {
        return toFileUri(path);
    }

    public static String formatPath(String path) {
        return toFileUri(path);
    }

    public static String normalizePath(String path) {
        return toFileUri(path);
    }

    public static String resolvePath(String path) {
        return toFileUri(path);
    }

    public static String resolve(String path) {
        return toFileUri(path);
    }

    public static String getLocalPath(String path) {
        return toFileUri(path);
    }

    public static String getPath(String path) {
        return toFileUri(path);
    }

    /**
     * The plain file path: a leading "file://" is removed. Null stays null.
     */
    public static String getRealPath(String path) {
        if (path == null) {
            return null;
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    public static File getFile(String path) {
        return toFile(path);
    }

    public static File newFile(String path) {
        return toFile(path);
    }

    // ---- names ----

    /**
     * The last path segment, e.g. "file:///a/b/c.png" gives "c.png".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The lowercased text after the last dot of the file name, "" when there is none.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    /**
     * A unique file name: prefix + "_" + current milliseconds, e.g. "sample_image_1700000000000".
     */
    public static String createFileName(String prefix) {
        return prefix + "_" + System.currentTimeMillis();
    }

    public static String generateFileName(String prefix) {
        return createFileName(prefix);
    }

    public static String buildFileName(String prefix) {
        return createFileName(prefix);
    }

    /**
     * The display name of a content URI (e.g. "menu.pdf"), or its last path segment.
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        String name = null;
        if (context != null && uri != null && "content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if ((name == null || name.isEmpty()) && uri != null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "" : name;
    }

    /**
     * True for a path with a usable file name: not empty, not a content URI, and with an
     * extension after the last slash.
     */
    public static boolean isValidPath(String path) {
        if (path == null || path.isEmpty() || path.startsWith("content://")) {
            return false;
        }
        return getFileName(path).lastIndexOf('.') > 0;
    }

    public static boolean needsCopy(String path) {
        return isValidPath(path);
    }

    // ---- folders ----

    /**
     * filesDir/folder, created when missing, as an absolute path.
     */
    public static String getFolderPath(Context context, String folder) {
        File dir = new File(context.getFilesDir(), folder == null ? "" : folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getAppFolderPath(Context context, String folder) {
        return getFolderPath(context, folder);
    }

    /**
     * The shared storage folder used below API 29: externalStorageDir/folder, created when
     * missing.
     */
    public static String getPublicFolderPath(String folder) {
        File dir = new File(externalStorageDir, folder == null ? "" : folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getLegacyFolderPath(String folder) {
        return getPublicFolderPath(folder);
    }

    /**
     * True when the (plain or file-URI) path lies inside the app's own storage: the helper's
     * root folder or the cache folder. Content URIs are never inside.
     */
    public static boolean isInFolder(String path, FileCleaner helper) {
        if (path == null || path.isEmpty() || path.startsWith("content://") || helper == null) {
            return false;
        }
        String real = new File(getRealPath(path)).getAbsolutePath();
        String root = helper.getRootPath();
        if (root != null && !root.isEmpty() && real.startsWith(root + File.separator)) {
            return true;
        }
        if (helper.context != null) {
            String cache = helper.context.getCacheDir().getAbsolutePath();
            return real.startsWith(cache + File.separator);
        }
        return false;
    }

    public static boolean isAppFile(String path, FileCleaner helper) {
        return isInFolder(path, helper);
    }

    public static boolean isInCache(String path, FileCleaner helper) {
        return isInFolder(path, helper);
    }

    public static boolean isLocalFile(String path, FileCleaner helper) {
        return isInFolder(path, helper);
    }

    public static boolean isManagedFile(String path, FileCleaner helper) {
        return isInFolder(path, helper);
    }

    // ---- content URIs ----

    /**
     * A file path for a URI. file: URIs and plain paths give their path. A content URI gives its
     * MediaStore data path when it has one that can be read, else its bytes are copied into the
     * cache folder and that copy's path is returned. Null when nothing can be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme) || context == null) {
            return uri.toString();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(0);
                if (data != null && !data.isEmpty() && new File(data).canRead()) {
                    return data;
                }
            }
        } catch (Throwable th) {
            // No data column: fall back to a copy below.
        }
        String name = new File(getFileNameFromUri(context, uri)).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = createFileName("file");
        }
        File dir = new File(context.getCacheDir(), "uri_copies");
        dir.mkdirs();
        File out = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                copyStream(in, os);
            }
            return out.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static String getRealPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * True when the URI can be opened for reading.
     */
    public static boolean isUriAccessible(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean uriExists(Context context, Uri uri) {
        return isUriAccessible(context, uri);
    }

    public static boolean existsUri(Context context, Uri uri) {
        return isUriAccessible(context, uri);
    }

    public static boolean existsFile(String path) {
        return fileExists(path);
    }

    /**
     * The size behind a URI in megabytes (bytes / 1,048,576); 0 when unknown.
     */
    public static double getFileSizeMb(Context context, Uri uri) {
        if (context == null || uri == null) {
            return 0.0;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath()).length() / 1048576.0;
        }
        long size = -1;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        } catch (Throwable th) {
            size = -1;
        }
        if (size < 0) {
            size = 0;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        size += n;
                    }
                }
            } catch (Throwable th) {
                size = 0;
            }
        }
        return size / 1048576.0;
    }

    // ---- copy / delete ----

    /**
     * Copies between two URIs given as strings (content://, file:// or plain paths). The
     * destination's folder is created. True on success.
     */
    public static boolean copyFile(Context context, String from, String to) {
        if (from == null || to == null || from.isEmpty() || to.isEmpty()) {
            return false;
        }
        try (InputStream in = openInput(context, from)) {
            if (in == null) {
                return false;
            }
            File out = new File(getRealPath(to));
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                copyStream(in, os);
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Copies an asset ("file:///android_asset/x/y.png" or "x/y.png") to a file path.
     */
    public static boolean copyAsset(Context context, String assetPath, String to) {
        if (context == null || assetPath == null || to == null) {
            return false;
        }
        String name = assetPath.startsWith("file:///android_asset/")
                ? assetPath.substring("file:///android_asset/".length()) : assetPath;
        try (InputStream in = context.getAssets().open(name);
             OutputStream os = new FileOutputStream(getRealPath(to))) {
            copyStream(in, os);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the file (or folder, recursively) at a plain or file-URI path. True when nothing
     * is left there.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(getRealPath(path));
        deleteRecursive(file);
        return !file.exists();
    }

    // ---- bitmaps ----

    /**
     * Saves the bitmap at quality 100 as filesDir/folder/name.ext (ext from the format) and
     * returns its absolute path, or null when the save fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String name,
                                    Bitmap.CompressFormat format) {
        if (context == null || bitmap == null) {
            return null;
        }
        File file = new File(getFolderPath(context, folder), name + "." + extensionOf(format));
        if (file.exists()) {
            file.delete();
        }
        return saveBitmapToInternal(context, bitmap, file, format);
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap, String folder, String name,
                                          Bitmap.CompressFormat format) {
        return saveBitmap(context, bitmap, folder, name, format);
    }

    public static String saveBitmapToFolder(Context context, String folder, Bitmap bitmap, String name,
                                            Bitmap.CompressFormat format) {
        return saveBitmap(context, bitmap, folder, name, format);
    }

    /**
     * Saves one exported page into the gallery (Pictures/ROOT_FOLDER) as
     * PREFIX_SAVED_IMG + timestamp + "_" + index. Returns the content URI (API 29+) or the file
     * path, "" on failure.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String timestamp, int index) {
        if (context == null || bitmap == null) {
            return "";
        }
        return saveBitmapToMediaStore(context, bitmap, MenuMakerApplication.ROOT_FOLDER,
                MenuMakerApplication.PREFIX_SAVED_IMG + timestamp + "_" + index, Bitmap.CompressFormat.PNG);
    }

    /**
     * Decodes the image at a plain or file-URI path; null when it cannot be decoded.
     */
    public static Bitmap decodeImage(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(getRealPath(path));
    }

    /**
     * Marks a JPEG as 300 dpi: when the bytes start with a JFIF header, its density unit is set
     * to dots per inch and both densities to 300. Other data is left unchanged.
     */
    public static void prepareJpegBytes(byte[] bytes) {
        if (bytes == null || bytes.length < 18) {
            return;
        }
        boolean jfif = (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8
                && (bytes[2] & 0xFF) == 0xFF && (bytes[3] & 0xFF) == 0xE0
                && bytes[6] == 'J' && bytes[7] == 'F' && bytes[8] == 'I' && bytes[9] == 'F' && bytes[10] == 0;
        if (!jfif) {
            return;
        }
        int dpi = 300;
        bytes[13] = 1;
        bytes[14] = (byte) (dpi >> 8);
        bytes[15] = (byte) dpi;
        bytes[16] = (byte) (dpi >> 8);
        bytes[17] = (byte) dpi;
    }

    // ---- media scanner ----

    /**
     * Asks the media scanner to index the file, so the gallery shows it.
     */
    public static void scanFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                new SavedFileScanListener(0));
    }

    public static String getMediaPath(Context context, File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    public static String getScanPath(Context context, File file) {
        return getMediaPath(context, file);
    }

    // ---- internals ----

    private static String extensionOf(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.JPEG) {
            return "jpg";
        }
        if (format == Bitmap.CompressFormat.PNG) {
            return "png";
        }
        return "webp";
    }

    private static InputStream openInput(Context context, String from) throws Exception {
        if (from.startsWith("content://") || from.startsWith("android.resource://")) {
            if (context == null) {
                return null;
            }
            ContentResolver resolver = context.getContentResolver();
            return resolver.openInputStream(Uri.parse(from));
        }
        if (from.startsWith("file:///android_asset/")) {
            return context == null ? null
                    : context.getAssets().open(from.substring("file:///android_asset/".length()));
        }
        File file = new File(getRealPath(from));
        return file.exists() ? new FileInputStream(file) : null;
    }

    private static void copyStream(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        file.delete();
    }
}
