package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.menu.MM_DotAutofillTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Every row uses the same view type, because neither the layout choice nor the binder choice
 * depends on the item. Only the single layoutStyle value decides how all rows look. The adapter
 * keeps no per-position state beyond the items list, so each bind must fully reset every view it
 * touches. A recycled holder carries over whatever visibility, text, margin and alpha the previous
 * bind left on it.
 */
public final class MenuStickerAdapter extends RecyclerView.Adapter {
    /**
     * The constructor casts this context to Activity, so it must be an Activity. The binders also
     * use it to open the symbol assets and to load typefaces through AppUtils.
     */
    public final Context context;
    /**
     * Taken from menuData once, in the constructor. Each binder reads its font paths, colors,
     * sizes and symbol alignment from it. onBindViewHolder returns without binding when it is
     * null.
     */
    public MenuStyle style;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The initial 1 is replaced in the constructor by menuData.getLayout(). It is read both when
     * inflating and when binding, so the resource and the binder stay paired only while it is not
     * changed between those calls. Holders that already exist keep the layout they were inflated
     * with.
     */
    public int layoutStyle = 1;
    /**
     * Besides supplying the other fields, it is read again on every bind for the title line
     * spacing, the title bottom margin, the span values, the row opacity and the space between
     * items.
     */
    public MenuThemeJson menuData;
    /**
     * A raw list whose elements onBindViewHolder casts to MenuItemData. Adapter positions index
     * straight into it, and getItemCount returns its size.
     */
    public ArrayList items;

    /**
     * Reads items, style and layout from menuData at construction time. If menuData is replaced on
     * the field later, items and style still hold what was read here.
     */
    public MenuStickerAdapter(Context context, MenuThemeJson menuData) {
        this.context = context;
        this.menuData = menuData;
        items = menuData.getItems();
        style = menuData.getStyle();

        layoutStyle = menuData.getLayout();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a local DisplayMetrics through UiUtils. The cast throws ClassCastException if the
        // adapter is built with a Context that is not an Activity.
        UiUtils.loadDisplayMetrics((Activity) this.context, displayMetrics);
        items.size();
    }


    /**
     * An empty override, so attaching to a RecyclerView runs no extra setup.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }


    /**
     * Ignores the requested view type i and picks the row resource from layoutStyle alone. For
     * example, layoutStyle 12 inflates mm_menu_layout_12, and onBindViewHolder then routes to
     * bindLayout12 for the same value.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View childView = null;


        // Values 1 to 21 each have a case, and any other value falls back to mm_menu_layout_1.
        // That fallback matches the default branch in onBindViewHolder, which binds with
        // bindLayout1.
        switch (layoutStyle) {
            case 1:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_1, viewGroup, false);

                break;
            case 2:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_2, viewGroup, false);

                break;
            case 3:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_3, viewGroup, false);

                break;
            case 4:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_4, viewGroup, false);
                break;
            case 5:
                // Style 5 inflates the same mm_menu_layout_6 resource as style 6, while
                // onBindViewHolder still binds style 5 through bindLayout5. Any change to either
                // resource therefore affects both styles.
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_6, viewGroup, false);
                break;
            case 6:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_6, viewGroup, false);
                break;
            case 7:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_7, viewGroup, false);
                break;
            case 8:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_8, viewGroup, false);
                break;
            case 9:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_9, viewGroup, false);
                break;
            case 10:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_10, viewGroup, false);
                break;
            case 11:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_11, viewGroup, false);
                break;
            case 12:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_12, viewGroup, false);
                break;
            case 13:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_13, viewGroup, false);
                break;

            case 14:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_14, viewGroup, false);
                break;
            case 15:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_15, viewGroup, false);
                break;
            case 16:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_16, viewGroup, false);
                break;
            case 17:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_17, viewGroup, false);
                break;
            case 18:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_18, viewGroup, false);
                break;
            case 19:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_19, viewGroup, false);
                break;
            case 20:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_20, viewGroup, false);
                break;
            case 21:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_21, viewGroup, false);
                break;
            // Covers 0, negative values and anything above 21 read from menuData.getLayout().
            default:
                childView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_layout_1, viewGroup, false);
                break;
        }
        // ProductViewHolder exposes titleView, descView, priceView, dashView and rootView, and
        // onBindViewHolder uses all five. Each inflated resource therefore needs the views those
        // fields are bound to.
        ProductViewHolder vh = new ProductViewHolder(childView);
        return vh;
    }

    // Makes the two-space gaps between the prices transparent
    public static void applyPriceColors(MenuItemData menuItem, SpannableString spannableString, int basePos) {
        // basePos is the index in spannableString where the first price character sits. The
        // two-character gaps must sit exactly where onBindViewHolder put its two-space separators.
        // Without a menu item there are no price lengths to work from, so nothing is colored.
        if (menuItem == null) return;
        try {
            // Example with prices "5", "7" and "9", which onBindViewHolder joins as "5  7  9", and
            // basePos 0. pos1 = 0 + 1 = 1, so [1,3) is the first gap. pos2 = 0 + 1 + 1 + 2 = 4, so
            // [4,6) is the second gap. With only one non-empty price, no branch matches and
            // nothing is made transparent, because the joined string then has no separator.
            if (!menuItem.getPrice1().isEmpty() && !menuItem.getPrice2().isEmpty() && !menuItem.getPrice3().isEmpty()) {
                // The first gap starts right after price1.
                int pos1 = basePos + menuItem.getPrice1().length();
                // The second gap starts after price1, its two spaces and price2, which is why the
                // constant 2 is added.
                int pos2 = basePos + menuItem.getPrice1().length() + menuItem.getPrice2().length() + 2;
                // Transparent foreground keeps the spaces in the layout, so the gap width stays
                // and only the glyphs vanish. This span is set after the binder's price-color span
                // over the same range.
                spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pos1, pos1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pos2, pos2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!menuItem.getPrice1().isEmpty() && !menuItem.getPrice2().isEmpty()) {
                // Price1 and price2 only, joined as "5  7". The gap is [1,3) from basePos.
                int pos1 = basePos + menuItem.getPrice1().length();
                spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pos1, pos1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!menuItem.getPrice1().isEmpty() && !menuItem.getPrice3().isEmpty()) {
                // Price1 and price3 with an empty price2. onBindViewHolder skips the empty middle
                // price, so the only gap still follows price1 directly, as in "5  9".
                int pos1 = basePos + menuItem.getPrice1().length();
                spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pos1, pos1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!menuItem.getPrice2().isEmpty() && !menuItem.getPrice3().isEmpty()) {
                // Price2 and price3 with an empty price1. The string starts with price2, so the
                // gap offset is measured from price2's length.
                int pos2 = basePos + menuItem.getPrice2().length();
                spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pos2, pos2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Throwable th) {
            // Catches, for example, a null price or an index past the end of the string, for
            // instance when basePos does not match the binder's text. Spans already set before the
            // failure stay in place.
            th.printStackTrace();
        }
    }

    /**
     * Puts the title in its own view and both description and price into the description view,
     * which then shows description, separator, price. The price view is always hidden. It is
     * reached from onBindViewHolder for style 14.
     */
    public final void bindLayout14(TextView title,
                                   TextView description,
                                   TextView price,
                                   String titleStr,
                                   String priceStr,
                                   String descStr,
                                   String symbol,
                                   MenuStyle style,
                                   MenuItemData menuItem,
                                   float titleFontSize,
                                   float priceFontSize,
                                   float descFontSize) {
        // Everything runs inside one try, so a failure part-way, such as a bad color string,
        // leaves the remaining views as the previous bind left them.
        try {
            // pad the title with carriage returns to make room for the symbol
            if (symbol != null && !symbol.isEmpty()) {
                // Alignment 1 adds padding after the title, so the icon can sit at the end; any
                // other value adds it before. Example: "Soup" becomes "Soup\r\r", and the icon
                // later replaces the last character while the other one stays as a gap. An empty
                // title gets a single "\r", which the icon then covers on its own.
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // Sets the title's bottom margin to nameHeight when the padded title or the
            // description has text. This test runs after the padding, so a symbol alone counts as
            // a title.
            if ((titleStr != null && titleStr.length() > 0) || (descStr != null && descStr.length() > 0 && menuData != null)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            // The leading "\r" means theDesc is never empty here. Example: description "Hot" gives
            // "\rHot", and price "5  7" then makes fullText "\rHot\r5  7".
            String theDesc = "\r" + appendCarriageReturn(descStr);
            String fullText = theDesc;

            if (!priceStr.isEmpty()) {
                fullText = theDesc + "\r" + priceStr;
            }

            Context context = this.context;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // outer catch then ends the bind before any text is set.
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            SpannableString spannableText = new SpannableString(fullText);

            if (theDesc != null && !theDesc.isEmpty()) {
                // The description styling covers [0, theDesc.length()), including its leading
                // separator. In the example that range is [0,4).
                spannableText.setSpan(new ForegroundColorSpan(descColor), 0, theDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(descFont), 0, theDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(descFontSize, 0), 0, theDesc.length(), 0);
            }
            if (theDesc != null && !theDesc.isEmpty()) {
                // Price styling runs from the end of the description to the end of the text,
                // covering the "\r" separator as well. In the example that range is [4,9).
                spannableText.setSpan(new ForegroundColorSpan(priceColor), theDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), theDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), theDesc.length(), fullText.length(), 0);
            } else if (fullText != null && !fullText.isEmpty()) {
                spannableText.setSpan(new ForegroundColorSpan(priceColor), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), 0, fullText.length(), 0);
            }
            if (fullText != null && !fullText.isEmpty()) {
                // Adding 1 skips the separator placed between description and price. In the
                // example, base 5 is the index of "5", and the gap made transparent is [6,8).
                applyPriceColors(menuItem, spannableText, theDesc.length() + 1);
                description.setText(spannableText);
            }
            // Decided from the raw description and price, not from theDesc, because theDesc always
            // holds at least one character.
            if ((descStr == null || descStr.isEmpty()) && priceStr.isEmpty()) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
            }


