/*
 * Shows a styled preview of menu items in a RecyclerView, one row per entry of the item list taken
 * from a MenuThemeJson. The constructor reads the items, the MenuStyle, the layout number and the
 * display's scaled density once. onCreateViewHolder inflates a row layout chosen by that layout
 * number. onBindViewHolder turns the style's font sizes into pixels, joins the item's three prices
 * into one string, and hands title, description and prices to a bind helper, or to inline code for
 * layouts 8 to 11. Every bind reloads fonts by path, parses colors from strings and ends by
 * setting the row's bottom margin from the theme's item spacing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * getItemViewType is not overridden, so every row has the same view type and layoutStyle alone
 * decides both the inflated layout and the binding branch. The two switches on layoutStyle must
 * stay in step, since onBindViewHolder writes into the views of whatever layout onCreateViewHolder
 * picked.
 */
public final class MenuLayoutPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Zero matches no case in either switch, so a layout value of zero would fall to both default
     * branches: the first row layout and the title-with-price binding of bindTwoViewsInline.
     */
    public static final int UNSET_STYLE = 0;
    /**
     * Kept after construction because onBindViewHolder reads the item spacing from it on every
     * bind.
     */
    public final MenuThemeJson menuSettings;
    /**
     * Taken from menuSettings in the constructor; getItemCount reports its size and
     * onBindViewHolder reads it by adapter position.
     */
    public final ArrayList<MenuItemData> items;
    /**
     * Supplies the font paths, color strings and font sizes that every bind branch reads.
     */
    public final MenuStyle style;
    /**
     * Starts at 1, but the constructor replaces it with menuSettings.getLayout(). Numbers 1 to 21
     * have their own cases in both switches, and anything else uses the first layout with
     * bindTwoViewsInline.
     */
    public int layoutStyle = 1;
    /**
     * Scaled density, which includes the user's font scale setting, so text sizes grow with it.
     * For example, a font size of 16 at a scaled density of 2.0 gives 32 pixels before the tablet
     * factor is applied.
     */
    public final float density;

    /**
     * Must be an Activity, because the constructor casts it to read display metrics; it is also
     * used to load fonts, check for a tablet and convert dp to pixels.
     */
    public final Context context;

    /**
     * Reads everything the adapter needs from menuSettings up front. A context that is not an
     * Activity fails the cast below with a ClassCastException.
     */
    public MenuLayoutPreviewAdapter(Context context, MenuThemeJson menuSettings) {
        new Rect();
        this.context = context;
        this.menuSettings = menuSettings;
        items = menuSettings.getItems();
        style = menuSettings.getStyle();
        layoutStyle = menuSettings.getLayout();
        // UiUtils.loadDisplayMetrics fills this object in place; only its scaledDensity is kept.
        DisplayMetrics metrics = new DisplayMetrics();
        UiUtils.loadDisplayMetrics((Activity) context, metrics);
        density = metrics.scaledDensity;
    }

    /**
     * Inflates a row for the current layoutStyle and ignores viewType; layouts 1 to 21 each have a
     * case, and any other value gets the first layout. Every branch wraps the view in a
     * MenuItemViewHolder, which the cast in onBindViewHolder relies on.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (layoutStyle) {
            case 1:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_1, parent, false));
            case 2:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_2, parent, false));
            case 3:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_3, parent, false));
            case 4:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_4, parent, false));
            case 5:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_6, parent, false));
            case 6:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_6, parent, false));
            case 7:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_7, parent, false));
            case 8:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_8, parent, false));
            case 9:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_9, parent, false));
            case 10:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_10, parent, false));
            case 11:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_11, parent, false));
            case 12:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_12, parent, false));
            case 13:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_13, parent, false));
            case 14:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_14, parent, false));
            case 15:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_15, parent, false));
            case 16:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_16, parent, false));
            case 17:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_17, parent, false));
            case 18:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_18, parent, false));
            case 19:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_19, parent, false));
            case 20:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_20, parent, false));
            case 21:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_21, parent, false));
            // Unknown layout numbers, including 0 and negatives, get the first row layout, which
            // matches the default branch in onBindViewHolder.
            default:
                return new MenuItemViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_menu_layout_1, parent, false));
        }
    }

    /**
     * Left empty, so nothing is prepared when the adapter is attached.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * One row per item. The list must be non-null, because its size is read directly.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Binds item i into the holder's views in three steps: compute pixel text sizes, build the
     * joined price text, then style the views for layoutStyle. It finishes by setting the row's
     * bottom margin, so the spacing is reapplied to every recycled holder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds as long as onCreateViewHolder only creates MenuItemViewHolder.
        MenuItemViewHolder cardHolder = (MenuItemViewHolder) holder;

        items.size();

        // RecyclerView passes positions from 0 to getItemCount() - 1, so this get stays in range
        // while the list and the adapter's notifications agree.
        MenuItemData item = items.get(i);

        // Title and description may be null or empty. The bind branches differ in which of them
        // they check, as noted at each branch.
        String title = item.getTitle();
        String description = item.getDescription();
        // Text is scaled by 1.25 on tablets, and only when the context is still alive; otherwise
        // the factor is 1. With a title size of 16, a scaled density of 2.0 and a tablet, the
        // title gets 16 * 2.0 * 1.25 = 40 pixels.
        float scaleFactor = AppUtils.isContextAlive(context) && AppUtils.isTablet(context)
                ? 1.25f : 1f;
        
        // The int cast truncates toward zero, so a size of 13 at density 2.625 gives 34.125,
        // stored as 34. All three sizes are pixel values, passed later to AbsoluteSizeSpan, which
        // reads an int without the dip flag as pixels.
        int titleTextSize = (int) (style.getTitleFontSize() * density * scaleFactor);
        int priceTextSizeSmall = (int) (style.getPriceFontSize() * density * scaleFactor);
        int descTextSizeSmall = (int) (style.getDescFontSize() * density * scaleFactor);

        // Set on all four views on every bind, so a recycled holder starts from the same padding
        // setting whichever layout branch runs.
        cardHolder.titleView.setIncludeFontPadding(true);
        cardHolder.descView.setIncludeFontPadding(true);
        cardHolder.priceView.setIncludeFontPadding(true);
        cardHolder.dashView.setIncludeFontPadding(true);

        // Prices are joined with single spaces, and a null price becomes an empty string, so the
        // result is never null or empty. Price1 "5", price2 null and price3 "9" give "5  9", and
        // three nulls give two spaces.
        String priceText = (item.getPrice1() != null ? item.getPrice1() : "") + " "
                + (item.getPrice2() != null ? item.getPrice2() : "") + " "
                + (item.getPrice3() != null ? item.getPrice3() : "");

        // Several layouts share a binding. Layouts 1, 12, 13 and unknown values use
        // bindTwoViewsInline; 2, 14 and 15 use bindTwoViewsStacked; 3, 16 and 17 use
        // bindThreeViewsSeparate; 4, 18 and 19 use bindSingleTextLine; 5, 6 and 20 use
        // bindThreeViewsWithBadge; 7 and 21 use bindThreeViewsWithTail. Layouts 8 to 11 are bound
        // inline because they also style dashView and register a TextWidthPreDrawListener.
        switch (layoutStyle){
            case 1:  bindTwoViewsInline(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 2:  bindTwoViewsStacked(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 3:  bindThreeViewsSeparate(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView ,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 4:  bindSingleTextLine(cardHolder.titleView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 5: bindThreeViewsWithBadge(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 6:  bindThreeViewsWithBadge(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 7:  bindThreeViewsWithTail(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            // Layout 8 gives title, description and price their own views, and ties dashView to
            // the title. dashView takes the title's color, font and size and is shown only when
            // there is a title.
            case 8:    {
                // Fonts are loaded by path and colors are parsed on every bind, as in the helper
                // methods. Color.parseColor throws IllegalArgumentException for a color string it
                // cannot read, which fails the whole bind.
                Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());
                        {
                            // A null or empty title hides titleView with GONE so it takes no
                            // space, and no listener is registered in that case.
                            if (title != null && !title.isEmpty()) {
                                SpannableString ss1 = new SpannableString(title);
                                ss1.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);
                                cardHolder.titleView.setText(ss1);
                                
                                // Registered on each bind of this holder. It runs in the view
                                // tree's pre-draw pass, which comes after layout, so titleView has
                                // been measured by then; the listener is given both titleView and
                                // dashView.
                                cardHolder.titleView.getViewTreeObserver().addOnPreDrawListener(
                                        new TextWidthPreDrawListener(cardHolder.titleView,cardHolder. dashView, 6));

                                cardHolder.titleView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.titleView.setVisibility(View.GONE);
                            }
                        }
                        {
                            // Description and price are bound the same way as in
                            // bindThreeViewsSeparate, and neither touches dashView.
                            if (description != null && !description.isEmpty()) {
                                SpannableString ss2 = new SpannableString(description);
                                ss2.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
                                cardHolder.descView.setText(ss2);
                                cardHolder.descView.setVisibility(View.VISIBLE);
                                } else {
                                cardHolder.descView.setVisibility(View.GONE);
                            }
                            }
                        {


                            if (priceText != null && !priceText.isEmpty()) {
                                SpannableString ss = new SpannableString(priceText);
                                ss.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new TypefaceSpanCompat(priceFont), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, priceText.length(), 0);
                                cardHolder.priceView.setText(ss);
                                cardHolder.priceView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.priceView.setVisibility(View.GONE);
                            }
                        }
                        {
                            CharSequence ss4 = new SpannableString(cardHolder.dashView.getText());
                            // dashView follows the title: it gets the same color, font and size,
                            // and it is hidden together with titleView when the title is missing.
                            if (title != null && !title.isEmpty()) {
                                cardHolder.dashView.setTitleColor(titleColor);
                                cardHolder.dashView.setTitleFont(titleFont);
                                cardHolder.dashView.setTitleSize(titleTextSize);
                                cardHolder.dashView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.dashView.setVisibility(View.GONE);
                            }
                        }
            }
            break;
            // Layout 9 mirrors layout 8, except that dashView is tied to the description. The
            // pre-draw listener watches descView, and dashView takes the description's color, font
            // and size.
            case 9:    {
                Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());

                        {
                            if (title != null && !title.isEmpty()) {
                                SpannableString ss1 = new SpannableString(title);
                                ss1.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);
                                cardHolder.titleView.setText(ss1);
                                cardHolder.titleView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.titleView.setVisibility(View.GONE);
                            }
                        }
                        {
                            if (description != null && !description.isEmpty()) {
                                SpannableString ss2 = new SpannableString(description);
                                ss2.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
                                cardHolder.descView.setText(ss2);
                                
                                // Registered only when a description is present. With no
                                // description, both descView and dashView below are GONE.
                                cardHolder.descView.getViewTreeObserver().addOnPreDrawListener(
                                        new TextWidthPreDrawListener(cardHolder.descView,cardHolder.dashView, 7));

                                cardHolder.descView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.descView.setVisibility(View.GONE);
                            }
                        }
                        {


                            if (priceText != null && !priceText.isEmpty()) {
                                SpannableString ss = new SpannableString(priceText);
                                ss.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new TypefaceSpanCompat(priceFont), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, priceText.length(), 0);
                                cardHolder.priceView.setText(ss);
                                cardHolder.priceView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.priceView.setVisibility(View.GONE);
                            }
                        }
                        {
                            CharSequence ss4 = new SpannableString(cardHolder.dashView.getText());
                            // dashView is shown under the same condition as descView, so the two
                            // appear and disappear together.
                            if (description != null && !description.isEmpty()) {
                                cardHolder.dashView.setTitleColor(descColor);
                                cardHolder.dashView.setTitleFont(descFont);
                                cardHolder.dashView.setTitleSize(descTextSizeSmall);
                                cardHolder.dashView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.dashView.setVisibility(View.GONE);
                            }
                        }
            }
            break;
            // Layout 10 again uses separate views, but the pre-draw listener watches priceView.
            // dashView borrows the description's style when there is a description, otherwise the
            // title's, and is hidden when neither exists.
            case 10:    {
                Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
                Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
                Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

                int titleColor = Color.parseColor(style.getTitleColor());
                int priceColor = Color.parseColor(style.getPriceColor());
                int descColor = Color.parseColor(style.getDescColor());

                style.getPriceFontSize();
                style.getPriceColor();

                        {
                            if (title != null && !title.isEmpty()) {
                                SpannableString ss1 = new SpannableString(title);
                                ss1.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);
                                cardHolder.titleView.setText(ss1);
                                cardHolder.titleView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.titleView.setVisibility(View.GONE);
                            }
                        }
                        {
                            if (description != null && !description.isEmpty()) {
                                SpannableString ss2 = new SpannableString(description);
                                ss2.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
                                cardHolder.descView.setText(ss2);
                                cardHolder.descView.setVisibility(View.VISIBLE);
                                } else {
                                cardHolder.descView.setVisibility(View.GONE);
                            }
                            }
                        {


                            if (priceText != null && !priceText.isEmpty()) {
                                SpannableString ss = new SpannableString(priceText);
                                ss.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new TypefaceSpanCompat(priceFont), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, priceText.length(), 0);
                                cardHolder.priceView.setText(ss);
                                cardHolder.priceView.setVisibility(View.VISIBLE);
                            } else {
                                cardHolder.priceView.setVisibility(View.GONE);
                            }
                        }
                        {
                            CharSequence ss4 = new SpannableString(cardHolder.dashView.getText());



                                // The price check comes first, and within it the description is
                                // preferred over the title for dashView's style. For example,
                                // title "Tea" with no description gives dashView the title's
                                // color, font and size.
                                if (priceText != null && !priceText.isEmpty()) {


                                   if (description != null && !description.isEmpty()) {

                                        // Both styled branches register the listener on priceView
                                        // together with dashView. They differ only in the number
                                        // passed and in which style is copied to dashView.
                                        cardHolder.priceView.getViewTreeObserver().addOnPreDrawListener(
                                                new TextWidthPreDrawListener(cardHolder.priceView,cardHolder.dashView, 8));

                                        cardHolder.dashView.setTitleColor(descColor);
                                        cardHolder.dashView.setTitleFont(descFont);
                                        cardHolder.dashView.setTitleSize(descTextSizeSmall);
                                        cardHolder.dashView.setVisibility(View.VISIBLE);

                                    } else if (title != null && !title.isEmpty()) {

                                        cardHolder.priceView.getViewTreeObserver().addOnPreDrawListener(
                                                new TextWidthPreDrawListener(cardHolder.priceView,cardHolder.dashView, 9));

                                        cardHolder.dashView.setTitleColor(titleColor);
                                        cardHolder.dashView.setTitleFont(titleFont);
                                        cardHolder.dashView.setTitleSize(titleTextSize);
                                        cardHolder.dashView.setVisibility(View.VISIBLE);

                                   } else {
                                        cardHolder.dashView.setVisibility(View.GONE);
                                    }



                                }else
                                    cardHolder.dashView.setVisibility(View.GONE);


                        }
            }
            break;
            // Layout 11 puts title and price into titleView as one spanned string, gives the
            // description its own view, and lets dashView follow descView.
            case 11:    {
            // The string is built before any check, and title.length() is read below with no null
            // test, so this layout needs a non-null title.
            String titlePrice = title + " " + priceText;
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

            int titleColor = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

                        {

                            // The title range gets the title style, and everything from
                            // title.length() to the end gets the price style. Title "Tea" and
                            // price text "3 4 " give "Tea 3 4 ", with title style on 0 to 3 and
                            // price style on 3 to 8, joining space included.
                            SpannableString ss1 = new SpannableString(titlePrice);
                            ss1.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);


                            ss1.setSpan(new ForegroundColorSpan(priceColor), title.length(), titlePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new TypefaceSpanCompat(priceFont), title.length(), titlePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss1.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), title.length(), titlePrice.length(), 0);

                            // titleView's visibility is not changed here, so it keeps whatever
                            // state the inflated layout gives it.
                            cardHolder.titleView.setText(ss1);

                        }
                        {
                            // The description is hidden with GONE when missing, which also makes
                            // the block below hide dashView.
                            if (description != null && !description.isEmpty()) {
                                SpannableString ss2 = new SpannableString(description);
                                ss2.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss2.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
                                cardHolder.descView.setText(ss2);
                                cardHolder.descView.setVisibility(View.VISIBLE);
                                } else {
                                cardHolder.descView.setVisibility(View.GONE);
                            }
                            }
                        {
                            CharSequence ss4 = new SpannableString(cardHolder.dashView.getText());


                                // dashView appears only with a description. It then takes the
                                // price's style when priceText is non-empty, or otherwise the
                                // title's style when the title is non-empty.
                                if (description != null && !description.isEmpty()) {


                                    if (priceText != null && !priceText.isEmpty()) {

                                        // In both styled branches the listener watches descView
                                        // and is handed dashView.
                                        cardHolder.descView.getViewTreeObserver().addOnPreDrawListener(
                                                new TextWidthPreDrawListener(cardHolder.descView,cardHolder.dashView, 10));

                                        cardHolder.dashView.setTitleColor(priceColor);
                                        cardHolder.dashView.setTitleFont(priceFont);
                                        cardHolder.dashView.setTitleSize(priceTextSizeSmall);
                                        cardHolder.dashView.setVisibility(View.VISIBLE);

                                    } else if (!title.isEmpty()) {

                                        cardHolder.descView.getViewTreeObserver().addOnPreDrawListener(
                                                new TextWidthPreDrawListener(cardHolder.descView,cardHolder.dashView, 11));

                                        cardHolder.dashView.setTitleColor(titleColor);
                                        cardHolder.dashView.setTitleFont(titleFont);
                                        cardHolder.dashView.setTitleSize(titleTextSize);
                                        cardHolder.dashView.setVisibility(View.VISIBLE);

                                    } else {
                                        cardHolder.dashView.setVisibility(View.GONE);
                                    }



                                }else
                                    cardHolder.dashView.setVisibility(View.GONE);

                        }
            }
            break;
            case 12: bindTwoViewsInline(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 13: bindTwoViewsInline(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 14: bindTwoViewsStacked(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 15:  bindTwoViewsStacked(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 16:  bindThreeViewsSeparate(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView ,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 17:  bindThreeViewsSeparate(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView ,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 18:  bindSingleTextLine(cardHolder.titleView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 19:  bindSingleTextLine(cardHolder.titleView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 20:  bindThreeViewsWithBadge(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            case 21:  bindThreeViewsWithTail(cardHolder.titleView,cardHolder.descView ,cardHolder.priceView,title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;
            default: bindTwoViewsInline(cardHolder.titleView,cardHolder.descView, title,priceText,description,style,titleTextSize,priceTextSizeSmall,descTextSizeSmall);
                break;

        }


        menuSettings.getItemsSpace();
        View rootView = cardHolder.rootView;
        // Children of a RecyclerView carry RecyclerView.LayoutParams, which extend
        // MarginLayoutParams, so this cast holds for rows created by onCreateViewHolder.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // Only the bottom margin comes from the theme, and the other three margins are reset to 0
        // on each bind. The int cast truncates the float from AppCallbacks.dpToPx, so 21.9 becomes
        // 21.
        lp.setMargins(0, 0, 0, (int) AppCallbacks.dpToPx(context, menuSettings.getItemsSpace()));
        // The layout params are changed in place rather than reassigned, so requestLayout is what
        // makes the new margin take effect.
        rootView.requestLayout();
    }

    // descView = description followed by price, titleView = title
    public final void bindTwoViewsStacked(TextView titleView, TextView descView, String title, String price, String description,
                                     MenuStyle style, int titleTextSize, int priceTextSizeSmall, int descTextSizeSmall) {
        // descView's text is the description, a space, then the price; a null description leaves
        // only the price. Description "Hot" and price "6  " give "Hot 6  ", with description style
        // on 0 to 3 and price style on 3 to 7, so the joining space takes the price style.
        String priceText = description != null ? (description + " ") : "";
        priceText += price;
        // Each helper loads all three fonts and parses all three colors on every call. A color
        // string Color.parseColor cannot read throws before any view is changed.
        Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
        
        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        SpannableString priceSpannable = new SpannableString(priceText);
        // Description part
        if (description != null && !description.isEmpty()) {
            priceSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
        }
        // Price part
        if (description != null && !description.isEmpty()) {
            priceSpannable.setSpan(new ForegroundColorSpan(priceColor), description.length(), priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(priceFont), description.length(), priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), description.length(), priceText.length(), 0);
        } else if (priceText != null && !priceText.isEmpty()) {
            // This branch is reached with a null or empty description. An empty but non-null
            // description still adds the space, so price "6  " gives " 6  ", and the whole string,
            // leading space included, is styled as price.
            priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(priceFont), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, priceText.length(), 0);
        }
        // descView always receives the text, and its visibility is left as it was, unlike
        // titleView below.
        descView.setText(priceSpannable);

        // A missing title hides titleView with GONE. Its earlier text is not cleared, only hidden.
        if (title != null && !title.isEmpty()) {
            SpannableString titleSpannable = new SpannableString(title);
            titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, titleSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new TypefaceSpanCompat(titleFont), 0, titleSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, titleSpannable.length(), 0);
            titleView.setText(titleSpannable);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    // titleView = title and price, descView = description
    public final void bindTwoViewsInline(TextView titleView, TextView descView, String title, String price, String description,
                                    MenuStyle style, int titleTextSize, int priceTextSizeSmall, int descTextSizeSmall) {

        // Combine title and price in titleView
        title = title != null ? title : "";
        // price is used as given. onBindViewHolder passes the joined price text, which is never
        // null, so no "null" appears in the title line.
        String combinedTitle = title + " " + price;

        Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        SpannableString spannable = new SpannableString(combinedTitle);
        // A null title was made empty above, since title.length() is called without a check.
        // The price range starts at title.length(), so the joining space
        // takes the price style. For example, title "Soup" and price "6  " give "Soup 6  ": title
        // 0 to 4, price 4 to 8. titleView is never hidden in this method.
        spannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);

        spannable.setSpan(new ForegroundColorSpan(priceColor), title.length(), combinedTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(priceFont), title.length(), combinedTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), title.length(), combinedTitle.length(), 0);

        titleView.setText(spannable);

        // Add description in descView
        if (description != null && !description.isEmpty()) {
            // Only a non-empty description is styled and shown, in a single range covering the
            // whole string.
            SpannableString descSpannable = new SpannableString(description);
            descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);

            descView.setText(descSpannable);
            descView.setVisibility(View.VISIBLE);
        } else {
            // With no description, the row shows only the combined title and price line.
            descView.setVisibility(View.GONE);
        }
    }


    //single text only
    public final void bindSingleTextLine(TextView singleTextLineLayout, String title, String price, String description,
                                    MenuStyle style, int titleTextSize, int priceTextSizeSmall, int descTextSizeSmall) {


        // Puts title, description and price into one view as three styled ranges, and no view is
        // hidden. The title must be non-null, because title.length() is read with no check.
        Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());


        // Title "Tea", description "Green" and price "3  " give "Tea Green 3  ", with the title on
        // 0 to 3, the description on 3 to 10 (the spaces on both sides included) and the price on
        // 10 to 13. A null description leaves "Tea  ", and its two spaces take the description
        // style.
        String titleAndDesc = title + " " + (description != null ? description : "") + " ";
        String fullText = titleAndDesc + price;
        SpannableString spannable = new SpannableString(fullText);

        // Title (name) styling
        spannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);

        // Description styling
        spannable.setSpan(new ForegroundColorSpan(descColor), title.length(), titleAndDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(descFont), title.length(), titleAndDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), title.length(), titleAndDesc.length(), 0);

        // Price styling
        spannable.setSpan(new ForegroundColorSpan(priceColor), titleAndDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpanCompat(priceFont), titleAndDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), titleAndDesc.length(), fullText.length(), 0);

        // The three ranges meet end to start with no gaps, so every character of fullText carries
        // exactly one color, font and size.
        singleTextLineLayout.setText(spannable);

    }

    /**
     * Gives title, description and price each their own view. A view whose text is null or empty
     * is set to GONE, so it takes no space in the row.
     */
    public final void bindThreeViewsSeparate(TextView titleView, TextView descView, TextView priceView, String title, String price, String description,
                                        MenuStyle style, int titleTextSize, int priceTextSizeSmall, int descTextSizeSmall) {


        Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());

        style.getPriceFontSize();
        style.getPriceColor();


        // Name
        if (title != null && !title.isEmpty()) {
            // The title gets a single range of the title color, font and size across its full
            // length.
            SpannableString titleSpannable = new SpannableString(title);
            titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);
            titleView.setText(titleSpannable);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Description
        if (description != null && !description.isEmpty()) {
            // The description is styled the same way with the description's color, font and size.
            SpannableString descSpannable = new SpannableString(description);
            descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
            descView.setText(descSpannable);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        // Price
        if (price != null && !price.isEmpty()) {
            // price here is the joined price text from onBindViewHolder. A row whose three prices
            // are all null still gets two spaces, which is not empty, so priceView stays visible.
            SpannableString priceSpannable = new SpannableString(price);
            priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(priceFont), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, price.length(), 0);
            priceView.setText(priceSpannable);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }


    }

    /**
     * Binds with the same steps as bindThreeViewsSeparate, for layouts 5, 6 and 20: each part goes
     * into its own view, and each view is set to GONE when its text is null or empty.
     */
    public final void bindThreeViewsWithBadge(TextView titleView, TextView descView, TextView priceView, String title, String price, String description,
                                         MenuStyle style, int titleTextSize, int priceTextSizeSmall, int descTextSizeSmall) {


        Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());


        // Name
        if (title != null && !title.isEmpty()) {
            // The title spans cover the whole string. A hidden view keeps its earlier text, so
            // only visibility reflects the current item.
            SpannableString titleSpannable = new SpannableString(title);
            titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);
            titleView.setText(titleSpannable);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Description
        if (description != null && !description.isEmpty()) {
            SpannableString descSpannable = new SpannableString(description);
            descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
            descView.setText(descSpannable);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        // Price
        if (price != null && !price.isEmpty()) {
            // As in the other three-view helpers, the joined price text from onBindViewHolder is
            // never empty, so this view is shown for every item.
            SpannableString priceSpannable = new SpannableString(price);
            priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(priceFont), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, price.length(), 0);
            priceView.setText(priceSpannable);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

    }


    /**
     * Binds like bindThreeViewsSeparate and is used for layouts 7 and 21: each part goes into its
     * own view and is hidden with GONE when null or empty.
     */
    public final void bindThreeViewsWithTail(TextView titleView, TextView descView, TextView priceView, String title, String price, String description,
                                        MenuStyle style, int titleTextSize, int priceTextSizeSmall, int descTextSizeSmall) {


        Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
        Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
        Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());

        int titleColor = Color.parseColor(style.getTitleColor());
        int priceColor = Color.parseColor(style.getPriceColor());
        int descColor = Color.parseColor(style.getDescColor());


        // Name
        if (title != null && !title.isEmpty()) {
            // The title keeps its own color, font and size across its full length.
            SpannableString titleSpannable = new SpannableString(title);
            titleSpannable.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new TypefaceSpanCompat(titleFont), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, title.length(), 0);
            titleView.setText(titleSpannable);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Description
        if (description != null && !description.isEmpty()) {
            SpannableString descSpannable = new SpannableString(description);
            descSpannable.setSpan(new ForegroundColorSpan(descColor), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new TypefaceSpanCompat(descFont), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descSpannable.setSpan(new AbsoluteSizeSpan(descTextSizeSmall), 0, description.length(), 0);
            descView.setText(descSpannable);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        // Price
        if (price != null && !price.isEmpty()) {
            // The price spans cover the whole joined price text, including the spaces between the
            // three prices.
            SpannableString priceSpannable = new SpannableString(price);
            priceSpannable.setSpan(new ForegroundColorSpan(priceColor), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new TypefaceSpanCompat(priceFont), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpannable.setSpan(new AbsoluteSizeSpan(priceTextSizeSmall), 0, price.length(), 0);
            priceView.setText(priceSpannable);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

    }
}
