/*
 * Runs one of two background jobs, chosen by the constructor used. The save job stores a bitmap in
 * shared pictures storage as PNG or JPEG according to the fragment's mode. It then copies that
 * image into the app folder as a per-page sample, saves the second bitmap as a watermark, points
 * the template at the sample, and returns the saved path through a String array. The billing job
 * forwards its stored arguments to the service call zzg. The shared Object fields hold different
 * types per kind and are cast back in call.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Kind 0 saves the edited image and its sample copy; kind 1 runs a billing service request.
 */
public final class ImageSaveTask implements Callable {
    /**
     * The save constructor sets 0 and the billing one sets 1; call treats any value other than 0
     * as billing.
     */
    public final int kind;

    /**
     * The EditorFragment for kind 0 and the request Bundle for kind 1.
     */
    public final Object holder;
    /**
     * Page index for kind 0 and service version for kind 1.
     */
    public final int index;
    /**
     * Bitmap to save for kind 0 and the first string argument for kind 1.
     */
    public final Object first;
    /**
     * Watermark bitmap, possibly null, for kind 0 and the second string argument for kind 1.
     */
    public final Object second;
    /**
     * One-element String[] that receives the result for kind 0, or the BillingBroadcast for kind
     * 1.
     */
    public final Object arg;

    public ImageSaveTask(EditorFragment fragment,
                         String[] output,                    // receives the saved path
                         Bitmap bitmap,                      // image to save
                         Bitmap inlineTextViewImg,           // sample image
                         int name) {                         // page index
        this.kind = 0;
        this.holder = fragment;
        this.arg = output;
        this.first = bitmap;
        this.second = inlineTextViewImg;
        this.index = name;
    }

    /**
     * Keeps version in index, the two strings in first and second, and the Bundle in holder;
     * apiResult is not kept.
     */
    public ImageSaveTask(BillingBroadcast resourceReader,
                         int version,
                         String localLifeCycleName,
                         String recoveryType,
                         ApiResult apiResult,
                         Bundle inAppBillingResultListener) {
        this.kind = 1;
        this.arg = resourceReader;
        this.index = version;
        this.first = localLifeCycleName;
        this.second = recoveryType;
        this.holder = inAppBillingResultListener;
    }

    @Override
    public final Object call() throws RemoteException {
        switch (this.kind) {
            case 0:
                return executeSave();
            default:
                BillingBroadcast wrapper = (BillingBroadcast) this.arg;
                return wrapper.service.zzg(
                        this.index,
                        wrapper.context.getPackageName(),
                        (String) this.first,
                        (String) this.second,
                        null,
                        (Bundle) this.holder);
        }
    }

