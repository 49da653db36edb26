package unnamed;

/**
 * The in-house ads' own preference file (named by app_content_provider + "." +
 * ob_ads_content_provider). MenuMakerApplication opens it at start and stores the ads category
 * id under "app_id".
 */
public final class AdsPreferences {
    private static AdsPreferences instance;

    public Object preferences;
    public Object editor;

    private AdsPreferences() {
    }

    public static synchronized AdsPreferences getInstance() {
        if (instance == null) {
            instance = new AdsPreferences();
        }
        return instance;
    }
}
