package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The ids of the catalogs that are unlocked on this device, kept in the app's main preferences
 * (key "unlocked_catalog_ids", comma separated). The catalog tabs of the sticker, text-art and
 * background sheets treat these catalogs as free.
 */
public class CatalogCache {
    public static final String KEY_UNLOCKED_CATALOG_IDS = "unlocked_catalog_ids";

    public final Context context;

    public CatalogCache(Context context) {
        this.context = context;
    }

    /**
     * The unlocked catalog ids in stored order; empty when none are stored, the preferences are
     * not set up yet, or an entry does not parse.
     */
    public static ArrayList<Integer> getUnlockedCatalogIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        SharedPreferences preferences = AppSettings.getInstance().preferences;
        if (preferences == null) {
            return ids;
        }
        String stored = preferences.getString(KEY_UNLOCKED_CATALOG_IDS, "");
        if (stored == null || stored.isEmpty()) {
            return ids;
        }
        for (String id : stored.split(",")) {
            try {
                ids.add(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    public static ArrayList<Integer> getAll() {
        return getUnlockedCatalogIds();
    }

    public static ArrayList<Integer> getCatalogIds() {
        return getUnlockedCatalogIds();
    }
}
