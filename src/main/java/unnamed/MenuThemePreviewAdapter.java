/*
 * Turns a menu theme into RecyclerView rows. The constructor reads the item list, the MenuStyle,
 * one layout number and the screen metrics, and every later call works from those fields.
 * onCreateViewHolder inflates the row layout for that number. onBindViewHolder turns the style's
 * font sizes into pixel sizes, joins the three prices into one string, and hands title,
 * description and price to the bind method for the same number. Types 8 to 11 are bound inline
 * instead, because they also style a dash view. Each bind path loads the three typefaces, parses
 * the three colors and wraps each text piece in color, typeface and size spans. The row's bottom
 * margin is then set from the theme's item spacing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * Binds MenuItemData rows with one of 21 layouts, chosen by the theme's layout number. Fonts, colors
 * and sizes come from the theme's MenuStyle and are applied as spans.
 */
public final class MenuThemePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The adapter keeps the reference that getItems returned and makes no copy of its own.
     * getItemCount reads this list's current size on each call, and onBindViewHolder indexes into
     * it by position.
     */
    public final ArrayList items;
    /**
     * Read once in the constructor. The font paths, colors and sizes for every row come from this
     * object, so a null style fails on the first bind, when getTitleFontSize is called on it.
     */
    public final MenuStyle style;
    public final Context context;
    /**
     * Used only to read getItemsSpace on each bind, which sets the row's bottom margin.
     */
    public final MenuThemeJson menuConfig;
    /**
     * Set equal to screenWidth in the constructor and used only as the divisor in the font-size
     * ratio.
     */
    public final float baseWidth;
    public final int screenWidth;
    /**
     * The initializer 1 is always replaced in the constructor by the theme's layout. Both
     * onCreateViewHolder and onBindViewHolder switch on this field, and it is public and not
     * final. Changing it after holders exist would therefore bind rows whose views were inflated
     * for the previous value.
     */
    public int layoutType = 1;
    /**
     * Turns the style's font sizes into pixels for AbsoluteSizeSpan.
     */
    public final float scaledDensity;


    /**
     * Reads items, style and layout from the theme once, along with the screen metrics used to
     * scale font sizes.
     */
    public MenuThemePreviewAdapter(Context context, MenuThemeJson menuModel) {
        // Kept for the adapter's whole lifetime. Binds use it to load typefaces, to check whether
        // the device is a tablet and to convert the item spacing from dp.
        this.context = context;
        this.menuConfig = menuModel;
        // getItems must not return null, because getItemCount calls size() on this field.
        this.items = menuModel.getItems();

        this.style = menuModel.getStyle();
        this.layoutType = menuModel.getLayout();

        // A fresh DisplayMetrics is filled by UiUtils.loadDisplayMetrics, and only scaledDensity
        // and widthPixels are read from it.
        DisplayMetrics dm = new DisplayMetrics();
        // context must be an Activity, or this cast throws ClassCastException. The metrics are
        // read only once, so a later change in screen width or density is not picked up until a
        // new adapter is built.
        UiUtils.loadDisplayMetrics((Activity) context, dm);

        // In Android, scaledDensity is the display density multiplied by the user's font-scale
        // setting, so the preview text follows the system font size as well as the screen density.
        scaledDensity = dm.scaledDensity;

        // The display width in pixels as reported for this Activity. Its only effect is through
        // the screenWidth / baseWidth ratio.
        screenWidth = dm.widthPixels;
        // baseWidth holds the same value as screenWidth, so the screenWidth / baseWidth factor in
        // onBindViewHolder is always 1.
        baseWidth = screenWidth;
    }

    @Override
    public final int getItemCount() {
        // Each element of items becomes one row, so the positions passed to onBindViewHolder run
        // from 0 to size - 1.
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {}

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // The layout comes from layoutType, which is fixed in the constructor, not from viewType.
        // Every row of one adapter uses the same layout. Types 5 and 6 both inflate layout 6, and
        // any value outside 1 to 21 falls back to layout 1.
        switch (layoutType) {
            case 1:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_1, parent, false);
                break;
            case 2:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_2, parent, false);
                break;
            case 3:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_3, parent, false);
                break;
            case 4:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_4, parent, false);
                break;
            case 5:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_6, parent, false);
                break;
            case 6:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_6, parent, false);
                break;
            case 7:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_7, parent, false);
                break;
            case 8:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_8, parent, false);
                break;
            case 9:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_9, parent, false);
                break;
            case 10:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_10, parent, false);
                break;
            case 11:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_11, parent, false);
                break;
            case 12:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_12, parent, false);
                break;
            case 13:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_13, parent, false);
                break;
            case 14:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_14, parent, false);
                break;
            case 15:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_15, parent, false);
                break;
            case 16:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_16, parent, false);
                break;
            case 17:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_17, parent, false);
                break;
            case 18:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_18, parent, false);
                break;
            case 19:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_19, parent, false);
                break;
            case 20:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_20, parent, false);
                break;
            case 21:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_21, parent, false);
                break;
            default:
                itemView = UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_1, parent, false);
                break;
        }

        // onBindViewHolder calls setIncludeFontPadding on titleView, descView, priceView and
        // dashView for every layout type. All four must therefore be non-null in the holder,
        // whichever layout was inflated.
        return new ProductViewHolder(itemView);
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns ProductViewHolder, so this cast holds for every
        // holder this adapter creates.
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        // items is a raw list, so every element must be a MenuItemData, or this cast throws
        // ClassCastException.
        MenuItemData item = (MenuItemData) items.get(position);
        // Title and description may be null. Each branch below checks them itself, except types 4,
        // 11, 18 and 19, which need a non-null title because they call length() on it.
        String testName = item.getTitle();
        String description = item.getDescription();

        // Tablets get text 1.25 times larger. Through short-circuiting, isTablet is asked only
        // when isContextAlive returns true.
        float scaleFactor = AppUtils.isContextAlive(context) && AppUtils.isTablet(context) ? 1.25f : 1f;

        // Because baseWidth equals screenWidth, the width ratio is always 1. The size is therefore
        // the style size times scaledDensity, cut to an int, then times scaleFactor and cut again.
        // Example: a size of 18 at scaledDensity 2.75 gives 49.5, which becomes 49. On a tablet,
        // 49 × 1.25 = 61.25 becomes 61. The result is in pixels.
        int responsiveTitleFontSize = (int) ((int) (style.getTitleFontSize() * (float) screenWidth / baseWidth * scaledDensity) * scaleFactor);
        int responsivePriceFontSize = (int) ((int) (style.getPriceFontSize() * (float) screenWidth / baseWidth * scaledDensity) * scaleFactor);
        int responsiveDescFontSize = (int) ((int) (style.getDescFontSize() * (float) screenWidth / baseWidth * scaledDensity) * scaleFactor);

        // Font padding is set on every bind, so recycled holders all start from the same setting.
        productViewHolder.titleView.setIncludeFontPadding(true);
        productViewHolder.descView.setIncludeFontPadding(true);
        productViewHolder.priceView.setIncludeFontPadding(true);
        productViewHolder.dashView.setIncludeFontPadding(true);

        StringBuilder priceTextTMP = new StringBuilder();
        // Null prices become empty strings, and both separator spaces are always appended, so
        // priceText is never null or empty. Prices "5", null and "7" give "5  7", and three nulls
        // give two spaces. Every later price check in this method therefore takes its non-empty
        // branch.
        priceTextTMP.append(item.getPrice1() != null ? item.getPrice1() : "")
                .append(" ")
                .append(item.getPrice2() != null ? item.getPrice2() : "")
                .append(" ")
                .append(item.getPrice3() != null ? item.getPrice3() : "");

        // Even with one price, the string carries both separator spaces. Only price1 "9" gives "9
        // ", and those trailing spaces end up inside the price spans and views.
        String priceText = priceTextTMP.toString();
        // This switch must stay in step with the one in onCreateViewHolder. Each case expects the
        // views of the layout inflated for the same value there. Values outside 1 to 21 go to the
        // default, which matches the layout 1 fallback.
        switch (layoutType) {
            case 1:
                // Types 1, 12 and 13 and the default share this binding: title and price on one
                // line in titleView, and the description in descView.
                bindTitlePriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 2:
                // Types 2, 14 and 15 share this binding. priceView and dashView are not passed, so
                // this path leaves them as inflated.
                bindDescPriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 3:
                // Types 3, 16 and 17 bind each part to its own view.
                bindThreeViews(productViewHolder.titleView, productViewHolder.descView, productViewHolder.priceView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 4:
                // Types 4, 18 and 19 put every part into titleView alone. descView and priceView
                // are not touched, and a null title throws inside bindSingleView when
                // title.length() is called.
                bindSingleView(productViewHolder.titleView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
            case 5:
                // Types 5 and 6 bind the same way and inflate the same layout, so their rows
                // render alike.
                bindThreeViewsPlain(productViewHolder.titleView, productViewHolder.descView, productViewHolder.priceView,
                        testName, priceText, description, style,
                        responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
            case 6:
                bindThreeViewsPlain(productViewHolder.titleView,
                        productViewHolder.descView,
                        productViewHolder.priceView,
                        testName, priceText, description,
                        style,
                        responsiveTitleFontSize,
                        responsivePriceFontSize,
                        responsiveDescFontSize);
                break;
            case 7:
                bindThreeViewsStyled(productViewHolder.titleView,
                        productViewHolder.descView,
                        productViewHolder.priceView,
                        testName, priceText, description,
                        style,
                        responsiveTitleFontSize,
                        responsivePriceFontSize,
                        responsiveDescFontSize);
                break;
            // Types 8 to 11 also drive dashView. Its style, and the view it is measured against,
            // depend on which texts are present.
            case 8: {

                // As in the bind methods, the typefaces and colors are resolved again on every
                // bind. The results are also needed further down to style dashView.
                Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // Every style color must be a valid color string such as "#RRGGBB", and the same
                // holds in every bind method.
                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());

                // An empty or null title hides titleView instead of clearing it. setText is
                // skipped in that branch, so GONE is what keeps a recycled holder's old title from
                // showing.
                if (testName != null && !testName.isEmpty()) {
                    SpannableString titleSpannable = new SpannableString(testName);
                    // The three spans for one piece always share the same range, so color, font
                    // and size change together at the same boundaries.
                    titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSpannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // AbsoluteSizeSpan with a plain int takes pixels, which is why the sizes were
                    // multiplied by scaledDensity first. Span flags only govern text inserted
                    // later at the span edges. A SpannableString's text cannot be edited, so flag
                    // 0 here and SPAN_EXCLUSIVE_EXCLUSIVE elsewhere render the same.
                    titleSpannable.setSpan(new AbsoluteSizeSpan(responsiveTitleFontSize), 0, testName.length(), 0);
                    productViewHolder.titleView.setText(titleSpannable);

                    // Registered on the title's observer, so it runs after layout, when the title
                    // has its measured width, and before the frame is drawn. The dash is passed in
                    // alongside it.
                    ViewTreeObserver vto = productViewHolder.titleView.getViewTreeObserver();
                    vto.addOnPreDrawListener(new TextWidthPreDrawListener(
                            productViewHolder.titleView,
                            productViewHolder.dashView,
                            12
                    ));

                    productViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.titleView.setVisibility(View.GONE);
                }

                // With no description, descView is collapsed with GONE, so it takes no space in
                // the row and its old text is not shown.
                if (description != null && !description.isEmpty()) {
                    SpannableString descSpannable = new SpannableString(description);
                    descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new AbsoluteSizeSpan(responsiveDescFontSize), 0, description.length(), 0);
                    productViewHolder.descView.setText(descSpannable);
                    productViewHolder.descView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.descView.setVisibility(View.GONE);
                }

                if (priceText != null && !priceText.isEmpty()) {
                    SpannableString priceSpannable = new SpannableString(priceText);
                    priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new AbsoluteSizeSpan(responsivePriceFontSize), 0, priceText.length(), 0);
                    productViewHolder.priceView.setText(priceSpannable);
                    productViewHolder.priceView.setVisibility(View.VISIBLE);

                } else {
                    productViewHolder.priceView.setVisibility(View.GONE);
                }

                // Dash color and size should always match the main title
                if (testName != null && !testName.isEmpty()) {
                    productViewHolder.dashView.setTitleColor(titleColor);
                    productViewHolder.dashView.setTitleFont(titleTypeface);
                    productViewHolder.dashView.setTitleSize(responsiveTitleFontSize);
                    // titleView and dashView follow one visibility rule here, so a row without a
                    // title shows neither of them.
                    productViewHolder.dashView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.dashView.setVisibility(View.GONE);
                }

                break;
            }
            case 9: {

                Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());

                // Unlike type 8, the title is bound plainly here with no pre-draw listener. The
                // listener goes on the description further down.
                if (testName != null && !testName.isEmpty()) {
                    SpannableString titleSpannable = new SpannableString(testName);
                    titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSpannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSpannable.setSpan(new AbsoluteSizeSpan(responsiveTitleFontSize), 0, testName.length(), 0);
                    productViewHolder.titleView.setText(titleSpannable);
                    productViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.titleView.setVisibility(View.GONE);
                }

                if (description != null && !description.isEmpty()) {
                    SpannableString descSpannable = new SpannableString(description);
                    descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new AbsoluteSizeSpan(responsiveDescFontSize), 0, description.length(), 0);
                    productViewHolder.descView.setText(descSpannable);

                    // Same pre-draw registration as in type 8, but measured against the
                    // description instead of the title.
                    ViewTreeObserver vto = productViewHolder.descView.getViewTreeObserver();
                    vto.addOnPreDrawListener(new TextWidthPreDrawListener(
                            productViewHolder.descView,
                            productViewHolder.dashView,
                            13
                    ));

                    productViewHolder.descView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.descView.setVisibility(View.GONE);
                }

                if (priceText != null && !priceText.isEmpty()) {
                    SpannableString priceSpannable = new SpannableString(priceText);
                    priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new AbsoluteSizeSpan(responsivePriceFontSize), 0, priceText.length(), 0);
                    productViewHolder.priceView.setText(priceSpannable);
                    productViewHolder.priceView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.priceView.setVisibility(View.GONE);
                }

                // Dash follows the description style
                if (description != null && !description.isEmpty()) {
                    productViewHolder.dashView.setTitleColor(descColor);
                    productViewHolder.dashView.setTitleFont(descTypeface);
                    productViewHolder.dashView.setTitleSize(responsiveDescFontSize);
                    productViewHolder.dashView.setVisibility(View.VISIBLE);
                } else {
                    // A row without a description hides both descView and dashView, matching the
                    // dash's dependence on the description.
                    productViewHolder.dashView.setVisibility(View.GONE);
                }

                break;
            }
            case 10: {
                // Type 10 binds title, description and price to their own views with the same
                // visibility rules as type 3. It then decides the dash from which texts exist.
                Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());

                if (testName != null && !testName.isEmpty()) {
                    SpannableString titleSpannable = new SpannableString(testName);
                    titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSpannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSpannable.setSpan(new AbsoluteSizeSpan(responsiveTitleFontSize), 0, testName.length(), 0);
                    productViewHolder.titleView.setText(titleSpannable);

                    productViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.titleView.setVisibility(View.GONE);
                }

                if (description != null && !description.isEmpty()) {
                    SpannableString descSpannable = new SpannableString(description);
                    descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new AbsoluteSizeSpan(responsiveDescFontSize), 0, description.length(), 0);
                    productViewHolder.descView.setText(descSpannable);
                    productViewHolder.descView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.descView.setVisibility(View.GONE);
                }

                if (priceText != null && !priceText.isEmpty()) {
                    SpannableString priceSpannable = new SpannableString(priceText);
                    priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new AbsoluteSizeSpan(responsivePriceFontSize), 0, priceText.length(), 0);
                    productViewHolder.priceView.setText(priceSpannable);
                    productViewHolder.priceView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.priceView.setVisibility(View.GONE);
                }

                // The dash is shown beside the price only when there is other text. It takes the
                // description style if a description exists, otherwise the title style. It is
                // hidden when both are missing.
                if (priceText != null && !priceText.isEmpty()) {
                    if (description != null && !description.isEmpty()) {
                        // Both inner branches measure against priceView. They differ only in the
                        // int passed to the listener and in whose style the dash copies.
                        ViewTreeObserver vto = productViewHolder.priceView.getViewTreeObserver();
                        vto.addOnPreDrawListener(new TextWidthPreDrawListener(
                                productViewHolder.priceView,
                                productViewHolder.dashView,
                                14
                        ));

                        productViewHolder.dashView.setTitleColor(descColor);
                        productViewHolder.dashView.setTitleFont(descTypeface);
                        productViewHolder.dashView.setTitleSize(responsiveDescFontSize);
                        productViewHolder.dashView.setVisibility(View.VISIBLE);
                    } else if (testName != null && !testName.isEmpty()) {
                        ViewTreeObserver vto = productViewHolder.priceView.getViewTreeObserver();
                        vto.addOnPreDrawListener(new TextWidthPreDrawListener(
                                productViewHolder.priceView,
                                productViewHolder.dashView,
                                15
                        ));

                        productViewHolder.dashView.setTitleColor(titleColor);
                        productViewHolder.dashView.setTitleFont(titleTypeface);
                        productViewHolder.dashView.setTitleSize(responsiveTitleFontSize);
                        productViewHolder.dashView.setVisibility(View.VISIBLE);
                    } else {
                        // Reached when the price exists but both title and description are
                        // missing, so the dash has no style to copy and is hidden.
                        productViewHolder.dashView.setVisibility(View.GONE);
                    }
                } else {
                    productViewHolder.dashView.setVisibility(View.GONE);
                }
                break;
            }
            case 11: {
                // testName must be non-null here, because testName.length() is called on it below.
                // The title spans cover the title's own characters, and the price spans cover the
                // rest, including the joining space.
                String titleAndPrice = testName + " " + priceText;

                // pricevci holds the price typeface. It styles the price part of titleView and, in
                // one branch below, the dash.
                Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface pricevci = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());


                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());


                // Example: "Tea" and "2  " give "Tea 2  ", with title 0–3 and price 3–7. This is
                // the same split as bindTitlePriceInline, except that a null title is not replaced
                // with an empty string.
                SpannableString titlePriceSpannable = new SpannableString(titleAndPrice);
                titlePriceSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titlePriceSpannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, testName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titlePriceSpannable.setSpan(new AbsoluteSizeSpan(responsiveTitleFontSize), 0, testName.length(), 0);

                titlePriceSpannable.setSpan(new ForegroundColorSpan(priceColor), testName.length(), titleAndPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titlePriceSpannable.setSpan(new TypefaceSpanCompat(pricevci), testName.length(), titleAndPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titlePriceSpannable.setSpan(new AbsoluteSizeSpan(responsivePriceFontSize), testName.length(), titleAndPrice.length(), 0);

                // titleView's visibility is not changed anywhere in this case, and priceView is
                // not touched, so both stay as the layout inflated them.
                productViewHolder.titleView.setText(titlePriceSpannable);

                if (description != null && !description.isEmpty()) {
                    SpannableString descSpannable = new SpannableString(description);
                    descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descSpannable.setSpan(new AbsoluteSizeSpan(responsiveDescFontSize), 0, description.length(), 0);
                    productViewHolder.descView.setText(descSpannable);
                    productViewHolder.descView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.descView.setVisibility(View.GONE);
                }

                // With a description present, the dash is placed against it. It takes the price
                // style when a price exists, otherwise the title style. Without a description it
                // is hidden.
                if (description != null && !description.isEmpty()) {
                    if (priceText != null && !priceText.isEmpty()) {
                        ViewTreeObserver vto = productViewHolder.descView.getViewTreeObserver();
                        vto.addOnPreDrawListener(new TextWidthPreDrawListener(
                                productViewHolder.descView,
                                productViewHolder.dashView,
                                16
                        ));

                        productViewHolder.dashView.setTitleColor(priceColor);
                        productViewHolder.dashView.setTitleFont(pricevci);
                        productViewHolder.dashView.setTitleSize(responsivePriceFontSize);
                        productViewHolder.dashView.setVisibility(View.VISIBLE);
                    } else if (!testName.isEmpty()) {
                        ViewTreeObserver vto = productViewHolder.descView.getViewTreeObserver();
                        vto.addOnPreDrawListener(new TextWidthPreDrawListener(
                                productViewHolder.descView,
                                productViewHolder.dashView,
                                17
                        ));

                        productViewHolder.dashView.setTitleColor(titleColor);
                        productViewHolder.dashView.setTitleFont(titleTypeface);
                        productViewHolder.dashView.setTitleSize(responsiveTitleFontSize);
                        productViewHolder.dashView.setVisibility(View.VISIBLE);
                    } else {
                        productViewHolder.dashView.setVisibility(View.GONE);
                    }
                } else {
                    productViewHolder.dashView.setVisibility(View.GONE);
                }
                break;
            }
            case 12:
                bindTitlePriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 13:
                bindTitlePriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 14:
                bindDescPriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
            case 15:
                bindDescPriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 16:
                bindThreeViews(productViewHolder.titleView, productViewHolder.descView, productViewHolder.priceView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
            case 17:
                bindThreeViews(productViewHolder.titleView, productViewHolder.descView, productViewHolder.priceView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;

            case 18:
                bindSingleView(productViewHolder.titleView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
            case 19:
                bindSingleView(productViewHolder.titleView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
            case 20:
                bindThreeViewsPlain(productViewHolder.titleView,
                        productViewHolder.descView,
                        productViewHolder.priceView,
                        testName, priceText, description,
                        style,
                        responsiveTitleFontSize,
                        responsivePriceFontSize,
                        responsiveDescFontSize);
                break;
            case 21:
                bindThreeViewsStyled(productViewHolder.titleView,
                        productViewHolder.descView,
                        productViewHolder.priceView,
                        testName, priceText, description,
                        style,
                        responsiveTitleFontSize,
                        responsivePriceFontSize,
                        responsiveDescFontSize);
                break;

            default:
                bindTitlePriceInline(productViewHolder.titleView, productViewHolder.descView, testName, priceText, description,
                        style, responsiveTitleFontSize, responsivePriceFontSize, responsiveDescFontSize);
                break;
        }
        // The item space is treated as dp and converted to pixels for the bottom margin. The other
        // three margins are reset to 0 on every bind.
        float dp = menuConfig.getItemsSpace();
        View v = productViewHolder.rootView;
        // The cast requires the row root's layout params to be MarginLayoutParams.
        // RecyclerView.LayoutParams extends that class.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // The cast to int drops the fraction, so a converted 22.75 px becomes a 22 px margin. A
        // spacing of 0 gives no gap between rows.
        int px = (int) AppCallbacks.dpToPx(context, dp);
        params.setMargins(0, 0, 0, px);
        // Changing the params object in place does not start a new layout pass by itself, so
        // requestLayout is needed for the margin to take effect.
        v.requestLayout();
    }


    /**
     * Puts title and price into tvTitle as one spanned line and the description into tvDesc. A null
     * title is treated as empty, and its length sets the span boundary. Example: "Tea" and "2  " give
     * "Tea 2  ", with title 0–3 and price 3–7. tvTitle is never hidden here, while tvDesc is
     * hidden when the description is null or empty.
     */
    public final void bindTitlePriceInline(TextView tvTitle, TextView tvDesc, String title, String price, String description, MenuStyle style,
                                      int titleSize, int priceSize, int descSize) {

        // Replacing null with an empty string keeps title.length() valid below. An empty title
        // leaves fullText as " " followed by the price, and the price spans then cover the whole
        // text.
        title = title != null ? title : "";
        String fullText = title + " " + price;

        // Fonts and colors are requested again on every bind, even though the style is the same
        // for all rows.
        Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

        // All three colors are parsed before any text is checked. An invalid description color
        // therefore fails the bind even for a row with no description, and the same holds in every
        // bind path.
        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        // Both pieces go into one SpannableString, so the single TextView can show two colors,
        // fonts and sizes.
        SpannableString spannable = new SpannableString(fullText);

        // The title range ends at title.length() and the price range starts there. The two touch
        // but do not overlap, so no character gets both sizes.
        spannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);

        // The price range starts at title.length(), so the separating space takes the price style.
        spannable.setSpan(new ForegroundColorSpan(priceColor), title.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(priceTypeface), title.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(priceSize), title.length(), fullText.length(), 0);

        // setText runs on every call, replacing whatever a recycled row showed before.
        tvTitle.setText(spannable);

        // A missing description collapses tvDesc with GONE without clearing its old text.
        if (description != null && !description.isEmpty()) {
            SpannableString descSpannable = new SpannableString(description);
            descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new AbsoluteSizeSpan(descSize), 0, description.length(), 0);
            tvDesc.setText(descSpannable);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Puts description and price into tvDesc as one spanned line and the title alone into tvTitle.
     * A null description leaves fullText as the price only, while an empty one leaves a leading
     * space. Example: "Fresh" and "4  " give "Fresh 4  ", with description 0–5 and price 5–9.
     */
    public final void bindDescPriceInline(TextView tvTitle, TextView tvDesc, String title, String price, String description, MenuStyle style,
                                     int titleSize, int priceSize, int descSize) {


        // A null description gives the price alone. Otherwise the description and one space come
        // first. Example: null and "4  " give "4  ", which the price spans cover in full.
        String fullText = ((description != null) ? (description + " ") : "") + price;

        Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        SpannableString spannable = new SpannableString(fullText);

        // Apply span for Desc (first)
        if (description != null && !description.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(descSize), 0, description.length(), 0);
        }

        // Apply span for Price (after desc)
        if (description != null && !description.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(priceColor), description.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(priceTypeface), description.length(), fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(priceSize), description.length(), fullText.length(), 0);
        } else if (fullText != null && !fullText.isEmpty()) {
            // If desc is missing, price may be at position 0
            spannable.setSpan(new ForegroundColorSpan(priceColor), 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An empty description leaves fullText as " " followed by the price, so the leading
            // space is styled as price too. fullText is never null here, because string
            // concatenation always yields a string.
            spannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(priceSize), 0, fullText.length(), 0);
        }

        // tvDesc always gets text and is never hidden by this method, even when it holds only the
        // price.
        tvDesc.setText(spannable);

        // Title just plain styled view, not part of the spanned desc/price
        if (title != null && !title.isEmpty()) {
            SpannableString titleSpannable = new SpannableString(title);
            titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, titleSpannable.length(), 0);
            tvTitle.setText(titleSpannable);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            // An absent title collapses tvTitle. Its old text stays set but is not shown.
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Each part goes to its own view with its own color, font and size. A view is hidden when its
     * text is null or empty.
     */
    public final void bindThreeViews(TextView tvTitle, TextView tvDesc, TextView tvPrice, String title, String price, String description, MenuStyle style,
                                int titleSize, int priceSize, int descSize) {

        // Nothing is joined here, so a null or empty part only hides its own view and does not
        // shift the span ranges of the others.
        Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        float priceFontSize = style.getPriceFontSize();
        String priceHex = style.getPriceColor();

        if (title != null && !title.isEmpty()) {
            SpannableString titleSpannable = new SpannableString(title);
            titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);
            tvTitle.setText(titleSpannable);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (description != null && !description.isEmpty()) {
            SpannableString descSpannable = new SpannableString(description);
            descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new AbsoluteSizeSpan(descSize), 0, description.length(), 0);
            tvDesc.setText(descSpannable);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // The price shown here includes the separator spaces built in onBindViewHolder, so the
        // price view's text can end in blanks.
        if (price != null && !price.isEmpty()) {
            SpannableString priceSpannable = new SpannableString(price);
            priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(priceSize), 0, price.length(), 0);
            tvPrice.setText(priceSpannable);
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Puts title, description and price into one view, separated by spaces. title must be
     * non-null, because its length fixes the first boundary. Example: "Soup", "Hot" and "3  " give
     * "Soup Hot 3  ", with title 0–4, description 4–9 and price 9–12.
     */
    public final void bindSingleView(TextView tvCombined, String title, String price, String description, MenuStyle style,
                                int titleSize, int priceSize, int descSize) {

        Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        // A null description becomes empty, so the text keeps a space on each side of it. Example:
        // "Soup", null and "3  " give "Soup  3  ": title 0–4, a description range of 4–6 that
        // covers only the two spaces, and price 6–9.
        String titleAndDesc = title + " " + (description != null ? description : "") + " ";
        String fullText = titleAndDesc + price;
        SpannableString spannable = new SpannableString(fullText);

        // Title Span
        spannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);

        // Description Span
        int descStart = title.length();
        int descEnd = titleAndDesc.length();
        spannable.setSpan(new ForegroundColorSpan(descColor), descStart, descEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(descTypeface), descStart, descEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(descSize), descStart, descEnd, 0);

        // Price Span
        int priceStart = descEnd;
        int priceEnd = fullText.length();
        spannable.setSpan(new ForegroundColorSpan(priceColor), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(priceTypeface), priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(priceSize), priceStart, priceEnd, 0);

        // Only tvCombined is touched, and its visibility is not changed here, so it stays visible
        // as inflated.
        tvCombined.setText(spannable);
    }

    /**
     * Same per-view binding as bindThreeViews. Used for types 5, 6 and 20.
     */
    public final void bindThreeViewsPlain(TextView tvTitle, TextView tvDesc, TextView tvPrice,
                                     String title, String price, String description,
                                     MenuStyle style,
                                     int titleSize, int priceSize, int descSize) {

        Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        // Each part is checked on its own, so any mix of the three views can be visible at once. A
        // hidden view keeps its previous text but does not show it.
        if (title != null && !title.isEmpty()) {
            SpannableString spannable = new SpannableString(title);
            spannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);
            tvTitle.setText(spannable);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (description != null && !description.isEmpty()) {
            SpannableString spannable = new SpannableString(description);
            spannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(descSize), 0, description.length(), 0);
            tvDesc.setText(spannable);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // The price is wrapped in its own spans even though it is the only text in tvPrice, so its
        // size comes from priceSize rather than the view's default text size.
        if (price != null && !price.isEmpty()) {
            SpannableString spannable = new SpannableString(price);
            spannable.setSpan(new ForegroundColorSpan(priceColor), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(priceSize), 0, price.length(), 0);
            tvPrice.setText(spannable);
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Same per-view binding as bindThreeViews. Used for types 7 and 21.
     */
    public final void bindThreeViewsStyled(TextView tvTitle, TextView tvDesc, TextView tvPrice,
                                      String title, String price, String description,
                                      MenuStyle style,
                                      int titleSize, int priceSize, int descSize) {

        Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        // The title, description and price checks are independent, so a row may show any of the
        // three views without the others.
        if (title != null && !title.isEmpty()) {
            SpannableString spannable = new SpannableString(title);
            spannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(titleTypeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);
            tvTitle.setText(spannable);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (description != null && !description.isEmpty()) {
            SpannableString spannable = new SpannableString(description);
            spannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(descTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(descSize), 0, description.length(), 0);
            tvDesc.setText(spannable);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // As in the other per-view methods, a null or empty price hides tvPrice instead of leaving
        // an empty slot in the row.
        if (price != null && !price.isEmpty()) {
            SpannableString spannable = new SpannableString(price);
            spannable.setSpan(new ForegroundColorSpan(priceColor), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpanCompat(priceTypeface), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(priceSize), 0, price.length(), 0);
            tvPrice.setText(spannable);
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

}
