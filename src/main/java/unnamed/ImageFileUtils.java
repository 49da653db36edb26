package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

public abstract class ImageFileUtils {
    /**
     * Resolved once when the class loads; only the pre-Q branch of saveBitmapToMediaStore uses it.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().toString();

    public static boolean fileExists(String path) {
        PriceFormatter.log("u90", "isFileExists() ->" + path);
        // Null or empty gives false without any file-system check.
        if (path == null || path.length() == 0) {
            return false;
        }
        return new File(path.replace("file://", "")).exists();
    }

    public static File toFile(String path) {
        // Null or empty gives null; a path without the scheme is wrapped unchanged.
        if (path == null || path.length() == 0) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.replace("file://", "");
        }
        return new File(path);
    }

    public static String getFileExtension(String path) {
        // With no dot, lastIndexOf gives -1, so substring(0) returns the whole path lowercased:
        // "a/Photo.JPG" gives "jpg", "README" gives "readme". A null path throws
        // NullPointerException.
        return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
    }

    public static boolean isPng(String path) {
        if (getFileExtension(path).equalsIgnoreCase("PNG")) {
            return true;
        }
        return false;
    }

    public static boolean isImageFile(String path) {
        String fileExtension = getFileExtension(path);
        // Only the jpeg, png and jpg extensions count; any other, such as webp, gives false.
        if (fileExtension.equalsIgnoreCase("JPEG") || fileExtension.equalsIgnoreCase("PNG") || fileExtension.equalsIgnoreCase("JPG")) {
            return true;
        }
        return false;
    }

    public static String addFileScheme(String path) {
        // Null and already-prefixed paths come back unchanged, so calling it twice still adds only
        // one scheme.
        if (path == null || path.startsWith("file://")) {
            return path;
        }
        return "file://".concat(path);
    }

    public static String ensureUriScheme(String path) {
        if (path != null) {
            if (path.startsWith("content://")) {
                return path;
            }
            if (path.startsWith("http://")) {
                return path;
            }
            if (path.startsWith("https://")) {
                return path;
            }
            if (path.startsWith("file://")) {
                return path;
            }
            return "file://".concat(path);
        }
        return null;
    }

    public static boolean isHttpUrl(String path) {
        // Case-sensitive like ensureUriScheme; a null path throws NullPointerException.
        if (!path.startsWith("http://")) {
            if (path.startsWith("https://")) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static String saveBitmapToInternal(Context context, Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat) {
        FileOutputStream fileOutputStream = null;
        PriceFormatter.log("u90", "saveFileInInternalStorage: context" + context);
        PriceFormatter.log("u90", "saveFileInInternalStorage: finalBitmap" + bitmap);
        PriceFormatter.log("u90", "saveFileInInternalStorage: file" + file);
        PriceFormatter.log("u90", "saveFileInInternalStorage: compressFormat" + compressFormat);
        // context is only null-checked and logged; the write goes straight to the file, whose
        // parent folder must already exist because nothing here creates it.
        if (context == null) {
            PriceFormatter.log("u90", "saveFileInInternalStorage:  ");
            return null;
        }
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is passed for every format; PNG output ignores it as a lossless format.
            bitmap.compress(compressFormat, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            PriceFormatter.log("u90", "saveFileInInternalStorage: " + file.getAbsolutePath());
            PriceFormatter.log("u90", "saveFileInInternalStorage: " + file.length());
            return file.getAbsolutePath();
        } catch (Throwable th) {
            // Any failure, including a null bitmap or a missing folder, is logged and returns null
            // after the stream is closed quietly.
            th.printStackTrace();
            PriceFormatter.logError("u90", "Error: " + th.getMessage());
            closeQuietly(fileOutputStream);
            return null;
        }
    }

    public static String saveBitmapToMediaStore(Context context, Bitmap bitmap, String folderName, String fileName, Bitmap.CompressFormat compressFormat) {
        boolean granted = StoragePermission.isGranted(context);
        String result = "";
        // Without the permission it returns "" before writing on either branch.
        if (!granted) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            // Name and MIME type are always PNG whatever compressFormat is; _size is getByteCount,
            // the in-memory pixel size (100x100 ARGB_8888 gives 40000), not the compressed length.
            contentValues.put("_display_name", fileName + ".png");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + folderName);
            contentValues.put("mime_type", "image/png");
            contentValues.put("_size", Integer.valueOf(bitmap.getByteCount()));
            contentValues.put("width", Integer.valueOf(bitmap.getWidth()));
            contentValues.put("height", Integer.valueOf(bitmap.getHeight()));
            // is_pending 1 hides the row from other apps until the update below clears it.
            contentValues.put("is_pending", Integer.valueOf(1));
            ContentResolver contentResolver = context.getContentResolver();
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
            // With no external volume the method returns the initial "".
            if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                ArrayList<String> volumeNames = new ArrayList<>(externalVolumeNames);
                if (volumeNames.size() > 0) {
                    // Prefer the primary external volume, then the generic one, then any available
                    String volumeName = "external_primary";
                    if (!volumeNames.contains("external_primary")) {
                        volumeName = "external";
                        if (!volumeNames.contains("external")) {
                            volumeName = volumeNames.get(0);
                        }
                    }
                    Uri contentUri;
                    if (volumeName != null && !volumeName.isEmpty()) {
                        contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                    } else {
                        contentUri = null;
                    }
                    Uri insertedUri;
                    if (contentResolver != null && contentUri != null) {
                        String authority = contentUri.getAuthority();
                        // An empty authority returns "" before any row is inserted.
                        if (authority == null || authority.isEmpty()) {
                            return "";
                        }
                        // A null insert result skips the write, and result then stays "".
                        insertedUri = contentResolver.insert(contentUri, contentValues);
                        if (insertedUri != null) {
                            OutputStream outputStream = null;
                            try {
                                outputStream = contentResolver.openOutputStream(insertedUri);
                                if (outputStream != null) {
                                    bitmap.compress(compressFormat, 100, outputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                closeQuietly(outputStream);
                                contentResolver.delete(insertedUri, null, null);
                                return "";
                            }
                        }
                    } else {
                        insertedUri = null;
                    }
                    // A failed write removed its entry above, so an entry here is never left
                    // pending.
                    contentValues.clear();
                    contentValues.put("is_pending", Integer.valueOf(0));
                    if (contentResolver != null && insertedUri != null) {
                        contentResolver.update(insertedUri, contentValues, null, null);
                    }
                    if (insertedUri != null) {
                        // This branch returns a content Uri string, while the pre-Q branch returns
                        // a file path.
                        result = insertedUri.toString();
                    }
                }
            }
            return result;
        }
        StringBuilder pathBuilder = new StringBuilder();
        // Before Q the folder sits directly under the external storage root, built by passing it
        // with "/" and folderName to ViewHelpers.appendThreeStrings.
        String directoryPath = ViewHelpers.appendThreeStrings(new StringBuilder(), externalStorageDir, "/", folderName);
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, opening the stream
            // fails and the method returns "".
            directory.mkdirs();
        }
        String filePath = ViewHelpers.appendThreeStrings(pathBuilder.append(directory.getAbsolutePath()), File.separator, fileName, ".png");
        File file = new File(filePath);
        file.exists();
        FileOutputStream fileOutputStream = null;
        try {
            // An existing file of the same name is truncated and overwritten.
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // scanFile runs asynchronously, so the path is returned before the scan finishes.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new SavedFileScanListener(5));
            return file.getAbsolutePath();
        } catch (Throwable th) {
            th.printStackTrace();
            closeQuietly(fileOutputStream);
            return "";
        }
    }

    /**
     * Used only on failure paths: a null stream is skipped and a close error is swallowed, so the
     * original failure decides the result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
