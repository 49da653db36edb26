package unnamed;

import android.Manifest;
import android.os.Build;

/**
 * The app's constants and shared static settings: the server endpoints, request timeouts, the
 * create_qr values of a design row, page and selection limits, and the folder and file names.
 * Every endpoint is AppServiceConfig.serviceUrl plus the endpoint's name, so the addresses follow
 * the server config (this machine by default). Some endpoints are read under several field
 * names; each of those names holds the one value.
 */
public class AppConstants {
    public static final String TAG = "AppConstants";

    /** The app API's root. */
    public static String apiBaseUrl = AppServiceConfig.root(AppServiceConfig.serviceUrl);
    /** Root of the template images; the template responses replace it with prefix + "resource/". */
    public static String resourceUrl = AppServiceConfig.root(AppServiceConfig.bucketName) + "resource/";
    /** Root of the font files; the template responses replace it with prefix + "fonts/". */
    public static String fontUrl = AppServiceConfig.root(AppServiceConfig.bucketName) + "fonts/";

    private static String api(String endpoint) {
        return apiBaseUrl + endpoint;
    }

    // Catalog session token: "{}" -> session token response.
    public static String SESSION_TOKEN_URL = api("doLoginForGuest");
    public static String SESSION_URL = SESSION_TOKEN_URL;
    public static String SESSION_API_URL = SESSION_TOKEN_URL;
    public static String PUBLIC_API_URL = SESSION_TOKEN_URL;
    public static String PUBLIC_JSON_URL = SESSION_TOKEN_URL;
    public static String TOKEN_URL = SESSION_TOKEN_URL;
    public static String TEMPLATE_LIST_URL = SESSION_TOKEN_URL;
    public static String sessionUrl = SESSION_TOKEN_URL;
    public static String sessionApiUrl = SESSION_TOKEN_URL;
    public static String sessionTokenUrl = SESSION_TOKEN_URL;
    public static String apiSessionUrl = SESSION_TOKEN_URL;
    public static String settingsUrl = SESSION_TOKEN_URL;
    public static String templateUrl = SESSION_TOKEN_URL;
    public static String guestTokenUrl = SESSION_TOKEN_URL;

    // QR/user token, guest sign-in (no Google account): SignInRequest -> sign-in response.
    public static String GUEST_SIGN_IN_URL = api("doSignUpByDevice");
    public static String DEVICE_SIGN_UP_URL = GUEST_SIGN_IN_URL;
    public static String DEFAULT_SIGN_IN_URL = GUEST_SIGN_IN_URL;
    public static String SIGN_IN_FALLBACK_URL = GUEST_SIGN_IN_URL;
    public static String QR_GUEST_TOKEN_URL = GUEST_SIGN_IN_URL;
    public static String GUEST_LOGIN_URL = GUEST_SIGN_IN_URL;
    public static String registerUrl = GUEST_SIGN_IN_URL;
    public static String tokenUrl = GUEST_SIGN_IN_URL;

    // QR/user token, sign-in with the Google account: SignInRequest -> sign-in response.
    public static String SIGN_IN_URL = api("doSignInBySocial");
    public static String SOCIAL_SIGN_IN_URL = SIGN_IN_URL;
    public static String SOCIAL_LOGIN_URL = SIGN_IN_URL;
    public static String USER_SIGN_IN_URL = SIGN_IN_URL;
    public static String QR_SIGN_IN_URL = SIGN_IN_URL;
    public static String socialRegisterUrl = SIGN_IN_URL;
    public static String signInUrl = SIGN_IN_URL;

    // Account and purchases.
    /** Push token registration (DeviceRegistrationRequest). */
    public static String BASE_URL = api("registerUserDevice");
    public static String BILLING_VALIDATION_URL = api("verifyPurchase");
    public static String PURCHASE_RECEIPT_URL = api("saveReceipt");
    public static String USER_PROFILE_URL = api("updateUserProfile");
    public static String USER_DETAILS_URL = api("getUserDetails");
    public static String SUBSCRIPTION_STATUS_URL = api("getSubscriptionStatus");
    /** The Firebase app-instance id report (AppInstanceRequest). */
    public static String apiUrl = api("saveAppInstanceId");