            if (titleStr == null || titleStr.isEmpty()) {
                title.setVisibility(View.GONE);
            } else {
                // The title is built as a separate string, with color, typeface and size spans
                // over its full length plus the nameSpace span.
                spannableText = new SpannableString(titleStr);
                spannableText.setSpan(new ForegroundColorSpan(color), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), 0, spannableText.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Matches the padding side chosen above. Alignment 1 puts the icon over
                        // the last padding character, and otherwise it goes over index 0. Example:
                        // in "Soup\r\r" the icon covers [5,6).
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                title.setText(spannableText);
                title.setVisibility(View.VISIBLE);
                // Adds nameHeight pixels between title lines, with a multiplier of 1, so the title
                // view's own line height stays as it is.
                title.setLineSpacing(menuData.getNameHeight(), 1);
            }

            // The price is drawn inside the description view in this layout, so the separate price
            // view is hidden.
            price.setVisibility(View.GONE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts the title and price together in the title view and the description in its own view. The
     * price view is hidden. Unlike most binders, the title here always gets at least one leading
     * "\r". It is reached for style 12.
     */
    public final void bindLayout12(TextView title,
                                   TextView description,
                                   TextView price,
                                   String titleStr,
                                   String priceStr,
                                   String descStr,
                                   String symbol,
                                   MenuStyle style,
                                   MenuItemData menuItem,
                                   float titleFontSize,
                                   float priceFontSize,
                                   float descFontSize) {
        try {
            Context context = this.context;

            // With a symbol and alignment 1, the title becomes "\r" + title + "\r\r". With a
            // symbol and any other alignment, it becomes "\r\r\r" + title. An empty title gets one
            // fewer "\r" on the icon side.
            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r" + titleStr + "\r\r";
                    } else {
                        titleStr = "\r" + titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r\r" + titleStr;
                    } else {
                        titleStr = "\r\r" + titleStr;
                    }


                }
            } else {
                // Without a symbol there is still one leading "\r". So "Soup" becomes "\rSoup",
                // and every later index is measured including it.
                titleStr = "\r" + titleStr;
            }

            // The bottom margin is only set when both the padded title and the description have
            // text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            // The price follows the title after one "\r", which keeps its offset at
            // titleStr.length() + 1.
            String fullText = titleStr;

            if (!priceStr.isEmpty()) {
                fullText += "\r" + priceStr;
            }

            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            SpannableString spannableText = new SpannableString(fullText);

