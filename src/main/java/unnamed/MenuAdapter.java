/*
 * Drives five kinds of RecyclerView list from one adapter, picking the behavior by the viewType
 * fixed at construction: a colored category grid (0), editable menu item rows (1), two font
 * pickers (2 and 3) and tag chips (any other value). Each RecyclerView callback switches on that
 * mode, and the untyped fields context, hostView, viewHolder and recyclerView are cast to a
 * different type in each mode. A caller must therefore fill those fields to match the mode before
 * the list binds. Rows pass clicks and touches to separate listener classes that receive this
 * adapter. As a ProgressCallback it also reorders items when onRange reports a move, and applies a
 * menu theme in onStart.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Raw RecyclerView.Adapter, so every item and holder is handled as Object and cast per mode; a
 * wrong cast fails with ClassCastException at bind time.
 */
public final class MenuAdapter extends RecyclerView.Adapter implements ProgressCallback {
    /**
     * Holds 0 and serves as the case label for the category mode in the switches below.
     */
    public static final int TYPE_CATEGORY = 0;
    /**
     * Selects the mode: 0 categories, 1 menu items, 2 and 3 font lists, and any other value tag
     * chips. It is final, so one adapter never changes mode.
     */
    public final int viewType;
    public static final int TYPE_UPDATE = 0;
    /**
     * Cast per mode: in mode 0 it is the list of tint color strings that getDefaultColors also
     * appends to, in mode 1 a MenuStyle, in modes 2 and 3 an Activity, and in the tag mode the
     * list of tag strings that getItemCount counts.
     */
    public Object context;
    /**
     * Rows for modes 0 to 3; getItemCount returns its size in those modes and onRange reorders it
     * in place.
     */
    public ArrayList items;
    /**
     * Mode 0 holds the full category list that the search filters items from. Mode 1 reads this
     * as a Context for asset access. Mode 4 reads it as the ArrayList whose size splits selected
     * tags from the rest.
     */
    public Object hostView;
    /**
     * Mode 0 reads this as the AppSettings image loader, mode 2 as a PageFontViewHolder, and mode
     * 3 as a VerticalFontListViewHolder.
     */
    public Object viewHolder;
    /**
     * onStart and onRange cast this to an ImageCategoryHandler and skip their extra step when it
     * is null; in mode 4 onAttachedToRecyclerView stores the attached RecyclerView here.
     */
    public Object recyclerView;
    /**
     * Mode 0: the CategoryListFragment told about category clicks and about empty search results.
     */
    public Object listener;
    public static final int TYPE_FONT = 0;
    public static final int TYPE_FONT_PORTRAIT = 0;

    /**
     * Sets only the mode; every other field stays null until assigned directly, as they are
     * public.
     */
    public MenuAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Stores the activity as context, the rows as items, the RecyclerView in hostView and the
     * enclosing holder in viewHolder. This matches modes 2 and 3, which read context as an
     * Activity and viewHolder as the outer row holder.
     */
    public MenuAdapter(Activity activity, ArrayList arrayList, RecyclerView recyclerView_, RecyclerView.ViewHolder pVar, int viewType) {
        this.viewType = viewType;
        this.context = activity;
        this.items = arrayList;
        this.hostView = recyclerView_;
        this.viewHolder = pVar;
    }

    @Override
    public void onStart() {
        // The theme step runs only when a handler has been assigned.
        ImageCategoryHandler handler = ((ImageCategoryHandler) this.recyclerView);
        if (handler != null) {
            ArrayList arrayList = this.items;
            MenuItemListFragment fragment = ((MenuItemListFragment) handler.target);
            // Throws NullPointerException when the handler has no target fragment.
            fragment.getClass();
            // The theme is applied only when one is set and there is at least one item, and then
            // only if an editor is listening.
            if (fragment.menuTheme != null && arrayList != null && !arrayList.isEmpty()) {
                MenuEditorFragment editor = fragment.changeListener;
                if (editor != null) {
                    editor.applyMenuTheme(fragment.menuTheme);
                }
            }
        }
    }