    /**
     * The file name is the saved-image prefix plus the current day, month, year, an underscore,
     * then hours, minutes and seconds in the default locale.
     */
    private Boolean executeSave() {
        String savedPath;
        String saveFileName = MenuMakerApplication.PREFIX_SAVED_IMG +
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        EditorFragment fragment = (EditorFragment) this.holder;
        // Mode 2 saves PNG and mode 1 saves JPEG; any other mode saves nothing and ends with an
        // empty path.
        if (fragment.fragmentMode == 2) {
            savedPath = savePngToStorage(fragment.hostActivity, (Bitmap) this.first, saveFileName);
        } else if (fragment.fragmentMode == 1) {
            savedPath = saveJpegToStorage(fragment.hostActivity, (Bitmap) this.first, saveFileName);
        } else {
            savedPath = "";
        }

        // The sample step runs only after a non-empty save while the activity is alive, the
        // fragment is attached and a template exists; otherwise the returned path is cleared to
        // "".
        if (savedPath != null && !savedPath.isEmpty() && AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()
                && fragment.templateJson != null) {
            String sampleImgPath = "";
            // Every qualifying save overwrites the fragment's cropPath with the app root folder.
            fragment.cropPath = FileUtils.getAppFolderPath(fragment.hostActivity, MenuMakerApplication.ROOT_FOLDER);
            // The name combines frame, page and current milliseconds, so repeated saves of one
            // page get distinct sample names.
            String sampleImageName =
                    "sample_image_" + fragment.lastFrameIndex + "_p_" + this.index + "_" + System.currentTimeMillis();
            String scaledPath = "";
            if (fragment.fragmentMode == 2) {
                scaledPath =
                        fragment.cropPath.concat(File.separator).concat(sampleImageName).concat(".png");
                if (this.second != null) {
                    // The regex drops the final dot and everything after it, so the watermark is
                    // named after the sample without its extension.
                    String croppedWatermark = FileUtils.getFileName(scaledPath.replaceFirst("[.][^.]+$", ""));
                    if (AppUtils.isContextAlive(fragment.hostActivity)) {
                        // The PNG watermark goes through the shared folder helper, and the
                        // returned URI string is discarded.
                        FileUtils.toUriString(FileUtils.saveBitmapToFolder(
                                fragment.hostActivity, MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK, (Bitmap) this.second,
                                croppedWatermark, Bitmap.CompressFormat.PNG));
                    }
                }
            } else if (fragment.fragmentMode == 1) {
                scaledPath =
                        fragment.cropPath.concat(File.separator).concat(sampleImageName).concat(".jpg");
                if (this.second != null) {
                    String croppedWatermark = FileUtils.getFileName(scaledPath.replaceFirst("[.][^.]+$", ""));
                    if (AppUtils.isContextAlive(fragment.hostActivity)) {
                        // The JPEG watermark is written here instead: compressed at quality 100
                        // into memory, passed through FileUtils.prepareJpegBytes, then written to
                        // the file and scanned.
                        Activity activity = fragment.hostActivity;
                        String watermarkPath;
                        if (activity == null) {
                            watermarkPath = null;
                        } else {
                            File file = new File(FileUtils.getAppFolderPath(activity, MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK)
                                    + File.separator + croppedWatermark + ".jpg");
                            if (file.exists()) {
                                // Any existing file of the same name is removed before writing.
                                file.delete();
                            }
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                ((Bitmap) this.second).compress(Bitmap.CompressFormat.JPEG, 100, buffer);
                                byte[] bytes = buffer.toByteArray();
                                FileUtils.prepareJpegBytes(bytes);
                                stream.write(bytes);
                                stream.close();
                                MediaScannerConnection.scanFile(activity,
                                        new String[]{file.getAbsolutePath()}, null, new SavedFileScanListener(3));
                                watermarkPath = file.getAbsolutePath();
                            } catch (Throwable e) {
                                e.printStackTrace();
                                watermarkPath = null;
                            }
                        }
                        FileUtils.toUriString(watermarkPath);
                    }
                }
            }
            // Android Q and later saves return a content URI that is used as is; older saves
            // return a file path that is turned into a URI first.
            String uriPath = savedPath.startsWith("content://") ? savedPath : FileUtils.toUriString(savedPath);
            // Only a successful copy sets the sample path and calls deleteSampleImage for this
            // page index with the current template.
            if (FileUtils.copyFile(fragment.hostActivity, uriPath, FileUtils.toUriString(scaledPath))) {
                String nurl = FileUtils.toUriString(scaledPath);
                sampleImgPath = nurl;
                fragment.deleteSampleImage(
                        this.index, fragment.templateJson
                );
            }
            // If the copy failed, sampleImgPath stays "" and the template keeps its previous
            // sample image.
            if (fragment.templateJson != null && sampleImgPath != null && !sampleImgPath.isEmpty()) {
                fragment.templateJson.setSampleImg(sampleImgPath);
            }
        } else {
            savedPath = "";
        }

        // hand the saved path back to the caller
        ((String[]) this.arg)[0] = savedPath;

