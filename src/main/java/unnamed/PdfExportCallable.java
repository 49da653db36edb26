/*
 * Chooses where a new PDF export goes and records that location on the editor fragment, by mode.
 * The name is a saved-image prefix plus the local time as day, month, year, underscore, hours,
 * minutes and seconds, followed by .pdf. Mode 0 builds a file path in the app folder and stores it
 * in both outputPath and currentTitle. Any other mode creates an empty MediaStore Documents entry
 * on Android 10 and later, or a legacy folder file path before that, and stores the result only in
 * currentTitle. Both branches return Boolean.TRUE, and a caught failure just leaves the stored
 * value empty.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.menu.maker.ui.MenuMakerApplication;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class PdfExportCallable implements Callable {
    public final EditorFragment task;
    public final int mode;

    public PdfExportCallable(EditorFragment editor, int mode) {
        this.mode = mode;
        this.task = editor;
    }

    @Override
    public final Object call() {
        String str;
        EditorFragment editorFragment;
        switch (this.mode) {
            case 0:
                editorFragment = this.task;
                String f = ViewHelpers.appendTwoStrings(new StringBuilder(), MenuMakerApplication.PREFIX_SAVED_IMG, new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date()));
                Activity activity = editorFragment.hostActivity;
                String ROOT_FOLDER_NAME = MenuMakerApplication.ROOT_FOLDER;
                String baseDir = FileUtils.basePath;
                String absolutePath = "";
                // If the activity is not alive, no file is set up and absolutePath stays empty;
                // that empty string is still written to outputPath and currentTitle.
                if (AppUtils.isContextAlive(activity)) {
                    try {
                        File file = new File(FileUtils
                                .getFolderPath
                                        (activity, ROOT_FOLDER_NAME)
                                .concat(File.separator).concat(f).concat(".pdf"));


                        // A file with the same name is deleted first, because two exports within
                        // the same second produce the same name.
                        if (file.exists()) {
                            file.exists();
                            file.delete();
                            file.exists();
                        }
                        absolutePath = file.getAbsolutePath();

                    } catch (Throwable th) {
                        th.printStackTrace();
                        th.getMessage();
                    }
                }
                editorFragment.outputPath = absolutePath;

                if (absolutePath == null || absolutePath.isEmpty()) {
                    str = "";
                } else {
                    str = editorFragment.outputPath;
                }

                editorFragment.currentTitle = str;
                return Boolean.TRUE;

            default:
                editorFragment = this.task;
                String ROOT_FOLDER_NAME2 = ViewHelpers.appendTwoStrings(new StringBuilder(), MenuMakerApplication.PREFIX_SAVED_IMG, new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date()));
                Context context = editorFragment.hostActivity;
                String s = MenuMakerApplication.ROOT_FOLDER;
                String path = FileUtils.basePath;

                String newPdfPath = null;

                // With no host context nothing is created, and currentTitle becomes empty.
                if (context != null) {
                    // From API 29 the file is registered through MediaStore under Documents/root
                    // folder instead of by path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Uri resUri = null;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, ROOT_FOLDER_NAME2 + ".pdf");
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + File.separator + s);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                        // IS_PENDING 1 hides the new entry from other apps until it is reset to 0
                        // below.
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        ContentResolver contentResolver = context.getContentResolver();
                        // external_primary is the primary shared storage volume.
                        Uri uri = MediaStore.Files.getContentUri("external_primary");

                        if (contentResolver != null && uri != null) {
                            resUri = contentResolver.insert(uri, contentValues);
                            if (resUri != null) {
                                try {
                                    // The stream is opened and closed without writing any bytes,
                                    // so the entry starts out empty.
                                    OutputStream outputStream = contentResolver.openOutputStream(resUri);
                                    if (outputStream != null) {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    e.getMessage();
                                }
                                // Clearing the values first makes the update change only
                                // IS_PENDING, leaving name, path and MIME type as inserted.
                                contentValues.clear();
                                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                contentResolver.update(resUri, contentValues, null, null);
                            }
                        }
                        if (resUri != null) {
                            // On this branch currentTitle gets a content URI string, while the
                            // older branch stores a file path.
                            newPdfPath = resUri.toString();
                        }
                    } else {
                        try {
                            File file2 = new File(FileUtils.getLegacyFolderPath
                                    (s)
                                    + File.separator + ROOT_FOLDER_NAME2 + ".pdf");
                            // Same delete-if-present step as mode 0, but using the legacy folder
                            // path.
                            if (file2.exists()) {
                                file2.exists();
                                file2.delete();
                                file2.exists();
                            }
                            newPdfPath = file2.getAbsolutePath();
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                            th2.getMessage();
                        }
                    }
                }

                // The result is empty when the context was null, the insert returned null, or the
                // legacy path threw.
                if (newPdfPath == null || newPdfPath.isEmpty()) {
                    str = "";
                } else {
                    str = newPdfPath;
                }
                editorFragment.currentTitle = str;
                return Boolean.TRUE;
        }
    }
}