    public static Typeface loadTypefaceFromPath(Context context, String str) {
        try {
            if (str.startsWith("fonts/")) {
                return Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(context), str);
            }
            return Typeface.createFromFile(str.replace("file://", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Same loading and fallback as loadTypefaceFromPath; the portrait font list (mode 3) calls
     * this one.
     */
    public static Typeface loadTypefaceFromPathCompat(Context context, String str) {
        try {
            if (str.startsWith("fonts/")) {
                return Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(context), str);
            }
            return Typeface.createFromFile(str.replace("file://", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Sets top margin i and bottom margin i2 and zeroes left and right. Views whose layout params
     * carry no margins are left untouched. requestLayout is needed because editing the params in
     * place does not trigger a new layout by itself.
     */
    public static void setTopBottomMargins(TextView textView, int i, int i2) {
        if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(0, i, 0, i2);
            textView.requestLayout();
        }
    }

    /**
     * Same as setTopBottomMargins; mode 3 uses this one.
     */
    public static void setTopBottomMarginsCompat(TextView textView, int i, int i2) {
        if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(0, i, 0, i2);
            textView.requestLayout();
        }
    }

    /**
     * Appends the seven hex colors to the list held in context on each call, then returns a new
     * list copying every entry of that list. The caller indexes it from 0 to 6, so it reads the
     * first seven entries of the context list.
     */
    public ArrayList getDefaultColors() {
        ArrayList colors = new ArrayList();
        ArrayList arrayList = (ArrayList) this.context;
        arrayList.add("#FF3B30");
        arrayList.add("#FF9500");
        arrayList.add("#34C759");
        arrayList.add("#5AC8FA");
        arrayList.add("#007AFF");
        arrayList.add("#5856D6");
        arrayList.add("#FF2D55");
        for (int i = 0; i < arrayList.size(); i++) {
            colors.add(arrayList.get(i));
        }
        return colors;
    }

    @Override
    public final int getItemCount() {
        // Modes 0 to 3 count items; any other mode counts the tag strings held in context.
        switch (this.viewType) {
            case 0:
                return items.size();
            case 1:
                return this.items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            default:
                return ((ArrayList) this.context).size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.viewType) {
            case 4:
                // Only mode 4 splits types: positions below the size of the list in hostView get
                // type 1 (selected chip) and the rest type 0. For example, with three selected
                // tags, positions 0 to 2 give 1 and position 3 on gives 0. Other values fall to
                // the default, which returns 0.
                return i < ((ArrayList) this.hostView).size() ? 1 : 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 4:
                // Kept so mode 4 holds a reference to the list it is attached to.
                this.recyclerView = recyclerView;
                super.onAttachedToRecyclerView(recyclerView);
                return;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder pVar, final int i) {
        switch (viewType) {
            // Category card: name, a background color cycled from seven colors, an icon tint, an
            // optional thumbnail and a click handler.
            case TYPE_CATEGORY:
                final CategoryViewHolder categoryHolder = (CategoryViewHolder) pVar;
                try {
                    CategoryItem categoryItem = (CategoryItem) items.get(i);
                    TextView textView = categoryHolder.categoryName;
                    ImageView imageView = categoryHolder.categoryImage;
                    try {
                        textView.setText(categoryItem.getName());
                        View view = categoryHolder.categoryLayout;
                        ArrayList defaultColors = getDefaultColors();
                        int i2 = i;
                        // Reduces the position to its remainder by 7 so backgrounds cycle through
                        // seven colors; position 15 goes 15 to 8 to 1 and takes the second color.
                        while (i2 > 6) {
                            i2 -= 7;
                        }
                        view.setBackgroundColor(Color.parseColor((String) defaultColors.get(i2)));
                        // The tint is the color string at the same position in the context list;
                        // Color.parseColor throws on a malformed string. That failure is caught
                        // below and returns early, so the row then gets neither a thumbnail nor a
                        // click listener.
                        String str = (String) ((ArrayList) this.context).get(i);
                        ColorStateList valueOf = ColorStateList.valueOf(Color.parseColor(str));
                        androidx.core.widget.ImageViewCompat.setImageTintList(imageView, valueOf);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                    View view2 = categoryHolder.progressView;
                    // The thumbnail loads, with the progress bar shown, only when the card has a
                    // progress bar, an image loader is set and the thumbnail path is non-empty;
                    // otherwise any progress bar is hidden, so a recycled card does not keep
                    // spinning.
                    if (view2 == null || this.viewHolder == null || categoryItem.getThumbnailImg() == null || categoryItem.getThumbnailImg().isEmpty()) {
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                    } else {
                        view2.setVisibility(View.VISIBLE);
                        ((ImageLoader) this.viewHolder).loadImage(imageView, categoryItem.getThumbnailImg(), new ZoomTargetListener(categoryHolder, 4), LoadPriority.IMMEDIATE);
                    }
                    try {
                        final CategoryItem category = categoryItem;
                        // Clicks go to ClickHandler with code 1, this holder and the row's
                        // category.
                        categoryHolder.itemView.setOnClickListener(new ClickHandler(this, 1, categoryHolder, category));
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                break;
            // Menu item row: title with an optional symbol image, description, a combined price
            // line, and touch and click handlers.
            case 1:
                LayerViewHolder layerViewHolder = (LayerViewHolder) pVar;
                this.items.size();
                final MenuItemData menuItemData = (MenuItemData) this.items.get(i);
                // Joins the three prices with single spaces; when all three are empty this gives "
                // ", which trims to empty and hides the price label below. For "4.50", "" and ""
                // it gives "4.50  ".
                String str111 = menuItemData.getPrice1() + " " + menuItemData.getPrice2() + " " + menuItemData.getPrice3();
                TextView textView4 = layerViewHolder.txtTitle;
                String mainTitle = menuItemData.getTitle();
                String subtitle = menuItemData.getDescription();
                String symbolId = menuItemData.getSymbol();
                MenuStyle itemStyle = (MenuStyle) this.context;
                // The title line shows when either the title or the symbol id is non-empty; a
                // symbol with no title still shows the image alone.
                if ((mainTitle != null && !mainTitle.isEmpty()) || (symbolId != null && !symbolId.isEmpty())) {
                    SpannableString spannableStr = new SpannableString(mainTitle != null ? mainTitle : "");
                    // Clears any transformation so the span text is displayed as set.
                    textView4.setTransformationMethod(null);
                    // The symbol is drawn only when a style is present to give its side; otherwise
                    // the plain title is set.
                    if (symbolId != null && !symbolId.isEmpty() && itemStyle != null) {
                        symbolBlock:
                        {
                            int symbolAlign;
                            try {
                                symbolAlign = itemStyle.getSymbolAlignment();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If reading the alignment throws, the block is left without
                                // setting any title text.
                                break symbolBlock;
                            }
                            Context hostContext = (Context) this.hostView;
                            try {
                                // Alignment 1 puts the symbol after the title; any other value
                                // puts it before.
                                if (symbolAlign == 1) {
                                    // symbol drawn after the title
                                    SpannableString trailingSymbol = new SpannableString(spannableStr + "\r\r");
                                    Drawable createdFromInputStream;
                                    // The image is read from the asset "menu_symbol/<id>.webp",
                                    // and the try-with-resources closes the stream once the
                                    // drawable is decoded.
                                    try (InputStream symbolStream = hostContext.getAssets().open("menu_symbol/" + symbolId + ".webp")) {
                                        createdFromInputStream = Drawable.createFromStream(symbolStream, null);
                                    }
                                    // A drawable starts with empty bounds, so without this it
                                    // would draw at zero size; 30 by 30 pixels fixes its box.
                                    createdFromInputStream.setBounds(0, 0, 30, 30);
                                    // The span replaces the last character; for "Soup" the text is
                                    // "Soup\r\r" (length 6) and the span covers index 5 to 6,
                                    // leaving the first "\r" as a gap between title and symbol.
                                    trailingSymbol.setSpan(new DrawableSymbolSpan(createdFromInputStream), trailingSymbol.length() - 1, trailingSymbol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    textView4.setText(trailingSymbol);
                                    trailingSymbol.toString();
                                } else {
                                    // symbol drawn before the title
                                    SpannableString leadingSymbol = new SpannableString("\r\r" + spannableStr);
                                    Drawable createdFromInputStream3;
                                    try (InputStream symbolStream = hostContext.getAssets().open("menu_symbol/" + symbolId + ".webp")) {
                                        createdFromInputStream3 = Drawable.createFromStream(symbolStream, null);
                                    }
                                    createdFromInputStream3.setBounds(0, 0, 30, 30);
                                    // The span replaces index 0 of "\r\rSoup", and the second "\r"
                                    // is the gap before the title.
                                    leadingSymbol.setSpan(new DrawableSymbolSpan(createdFromInputStream3), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    textView4.setText(leadingSymbol);
                                    leadingSymbol.toString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        textView4.setText(spannableStr);
                    }
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    textView4.setVisibility(View.GONE);
                }
                TextView textView52 = layerViewHolder.txtDesc;
                // The description shows only when non-empty, so a recycled row hides stale text.
                if (subtitle != null && !subtitle.isEmpty()) {
                    SpannableString des = new SpannableString(subtitle);
                    textView52.setText(des);
                    textView52.setVisibility(View.VISIBLE);
                } else {
                    textView52.setVisibility(View.GONE);
                }
                TextView textView6 = layerViewHolder.priceLabel;
                if (str111 != null && !str111.trim().isEmpty()) {
                    SpannableString priceStr = new SpannableString(str111);
                    textView6.setText(priceStr);
                    textView6.setVisibility(View.VISIBLE);
                } else {
                    textView6.setVisibility(View.GONE);
                }
                // Touches on the thumbnail button go to TouchListener2 with code 0 and this
                // holder.
                TouchListener2 touchListener2 = new TouchListener2(0, this, layerViewHolder);
                layerViewHolder.btnLayerThumb.setOnTouchListener(touchListener2);
                // One listener class serves both views, built with code 0 for the title area and
                // code 1 for the remove button.
                MenuItemRowClickListener itemClickListener = new MenuItemRowClickListener(this, layerViewHolder, menuItemData, 0);
                layerViewHolder.layTitle.setOnClickListener(itemClickListener);
                MenuItemRowClickListener itemClickListener_ = new MenuItemRowClickListener(this, layerViewHolder, menuItemData, 1);
                layerViewHolder.btnRemoveItem.setOnClickListener(itemClickListener_);
                break;
            // Horizontal font row: highlight state, typeface, name, edge margins and a click
            // handler.
            case 2:
                final FontNameViewHolder fontNameViewHolder = (FontNameViewHolder) pVar;
                final FontFile item = (FontFile) this.items.get(i);
                // A row is highlighted only when its outer page holder sits at
                // AppState.selectedPagePosition and the row itself is
                // AppState.selectedFontPosition; the selected row changes only its text color.
                if (((PageFontViewHolder) this.viewHolder).getBindingAdapterPosition() == AppState.selectedPagePosition) {
                    if (AppState.selectedFontPosition == i) {
                        Activity activity = (Activity) this.context;
                        fontNameViewHolder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.grey_brand));
                    } else {
                        // Unselected rows reset background and text color because a recycled view
                        // keeps whatever the previous binding set.
                        fontNameViewHolder.nameText.setBackgroundResource(R.drawable.bg_transparent);
                        Activity activity = (Activity) this.context;
                        int colorResId = R.color.editorTabTextColor;
                        int color = ContextCompat.getColor(activity, colorResId);
                        fontNameViewHolder.nameText.setTextColor(color);
                    }
                } else {
                    fontNameViewHolder.nameText.setBackgroundResource(R.drawable.bg_transparent);
                    Activity activity = (Activity) this.context;
                    int colorResId = R.color.editorTabTextColor;
                    int color = ContextCompat.getColor(activity, colorResId);
                    fontNameViewHolder.nameText.setTextColor(color);
                }
                try {
                    // A typeface cached on the item is reused; otherwise it is loaded once and
                    // stored on the item, so later binds skip the load. A failed load returns
                    // Typeface.DEFAULT, which is then cached in the same way.
                    if (item.getTypeface() != null) {
                        Typeface typeface = item.getTypeface();
                        fontNameViewHolder.nameText.setTypeface(typeface);
                    } else {
                        Typeface typeface = loadTypefaceFromPath((Activity) this.context, item.getFontUrl());
                        if (typeface != null) {
                            fontNameViewHolder.nameText.setTypeface(typeface);
                            item.setTypeface(typeface);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fontNameViewHolder.nameText.setText(item.getFontName());
                // 20 dp in pixels, rounded; at density 2.75 this is 55 px.
                int roundedMarginDp = Math.round(20.0f * ((Activity) this.context).getResources().getDisplayMetrics().density);
                TextView nameText = fontNameViewHolder.nameText;
                // The first row gets the top margin, the last the bottom, a single row both, and
                // every other row zero, which also clears margins left from an earlier binding.
                // Rows that are not visible fall to the zero case.
                if (i == 0 && i == this.items.size() - 1 && nameText.getVisibility() == View.VISIBLE) {
                    setTopBottomMargins(nameText, roundedMarginDp, roundedMarginDp);
                } else if (i == 0 && nameText.getVisibility() == View.VISIBLE) {
                    setTopBottomMargins(nameText, roundedMarginDp, 0);
                } else if (i == this.items.size() - 1 && nameText.getVisibility() == View.VISIBLE) {
                    setTopBottomMargins(nameText, 0, roundedMarginDp);
                } else {
                    setTopBottomMargins(nameText, 0, 0);
                }
                // Clicks go to ClickHandler with code 9, the font and this holder.
                fontNameViewHolder.itemView.setOnClickListener(new ClickHandler(this, 9, item, fontNameViewHolder));
                break;
            // Vertical font row; same steps as mode 2, with the selection read from
            // TextEditDialog.lastFontIndexX for the outer holder and lastFontIndexY for the row.
            case 3:
                final FontViewHolder fontViewHolder = (FontViewHolder) pVar;
                final FontFile fontFile = (FontFile) this.items.get(i);
                if (((VerticalFontListViewHolder) this.viewHolder).getBindingAdapterPosition() == TextEditDialog.lastFontIndexX) {
                    if (TextEditDialog.lastFontIndexY == i) {
                        Activity activity = (Activity) this.context;
                        fontViewHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.grey_brand));
                    } else {
                        fontViewHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                        Activity activity = (Activity) this.context;
                        int colorResId = R.color.editorTabTextColor;
                        int color2 = ContextCompat.getColor(activity, colorResId);
                        fontViewHolder.fontNameView.setTextColor(color2);
                    }
                } else {
                    fontViewHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                    Activity activity = (Activity) this.context;
                    int colorResId = R.color.editorTabTextColor;
                    int color2 = ContextCompat.getColor(activity, colorResId);
                    fontViewHolder.fontNameView.setTextColor(color2);
                }
                try {
                    // Typeface is cached on the font after the first load, as in mode 2.
                    if (fontFile.getTypeface() != null) {
                        Typeface typeface2 = fontFile.getTypeface();
                        fontViewHolder.fontNameView.setTypeface(typeface2);
                    } else {
                        Typeface typeFace = loadTypefaceFromPathCompat((Activity) this.context, fontFile.getFontUrl());
                        if (typeFace != null) {
                            fontViewHolder.fontNameView.setTypeface(typeFace);
                            fontFile.setTypeface(typeFace);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fontViewHolder.fontNameView.setText(fontFile.getFontName());
                int addToMargin = Math.round(20.0f * ((Activity) this.context).getResources().getDisplayMetrics().density);
                TextView textView3 = fontViewHolder.fontNameView;
                // Same edge-margin rule as mode 2: top for the first row, bottom for the last,
                // both for a single row, and zero otherwise.
                if (i == 0 && i == this.items.size() - 1 && textView3.getVisibility() == View.VISIBLE) {
                    setTopBottomMarginsCompat(textView3, addToMargin, addToMargin);
                } else if (i == 0 && textView3.getVisibility() == View.VISIBLE) {
                    setTopBottomMarginsCompat(textView3, addToMargin, 0);
                } else if (i == this.items.size() - 1 && textView3.getVisibility() == View.VISIBLE) {
                    setTopBottomMarginsCompat(textView3, 0, addToMargin);
                } else {
                    setTopBottomMarginsCompat(textView3, 0, 0);
                }
                // Clicks go to ClickHandler with code 10, the font and this holder.
                fontViewHolder.itemView.setOnClickListener(new ClickHandler(this, 10, fontFile, fontViewHolder));
                break;
            default:
                // Tag text for both chip kinds comes from the context list at the same position.
                ArrayList arrayList = (ArrayList) this.context;
                try {
                    // The holder kind was chosen by getItemViewType, so a selected chip arrives as
                    // SelectedIntentionViewHolder.
                    if (pVar instanceof SelectedIntentionViewHolder) {
                        SelectedIntentionViewHolder selectedIntentionViewHolder = (SelectedIntentionViewHolder) pVar;
                        try {
                            // An empty list or an out-of-range position leaves the chip unbound.
                            if (arrayList != null && arrayList.size() > 0 && i >= 0 && i < arrayList.size()) {
                                String x = (String) arrayList.get(i);
                                // A null tag gets neither text nor listener; an empty tag gets the
                                // listener but keeps the text from any earlier binding.
                                if (x != null) {
                                    if (!x.isEmpty()) {
                                        selectedIntentionViewHolder.tagText.setText(x);
                                    }
                                    Objects.toString(selectedIntentionViewHolder.itemView);
                                    // The listener captures the position from this binding, which
                                    // stays fixed until the row is bound again.
                                    selectedIntentionViewHolder.itemView.setOnClickListener(new ItemClickListener3(this, i, 9));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (pVar instanceof IntentionViewHolder) {
                        IntentionViewHolder intentionViewHolder = (IntentionViewHolder) pVar;
                        if (arrayList != null && arrayList.size() > 0 && i >= 0 && i < arrayList.size()) {
                            String x = (String) arrayList.get(i);
                            if (x != null) {
                                if (!x.isEmpty()) {
                                    intentionViewHolder.tagText.setText(x);
                                }
                                // This listener receives the holder instead of a position.
                                intentionViewHolder.itemView.setOnClickListener(new ItemClickListener(24, this, intentionViewHolder));
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each mode inflates its own card layout without attaching it to the parent, as
        // RecyclerView attaches rows itself.
        switch (viewType) {
            case TYPE_CATEGORY:
                View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_category, viewGroup, false);
                CategoryViewHolder categoryHolder = new CategoryViewHolder(view);
                // The category holder's views are looked up here and stored on the holder so
                // binding does not search the view tree each time.
                categoryHolder.categoryName = (TextView) view.findViewById(R.id.categoryName);
                categoryHolder.categoryLayout = (RelativeLayout) view.findViewById(R.id.layCategory);
                categoryHolder.categoryImage = (ImageView) view.findViewById(R.id.imgCategory);
                categoryHolder.progressView = (ProgressBar) view.findViewById(R.id.progressBar);
                return categoryHolder;
            case 1:
                View view1 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_menu_item_update, viewGroup, false);
                return new LayerViewHolder(view1);
            case 2:
                View view2 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_font_item, viewGroup, false);
                return new FontNameViewHolder(view2);
            case 3:
                View view3 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_font_item_potrait, viewGroup, false);
                return new FontViewHolder(view3);
            default:
                // View type 0 inflates the plain tag chip; any other type inflates the selected
                // chip.
                if (i == 0) {
                    View view4 = UiUtils.inflateViewAttached(viewGroup, R.layout.card_user_intention_tag, viewGroup, false);
                    return new IntentionViewHolder(view4);
                } else {
                    View view5 = UiUtils.inflateViewAttached(viewGroup, R.layout.card_user_intention_tag_selected, viewGroup, false);
                    return new SelectedIntentionViewHolder(view5);
                }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder pVar) {
        switch (viewType) {
            case TYPE_CATEGORY:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) pVar;
                super.onViewRecycled(categoryHolder);
                // In mode 0 the recycled card's image view is passed to the loader's clearImage
                // when a loader is set.
                ImageLoader appSettings = (ImageLoader) this.viewHolder;
                if (appSettings != null) {
                    appSettings.clearImage(categoryHolder.categoryImage);
                }
                break;
            default:
                super.onViewRecycled(pVar);
        }
    }

    @Override
    public void onProgress(int i) {

    }

    /**
     * Moves the item at i to i2 by swapping neighbours, shifting the items between them by one.
     * For [A,B,C,D,E] with i 1 and i2 4, swaps (1,2), (2,3) and (3,4) give [A,C,D,E,B]. A negative
     * index does nothing; an index at or past the list size makes Collections.swap throw
     * IndexOutOfBoundsException. When i equals i2 no swap runs but the move is still reported.
     */
    @Override
    public void onRange(int i, int i2) {
        if (i2 >= 0 && i >= 0) {
            if (i < i2) {
                for (int i3 = i; i3 < i2; i3++) {
                    Collections.swap(this.items, i3, i3 + 1);
                }
            } else {
                for (int i4 = i; i4 > i2; i4--) {
                    Collections.swap(this.items, i4, i4 - 1);
                }
            }
            // Reports a single move that matches the swaps, so RecyclerView animates one row
            // instead of rebinding the whole list.
            notifyItemMoved(i, i2);
            ImageCategoryHandler handler = (ImageCategoryHandler) this.recyclerView;
            if (handler != null) {
                handler.getClass();
                // Logs under tag "YQ" only when a handler has been assigned.
                DebugLog.log("YQ", "onItemMoved: ");
            }
        }
    }
}