        // Returns TRUE whenever it completes, so success has to be judged from the path rather
        // than this value.
        return Boolean.TRUE;
    }

    // Saves the bitmap as PNG to the pictures folder; returns its uri or path, or "" on failure.
    private static String savePngToStorage(Context context, Bitmap bitmap, String fileName) {
        String folder = MenuMakerApplication.ROOT_FOLDER;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        String simpleName = EditorFragment.class.getSimpleName();
        if (AppUtils.isContextAlive(context)) {
            // From Android Q the image goes through MediaStore; older versions write a file in the
            // public folder directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (AppUtils.isContextAlive(context)) {
                    ContentValues values = new ContentValues();
                    values.put("_display_name", fileName + ".png");
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + folder);
                    values.put("mime_type", "image/png");
                    values.put("_size", bitmap.getByteCount());
                    values.put("width", bitmap.getWidth());
                    values.put("height", bitmap.getHeight());
                    // is_pending 1 keeps the entry hidden from other apps until it is reset to 0
                    // after writing.
                    values.put("is_pending", 1);
                    ContentResolver contentResolver = context.getContentResolver();
                    Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
                    if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                        ArrayList<String> volumeNames = new ArrayList<>(externalVolumeNames);
                        if (volumeNames.size() > 0) {
                            String volumeName;
                            // Volume preference is external_primary, then external, then whichever
                            // name comes first.
                            if (volumeNames.contains("external_primary")) {
                                volumeName = "external_primary";
                            } else if (volumeNames.contains("external")) {
                                volumeName = "external";
                            } else {
                                volumeName = volumeNames.get(0);
                            }
                            Uri contentUri;
                            if (volumeName != null && !volumeName.isEmpty()) {
                                contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                            } else {
                                contentUri = null;
                            }
                            Uri uri;
                            if (contentResolver != null && contentUri != null) {
                                String authority = contentUri.getAuthority();
                                // An insert URI without an authority is reported to Crashlytics
                                // with a built message, and the save returns "".
                                if (authority == null || authority.isEmpty()) {
                                    String message = AppUtils.buildInsertErrorMessage(simpleName, contentUri, values);
                                    if (FirebaseCrashlytics.getInstance() != null) {
                                        FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                    }
                                    return "";
                                }
                                try {
                                    // A failed insert leaves uri null, which skips writing and
                                    // publishing and falls through to return "".
                                    uri = contentResolver.insert(contentUri, values);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    uri = null;
                                }
                                if (uri != null) {
                                    try (OutputStream stream = contentResolver.openOutputStream(uri)) {
                                        // An IOException while writing removes the entry and
                                        // returns "".
                                        if (stream != null) {
                                            bitmap.compress(format, 100, stream);
                                            stream.flush();
                                            stream.close();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        contentResolver.delete(uri, null, null);
                                        return "";
                                    }
                                }
                            } else {
                                uri = null;
                            }
                            // the entry is published once the data is written
                            values.clear();
                            values.put("is_pending", 0);
                            if (contentResolver != null && uri != null) {
                                contentResolver.update(uri, values, null, null);
                            }
                            if (uri != null) {
                                return uri.toString();
                            }
                        }
                    }
                }
            } else {
                File file = new File(FileUtils.getPublicFolderPath(folder) + File.separator + fileName + ".png");
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    bitmap.compress(format, 100, stream);
                    stream.flush();
                    stream.close();
                    MediaScannerConnection.scanFile(context,
                            new String[]{file.getAbsolutePath()}, null, new SavedFileScanListener(0));
                    // Pre-Q saves return the absolute file path instead of a URI.
                    return file.getAbsolutePath();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for a dead context, no external volume, a failed insert, or an exception while
        // writing the pre-Q file.
        return "";
    }

    // Saves the bitmap as JPEG to the pictures folder; returns its uri or path, or "" on failure.
    private static String saveJpegToStorage(Context context, Bitmap bitmap, String fileName) {
        String folder = MenuMakerApplication.ROOT_FOLDER;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String simpleName = EditorFragment.class.getSimpleName();
        if (AppUtils.isContextAlive(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                // Same flow as savePngToStorage, with a .JPEG name and the image/jpeg type.
                values.put("_display_name", fileName + ".JPEG");
                values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + folder);
                values.put("mime_type", "image/jpeg");
                values.put("_size", bitmap.getByteCount());
                values.put("width", bitmap.getWidth());
                values.put("height", bitmap.getHeight());
                values.put("is_pending", 1);
                ContentResolver contentResolver = context.getContentResolver();
                Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(context);
                if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                    ArrayList<String> volumeNames = new ArrayList<>(externalVolumeNames);
                    if (volumeNames.size() > 0) {
                        String volumeName;
                        if (volumeNames.contains("external_primary")) {
                            volumeName = "external_primary";
                        } else if (volumeNames.contains("external")) {
                            volumeName = "external";
                        } else {
                            volumeName = volumeNames.get(0);
                        }
                        Uri contentUri;
                        if (volumeName != null && !volumeName.isEmpty()) {
                            contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                        } else {
                            contentUri = null;
                        }
                        Uri uri;
                        if (contentResolver != null && contentUri != null) {
                            String authority = contentUri.getAuthority();
                            if (authority == null || authority.isEmpty()) {
                                String message = AppUtils.buildInsertErrorMessage(simpleName, contentUri, values);
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                                }
                                return "";
                            }
                            // Unlike the PNG path, insert is not wrapped in a try here, so an
                            // exception from it leaves executeSave.
                            uri = contentResolver.insert(contentUri, values);
                            if (uri != null) {
                                try (OutputStream stream = contentResolver.openOutputStream(uri)) {
                                    if (stream != null) {
                                        // On this path the bitmap goes straight to the stream
                                        // without prepareJpegBytes.
                                        bitmap.compress(format, 100, stream);
                                        stream.flush();
                                        stream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    contentResolver.delete(uri, null, null);
                                    return "";
                                }
                            }
                        } else {
                            uri = null;
                        }
                        // the entry is published once the data is written
                        values.clear();
                        values.put("is_pending", 0);
                        if (contentResolver != null && uri != null) {
                            contentResolver.update(uri, values, null, null);
                        }
                        if (uri != null) {
                            return uri.toString();
                        }
                    }
                }
            } else {
                File file = new File(FileUtils.getPublicFolderPath(folder) + File.separator + fileName + ".JPEG");
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    bitmap.compress(format, 100, buffer);
                    byte[] bytes = buffer.toByteArray();
                    // The pre-Q path compresses into memory first so the bytes can pass through
                    // prepareJpegBytes before reaching the file.
                    FileUtils.prepareJpegBytes(bytes);
                    stream.write(bytes);
                    stream.close();
                    MediaScannerConnection.scanFile(context,
                            new String[]{file.getAbsolutePath()}, null, new SavedFileScanListener(1));
                    return file.getAbsolutePath();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns "" in the same failure cases as the PNG helper.
        return "";
    }
}
