package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The server settings the app builds its URLs from. MenuMakerApplication fills the fields at start
 * from the native "server_config" values (serviceUrl = serviceName + base path); until then, and
 * whenever a value is missing, they point at this machine. Also holds the small screen and logging
 * helpers the shape-crop screens use.
 */
public class AppServiceConfig {
    public static final String TAG = "AppServiceConfig";
    /** The address used when the config gives none: this machine. */
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080/";

    public static String serviceName = DEFAULT_HOST;
    /** The app API's root; every endpoint URL is this plus the endpoint's name. */
    public static String serviceUrl = DEFAULT_HOST + "api/public/";
    /** Root of the stored images and fonts. */
    public static String bucketName = DEFAULT_HOST + "bucket/";
    public static String qrLiveServiceName = DEFAULT_HOST;
    public static String testimonialServiceName = DEFAULT_HOST;

    /** How long (ms) cached files may stay before the splash maintenance clears them: 24 h. */
    public static int longClientDelay = 24 * 60 * 60 * 1000;

    private static AppServiceConfig instance;

    public static synchronized AppServiceConfig getInstance() {
        if (instance == null) {
            instance = new AppServiceConfig();
        }
        return instance;
    }

    /** The value with a trailing slash; the default host when it is not an http(s) address. */
    public static String root(String value) {
        if (value == null || !value.startsWith("http")) {
            return DEFAULT_HOST;
        }
        return value.endsWith("/") ? value : value + "/";
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Scrolls the list so the clicked item is shown, with its neighbour when there is one. */
    public static void scrollToPosition(Activity activity, RecyclerView list, int position) {
        if (!AppState.isValidContext(activity) || list == null || position < 0) {
            return;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        int target = position;
        if (adapter != null && position + 1 < adapter.getItemCount()) {
            target = position + 1;
        }
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            list.smoothScrollToPosition(target);
        } else {
            list.scrollToPosition(target);
        }
    }

    /** "where: error (url)" for the crash report. */
    public static String buildLogMessage(String where, Object error, String url) {
        return where + ": " + error + " (" + url + ")";
    }

    // Trace points of the shape-crop screens; each writes one debug line.

    private static void debug(String point) {
        Log.d(TAG, point);
    }

    public static void trace() {
        debug("trace");
    }

    public static void log() {
        debug("log");
    }

    public static void logDebug() {
        debug("logDebug");
    }

    public static void logError() {
        debug("logError");
    }

    public static void logErrorDetails() {
        debug("logErrorDetails");
    }

    public static void logState() {
        debug("logState");
    }

    public static void logInsets() {
        debug("logInsets");
    }

    public static void logLoadMore() {
        debug("logLoadMore");
    }

    public static void ensureReady() {
        debug("ensureReady");
    }

    public static void ensureInitialized() {
        debug("ensureInitialized");
    }

    public static void prepare() {
        debug("prepare");
    }

    public static void refresh() {
        debug("refresh");
    }

    public static void onNavigationChanged() {
        debug("onNavigationChanged");
    }

    public static void onListenerMissing() {
        debug("onListenerMissing");
    }
}
