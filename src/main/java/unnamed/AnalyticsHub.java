package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The settings of the shape-crop screens, one instance: set up by MenuMakerApplication at start
 * and by ShapeCropFragment when it opens (session token, the fragment itself as the screens'
 * host, and the user's ad-free state), and read by the shape lists and adapters.
 */
public class AnalyticsHub {
    private static AnalyticsHub instance;

    /** Where cropped shapes are saved. */
    public static String imageCropToShapeFolder = "";

    public FileCleaner storage;
    public String deleteFolder = "";
    /** The folder the shape crop saves into; empty uses imageCropToShapeFolder. */
    public String saveDirPath = "";
    public int textColor;
    public String intentLabelAPIEndPoint = "";
    /** The catalog whose shapes the shape list shows. */
    public int intentShapeSubCategoryID;
    public int intentPatternCategoryID;
    public boolean isBannerAdOn;
    public boolean isCscProEnabled;
    public boolean isPromoSaveEnabled;
    public boolean isPrintEnabled;
    public boolean isRtoLEnabled;
    public boolean isARatioEnabled;
    public boolean isShimmerEnabled = true;
    public boolean useMaterialDialog = true;
    public Drawable placeHolderDrawable;

    /** The catalog/session token the shape requests send; a 401 replaces it. */
    public String sessionToken = "";
    /** The open shape-crop screen. */
    public ShapeCropFragment listener;
    /** The user has the ad-free (pro) plan: every shape is unlocked and no ads are shown. */
    public boolean adFree;
    /** Set while the shape-crop screen is open. */
    public boolean enabled;
    /** Prefix of the shape screens' analytics events; none are sent while it is empty. */
    public String analyticsPrefix = "";
    public String contentUrl = AppConstants.CATALOG_URL;
    public String guestLoginUrl = AppConstants.SESSION_TOKEN_URL;
    public String lastErrorCause = "";
    public String cropPath = "";
    public String shapePath = "";
    public Object defaultValue;

    public static synchronized AnalyticsHub getInstance() {
        if (instance == null) {
            instance = new AnalyticsHub();
        }
        return instance;
    }
}
