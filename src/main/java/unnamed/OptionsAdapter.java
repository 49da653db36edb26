/*
 * Drives one RecyclerView adapter that serves several unrelated option lists, picked by the
 * integer adapterType that each constructor fixes: menu template cards with a "see more" tile (0),
 * a font name list (1), and color swatch lists (2 to 7) that mix plain swatches with one static
 * row of option buttons stored as a null entry. Every overridden callback switches on adapterType,
 * and the loosely typed fields host, source, attachedView and selectedValue hold different objects
 * per type, so each branch casts them back before use. getItemViewType chooses the holder kind,
 * onCreateViewHolder inflates it, and onBindViewHolder fills it and attaches click listeners that
 * are handed this adapter. selectedPosition is the shared selection state: the setters change it,
 * bind reads it to draw borders, and the setters don't notify the adapter themselves.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class OptionsAdapter extends RecyclerView.Adapter {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_FONT = 0;
    public static final int TYPE_COLOR = 0;
    public static final int TYPE_BACKGROUND = 0;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_STICKER = 0;

    /**
     * Set once by the constructor and never changed. Every switch below depends on it, so one
     * instance always behaves as a single list type.
     */
    public final int adapterType;
    /**
     * Holds the ImageLoader for type 0, the RecyclerView passed in for type 1, and the attached
     * RecyclerView for type 6. refreshSelectionHighlight returns early when it is null, and
     * setSelectedPosition sets it to null for every type except 2.
     */
    public Object host;
    public final ArrayList items;
    /**
     * Declared as KeyEvent.Callback because both Activity and View implement that interface. Types
     * 0 and 1 keep the Activity here, which bind casts back to Activity. Types 2, 3, 4, 5 and 7
     * overwrite it with the RecyclerView when the adapter is attached.
     */
    public KeyEvent.Callback attachedView;
    /**
     * Holds the Context for type 6, the callback object for types 2, 4, 5 and 7, and the
     * SignInSuccessListener2 for type 0. Type 3 stores its router in selectedValue instead.
     */
    public Object source;
    /**
     * Usually the index in items of the highlighted swatch, with -1 for none and -2 for the "none"
     * button of the static row. For type 1 it is a slot number from 0 to 2 that picks which
     * AppState font selection to compare against. For type 0 it is the int passed to the
     * constructor.
     */
    public int selectedPosition;
    /**
     * Holds the AnalyticsHub default value for type 6, the CallbackRouter for type 3, the owning
     * FontListViewHolder for type 1, and the String argument for type 0.
     */
    public Object selectedValue;

    /**
     * Builds a type 6 list, in which the controller is also kept as attachedView, with selection
     * starting on row 0.
     */
    public OptionsAdapter(Context context, ArrayList arrayList, OptionController optionController) {
        super();
        this.adapterType = 6;
        this.selectedPosition = 0;
        this.source = context;
        this.items = arrayList;
        // The cast throws ClassCastException if the controller passed in is not a BaseActivity.
        this.attachedView = (BaseActivity) optionController;
        this.selectedValue = AnalyticsHub.getInstance().defaultValue;
    }

    /**
     * Builds a type 5 list with nothing selected. The byte parameter gives this overload a
     * signature distinct from the two-argument CallbackAdapter constructor, which builds type 2.
     */
    public OptionsAdapter(ArrayList arrayList, CallbackAdapter callbackAdapter, byte b2) {
        super();
        this.adapterType = 5;
        new ArrayList();
        this.selectedPosition = -1;
        this.source = callbackAdapter;
        this.items = arrayList;
    }

    /**
     * Builds a type 4 list with nothing selected (-1).
     */
    public OptionsAdapter(ArrayList arrayList, MultiEventListener multiEventListener) {
        super();
        this.adapterType = 4;
        new ArrayList();
        this.selectedPosition = -1;
        this.source = multiEventListener;
        this.items = arrayList;
    }

    /**
     * Builds a type 2 list with nothing selected (-1), with the callback kept in source.
     */
    public OptionsAdapter(ArrayList arrayList, CallbackAdapter callbackAdapter) {
        super();
        this.adapterType = 2;
        new ArrayList();
        this.selectedPosition = -1;
        this.source = callbackAdapter;
        this.items = arrayList;
    }

    /**
     * Builds a type 7 list with nothing selected (-1).
     */
    public OptionsAdapter(ArrayList arrayList, CallbackRouter2 callbackRouter2) {
        super();
        this.adapterType = 7;
        new ArrayList();
        this.selectedPosition = -1;
        this.source = callbackRouter2;
        this.items = arrayList;
    }

    /**
     * Builds a type 3 list that starts with -2, so the "none" state is selected rather than a
     * swatch.
     */
    public OptionsAdapter(ArrayList arrayList, CallbackRouter callbackRouter) {
        super();
        this.adapterType = 3;
        new ArrayList();
        this.selectedPosition = -2;
        this.selectedValue = callbackRouter;
        this.items = arrayList;
    }

    /**
     * Builds a type 1 font list. The Activity supplies colors and display density during bind, and
     * the FontListViewHolder's adapter position is compared with AppState's selected font list.
     */
    public OptionsAdapter(Activity activity, ArrayList arrayList, RecyclerView recyclerView, FontListViewHolder fontListViewHolder) {
        super();
        this.adapterType = 1;
        this.selectedPosition = 0;
        this.attachedView = activity;
        this.items = arrayList;
        this.host = recyclerView;
        this.selectedValue = fontListViewHolder;
    }

    /**
     * Builds a type 0 template grid. The ImageLoader goes into host, and onBindViewHolder and
     * onViewRecycled use it for every card image.
     */
    public OptionsAdapter(Activity activity, ImageLoader appSettings, ArrayList arrayList, SignInSuccessListener2 signInSuccessListener2, int i, String str) {
        super();
        this.adapterType = 0;
        new ArrayList();
        this.attachedView = activity;
        this.host = appSettings;
        this.items = arrayList;
        this.source = signInSuccessListener2;
        this.selectedPosition = i;
        this.selectedValue = str;
    }

    public static Typeface loadTypeface(Context context, String str) {
        try {
            return str.startsWith("fonts/") ? Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(context), str) : Typeface.createFromFile(str.replace("file://", ""));
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Returns the row at selectedPosition to its unselected look, so callers can change the
     * selection and repaint only the new row. Negative positions and a null host are skipped. An
     * off-screen row has no holder, matches neither branch and is left alone; its next bind draws
     * it from selectedPosition. Only the two type 6 holder kinds are handled.
     */
    public static void refreshSelectionHighlight(OptionsAdapter optionsAdapter) {
        int i = optionsAdapter.selectedPosition;
        if (i < 0 || ((RecyclerView) optionsAdapter.host) == null) {
            return;
        }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and both
        // instanceof checks are false for null.
        RecyclerView.ViewHolder iPrecomputeText = ((RecyclerView) optionsAdapter.host).findViewHolderForAdapterPosition(i);
        if (iPrecomputeText instanceof DisabledOptionHolder) {
            DisabledOptionHolder disabledOptionHolder = (DisabledOptionHolder) iPrecomputeText;
            disabledOptionHolder.selectionBorder.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
            disabledOptionHolder.innerBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_default);
        } else if (iPrecomputeText instanceof OptionViewHolder) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) iPrecomputeText;
            optionViewHolder.innerBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_default);
            optionViewHolder.selectionBorder.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
            optionViewHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the top and bottom margins and forces left and right to 0. Views whose layout
     * params carry no margins are left unchanged. requestLayout makes the new margins take effect
     * on the next layout pass.
     */
    public static void setViewMargins(TextView textView, int i, int i2) {
        if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(0, i, 0, i2);
            textView.requestLayout();
        }
    }

    /**
     * Maps a color value to its row through items.indexOf, which compares Integer values with
     * equals. It returns the first match for duplicates and -1 when the value is absent. For
     * example, items [null, 10, 20] with 20 gives 2. Only types 2 and 3 keep -2 as the "none"
     * marker; for the other types -2 is looked up like any other value.
     */
    public void setSelectedPosition(int queryRectF) {
        switch (this.adapterType) {
            case 2:
                if (queryRectF == -2) {
                    this.selectedPosition = -2;
                    break;
                } else {
                    this.selectedPosition = this.items.indexOf(Integer.valueOf(queryRectF));
                    break;
                }
            case 3:
                this.host = null;
                if (queryRectF == -2) {
                    this.selectedPosition = -2;
                    break;
                } else {
                    this.selectedPosition = this.items.indexOf(Integer.valueOf(queryRectF));
                    break;
                }
            case 4:
                this.host = null;
                this.selectedPosition = this.items.indexOf(Integer.valueOf(queryRectF));
                break;
            case 5:
                this.host = null;
                this.selectedPosition = this.items.indexOf(Integer.valueOf(queryRectF));
                break;
            default:
                this.host = null;
                this.selectedPosition = this.items.indexOf(Integer.valueOf(queryRectF));
                break;
        }
    }

    /**
     * Type 0 gives view type -2 for a template whose jsonId is -2, which onCreateViewHolder turns
     * into the "see more" tile, and 0 for every other template. Type 1 uses the default type. All
     * other types give 1 for the null entry that stands for the static options row and 0 for a
     * color Integer.
     */
    @Override
    public int getItemViewType(int index) {
        switch (this.adapterType) {
            case 0:
                return ((MenuTemplate) this.items.get(index)).getJsonId().intValue() != -2 ? 0 : -2;
            case 1:
                return super.getItemViewType(index);
            case 2:
                return this.items.get(index) == null ? 1 : 0;
            case 3:
                return this.items.get(index) == null ? 1 : 0;
            case 4:
                return this.items.get(index) == null ? 1 : 0;
            case 5:
                return this.items.get(index) == null ? 1 : 0;
            case 6:
                return this.items.get(index) == null ? 1 : 0;
            default:
                return this.items.get(index) == null ? 1 : 0;
        }
    }

    /**
     * A null value clears the selection (-1), and 9999 selects row 0. Any other value is located
     * with indexOf. Unlike setSelectedPosition, this method leaves host untouched and has no -2
     * case.
     */
    public void setSelectedValue(Integer num) {
        if (num == null) {
            this.selectedPosition = -1;
        } else if (num.intValue() == 9999) {
            this.selectedPosition = 0;
        } else {
            this.selectedPosition = this.items.indexOf(num);
        }
    }

    /**
     * Types 0 and 1 call super instead of storing the view, because their attachedView must stay
     * the Activity that bind casts. Type 6 stores the view in host, which is where
     * refreshSelectionHighlight looks it up.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.adapterType) {
            case 2:
                this.attachedView = recyclerView;
                break;
            case 3:
                this.attachedView = recyclerView;
                break;
            case 4:
                this.attachedView = recyclerView;
                break;
            case 5:
                this.attachedView = recyclerView;
                break;
            case 6:
                this.host = recyclerView;
                break;
            case 7:
                this.attachedView = recyclerView;
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    /**
     * For type 0 cards, the image view is handed to the ImageLoader's clearImage before the holder
     * is reused for another template. The null check covers a missing loader.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder iPrecomputeText) {
        switch (this.adapterType) {
            case 0:
                super.onViewRecycled(iPrecomputeText);
                if (iPrecomputeText instanceof MenuCardViewHolder) {
                    ImageLoader appSettings = (ImageLoader) this.host;
                    if (appSettings != null) {
                        appSettings.clearImage(((MenuCardViewHolder) iPrecomputeText).frontCardView);
                        break;
                    }
                }
                break;
            default:
                super.onViewRecycled(iPrecomputeText);
                break;
        }
    }

    /**
     * Every type counts the raw list, so null entries for the static options row are counted as
     * rows too.
     */
    @Override
    public final int getItemCount() {
        switch (this.adapterType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Holders are recycled, so each branch sets both the selected and the unselected look
     * explicitly. Otherwise an earlier bind's border, color or visibility would leak onto another
     * row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder iPrecomputeText, int i) {
        switch (this.adapterType) {
            case 0:
                // Holders of type 0 that are neither cards nor the see-more tile are left unbound.
                if (!(iPrecomputeText instanceof MenuCardViewHolder)) {
                    if (iPrecomputeText instanceof SeeMoreHolder) {
                        SeeMoreHolder seeMoreHolder = (SeeMoreHolder) iPrecomputeText;
                        // Tablets get a 570 by 700 box and phones a 580 by 600 box, and the first
                        // argument is their ratio: 570/700 ≈ 0.814 and 580/600 ≈ 0.967.
                        // attachedView must still be the Activity here.
                        if (AppUtils.isTablet((Activity) this.attachedView)) {
                            seeMoreHolder.cardLayout.setAspectRatio(0.8142857f, 570.0f, 700.0f);
                        } else {
                            seeMoreHolder.cardLayout.setAspectRatio(0.96666664f, 580.0f, 600.0f);
                        }
                        seeMoreHolder.itemView.setOnClickListener(new ClickActionListener(this, 5));
                        break;
                    }
                } else {
                    MenuCardViewHolder menuCardViewHolder = (MenuCardViewHolder) iPrecomputeText;
                    MenuTemplate menuTemplate = (MenuTemplate) this.items.get(i);
                    // A null template leaves the holder exactly as its previous bind left it.
                    if (menuTemplate == null) {
                        break;
                    } else {
                        // The image source falls back from the original webp to the sample image.
                        // Either one being null or empty moves to the next, and when both are
                        // unusable no load is started.
                        String webpOriginalImg = menuTemplate.getWebpOriginalImg();
                        if (webpOriginalImg == null || webpOriginalImg.isEmpty()) {
                            webpOriginalImg = menuTemplate.getSampleImg();
                            if (webpOriginalImg == null || webpOriginalImg.isEmpty()) {
                                webpOriginalImg = null;
                            }
                        }
                        // Both dimensions must be nonzero before dividing, so a 0 height never
                        // yields an infinite or NaN ratio. For example, 1080 by 1920 gives 0.5625.
                        // When either is 0 the ratio from this holder's earlier bind remains.
                        if (menuTemplate.getWidth() != 0.0f && menuTemplate.getHeight() != 0.0f) {
                            float width = menuTemplate.getWidth();
                            float height = menuTemplate.getHeight();
                            menuCardViewHolder.hostFrontLayout.setAspectRatio(width / height, width, height);
                        }
                        if (webpOriginalImg != null) {
                            // The shimmer is made visible before the load starts, and the holder
                            // is given to the ZoomTargetListener that is passed as the load
                            // callback.
                            menuCardViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
                            ((ImageLoader) this.host).loadImage(menuCardViewHolder.frontCardView, webpOriginalImg, new ZoomTargetListener(menuCardViewHolder, 6), AppCallbacks.maxSize, AppCallbacks.maxSize, LoadPriority.IMMEDIATE);
                        } else {
                            menuCardViewHolder.shimmerContainer.setVisibility(View.GONE);
                        }
                        // The pro label is shown only when isFree is present and exactly 0 and the
                        // ad-free purchase is not active. A missing isFree counts as free.
                        if (menuTemplate.getIsFree() == null || menuTemplate.getIsFree().intValue() != 0 || AppSettings.getInstance().isPurchaseAdFree()) {
                            menuCardViewHolder.proLabel.setVisibility(8);
                        } else {
                            menuCardViewHolder.proLabel.setVisibility(0);
                        }
                        int totalPages = menuTemplate.getTotalPages();
                        // The page label is shown only for templates with two or more pages. For
                        // one page or a count of 0 it is hidden.
                        if (totalPages > 1) {
                            menuCardViewHolder.pageCountLabel.setText(ViewHelpers.concatIntBetween(totalPages, " 1 OF ", " "));
                            menuCardViewHolder.pageCountLabel.setVisibility(0);
                        } else {
                            menuCardViewHolder.pageCountLabel.setVisibility(8);
                        }
                        menuCardViewHolder.itemView.setOnClickListener(new ClickHandler(this, 4, menuCardViewHolder, menuTemplate));
                        break;
                    }
                }
                break;
            case 1:
                FontHolder fontHolder = (FontHolder) iPrecomputeText;
                ArrayList arrayList = this.items;
                // Positions beyond the list, or an empty or null list, leave the holder unbound.
                if (arrayList != null && arrayList.size() > 0 && arrayList.size() > i) {
                    FontFile fontFile = (FontFile) arrayList.get(i);
                    // Here selectedPosition chooses one of three AppState selections (first,
                    // second, third). A row gets the brand grey text only when the owning
                    // FontListViewHolder's binding position equals that slot's stored list and the
                    // stored font index equals i. For example, slot 1, owner at position 3,
                    // selectedFontListSecond 3 and selectedFontIndexSecond 5 highlight row 5 only.
                    // Any slot value other than 0 to 2 leaves the colors as they were.
                    int i2 = this.selectedPosition;
                    FontListViewHolder fontListViewHolder = (FontListViewHolder) this.selectedValue;
                    Activity activity = (Activity) this.attachedView;
                    if (i2 == 0) {
                        if (fontListViewHolder.getBindingAdapterPosition() == AppState.selectedFontListFirst) {
                            if (AppState.selectedFontIndexFirst == i) {
                                fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.grey_brand));
                            } else {
                                fontHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                                fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
                            }
                        } else {
                            fontHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                            fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
                        }
                    } else if (i2 == 1) {
                        if (fontListViewHolder.getBindingAdapterPosition() == AppState.selectedFontListSecond) {
                            if (AppState.selectedFontIndexSecond == i) {
                                fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.grey_brand));
                            } else {
                                fontHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                                fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
                            }
                        } else {
                            fontHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                            fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
                        }
                    } else if (i2 == 2) {
                        if (fontListViewHolder.getBindingAdapterPosition() == AppState.selectedFontListThird) {
                            if (AppState.selectedFontIndexThird == i) {
                                fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.grey_brand));
                            } else {
                                fontHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                                fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
                            }
                        } else {
                            fontHolder.fontNameView.setBackgroundResource(R.drawable.bg_transparent);
                            fontHolder.fontNameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
                        }
                    }
                    // A loaded Typeface is stored on the FontFile, so later binds of the same font
                    // skip reading the asset or file again.
                    try {
                        if (fontFile.getTypeface() != null) {
                            fontHolder.fontNameView.setTypeface(fontFile.getTypeface());
                        } else {
                            Typeface typefaceLoadTypeface = loadTypeface(activity, fontFile.getFontUrl());
                            if (typefaceLoadTypeface != null) {
                                fontHolder.fontNameView.setTypeface(typefaceLoadTypeface);
                                fontFile.setTypeface(typefaceLoadTypeface);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    fontHolder.fontNameView.setText(fontFile.getFontName());
                    // Converts 20 dp to pixels and rounds. For example, density 2.75 gives 55 px.
                    int iRound = Math.round(20.0f * activity.getResources().getDisplayMetrics().density);
                    TextView textView = fontHolder.fontNameView;
                    // Margins are added only while the name is shown.
                    if (i == 0 && i == arrayList.size() - 1 && textView.getVisibility() == View.VISIBLE) {
                        // A one-item list needs room both above and below its only row.
                        setViewMargins(textView, iRound, iRound);
                    } else if (i == 0 && textView.getVisibility() == View.VISIBLE) {
                        setViewMargins(textView, iRound, 0);
                    } else if (i == arrayList.size() - 1 && textView.getVisibility() == View.VISIBLE) {
                        setViewMargins(textView, 0, iRound);
                    } else {
                        // Middle rows are reset to zero because a recycled holder may still carry
                        // the first or last row's margin.
                        setViewMargins(textView, 0, 0);
                    }
                    fontHolder.itemView.setOnClickListener(new ClickHandler(this, 6, fontFile, fontHolder));
                }
                break;
            case 2:
                ArrayList arrayList2 = this.items;
                if (iPrecomputeText instanceof ColorItemHolder) {
                    ColorItemHolder colorItemHolder = (ColorItemHolder) iPrecomputeText;
                    colorItemHolder.cardView.setCardBackgroundColor(((Integer) arrayList2.get(i)).intValue());
                }
                if (iPrecomputeText instanceof ColorItemHolder) {
                    ColorItemHolder colorItemHolder2 = (ColorItemHolder) iPrecomputeText;
                    colorItemHolder2.cardView.setCardBackgroundColor(((Integer) arrayList2.get(i)).intValue());
                    // The selected swatch gets the patterned border and every other swatch the
                    // white one.
                    if (this.selectedPosition == i) {
                        colorItemHolder2.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        colorItemHolder2.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    colorItemHolder2.itemView.setOnClickListener(new ItemClickListener(15, this, colorItemHolder2));
                } else {
                    // Any holder that is not a swatch is the static row created for the null
                    // entry.
                    ColorStaticHolder colorStaticHolder = (ColorStaticHolder) iPrecomputeText;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        colorStaticHolder.proLabelCanvas.setVisibility(8);
                        colorStaticHolder.proLabel.setVisibility(8);
                    } else {
                        colorStaticHolder.proLabelCanvas.setVisibility(0);
                        colorStaticHolder.proLabel.setVisibility(0);
                    }
                    // -2 is the "none" selection, shown by the selected variant of the none icon.
                    if (this.selectedPosition == -2) {
                        colorStaticHolder.noneButton.setImageResource(R.drawable.ic_filter_none_selected);
                    } else {
                        colorStaticHolder.noneButton.setImageResource(R.drawable.ic_filter_none);
                    }
                    // The same listener class serves the three buttons of the static row, told
                    // apart by codes 0, 1 and 2.
                    colorStaticHolder.canvasColorCard.setOnClickListener(new TextStickerColorOptionClickListener(this, 0));
                    colorStaticHolder.noneButton.setOnClickListener(new TextStickerColorOptionClickListener(this, 1));
                    colorStaticHolder.colorPickerCard.setOnClickListener(new TextStickerColorOptionClickListener(this, 2));
                }
                break;
            case 3:
                // Types 3, 4 and 5 bind alike and differ only in the listener classes and codes
                // they attach. The static row shows two pro labels unless the ad-free purchase is
                // active.
                if (!(iPrecomputeText instanceof ColorItemHolderB)) {
                    TextColorOptionsViewHolder textColorOptionsViewHolder = (TextColorOptionsViewHolder) iPrecomputeText;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        textColorOptionsViewHolder.proLabelCanvasColor.setVisibility(8);
                        textColorOptionsViewHolder.proLabelColor.setVisibility(8);
                    } else {
                        textColorOptionsViewHolder.proLabelCanvasColor.setVisibility(0);
                        textColorOptionsViewHolder.proLabelColor.setVisibility(0);
                    }
                    textColorOptionsViewHolder.canvasColorCard.setOnClickListener(new ZoomClickListener(this, 0));
                    textColorOptionsViewHolder.colorCard.setOnClickListener(new ZoomClickListener(this, 1));
                } else {
                    // The swatch color comes straight from the Integer entry, so a null here would
                    // fail the unboxing. getItemViewType routes null entries to the static row
                    // instead.
                    ColorItemHolderB cardItemViewHolder = (ColorItemHolderB) iPrecomputeText;
                    cardItemViewHolder.cardView.setCardBackgroundColor(((Integer) this.items.get(i)).intValue());
                    if (this.selectedPosition == i) {
                        cardItemViewHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        cardItemViewHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    cardItemViewHolder.itemView.setOnClickListener(new ItemClickListener(16, this, cardItemViewHolder));
                }
                break;
            case 4:
                if (!(iPrecomputeText instanceof ColorItemHolderB)) {
                    TextColorOptionsViewHolder textStaticHolder2 = (TextColorOptionsViewHolder) iPrecomputeText;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        textStaticHolder2.proLabelCanvasColor.setVisibility(8);
                        textStaticHolder2.proLabelColor.setVisibility(8);
                    } else {
                        textStaticHolder2.proLabelCanvasColor.setVisibility(0);
                        textStaticHolder2.proLabelColor.setVisibility(0);
                    }
                    textStaticHolder2.canvasColorCard.setOnClickListener(new ModeClickListener(this, 0));
                    textStaticHolder2.colorCard.setOnClickListener(new ModeClickListener(this, 1));
                } else {
                    ColorItemHolderB textColorItemHolder = (ColorItemHolderB) iPrecomputeText;
                    textColorItemHolder.cardView.setCardBackgroundColor(((Integer) this.items.get(i)).intValue());
                    if (this.selectedPosition == i) {
                        textColorItemHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        textColorItemHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    textColorItemHolder.itemView.setOnClickListener(new ItemClickListener(17, this, textColorItemHolder));
                }
                break;
            case 5:
                if (!(iPrecomputeText instanceof ColorItemHolderB)) {
                    TextColorOptionsViewHolder staticOptionsHolder = (TextColorOptionsViewHolder) iPrecomputeText;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        staticOptionsHolder.proLabelCanvasColor.setVisibility(8);
                        staticOptionsHolder.proLabelColor.setVisibility(8);
                    } else {
                        staticOptionsHolder.proLabelCanvasColor.setVisibility(0);
                        staticOptionsHolder.proLabelColor.setVisibility(0);
                    }
                    staticOptionsHolder.canvasColorCard.setOnClickListener(new StaticClickListener(this, 0));
                    staticOptionsHolder.colorCard.setOnClickListener(new StaticClickListener(this, 1));
                } else {
                    ColorItemHolderB colorItemHolderB = (ColorItemHolderB) iPrecomputeText;
                    colorItemHolderB.cardView.setCardBackgroundColor(((Integer) this.items.get(i)).intValue());
                    if (this.selectedPosition == i) {
                        colorItemHolderB.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        colorItemHolderB.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    colorItemHolderB.itemView.setOnClickListener(new ItemClickListener(18, this, colorItemHolderB));
                }
                break;
            case 6:
                if (!(iPrecomputeText instanceof OptionViewHolder)) {
                    DisabledOptionHolder disabledOptionHolder = (DisabledOptionHolder) iPrecomputeText;
                    // When adFree is false, the pro labels follow isCscProEnabled. When adFree is
                    // true, they are hidden.
                    if (!AnalyticsHub.getInstance().adFree) {
                        if (AnalyticsHub.getInstance().isCscProEnabled) {
                            disabledOptionHolder.proLabelCanvas.setVisibility(0);
                            disabledOptionHolder.proLabel.setVisibility(0);
                        } else {
                            disabledOptionHolder.proLabelCanvas.setVisibility(8);
                            disabledOptionHolder.proLabel.setVisibility(8);
                        }
                    } else if (!AnalyticsHub.getInstance().adFree) {
                        disabledOptionHolder.proLabelCanvas.setVisibility(0);
                        disabledOptionHolder.proLabel.setVisibility(0);
                    } else {
                        disabledOptionHolder.proLabelCanvas.setVisibility(8);
                        disabledOptionHolder.proLabel.setVisibility(8);
                    }
                    // The static row also takes the selected border when selectedPosition equals
                    // its own position.
                    if (this.selectedPosition == i) {
                        disabledOptionHolder.selectionBorder.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                        disabledOptionHolder.innerBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
                    } else {
                        disabledOptionHolder.selectionBorder.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                        disabledOptionHolder.innerBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_default);
                    }
                    disabledOptionHolder.canvasColorCard.setOnClickListener(new BackgroundClickListener(this, 0));
                    // The middle card gets a ClickDispatcher carrying this row's position and
                    // holder, while the other two cards share BackgroundClickListener with codes 0
                    // and 1.
                    disabledOptionHolder.colorOptionCard.setOnClickListener(new ClickDispatcher(this, i, disabledOptionHolder, 11));
                    disabledOptionHolder.colorPickerCard.setOnClickListener(new BackgroundClickListener(this, 1));
                } else {
                    OptionViewHolder optionViewHolder = (OptionViewHolder) iPrecomputeText;
                    optionViewHolder.cardView.setCardBackgroundColor(((Integer) this.items.get(i)).intValue());
                    // Only the selected swatch shows the check icon, and the inner border switches
                    // to the deselected drawable.
                    if (this.selectedPosition == i) {
                        optionViewHolder.selectionBorder.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                        optionViewHolder.innerBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_disselected);
                        optionViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        optionViewHolder.selectionBorder.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                        optionViewHolder.checkIcon.setVisibility(View.GONE);
                        optionViewHolder.innerBorder.setBackgroundResource(R.drawable.ob_cs_bkg_pattern_border_default);
                    }
                    // The listener captures the bind-time position i, so a row that later moves
                    // without rebinding would report its old position.
                    optionViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, i, optionViewHolder, 10));
                }
                break;
            default:
                // The null check on blendNoneButton only guards the icon update. The pro labels
                // are only ever hidden here, after both are checked for null, and otherwise keep
                // the visibility they were inflated with.
                if (!(iPrecomputeText instanceof StickerColorHolder)) {
                    StickerColorOptionsViewHolder stickerColorOptionsViewHolder = (StickerColorOptionsViewHolder) iPrecomputeText;
                    if (stickerColorOptionsViewHolder.blendNoneButton != null) {
                        if (this.selectedPosition == -2) {
                            stickerColorOptionsViewHolder.blendNoneButton.setBackgroundResource(R.drawable.ic_filter_none_selected);
                        } else {
                            stickerColorOptionsViewHolder.blendNoneButton.setBackgroundResource(R.drawable.ic_filter_none);
                        }
                    }
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        ImageView imageView = stickerColorOptionsViewHolder.proLabelCanvas;
                        if (imageView != null) {
                            ImageView imageView2 = stickerColorOptionsViewHolder.proLabel;
                            if (imageView2 != null) {
                                imageView.setVisibility(8);
                                imageView2.setVisibility(8);
                            }
                        }
                    }
                    stickerColorOptionsViewHolder.canvasColorCard.setOnClickListener(new StickerClickListener(this, 0));
                    stickerColorOptionsViewHolder.blendNoneButton.setOnClickListener(new StickerClickListener(this, 1));
                    stickerColorOptionsViewHolder.colorPickerCard.setOnClickListener(new StickerClickListener(this, 2));
                } else {
                    StickerColorHolder stickerColorHolder = (StickerColorHolder) iPrecomputeText;
                    stickerColorHolder.cardView.setCardBackgroundColor(((Integer) this.items.get(i)).intValue());
                    if (this.selectedPosition == i) {
                        stickerColorHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        stickerColorHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    stickerColorHolder.itemView.setOnClickListener(new ItemClickListener(25, this, stickerColorHolder));
                }
                break;
        }
    }

    /**
     * Type 0 inflates the see-more tile for view type -2 and a template card otherwise, and type 1
     * always inflates a font row. For the color types, view type 0 gets a swatch holder whose card
     * and container are looked up by id, and any other view type gets that type's static options
     * layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.adapterType) {
            case 0:
                if (i == -2) {
                    return new SeeMoreHolder(this, UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_see_more, viewGroup, false));
                }
                return new MenuCardViewHolder(UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_category_img, viewGroup, false));
            case 1:
                return new FontHolder(UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_font_item, viewGroup, false));
            case 2:
                if (i == 0) {
                    View viewInflateView = UiUtils.inflateView(viewGroup, R.layout.mm_background_bg_color_list, null);
                    ColorItemHolder colorItemHolder = new ColorItemHolder(viewInflateView);
                    colorItemHolder.cardView = (CardView) viewInflateView.findViewById(R.id.color_picker_view);
                    colorItemHolder.container = (RelativeLayout) viewInflateView.findViewById(R.id.layColor);
                    return colorItemHolder;
                }
                View viewInflateView2 = UiUtils.inflateView(viewGroup, R.layout.mm_textsticker_color_static_options, null);
                return new ColorStaticHolder(viewInflateView2);
            case 3:
                if (i == 0) {
                    View viewInflateView3 = UiUtils.inflateView(viewGroup, R.layout.mm_background_bg_color_list, null);
                    ColorItemHolderB cardItemViewHolder = new ColorItemHolderB(viewInflateView3);
                    cardItemViewHolder.cardView = (CardView) viewInflateView3.findViewById(R.id.color_picker_view);
                    cardItemViewHolder.container = (RelativeLayout) viewInflateView3.findViewById(R.id.layColor);
                    return cardItemViewHolder;
                }
                return new TextColorOptionsViewHolder(UiUtils.inflateView(viewGroup, R.layout.mm_text_static_options, null));
            case 4:
                if (i == 0) {
                    View viewInflateView4 = UiUtils.inflateView(viewGroup, R.layout.mm_background_bg_color_list, null);
                    ColorItemHolderB textColorItemHolder = new ColorItemHolderB(viewInflateView4);
                    textColorItemHolder.cardView = (CardView) viewInflateView4.findViewById(R.id.color_picker_view);
                    textColorItemHolder.container = (RelativeLayout) viewInflateView4.findViewById(R.id.layColor);
                    return textColorItemHolder;
                }
                return new TextColorOptionsViewHolder(UiUtils.inflateView(viewGroup, R.layout.mm_text_static_options, null));
            case 5:
                if (i == 0) {
                    View viewInflateView5 = UiUtils.inflateView(viewGroup, R.layout.mm_background_bg_color_list, null);
                    ColorItemHolderB colorItemHolderB = new ColorItemHolderB(viewInflateView5);
                    colorItemHolderB.cardView = (CardView) viewInflateView5.findViewById(R.id.color_picker_view);
                    colorItemHolderB.container = (RelativeLayout) viewInflateView5.findViewById(R.id.layColor);
                    return colorItemHolderB;
                }
                View viewInflateView6 = UiUtils.inflateView(viewGroup, R.layout.mm_text_static_options, null);
                return new TextColorOptionsViewHolder(viewInflateView6);
            case 6:
                if (i == 0) {
                    // Inflating with a null root means the layout's own root layout params are not
                    // applied, and RecyclerView assigns default params when the row is added.
                    return new OptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_bg_color_list, (ViewGroup) null));
                }
                AnalyticsHub.getInstance().getClass();
                return new DisabledOptionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_bg_static_options, (ViewGroup) null));
            default:
                if (i == 0) {
                    View viewInflateView7 = UiUtils.inflateView(viewGroup, R.layout.mm_background_bg_color_list, null);
                    StickerColorHolder stickerColorHolder = new StickerColorHolder(viewInflateView7);
                    stickerColorHolder.cardView = (CardView) viewInflateView7.findViewById(R.id.color_picker_view);
                    stickerColorHolder.container = (RelativeLayout) viewInflateView7.findViewById(R.id.layColor);
                    // For sticker swatches the border view is the same RelativeLayout as the
                    // container, so both names refer to one view.
                    stickerColorHolder.borderView = stickerColorHolder.container;
                    return stickerColorHolder;
                }
                View viewInflateView8 = UiUtils.inflateView(viewGroup, R.layout.mm_sticker_color_static_options, null);
                return new StickerColorOptionsViewHolder(viewInflateView8);
        }
    }
}
