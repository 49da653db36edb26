package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;

import java.util.ArrayList;

/**
 * The in-house ("more apps") ad store: the house-ad list shown in native-ad placeholders, the
 * click log, and the more-apps screen (RecommendedAppsFragment in the fragment host, code 6).
 * MenuMakerApplication sets context, helpers, category id, font and app name, then initialize().
 */
public final class InHouseAdStore {
    private static final String TAG = "InHouseAdStore";
    public static final int MORE_APPS_FRAGMENT = 6;
    private static InHouseAdStore instance;

    public Context context;
    public AdvertiseDao storeHelper;
    public ImageLoader cacheHelper;
    public int advCategoryId;
    public int fontRes;
    public String appName;
    public boolean initialized;
    public ArrayList<AppItem> advertiseList = new ArrayList<>();

    private InHouseAdStore() {
    }

    public static synchronized InHouseAdStore getInstance() {
        if (instance == null) {
            instance = new InHouseAdStore();
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
        Log.d(TAG, "initialize: category " + advCategoryId);
    }

    /**
     * A copy of the house-ad list (nothing fills it, so it is empty).
     */
    public synchronized ArrayList<AppItem> getAdvertiseList() {
        return new ArrayList<>(advertiseList);
    }

    /**
     * Records a tap on (isClick) or a showing of the house ad adsId from the given placement.
     */
    public void logAdClick(Integer adsId, int placement, boolean isClick) {
        Log.i(TAG, (isClick ? "click" : "impression") + " adsId=" + adsId + " placement=" + placement);
    }

    /**
     * Opens the more-apps list in the fragment host (the tablet host on tablets).
     */
    public void openMoreApps(Activity activity) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        Class<?> host = AppState.isTablet(activity) ? MM_BaseFragmentActivityTab.class : MM_BaseFragmentActivity.class;
        Intent intent = new Intent(activity, host);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", MORE_APPS_FRAGMENT);
        activity.startActivity(intent);
    }
}
