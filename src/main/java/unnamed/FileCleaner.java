package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's storage helper. Its root is the app's files directory (the same folder
 * MaintenanceTask cleans); the path operations are static and take plain or "file://" paths.
 */
public final class FileCleaner {
    public final Context context;

    public FileCleaner(Context context) {
        this.context = context;
    }

    // ---- the root folder ----

    /**
     * The absolute path of the app's files directory, "" without a context.
     */
    public String getRootPath() {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public String getRootDir() {
        return getRootPath();
    }

    public String getRootDirectory() {
        return getRootPath();
    }

    public String getDirectory() {
        return getRootPath();
    }

    public String getCacheRoot() {
        return getRootPath();
    }

    public String getBaseDir() {
        return getRootPath();
    }

    public String getCacheDirectory() {
        return getRootPath();
    }

    public String getStoragePath() {
        return getRootPath();
    }

    // ---- queries ----

    public static boolean exists(String path) {
        File file = toFile(path);
        return file != null && file.exists();
    }

    public static boolean fileExists(String path) {
        File file = toFile(path);
        return file != null && file.isFile();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean hasFile(String path) {
        return fileExists(path);
    }

    public static boolean isFile(String path) {
        return fileExists(path);
    }

    public static boolean hasDirectory(String path) {
        File file = toFile(path);
        return file != null && file.isDirectory();
    }

    public static boolean directoryExists(String path) {
        return hasDirectory(path);
    }

    /**
     * True for a file name ending in jpg, jpeg, png or webp (any case).
     */
    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        String ext = FileUtils.getExtension(path);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("webp");
    }

    /**
     * The files (not folders) directly inside the folder, sorted by name; empty when the folder
     * is missing.
     */
    public static List<File> listFiles(String path) {
        ArrayList<File> result = new ArrayList<>();
        File dir = toFile(path);
        if (dir == null || !dir.isDirectory()) {
            return result;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                result.add(file);
            }
        }
        return result;
    }

    // ---- folders ----

    /**
     * Creates the folder and its parents. True when it exists afterwards.
     */
    public static boolean createDirectory(String path) {
        File dir = toFile(path);
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }

    public static boolean createDir(String path) {
        return createDirectory(path);
    }

    public static boolean createFolder(String path) {
        return createDirectory(path);
    }

    public static boolean ensureDirectory(String path) {
        return createDirectory(path);
    }

    public static boolean ensureFolder(String path) {
        return createDirectory(path);
    }

    // ---- deleting ----

    /**
     * Deletes the file, or the folder with everything in it. True when nothing is left.
     */
    public static boolean delete(String path) {
        return FileUtils.deleteFile(path);
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean removeFile(String path) {
        return delete(path);
    }

    public static boolean deleteDirectory(String path) {
        return delete(path);
    }

    /**
     * Empties a folder (the folder itself stays); a file path is deleted.
     */
    public static void clean(String path) {
        File file = toFile(path);
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    FileUtils.deleteRecursive(child);
                }
            }
        } else {
            file.delete();
        }
    }

    public static void clearFolder(String path) {
        clean(path);
    }

    // ---- copy / move ----

    /**
     * Copies a file; the destination folder is created. True on success.
     */
    public static boolean copyFile(String from, String to) {
        File src = toFile(from);
        File dst = toFile(to);
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Moves a file (rename, or copy and delete across volumes). True on success.
     */
    public static boolean moveFile(String from, String to) {
        File src = toFile(from);
        File dst = toFile(to);
        if (src == null || dst == null || !src.exists()) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (src.renameTo(dst)) {
            return true;
        }
        if (copyFile(from, to)) {
            src.delete();
            return true;
        }
        return false;
    }

    private static File toFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new File(FileUtils.getRealPath(path));
    }
}