    // Content of one catalog, paged: CatalogRequest -> card/item list.
    public static String CATALOG_URL = api("getContentByCatalogId");
    public static String CATALOG_API_URL = CATALOG_URL;
    public static String CATALOG_CONTENT_URL = CATALOG_URL;
    public static String CATALOG_TEMPLATES_URL = CATALOG_URL;
    public static String BACKGROUND_LIST_URL = CATALOG_URL;
    public static String TEXT_JSON_URL = CATALOG_URL;
    public static String templatesApiUrl = CATALOG_URL;

    // Catalogs of one sub-category: CatalogRequest -> catalog list.
    public static String CATALOG_API = api("getCatalogsBySubCategoryId");
    public static String stickersUrl = CATALOG_API;
    public static String catalogApiName = CATALOG_API;
    public static String categoriesUrl = CATALOG_API;
    /** The home screen's category strip. */
    public static String marketplaceStickersUrl = api("getHomeCategories");

    /** One template's JSON by its json_id. */
    public static String TOKEN_JSON_URL = api("getJsonDataByJsonId");
    public static String JSON_BY_ID_URL = TOKEN_JSON_URL;
    public static String authTemplateUrl = TOKEN_JSON_URL;
    public static String templateAuthUrl = TOKEN_JSON_URL;

    // Search.
    public static String SEARCH_TEMPLATES_URL = api("searchContentByTag");
    public static String searchResultsUrl = SEARCH_TEMPLATES_URL;
    public static String searchUrl = SEARCH_TEMPLATES_URL;
    public static String SEARCH_TAGS_URL = api("getSearchTags");
    public static String tagsUrl = SEARCH_TAGS_URL;
    public static String suggestedTagsUrl = SEARCH_TAGS_URL;
    public static String templatesUrl = SEARCH_TAGS_URL;

    // QR menus.
    public static String QR_LIST_URL = api("getQrCodeList");
    public static String qrListUrl = api("deleteQrMenu"); // MyQrFragment.fetchQrList: deletes currentQr
    public static String qrSyncUrl = QR_LIST_URL;
    public static String QR_UPLOAD_URL = api("uploadQrMenu");
    public static String QR_MENU_UPLOAD_URL = QR_UPLOAD_URL;
    public static String qrMenuUploadUrl = QR_UPLOAD_URL;
    public static String QR_ALT_UPLOAD_URL = api("updateQrMenu");
    public static String uploadUrl = QR_ALT_UPLOAD_URL;
    public static String uploadPageUrl = QR_ALT_UPLOAD_URL;

    // Others.
    public static String TESTIMONIAL_API_URL = api("getTestimonialDetails");
    public static String requestUrl = TESTIMONIAL_API_URL;
    public static String ADVERTISE_SYNC_API_URL = api("getAdvertiseList");
    /** The shape library's label endpoint root. */
    public static String shapeConfigB = apiBaseUrl;

    // Request timeouts (ms), the first argument of Volley's DefaultRetryPolicy.
    public static Integer REQUEST_TIMEOUT = 60000;
    public static Integer REQUEST_TIMEOUT_MS = REQUEST_TIMEOUT;
    public static Integer TIMEOUT = REQUEST_TIMEOUT;
    public static Integer TIMEOUT_MS = REQUEST_TIMEOUT;
    public static Integer RETRY_COUNT = REQUEST_TIMEOUT;
    public static Integer RETRY_TIMEOUT_MS = REQUEST_TIMEOUT;
    public static Integer retryCount = REQUEST_TIMEOUT;
    public static Integer retryTimeout = REQUEST_TIMEOUT;
    public static Integer retryTimeoutMs = REQUEST_TIMEOUT;
    public static Integer requestTimeout = REQUEST_TIMEOUT;
    public static Integer requestTimeoutMs = REQUEST_TIMEOUT;
    public static Integer timeoutMs = REQUEST_TIMEOUT;
    public static Integer UPLOAD_TIMEOUT_MS = 120000;

    /** The platform id sent with catalog requests: Android. */
    public static Integer PLATFORM = 1;
    public static Integer platform = PLATFORM;

