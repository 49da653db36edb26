package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Screen-size helpers (screen width and density, dp/px conversion, the bitmap size limits), and
 * the small callbacks the screens hand to dialogs and permission requests. kind says which:
 * 20 closes the app (the rooted-device dialog), 0 just lets the dialog close, 3 and 5 report a
 * permission-request error.
 */
public class AppCallbacks implements DialogButtonCallback, PermissionRequestErrorListener {
    public static final String TAG = "AppCallbacks";

    /** The shared instance made at start. */
    public static AppCallbacks instance;
    /** Largest width and height (px) an image is loaded or cropped at. */
    public static int maxSize = 2048;
    /** 1024 scaled by the screen density, set at start. */
    public static int scaledSize = 1024;

    public final int kind;

    public AppCallbacks(int kind) {
        this.kind = kind;
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * metrics(context).density);
    }

    /** dp to px with the system's display metrics, for code without a context. */
    public static int dpToPxSystem(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, float px) {
        return px / metrics(context).density;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (kind == 20 && which == DialogInterface.BUTTON_POSITIVE && dialog instanceof Dialog) {
            Context context = ((Dialog) dialog).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finishAffinity();
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onError(DexterError error) {
        Log.e(TAG, "permission request error: " + error);
    }
}
