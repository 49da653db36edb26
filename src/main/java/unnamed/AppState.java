package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The editor's shared selection state: the values the option panels show for the sticker, text or
 * background being edited (colours, fonts, filters, sizes, angles), kept in static fields so
 * every panel reads and writes the same values. Also holds the small context and path helpers
 * the font picker screens use.
 */
public class AppState {
    /** The sticker type new image and SVG stickers get (MM_StickerView.stickerType). */
    public static int DEFAULT_STICKER_TYPE = 1;
    public static int SVG_STICKER_TYPE = 5;

    /** Keys of the loaded font lists; a list reloads when its cached key differs. */
    public static String POPULAR_KEY = "popular_fonts";
    public static String TEXT_FONT_KEY = "text_fonts";
    public static String FONT_LIST_KEY = "font_list";
    public static String SAVED_FONT_ID = "saved_fonts";


    public static Integer selectedColor = -2;
    public static int scaleType;
    public static int V;
    public static int backgroundBlur;
    public static int filterValue;
    public static int selectedStickerId;
    public static int selectedColor0 = -2;
    public static int selectedColor1 = -2;
    public static int selectedColor2 = -2;
    public static int selectedColorN = -2;
    public static int selectedFontIndex = -1;
    public static int textCase;
    public static int backgroundBlendOpacity;
    public static int bgColor;
    public static int backgroundFilterIntensity;
    public static int selectedFamilyIndex;
    public static int iconPosition;
    public static int selectedLayoutIndex;
    public static int firstIndex = -1;
    public static int secondIndex = -1;
    public static int thirdIndex = -1;
    public static int j;
    public static int textColor = -2;
    public static int selectedGroupIndex;
    /**
     * The editing session: whether the design makes a QR menu (createQr), the page re-edited (-1
     * none), the session name, the number of pages, and the editor tool last opened (toolType).
     */
    public static int createQr;
    public static int reEditPageIndex = -1;
    public static String sessionName = "";
    public static int pageCount;
    public static int toolType;
    public static int selectedPosition = -1;
    public static int selectedCatalogIndex;
    public static int selectedCatalogId;
    public static int categoryPositionMode0;
    public static int categoryPositionMode1;
    public static int categoryPositionMode2;
    public static int firstPosition;
    public static int secondPosition;
    public static int thirdPosition;
    public static int selectedItemIndex;
    public static int defaultDrawWidth;
    public static int textureValue = 3;
    public static int currentType;
    public static int strokeLine;
    public static int strokeDash;
    public static int strokeDots;
    public static int bgTextureValue = 3;
    public static int textStyle;
    public static int textAlign = 2;
    public static int primaryGroupPos;
    public static int primaryChildPos;
    public static int secondaryGroupPos;
    public static int secondaryChildPos;
    public static int tertiaryGroupPos;
    public static int tertiaryChildPos;
    public static int selectedFontPage;
    public static int textStrokeColor;
    public static int textBgColor;
    public static int viewHolderPosition;
    public static int scrollPosition;
    public static int selectedFontListFirst;
    public static int selectedFontIndexFirst;
    public static int selectedFontListSecond;
    public static int selectedFontIndexSecond;
    public static int selectedFontListThird;
    public static int selectedFontIndexThird;
    public static int lastCatalogIdType1;
    public static int lastCatalogIdType2;
    public static int lastCatalogIdType3;
    public static int lastSelection;
    public static int selectedStyle;
    public static int fontPositionMode0;
    public static int fontPositionMode1;
    public static int fontPositionMode2;
    public static int selectedFontPosition;
    public static int selectedPagePosition;
    public static int imageStickerColor;
    public static int shadowOpacity = 50;
    public static int styleColor;
    public static Object stickerColor;
    public static int strokeColor;
    public static int strokeOpacity;
    public static int logoStickerType;
    public static int alignment;
    public static int backgroundTextureType;
    public static int backgroundCustomFilterId;
    public static int backgroundCustomFilterIntensity;
    public static int backgroundImageScale;
    public static int customFilterId;