    // create_qr of a design row: 1 once a QR menu was made for it, 0 before.
    public static final int QR_CREATED = 1;
    public static final int QR_CREATE_TYPE = QR_CREATED;
    public static final int CREATE_QR_TYPE = QR_CREATED;
    public static final int CREATE_QR_FLAG = QR_CREATED;
    public static final int CREATE_QR = QR_CREATED;
    public static final int CREATE_QR_MY_PROJECT = QR_CREATED;
    public static final int createQr = QR_CREATED;
    public static final int createQrType = QR_CREATED;
    public static final int QR_NOT_CREATED = 0;
    public static final int CREATE_QR_DEFAULT = QR_NOT_CREATED;
    public static final int DEFAULT_CREATE_QR = QR_NOT_CREATED;
    public static final int CREATE_QR_NONE = QR_NOT_CREATED;
    public static final int defaultCreateQr = QR_NOT_CREATED;
    public static final int createQrTypeDefault = QR_NOT_CREATED;

    // Page and selection limits.
    /** Pages a free user may have; more needs the pro plan. */
    public static int freePageLimit = 2;
    public static int maxPages = freePageLimit;
    public static int MAX_PAGE_COUNT = freePageLimit;
    /** Pages a design may have at most. */
    public static int maxPageCount = 20;
    public static int maxSlots = maxPageCount;
    /** Above this many pages the multi-page choices are offered. */
    public static int minPageCount = 1;
    public static int bgImageLimit = 10;
    public static int MEDIA_PICKER_LIMIT = 10;
    public static int minSelectionCount = 1;
    public static int maxSelectionCount = 10;
    public static int totalSelectionCount = 0;
    public static int columnCount = 3;
    /** Taps on the About logo that open the hidden screens. */
    public static int LOGO_TAP_TARGET = 10;
    public static int LOGO_TAP_TARGET_ALT = 5;
    public static final int MODE_CHANGE_MENU = 1;
    public static final int DEFAULT_ORIENTATION = 0;

    // Current selections shared between the page lists.
    public static int selectedPosition = 0;
    public static int previousPosition = 0;
    public static int SELECTED_INDEX = 0;
    public static int selectedSampleIndex = 0;
    public static int selectedPageIndex = 0;
    public static int previousPageIndex = 0;
    public static int currentPageIndex = 0;
    public static int savedPageCounter = 0;
    public static int currentMode = 0;
    public static int customSizePosition = -1;
    public static boolean customSizeSelected = false;

    // Flow flags.
    public static boolean fromSplashScreen = false;
    public static boolean signupPending = false;
    public static boolean showSignupAfterTrust = false;
    public static boolean logDesignCountPending = false;
    public static boolean isIntroLaunched = false;
    public static boolean scrollFlag = false;
    /**
     * The signed-in account's purchases are kept by the server (receipt upload, billing
     * validation); without an account the store is asked.
     */
    public static boolean IS_CLOUD_SYNC_ENABLED = true;
    /** Purchases are checked with the server's record where one exists. */
    public static boolean isFeatureEnabled = true;
    public static boolean serverVerificationEnabled = true;

    // Install and device details, filled at start.
    public static String installerPackage = "";
    public static String installerSource = "";
    public static String countryCode = "";
    public static String languageCode = "";
    public static String appVersionName = "";
    public static String userIdValue = "";
    public static String consentTestId = "";
    public static String consumeProductId = "";

    // Folder and file names.
    public static String fontsFolder = "fonts";
    public static String cacheFolderName = "17122018";
    public static String samplePrefix = "sample_image";
    public static String sampleSuffix = "_";
    public static String SAMPLE_NAME_SEPARATOR = "_";
    public static int shapeConfigA = 0xFF000000;

    // Log tags of the prefix-URL checks.
    public static String prefixUrlLogTag = "prefix_url";
    public static String apiErrorTag = prefixUrlLogTag;
    public static String errorTag = prefixUrlLogTag;
    public static String errorSource = prefixUrlLogTag;

    /** The permission the gallery pickers ask for on this Android version. */
    public static final String[] mediaPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
}
