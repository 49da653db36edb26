package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may write a picture to shared storage: from API 29 the media store takes the
 * app's own files without any permission; below that WRITE_EXTERNAL_STORAGE must be granted.
 */
public final class StoragePermission {
    private StoragePermission() {
    }

    public static boolean isGranted(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