    public static float rotationX;
    public static float rotationY;
    public static float rotationZ;
    public static float blurValue;
    public static float opacity = 100.0f;
    public static float zoomLevel = 1.0f;
    public static float zoomCandidate = 1.0f;
    public static float zoomFallback = 1.0f;
    public static float angle = 360.0f;
    public static float letterSpacing;
    public static float textSize = 20.0f;
    public static float stickerOpacity = 100.0f;
    public static float lineSpacingValue;
    public static float primaryTextSize;
    public static float secondaryTextSize;
    public static float tertiaryTextSize;
    public static float W;
    public static float X;
    public static float Y;
    public static float Z;
    public static float a0;
    public static float b0;
    public static float c0;
    public static float d0;
    public static float e0;
    public static float G;
    public static float O;
    public static float shadowRadius;
    public static float stickerControlValue;
    public static float titleFontSize;
    public static float priceFontSize;
    public static float descFontSize;
    public static float defaultProgress;
    public static float xAngle = 360.0f;
    public static float yAngle = 360.0f;
    public static float warmth;
    public static float vignette;
    public static float sharpness;
    public static float saturation;
    public static float highlights;
    public static float exposure;
    public static float contrast;
    public static float brightness;
    public static float imageOffsetX;
    public static float imageOffsetY;
    public static float strokeWidth = 7.69f;
    public static float lineSpacing;
    public static float curve;
    public static float autoAlignment;
    public static float maxStickerWidth;
    public static float stickerSize;

    public static String selectedFontUrl = "";
    public static String bgImagePath = "";
    public static String selectedColorHex = "";
    public static String blendMode = "Normal";
    public static String R = "";
    public static String selectedFilterName = "";
    public static String backgroundFilterName = "";
    public static String selectedFilter = "";
    public static String backgroundBlendName = "";
    public static String shadowColor = "#000000";
    public static String blendFilter = "Normal";
    public static String bgColorCode = "";
    public static String filterName = "";
    public static String f0 = "";
    public static String U = "";
    public static String p = "";
    public static String pendingText = "";
    public static String shapePath = "";
    public static String selectedPattern = "";
    public static String backgroundColorHex = "";
    public static String stickerColorHex = "";
    public static String shadowColorHex = "";
    public static String textShadowColorHex = "";
    public static String fontName = "";
    public static String textureImage = "";
    public static String bgTextureImage = "";
    public static String titleFontPath = "";
    public static String priceFontPath = "";
    public static String descFontPath = "";
    public static String stickerImage = "";
    public static String outlineColor = "";
    public static String colorTabKey = "";
    public static String effectTabKey = "";
    public static String backgroundTexture = "";
    public static String backgroundImage = "";
    public static String backgroundColor = "";
    public static String bullet = "";

    public static boolean strike;
    public static boolean shadowEnabled;
    public static boolean forceAutoFit;
    public static boolean saveBeforeExit;
    public static boolean bold;
    public static boolean italic;
    public static boolean underline;
    public static boolean strokeEnabled;
    public static boolean strokeApplied;
    public static boolean preferSecondTab;
    public static boolean isBold;
    public static boolean isItalic;
    public static boolean isUnderline;
    public static boolean isStrike;

    public static GradientColor selectedGradient;
    public static GradientInfo current;
    public static GradientInfo currentGradient;
    public static GradientInfo gradientInfo;
    public static Object obGradientColor;
    public static Object textGradientColor;
    public static Object bgGradientColor;
    public static BalloonTooltipSettings tooltipBuilder;
    public static BalloonTooltipSettings currentTooltip;
    public static ArrayList svgColors = new ArrayList<>();
    public static ArrayList items = new ArrayList<>();
    public static Object selectedItem;
    public static Object menuLayout;
    public static Object selectedMenuLayout;

    /** A context that can still show UI: not null, and not a finishing or destroyed activity. */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != base) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /** Large and extra-large screens use the tablet screens. */
    public static boolean isTablet(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A local file path as a file:// URL; a path that already has a scheme is kept. */
    public static String getFileUrl(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return Uri.fromFile(new java.io.File(path)).toString();
    }

    /** Opens the page in a browser; throws ActivityNotFoundException when none can. */
    public static void launchUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