            // titleEnd is the start index (0) of the title range, and titleStr.length() is its
            // end.
            int titleEnd = 0;
            spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
            // The nameSpace value goes on a second CustomSizeSpan over the same title range, with
            // 1 as its second argument.
            spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Price styling starts at the title's end, so the "\r" separator takes the price
            // color, typeface and size.
            spannableText.setSpan(new ForegroundColorSpan(priceColor), titleStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(priceFont), titleStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), titleStr.length(), fullText.length(), 0);


            if (titleStr.isEmpty() && priceStr.isEmpty()) {
                title.setVisibility(View.GONE);
            } else if (symbol != null && !symbol.isEmpty()) {
                try {
                    // load drawable from assets
                    Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                    // set color
                    drawableSymbol.setColorFilter(
                            Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                    );
                    // set bounds
                    drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                    // create drawable span
                    DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                    // With alignment 1 the icon covers the last of the trailing "\r\r". Otherwise
                    // it covers index 0, the first of the leading "\r\r\r", which keeps the icon
                    // in front of the text.
                    if (style.getSymbolAlignment() == 1) {
                        // span the text
                        spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Example without a symbol: title "\rSoup" (5 characters) and price "5  7" give
            // fullText "\rSoup\r5  7". Base 6 is the index of "5", and the gap set transparent is
            // [7,9).
            applyPriceColors(menuItem, spannableText, titleStr.length() + 1);

            title.setText(spannableText);
            title.setLineSpacing(menuData.getNameHeight(), 1);

            if (descStr != null && !descStr.isEmpty()) {
                // The description gets no separators here because it lives in its own view. Only a
                // trailing line break is extended.
                String fullDescText = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(fullDescText);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, fullDescText.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            // The price is shown inside the title view, so the separate price view stays hidden.
            price.setVisibility(View.GONE);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Like bindLayout1, it puts title and price in the title view and the description in its own
     * view. It then links the dot view to the description through a pre-draw listener. It is
     * reached for style 11.
     */
    public final void bindLayout11(float titleFontSize,
                                   float priceFontSize,
                                   float descFontSize,
                                   MenuItemData menuItem,
                                   MenuStyle style,
                                   TextView title,
                                   TextView description,
                                   TextView price,
                                   MM_DotAutofillTextView dotView,
                                   String titleStr,
                                   String priceStr,
                                   String descStr,
                                   String symbol) {
        try {
            Context context = this.context;

            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }


                }
            }

            // The bottom margin is set only when both the padded title and the description have
            // text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            // The "\r" is added even when the price is empty, so the title view's text always ends
            // with at least a separator in the price style.
            String fullText = titleStr + "\r" + priceStr;

            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            SpannableString spannableText = new SpannableString(fullText);

            int titleEnd = 0;
            spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
            // The nameSpace value goes on a second CustomSizeSpan over the title range, with 1 as
            // its second argument.
            spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableText.setSpan(new ForegroundColorSpan(priceColor), titleStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(priceFont), titleStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), titleStr.length(), fullText.length(), 0);


            // Shown first so a recycled holder hidden by an earlier bind becomes visible again. It
            // is hidden again right below if there is nothing to show.
            title.setVisibility(View.VISIBLE);
            // Without a symbol, an empty title and an empty price leave nothing to draw, so the
            // dot view is hidden together with the title.
            if (titleStr.isEmpty() && priceStr.isEmpty()) {
                dotView.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            } else if (symbol != null && !symbol.isEmpty()) {
                try {
                    // load drawable from assets
                    Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                    // set color
                    drawableSymbol.setColorFilter(
                            Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                    );
                    // set bounds
                    drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                    // create drawable span
                    DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                    // Alignment 1 puts the icon over the last padding character. Otherwise it goes
                    // over index 0, the first leading padding character.
                    if (style.getSymbolAlignment() == 1) {
                        // span the text
                        spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Example with a symbol at alignment 1: "Soup\r\r" (6 characters) followed by "\r5  7"
            // gives base 7, the index of "5".
            applyPriceColors(menuItem, spannableText, titleStr.length() + 1);

            title.setText(spannableText);
            title.setLineSpacing(menuData.getNameHeight(), 1);

            // Starts as the raw description, which may be null or empty. The dot decision below
            // depends on it.
            String fullDescText = descStr;
            if (descStr != null && !descStr.isEmpty()) {
                fullDescText = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(fullDescText);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, fullDescText.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            price.setVisibility(View.GONE);


            // There are three outcomes. With a description and a price, the listener gets mode 4
            // and the dots take the price style. With a description, no price and a title, the
            // listener gets mode 5 and the dots take the title style. Anything else hides the
            // dots.
            if (fullDescText != null && !fullDescText.isEmpty()) {
                if (priceStr != null && !priceStr.isEmpty()) {
                    // The listener is registered on the description view's ViewTreeObserver, so it
                    // runs before that view is next drawn, once its layout is known.
                    description.getViewTreeObserver().addOnPreDrawListener(
                            new TextWidthPreDrawListener(description, dotView, 4)
                    );
                    // The dots take the price's color, typeface and size so they match the text
                    // they lead to in this case.
                    dotView.setTitleColor(priceColor);
                    dotView.setTitleFont(priceFont);
                    dotView.setTitleSize(priceFontSize);
                    dotView.setVisibility(View.VISIBLE);
                } else if (!titleStr.isEmpty()) {
                    description.getViewTreeObserver().addOnPreDrawListener(
                            new TextWidthPreDrawListener(description, dotView, 5)
                    );

                    // With no price, the dots take the title's color, typeface and size instead.
                    dotView.setTitleColor(color);
                    dotView.setTitleFont(titleFont);
                    dotView.setTitleSize(titleFontSize);
                    dotView.setVisibility(View.VISIBLE);
                } else {
                    dotView.setVisibility(View.GONE);
                }
            } else {
                dotView.setVisibility(View.GONE);

            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fills title, description and price in three separate views. It then ties the dot view to the
     * price view through a pre-draw listener. It is reached for style 10.
     */
    public final void bindLayout10(float titleFontSize,
                                   float priceFontSize,
                                   float descFontSize,
                                   MenuItemData menuItem,
                                   MenuStyle style,
                                   TextView title,
                                   TextView description,
                                   TextView price,
                                   MM_DotAutofillTextView dotView,
                                   String titleStr,
                                   String priceStr,
                                   String descStr,
                                   String symbol) {
        try {
            Context context = this.context;
            // Fonts and colors are resolved before any view is changed, so a bad color string
            // stops the bind before anything is touched.
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());


            // The same symbol padding as in most binders: "\r\r" after the title for alignment 1,
            // or before it otherwise. It is a single "\r" when the title is empty.
            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The bottom margin is only applied when both the padded title and the description are
            // non-empty.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            // The title view is hidden when the title is empty and there is no symbol.
            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;

                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon over the trailing padding character, and
                        // otherwise over index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setVisibility(View.VISIBLE);
                title.setLineSpacing(menuData.getNameHeight(), 1);
            } else {
                title.setVisibility(View.GONE);
            }

            // Keeps the raw description when it is null or empty, so the dot logic below can test
            // it.
            String fullDescText = descStr;
            if (descStr != null && !descStr.isEmpty()) {
                fullDescText = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(fullDescText);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, fullDescText.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            // The price has its own string here, so its offset is 0. "5  7" gets the gap [1,3).
            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                int priceEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(priceColor), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), priceEnd, priceStr.length(), 0);
                applyPriceColors(menuItem, spannableText, priceEnd);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }

            // There are three outcomes. With a price and a description, the listener gets mode 2
            // and the dots take the description style. With a price and a title but no
            // description, it gets mode 3 and the title style. Without a price the dots are
            // hidden.
            if (priceStr != null && !priceStr.isEmpty()) {
                if (fullDescText != null && !fullDescText.isEmpty()) {
                    // Registered on the price view's observer, so it runs before the price view is
                    // next drawn, once its size is known.
                    price.getViewTreeObserver().addOnPreDrawListener(
                            new TextWidthPreDrawListener(price, dotView, 2)
                    );
                    dotView.setTitleColor(descColor);
                    dotView.setTitleFont(descFont);
                    dotView.setTitleSize(descFontSize);
                    dotView.setVisibility(View.VISIBLE);
                } else if (titleStr != null && !titleStr.isEmpty()) {
                    price.getViewTreeObserver().addOnPreDrawListener(
                            new TextWidthPreDrawListener(price, dotView, 3)
                    );

                    dotView.setTitleColor(color);
                    dotView.setTitleFont(titleFont);
                    dotView.setTitleSize(titleFontSize);
                    dotView.setVisibility(View.VISIBLE);
                } else {
                    dotView.setVisibility(View.GONE);
                }
            } else {
                dotView.setVisibility(View.GONE);

            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Fills title, description and price in three separate views. It ties the dot view to the
     * description view and styles the dots like the description. It is reached for style 9.
     */
    public final void bindLayout9(float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize,
                                  MenuItemData menuItem,
                                  MenuStyle style,
                                  TextView title,
                                  TextView description,
                                  TextView price,
                                  MM_DotAutofillTextView dotView,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol) {
        try {
            Context context = this.context;
            // Hidden before anything that can throw, so a failure later in the bind cannot leave
            // the dots visible from a previous item.
            dotView.setVisibility(View.GONE);

            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The bottom margin is applied only when both the padded title and the description
            // have text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            // When empty, the title view is hidden and the symbol is not drawn.
            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;

                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon at the end of the padded title, and otherwise
                        // at index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setLineSpacing(menuData.getNameHeight(), 1);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            if (descStr != null && !descStr.isEmpty()) {
                // Only a trailing line break is extended. An empty description never reaches this
                // branch.
                String text = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(text);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, text.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);

                // Mode 1 listener on the description view. It is attached only in this branch, so
                // rows without a description get no listener.
                description.getViewTreeObserver().addOnPreDrawListener(
                        new TextWidthPreDrawListener(description, dotView, 1)
                );
            } else {
                description.setVisibility(View.GONE);
            }

            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                int priceEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(priceColor), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), priceEnd, priceStr.length(), 0);
                // The price string stands alone, so the gap offset starts at 0.
                applyPriceColors(menuItem, spannableText, priceEnd);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }

            // Uses the same test as the description branch above, so the dots are shown only for
            // rows that got a listener. They take the description's color, typeface and size.
            if (descStr != null && !descStr.isEmpty()) {
                dotView.setTitleColor(descColor);
                dotView.setTitleFont(descFont);
                dotView.setTitleSize(descFontSize);
                dotView.setVisibility(View.VISIBLE);
            } else {
                dotView.setVisibility(View.GONE);
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Loads the symbol icon from assets; the asset stream is closed once it has been decoded
    private static Drawable loadSymbolDrawable(Context context, String symbol) throws IOException {
        // The symbol name becomes the file name under menu_symbol with a .webp extension; for
        // example, symbol "x" opens menu_symbol/x.webp. A missing file throws IOException to the
        // caller's catch. Drawable.createFromStream returns null when the stream cannot be
        // decoded, and the caller's setColorFilter call then fails inside the same catch.
        try (InputStream in = context.getAssets().open("menu_symbol/" + symbol + ".webp")) {
            return Drawable.createFromStream(in, null);
        }
    }

    // Adds a carriage return after a trailing line break
    public static String appendCarriageReturn(String descStr) {
        // Null comes back unchanged.
        String newDesc = descStr;
        // Only a line break in the last position counts. "Spicy\n" (last index 5, length - 1 = 5)
        // becomes "Spicy\n\r", while "a\nb" is left as it is. For an empty string, lastIndexOf
        // returns -1 and length - 1 is also -1, so "" becomes "\r".
        if (newDesc != null && (newDesc.lastIndexOf("\n") == newDesc.length() - 1)) {
            newDesc += "\r";
        }
        return newDesc;
    }

    /**
     * Fills title, description and price in three separate views. It ties the dot view to the
     * title view and styles the dots like the title. It is reached for style 8.
     */
    public final void bindLayout8(float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize,
                                  MenuItemData menuItem,
                                  MenuStyle style,
                                  TextView title,
                                  TextView description,
                                  TextView price,
                                  MM_DotAutofillTextView dotView,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol) {
        try {
            Context context = this.context;
            // Hidden up front so a failure before the final dot decision cannot leave dots from an
            // earlier item showing.
            dotView.setVisibility(View.GONE);

            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The bottom margin is applied only when both the padded title and the description
            // have text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;

                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon over the last padding character, and otherwise
                        // over index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setLineSpacing(menuData.getNameHeight(), 1);
                title.setVisibility(View.VISIBLE);

                // Mode 0 listener on the title view. It is added only when the title is shown, so
                // the dots follow the title's measured size.
                title.getViewTreeObserver().addOnPreDrawListener(
                        new TextWidthPreDrawListener(title, dotView, 0)
                );
            } else {
                title.setVisibility(View.GONE);
            }

            if (descStr != null && !descStr.isEmpty()) {
                String text = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(text);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, text.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                int priceEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(priceColor), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), priceEnd, priceStr.length(), 0);
                // The price has its own string here, so the gaps are measured from index 0.
                applyPriceColors(menuItem, spannableText, priceEnd);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }

            // Uses the same test as the title branch, so the dots appear only when the title view
            // is visible and a listener was attached.
            if (titleStr != null && !titleStr.isEmpty()) {
                dotView.setTitleColor(color);
                dotView.setTitleFont(titleFont);
                dotView.setTitleSize(titleFontSize);
                dotView.setVisibility(View.VISIBLE);
            } else {
                dotView.setVisibility(View.GONE);

            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fills title, description and price in three separate views, with no dot view. It is reached
     * for styles 7 and 21.
     */
    public final void bindLayout7(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle style,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            // Padding for the symbol: after the title for alignment 1, or before it otherwise. It
            // is one "\r" when the title is empty.
            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The title bottom margin is set only when both the padded title and the description
            // have text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // The icon covers the last padding character for alignment 1, and
                        // otherwise the first.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setLineSpacing(menuData.getNameHeight(), 1);
                title.setVisibility(View.VISIBLE);

            } else {
                title.setVisibility(View.GONE);
            }

            if (descStr != null && !descStr.isEmpty()) {
                // Only a trailing line break is extended. Empty descriptions hide the view
                // instead.
                String text = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(text);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, text.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                int priceEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(priceColor), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), priceEnd, priceStr.length(), 0);
                // The price string stands alone, so base 0 lines the gaps up with the separators
                // built in onBindViewHolder.
                applyPriceColors(menuItem, spannableText, priceEnd);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fills title, description and price in three separate views, with no dot view. It is reached
     * for styles 6 and 20, which share it.
     */
    public final void bindLayout6(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle style,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The title bottom margin is applied only when the padded title and the description
            // both have text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon at the trailing padding character, and
                        // otherwise at index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableText.toString();
                        } else {
                            spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableText.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setLineSpacing(menuData.getNameHeight(), 1);
                title.setVisibility(View.VISIBLE);

            } else {
                title.setVisibility(View.GONE);
            }

            if (descStr != null && !descStr.isEmpty()) {
                String text = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(text);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, text.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            // The price view shows only the joined prices, with the gaps made transparent from
            // index 0.
            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                int priceEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(priceColor), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), priceEnd, priceStr.length(), 0);
                applyPriceColors(menuItem, spannableText, priceEnd);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fills title, description and price in three separate views. It differs from bindLayout6 in
     * its margin test, which accepts a title or a description. It is reached for style 5, whose
     * row comes from mm_menu_layout_6.
     */
    public final void bindLayout5(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle style,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The bottom margin is set when either the padded title or the description has text,
            // not only when both do.
            if ((titleStr != null && titleStr.length() > 0) || (descStr != null && descStr.length() > 0 && menuData != null)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);

                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon over the last padding character, and otherwise
                        // over index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableText.toString();
                        } else {
                            spannableText.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableText.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setLineSpacing(menuData.getNameHeight(), 1);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            if (descStr != null && !descStr.isEmpty()) {
                String text = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(text);

                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, text.length(), 0);

                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);

            }

            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                int priceEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(priceColor), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), priceEnd, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), priceEnd, priceStr.length(), 0);
                // Base 0 because the price string starts with the first price.
                applyPriceColors(menuItem, spannableText, priceEnd);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds one string holding title, description and price, separated by "\r", and shows it in
     * the title view. The description and price views are hidden. It is reached for styles 4 and
     * 19.
     */
    public final void bindLayout4(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle style,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }
            // appendCarriageReturn turns an empty description into "\r", so newDesc is then
            // non-empty and the description branch below is taken. A null description gives null
            // here, and the isEmpty call on it below ends the bind in the outer catch.
            String newDesc = appendCarriageReturn(descStr);
            String titleAndDesc;
            SpannableString spannableText;

            // number of separators placed before the price
            int newlines;

            // A separator goes between title and description only when the title is non-empty, and
            // newlines counts it.
            if (!newDesc.isEmpty()) {
                titleAndDesc = (!titleStr.isEmpty() ? titleStr + "\r" : "") + newDesc;
                newlines = !titleStr.isEmpty() ? 1 : 0;
            } else {
                titleAndDesc = titleStr;
                newlines = 0;
            }

            String fullText;
            // A second separator goes before the price only when there is text in front of it, and
            // newlines counts that one too.
            if (!priceStr.isEmpty()) {
                fullText = (!titleAndDesc.isEmpty() ? titleAndDesc + "\r" : "") + priceStr;
                if (!titleAndDesc.isEmpty()) {
                    newlines++;
                }
            } else {
                fullText = titleAndDesc;
            }

            spannableText = new SpannableString(fullText);

            int titleEnd = 0;

            // The title range runs from index 0 to titleStr.length(), including any symbol
            // padding.
            spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
            spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (symbol != null && !symbol.isEmpty()) {
                try {
                    // load drawable from assets
                    Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                    // set color
                    drawableSymbol.setColorFilter(
                            Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                    );
                    // set bounds
                    drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                    // create drawable span
                    DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                    // Alignment 1 puts the icon over the last padding character of the title, and
                    // otherwise over index 0.
                    if (style.getSymbolAlignment() == 1) {
                        // span the text
                        spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The description style covers the title/description separator as well. In the example
            // that range is [4,8).
            spannableText.setSpan(new ForegroundColorSpan(descColor), titleStr.length(), titleAndDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(descFont), titleStr.length(), titleAndDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(descFontSize, 0), titleStr.length(), titleAndDesc.length(), 0);

            // The price style covers the description/price separator as well. In the example that
            // range is [8,13).
            spannableText.setSpan(new ForegroundColorSpan(priceColor), titleAndDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new TypefaceSpanCompat(priceFont), titleAndDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), titleAndDesc.length(), fullText.length(), 0);

            // In the example, 4 + 3 + 2 = 9, the index of "5", and the gap made transparent is
            // [10,12). With an empty description, "Soup\r\r\r5" gives 4 + 1 + 2 = 7, which is
            // still the price start.
            applyPriceColors(menuItem, spannableText, titleStr.length() + newDesc.length() + newlines);

            title.setText(spannableText);
            title.setLineSpacing(menuData.getNameHeight(), 1);
            // Everything is in the title view, so the other two views are hidden.
            description.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts the title and price in the title view and the description in its own view. The price
     * view is hidden. It is reached for styles 1 and 13, and for any unknown style.
     */
    public final void bindLayout1(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle s,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;

            Typeface titleFont = null;
            Typeface priceFont = null;
            Typeface descFont = null;
            int titleColor = 0;
            int priceColor = 0;
            int descColor = 0;


            // The padding step checks s for null. The font and color lookups below call it without
            // that check.
            if (symbol != null && !symbol.isEmpty() && s != null) {
                if (s.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The bottom margin is applied only when both the padded title and the description
            // have text.
            if (titleStr != null && descStr != null && menuData != null && titleStr.length() > 0 && descStr.length() > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            // The price follows the title after one "\r", so it starts at titleStr.length() + 1.
            String fullText = titleStr;

            if (!priceStr.isEmpty()) {
                fullText += "\r" + priceStr;
            }
            titleFont = AppUtils.loadTypeface(context, s.getTitleFontPath());
            priceFont = AppUtils.loadTypeface(context, s.getPriceFontPath());
            descFont = AppUtils.loadTypeface(context, s.getDescFontPath());
            titleColor = Color.parseColor(s.getTitleColor());
            priceColor = Color.parseColor(s.getPriceColor());
            descColor = Color.parseColor(s.getDescColor());
            SpannableString spannableTitle = new SpannableString(fullText);
            int titleEnd = 0;

            spannableTitle.setSpan(new ForegroundColorSpan(titleColor), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableTitle.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableTitle.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);
            // The nameSpace value is set on a second CustomSizeSpan over the title range, with 1
            // as its second argument.
            spannableTitle.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableTitle.setSpan(new ForegroundColorSpan(priceColor), titleStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableTitle.setSpan(new TypefaceSpanCompat(priceFont), titleStr.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableTitle.setSpan(new CustomSizeSpan(priceFontSize, 0), titleStr.length(), fullText.length(), 0);


            // Made visible first so a holder hidden in an earlier bind shows again. It is hidden
            // right below if both title and price are empty.
            title.setVisibility(View.VISIBLE);
            if (titleStr.isEmpty() && priceStr.isEmpty()) {
                title.setVisibility(View.GONE);
            } else if (symbol != null && !symbol.isEmpty()) {
                try {
                    // load drawable from assets
                    Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                    // set color
                    drawableSymbol.setColorFilter(
                            Color.parseColor(s.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                    );
                    // set bounds
                    drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                    // create drawable span
                    DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                    // Alignment 1 puts the icon over the last padding character, and otherwise
                    // over index 0.
                    if (s.getSymbolAlignment() == 1) {
                        // span the text
                        spannableTitle.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableTitle.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Example with a symbol at alignment 1: "Soup\r\r" (6 characters) plus "\r5  7" gives
            // base 7, the index of "5", and the gap [8,10).
            applyPriceColors(menuItem, spannableTitle, titleStr.length() + 1);

            title.setText(spannableTitle);
            title.setLineSpacing(menuData.getNameHeight(), 1);

            if (descStr != null && !descStr.isEmpty()) {
                // The description lives in its own view, so it gets no separators, only the
                // trailing line-break extension.
                String fullDescText = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(fullDescText);
                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, fullDescText.length(), 0);


                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            price.setVisibility(View.GONE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Fills title, description and price in three separate views. The title margin is set when
     * either the title or the description has text. It is reached for styles 3 and 16, and case 17
     * repeats the same steps inline.
     */
    public final void bindLayout3(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle style,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;
            Typeface titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            Typeface priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            Typeface descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            int color = Color.parseColor(style.getTitleColor());
            int priceColor = Color.parseColor(style.getPriceColor());
            int descColor = Color.parseColor(style.getDescColor());

            // Padding for the symbol goes after the title for alignment 1, and before it
            // otherwise.
            if (symbol != null && !symbol.isEmpty()) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The title bottom margin is set when the padded title or the description has text.
            if ((titleStr != null && titleStr.length() > 0) || (descStr != null && descStr.length() > 0 && menuData != null)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            if (titleStr != null && !titleStr.isEmpty()) {

                SpannableString spannableText = new SpannableString(titleStr);
                int titleEnd = 0;
                spannableText.setSpan(new ForegroundColorSpan(color), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), titleEnd, titleStr.length(), 0);

                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), titleEnd, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon over the last padding character, and otherwise
                        // over index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, titleEnd, titleEnd + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setVisibility(View.VISIBLE);
                title.setLineSpacing(menuData.getNameHeight(), 1);
            } else {
                title.setVisibility(View.GONE);
            }

            if (descStr != null && !descStr.isEmpty()) {
                String text = appendCarriageReturn(descStr);
                SpannableString spannableDesc = new SpannableString(text);
                spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableDesc.setSpan(new TypefaceSpanCompat(descFont), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The size span on the description uses SPAN_INCLUSIVE_INCLUSIVE here, where most
                // other binders pass 0 as the flags.
                spannableDesc.setSpan(new CustomSizeSpan(descFontSize, 0), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                description.setText(spannableDesc);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            if (priceStr != null && !priceStr.isEmpty()) {
                SpannableString spannableText = new SpannableString(priceStr);
                spannableText.setSpan(new ForegroundColorSpan(priceColor), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), 0, priceStr.length(), 0);
                // The price string stands alone, so the gaps are located from index 0.
                applyPriceColors(menuItem, spannableText, 0);
                price.setText(spannableText);
                price.setVisibility(View.VISIBLE);
            } else {
                price.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts the title in its own view and the description plus price in the description view.
     * Unlike bindLayout14, there is no leading "\r" before the description. It is reached for
     * styles 2 and 15.
     */
    public final void bindLayout2(TextView title,
                                  TextView description,
                                  TextView price,
                                  String titleStr,
                                  String priceStr,
                                  String descStr,
                                  String symbol,
                                  MenuStyle style,
                                  MenuItemData menuItem,
                                  float titleFontSize,
                                  float priceFontSize,
                                  float descFontSize) {
        try {
            Context context = this.context;
            Typeface titleFont = null;
            Typeface priceFont = null;
            Typeface descFont = null;
            int color = 0;
            int priceColor = 0;
            int descColor = 0;
            // Padding for the symbol goes after the title for alignment 1, and before it
            // otherwise.
            if (symbol != null && !symbol.isEmpty() && style != null) {
                if (style.getSymbolAlignment() == 1) {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = titleStr + "\r\r";
                    } else {
                        titleStr = titleStr + "\r";
                    }
                } else {
                    if (titleStr != null && !titleStr.isEmpty()) {
                        titleStr = "\r\r" + titleStr;
                    } else {
                        titleStr = "\r" + titleStr;
                    }

                }
            }

            // The bottom margin is applied when either the padded title or the description has
            // text.
            if ((titleStr != null && titleStr.length() > 0) || (descStr != null && descStr.length() > 0 && menuData != null)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                title.requestLayout();
            }

            String fullText;

            // Null stays null here, and an empty description becomes "\r". The null case is
            // handled below by using "" in its place.
            String descData = appendCarriageReturn(descStr);

            if (!priceStr.isEmpty()) {
                // Example: description "Hot" and price "5  7" give "Hot\r5  7". With a null
                // description, the text is "\r5  7".
                fullText = (descData != null ? descData : "") + "\r" + priceStr;
            } else {
                fullText = descData != null ? descData : "";
            }

            titleFont = AppUtils.loadTypeface(context, style.getTitleFontPath());
            priceFont = AppUtils.loadTypeface(context, style.getPriceFontPath());
            descFont = AppUtils.loadTypeface(context, style.getDescFontPath());
            color = Color.parseColor(style.getTitleColor());
            priceColor = Color.parseColor(style.getPriceColor());
            descColor = Color.parseColor(style.getDescColor());
            SpannableString spannableText = new SpannableString(fullText);

            if (descData != null && !descData.isEmpty()) {
                spannableText.setSpan(new ForegroundColorSpan(descColor), 0, descData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(descFont), 0, descData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(descFontSize, 0), 0, descData.length(), 0);
            }

            if (descData != null && !descData.isEmpty()) {
                // When there is a description, the price style starts right after it and covers
                // the separator.
                spannableText.setSpan(new ForegroundColorSpan(priceColor), descData.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), descData.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), descData.length(), fullText.length(), 0);

            } else if (fullText != null && !fullText.isEmpty()) {
                // Without a description, the whole text takes the price style.
                spannableText.setSpan(new ForegroundColorSpan(priceColor), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(priceFont), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(priceFontSize, 0), 0, fullText.length(), 0);
            }

            // Example: "Hot" is 3 characters, so base 4 is the index of "5" and the gap is [5,7).
            // For a null description, no text is set in the description view at all.
            if (fullText != null && !fullText.isEmpty() && descData != null) {
                applyPriceColors(menuItem, spannableText, descData.length() + 1);
                description.setText(spannableText);
            }

            // Visibility follows the raw description and price rather than descData.
            if ((descStr == null || descStr.isEmpty()) && priceStr.isEmpty()) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
            }

            if (titleStr == null || titleStr.isEmpty()) {
                title.setVisibility(View.GONE);
            } else {
                // The title is styled on its own string, with the nameSpace span over its full
                // length.
                spannableText = new SpannableString(titleStr);
                spannableText.setSpan(new ForegroundColorSpan(color), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new TypefaceSpanCompat(titleFont), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new CustomSizeSpan(titleFontSize, 0), 0, spannableText.length(), 0);
                spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (symbol != null && !symbol.isEmpty()) {
                    try {
                        // load drawable from assets
                        Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                        // set color
                        drawableSymbol.setColorFilter(
                                Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                        );
                        // set bounds
                        drawableSymbol.setBounds(0, 0, (int) titleFontSize, (int) titleFontSize);

                        // create drawable span
                        DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                        // Alignment 1 puts the icon over the last padding character, and otherwise
                        // over index 0.
                        if (style.getSymbolAlignment() == 1) {
                            // span the text
                            spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableText.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                title.setText(spannableText);
                title.setVisibility(View.VISIBLE);
                title.setLineSpacing(menuData.getNameHeight(), 1);
            }

            // The price is drawn inside the description view, so the separate price view is
            // hidden.
            price.setVisibility(View.GONE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderPlain, int index) {
        // The cast holds because onCreateViewHolder always returns a ProductViewHolder.
        ProductViewHolder viewHolder = (ProductViewHolder) viewHolderPlain;

        items.size();

        // items is a raw list, so an element that isn't a MenuItemData throws ClassCastException
        // here.
        MenuItemData object = (MenuItemData) items.get(index);


        // If the style, the item, or any font size or font path is missing, the method returns
        // before touching the holder. The row then keeps whatever a previous bind put there.
        if (style == null || object == null || style.getDescFontSize() == null || style.getTitleFontSize() == null ||
                style.getPriceFontSize() == null || style.getTitleFontPath() == null || style.getPriceFontPath() == null
                || style.getDescFontPath() == null) return;


        // Either may be null or empty. Each binder tests them itself.
        String titleStr = object.getTitle();
        String descStr = object.getDescription();

        // The size getters return boxed values, checked for null above, which are unboxed here
        // into the floats passed to every binder.
        float titleFont = style.getTitleFontSize();
        float priceFont = style.getPriceFontSize();
        float descFont = style.getDescFontSize();

        // Dividing by 100.0f keeps the result fractional, so an opacity of 75 gives alpha 0.75
        // rather than 0.
        float opacity = menuData.getOpacity() / 100.0f;

        // All four views get the same alpha, including the dash view in layouts that never show
        // it.
        viewHolder.titleView.setAlpha(opacity);
        viewHolder.descView.setAlpha(opacity);
        viewHolder.priceView.setAlpha(opacity);
        viewHolder.dashView.setAlpha(opacity);

        // prices are joined with two spaces
        String priceStr = "";
        // Each getPriceN() must return non-null here, because isEmpty() is called on it before any
        // null test. The branch order matches applyPriceColors, so the gaps it hides line up with
        // these separators. Example: price1 "5", price2 "" and price3 "9" take the third branch
        // and give "5  9".
        if (!object.getPrice1().isEmpty() && !object.getPrice2().isEmpty() && !object.getPrice3().isEmpty()) {
            priceStr = ((object.getPrice1() != null && !object.getPrice1().isEmpty()) ? object.getPrice1() + "  " : "") +
                    ((object.getPrice2() != null && !object.getPrice2().isEmpty()) ? object.getPrice2() + "  " : "") +
                    ((object.getPrice3() != null && !object.getPrice3().isEmpty()) ? object.getPrice3() : "");
        } else if (!object.getPrice1().isEmpty() && !object.getPrice2().isEmpty()) {
            priceStr = ((object.getPrice1() != null && !object.getPrice1().isEmpty()) ? object.getPrice1() + "  " : "") +
                    ((object.getPrice2() != null && !object.getPrice2().isEmpty()) ? object.getPrice2() : "");
        } else if (!object.getPrice1().isEmpty() && !object.getPrice3().isEmpty()) {
            priceStr = ((object.getPrice1() != null && !object.getPrice1().isEmpty()) ? object.getPrice1() + "  " : "") +
                    ((object.getPrice3() != null && !object.getPrice3().isEmpty()) ? object.getPrice3() : "");
        } else if (!object.getPrice2().isEmpty() && !object.getPrice3().isEmpty()) {
            priceStr = ((object.getPrice2() != null && !object.getPrice2().isEmpty()) ? object.getPrice2() + "  " : "") +
                    ((object.getPrice3() != null && !object.getPrice3().isEmpty()) ? object.getPrice3() : "");
        } else if (!object.getPrice1().isEmpty()) {
            priceStr = (object.getPrice1() != null && !object.getPrice1().isEmpty()) ? object.getPrice1() : "";
        } else if (!object.getPrice2().isEmpty()) {
            priceStr = (object.getPrice2() != null && !object.getPrice2().isEmpty()) ? object.getPrice2() : "";
        } else if (!object.getPrice3().isEmpty()) {
            priceStr = (object.getPrice3() != null && !object.getPrice3().isEmpty()) ? object.getPrice3() : "";
        }

        // Must mirror the switch in onCreateViewHolder, since each binder expects the views of the
        // resource inflated for the same value.
        switch (layoutStyle) {
            case 1:
                bindLayout1(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);

                break;
            case 2:
                bindLayout2(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);

                break;
            case 3:
                bindLayout3(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);

                break;
            case 4:
                bindLayout4(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 5:
                bindLayout5(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 6:
                bindLayout6(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 7:
                bindLayout7(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 8:
                // Layouts 8 to 11 take their arguments in a different order and also receive the
                // dash view as the dot view.
                bindLayout8(titleFont, priceFont, descFont, object, style, viewHolder.titleView, viewHolder.descView, viewHolder.priceView, viewHolder.dashView, titleStr, priceStr, descStr, object.getSymbol());
                break;
            case 9:
                bindLayout9(titleFont, priceFont, descFont, object, style, viewHolder.titleView, viewHolder.descView, viewHolder.priceView, viewHolder.dashView, titleStr, priceStr, descStr, object.getSymbol());
                break;
            case 10:
                bindLayout10(titleFont, priceFont, descFont, object, style, viewHolder.titleView, viewHolder.descView, viewHolder.priceView, viewHolder.dashView, titleStr, priceStr, descStr, object.getSymbol());
                break;
            case 11:
                bindLayout11(titleFont, priceFont, descFont, object, style, viewHolder.titleView, viewHolder.descView, viewHolder.priceView, viewHolder.dashView, titleStr, priceStr, descStr, object.getSymbol());
                break;
            case 12:
                bindLayout12(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 13:
                // Style 13 reuses bindLayout1, while its row comes from mm_menu_layout_13.
                bindLayout1(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 14:
                bindLayout14(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 15:
                bindLayout2(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);

                break;
            case 16:
                bindLayout3(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            // Style 17 is bound inline with the same steps as bindLayout3. Here titleFont,
            // priceFont and descFont hold the sizes, and the loaded typefaces are titleTypeface,
            // priceTypeface and descTypeface.
            case 17: {
                String symbol = object.getSymbol();
                TextView title = viewHolder.titleView;
                TextView description = viewHolder.descView;
                TextView price = viewHolder.priceView;
                try {
                    Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
                    Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
                    Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());
                    int color = Color.parseColor(style.getTitleColor());
                    int priceColor = Color.parseColor(style.getPriceColor());
                    int descColor = Color.parseColor(style.getDescColor());

                    // Padding for the symbol goes after the title for alignment 1, and before it
                    // otherwise.
                    if (symbol != null && !symbol.isEmpty()) {
                        if (style.getSymbolAlignment() == 1) {
                            if (titleStr != null && !titleStr.isEmpty()) {
                                titleStr = titleStr + "\r\r";
                            } else {
                                titleStr = titleStr + "\r";
                            }
                        } else {
                            if (titleStr != null && !titleStr.isEmpty()) {
                                titleStr = "\r\r" + titleStr;
                            } else {
                                titleStr = "\r" + titleStr;
                            }
                        }
                    }

                    // The title bottom margin is set when the padded title or the description has
                    // text.
                    if ((titleStr != null && titleStr.length() > 0) || (descStr != null && descStr.length() > 0 && menuData != null)) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                        params.setMargins(0, 0, 0, (int) menuData.getNameHeight());
                        title.requestLayout();
                    }

                    if (titleStr != null && !titleStr.isEmpty()) {
                        SpannableString spannableTitle = new SpannableString(titleStr);

                        spannableTitle.setSpan(new ForegroundColorSpan(color), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableTitle.setSpan(new TypefaceSpanCompat(titleTypeface), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableTitle.setSpan(new CustomSizeSpan(titleFont, 0), 0, titleStr.length(), 0);
                        spannableTitle.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (symbol != null && !symbol.isEmpty()) {
                            try {
                                // load drawable from assets
                                Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                                // set color
                                drawableSymbol.setColorFilter(
                                        Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                                );
                                // set bounds
                                drawableSymbol.setBounds(0, 0, (int) titleFont, (int) titleFont);
                                // create drawable span
                                DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                                // Alignment 1 puts the icon over the last padding character, and
                                // otherwise over index 0.
                                if (style.getSymbolAlignment() == 1) {
                                    spannableTitle.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                } else {
                                    spannableTitle.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        title.setText(spannableTitle);
                        title.setVisibility(View.VISIBLE);
                        title.setLineSpacing(menuData.getNameHeight(), 1);
                    } else {
                        title.setVisibility(View.GONE);
                    }

                    if (descStr != null && !descStr.isEmpty()) {
                        String fullDescText = appendCarriageReturn(descStr);
                        SpannableString spannableDesc = new SpannableString(fullDescText);
                        spannableDesc.setSpan(new ForegroundColorSpan(descColor), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableDesc.setSpan(new TypefaceSpanCompat(descTypeface), 0, fullDescText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Like bindLayout3, the description size span uses
                        // SPAN_INCLUSIVE_INCLUSIVE.
                        spannableDesc.setSpan(new CustomSizeSpan(descFont, 0), 0, fullDescText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        description.setText(spannableDesc);
                        description.setVisibility(View.VISIBLE);
                    } else {
                        description.setVisibility(View.GONE);
                    }

                    if (priceStr != null && !priceStr.isEmpty()) {
                        SpannableString spannablePrice = new SpannableString(priceStr);
                        spannablePrice.setSpan(new ForegroundColorSpan(priceColor), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannablePrice.setSpan(new TypefaceSpanCompat(priceTypeface), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannablePrice.setSpan(new CustomSizeSpan(priceFont, 0), 0, priceStr.length(), 0);
                        // The price string stands alone, so the gaps are measured from 0.
                        applyPriceColors(object, spannablePrice, 0);
                        price.setText(spannablePrice);
                        price.setVisibility(View.VISIBLE);
                    } else {
                        price.setVisibility(View.GONE);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            }
            // Style 18 is bound inline like bindLayout4: one string in the title view holding
            // title, description and price. The difference is that the title always gets a leading
            // "\r" when there is no symbol.
            case 18: {
                String symbol = object.getSymbol();
                TextView title = viewHolder.titleView;
                TextView description = viewHolder.descView;
                TextView price = viewHolder.priceView;
                try {
                    Typeface titleTypeface = AppUtils.loadTypeface(context, style.getTitleFontPath());
                    Typeface priceTypeface = AppUtils.loadTypeface(context, style.getPriceFontPath());
                    Typeface descTypeface = AppUtils.loadTypeface(context, style.getDescFontPath());
                    int color = Color.parseColor(style.getTitleColor());
                    int priceColor = Color.parseColor(style.getPriceColor());
                    int descColor = Color.parseColor(style.getDescColor());

                    if (symbol != null && !symbol.isEmpty()) {
                        if (style.getSymbolAlignment() == 1) {
                            if (titleStr != null && !titleStr.isEmpty()) {
                                titleStr = titleStr + "\r\r";
                            } else {
                                titleStr = titleStr + "\r";
                            }
                        } else {
                            if (titleStr != null && !titleStr.isEmpty()) {
                                titleStr = "\r\r" + titleStr;
                            } else {
                                titleStr = "\r" + titleStr;
                            }
                        }
                    } else {
                        // Without a symbol the title starts with one "\r", so "Soup" becomes
                        // "\rSoup" and every later offset shifts by one.
                        titleStr = "\r" + titleStr;
                    }

                    String newDesc = appendCarriageReturn(descStr);
                    String titleAndDesc;
                    // number of separators placed before the price
                    int newlines;

                    // A separator goes between title and description only when the title is
                    // non-empty, and newlines counts it. As in bindLayout4, an empty description
                    // arrives as "\r" and still takes this branch.
                    if (titleStr != null && !newDesc.isEmpty()) {
                        titleAndDesc = (!titleStr.isEmpty() ? titleStr + "\r" : "") + newDesc;
                        newlines = !titleStr.isEmpty() ? 1 : 0;
                    } else {
                        titleAndDesc = titleStr;
                        newlines = 0;
                    }

                    String fullText;
                    // A second separator goes before the price only when text precedes it.
                    // Example: "\rSoup", "Hot" and "5" give "\rSoup\rHot\r5", with newlines at 2.
                    if (titleAndDesc != null && !priceStr.isEmpty()) {
                        fullText = (!titleAndDesc.isEmpty() ? titleAndDesc + "\r" : "") + priceStr;
                        if (!titleAndDesc.isEmpty()) {
                            newlines++;
                        }
                    } else {
                        fullText = titleAndDesc;
                    }

                    SpannableString spannableText = new SpannableString(fullText);

                    // The title range includes the leading "\r" or the symbol padding.
                    spannableText.setSpan(new ForegroundColorSpan(color), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new TypefaceSpanCompat(titleTypeface), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new CustomSizeSpan(titleFont, 0), 0, titleStr.length(), 0);
                    spannableText.setSpan(new CustomSizeSpan(menuData.getNameSpace(), 1), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (symbol != null && !symbol.isEmpty()) {
                        try {
                            // load drawable from assets
                            Drawable drawableSymbol = loadSymbolDrawable(context, symbol);
                            // set color
                            drawableSymbol.setColorFilter(
                                    Color.parseColor(style.getSymbolColor()), PorterDuff.Mode.SRC_ATOP
                            );
                            // set bounds
                            drawableSymbol.setBounds(0, 0, (int) titleFont, (int) titleFont);
                            // create drawable span
                            DrawableSymbolSpan drawableSpan = new DrawableSymbolSpan(drawableSymbol);

                            // Alignment 1 puts the icon over the last padding character, and
                            // otherwise over index 0.
                            if (style.getSymbolAlignment() == 1) {
                                spannableText.setSpan(drawableSpan, titleStr.length() - 1, titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableText.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The description style covers the title/description separator. In the example
                    // that range is [5,9).
                    spannableText.setSpan(new ForegroundColorSpan(descColor), titleStr.length(), titleAndDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new TypefaceSpanCompat(descTypeface), titleStr.length(), titleAndDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new CustomSizeSpan(descFont, 0), titleStr.length(), titleAndDesc.length(), 0);

                    spannableText.setSpan(new ForegroundColorSpan(priceColor), titleAndDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new TypefaceSpanCompat(priceTypeface), titleAndDesc.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new CustomSizeSpan(priceFont, 0), titleAndDesc.length(), fullText.length(), 0);

                    // In the example, 5 + 3 + 2 = 10, the index of "5" in the combined text.
                    applyPriceColors(object, spannableText, titleStr.length() + newDesc.length() + newlines);

                    title.setText(spannableText);
                    title.setLineSpacing(menuData.getNameHeight(), 1);

                    // Everything sits in the title view, so the description and price views are
                    // hidden.
                    description.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            }
            // Styles 19, 20 and 21 reuse the binders for 4, 6 and 7 with the rows inflated from
            // their own resources.
            case 19:
                bindLayout4(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 20:
                bindLayout6(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            case 21:
                bindLayout7(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
            // Unknown styles bind with bindLayout1, matching the mm_menu_layout_1 fallback in
            // onCreateViewHolder.
            default:
                bindLayout1(viewHolder.titleView, viewHolder.descView, viewHolder.priceView, titleStr, priceStr, descStr, object.getSymbol(), style, object, titleFont, priceFont, descFont);
                break;
        }

        float itemSpace = menuData.getItemsSpace();
        int size = items.size();
        // Rounded to whole pixels; for example, 12.5 becomes 13.
        int margin = Math.round(itemSpace);

        // Every row except the last gets the item spacing as its bottom margin. The last row's
        // margin is explicitly reset to 0, because a recycled holder may still carry the spacing
        // from an earlier position.
        if (index != items.size() - 1) {
            View line = viewHolder.rootView;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
            params.setMargins(0, 0, 0, margin);
            line.requestLayout();
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.rootView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            viewHolder.rootView.requestLayout();
        }
    }

    /**
     * Counts the items list captured in the constructor, which onBindViewHolder indexes by the
     * same position.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
