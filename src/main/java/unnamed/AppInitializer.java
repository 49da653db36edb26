package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holder of the Meta purchase-event settings (MetaEventsConfig) that PurchaseAnalytics reads:
 * parsed from the Remote Config JSON under "meta_events_config_json" once it is available;
 * until then, or when missing or unreadable, every setting is 0.
 */
public final class AppInitializer {
    public static final String KEY_META_EVENTS_CONFIG = "meta_events_config_json";
    private static AppInitializer instance;

    private MetaEventsConfig config;

    private AppInitializer() {
    }

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * Makes sure the settings are loaded before a purchase screen logs events.
     */
    public static void checkInitialized() {
        getInstance().getConfig();
    }

    public synchronized MetaEventsConfig getConfig() {
        if (config == null) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            String json = remoteConfig != null ? remoteConfig.getString(KEY_META_EVENTS_CONFIG) : null;
            MetaEventsConfig parsed = null;
            if (json != null && !json.trim().isEmpty()) {
                try {
                    parsed = GsonProvider.getGson().fromJson(json, MetaEventsConfig.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            if (parsed == null) {
                // Defaults only until Remote Config holds the settings.
                return new MetaEventsConfig();
            }
            config = parsed;
        }
        return config;
    }
}
