/*
 * A RecyclerView adapter that shows one of five lists, picked once by the constructor: category
 * rows each holding a horizontal card strip (mode 0), size tiles plus create-size and QR tiles
 * (1), tag chips with loading and refresh footer rows (2), filter thumbnails (3) and text filter
 * labels (4). For modes 1 and 2, getItemViewType derives a row type from the item,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, so all three must
 * agree on the type numbers. Selection lives in the static AppConstants.SELECTED_INDEX for mode 1
 * and in selectedValue for modes 3 and 4, and taps go to listener objects built with this adapter
 * and a kind number.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One adapter serving five list kinds (modes 0-4). viewMode is fixed by the constructor and decides how the
 * untyped fields items, primaryData, secondaryContext and selectedValue are cast. A field read
 * under the wrong mode throws ClassCastException.
 */
public final class MixedItemAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * Backing list, read as an ArrayList in every mode. Its elements are CategoryItem in mode 0,
     * RatioItem or null in mode 1, ListItem or null in mode 2, and FilterBgImage in modes 3 and 4.
     */
    public Object items;
    // Selects which kind of list this adapter binds; every constructor sets its own mode.
    public final int viewMode;
    /**
     * An ImageLoader in modes 0, 1 and 3, the Context used for text colours in mode 4, and not set
     * in mode 2.
     */
    public Object primaryData;
    /**
     * Set and read only in mode 0: the Activity used for the tablet check and for the nested
     * strip's layout manager and OptionsAdapter.
     */
    public Object secondaryContext;
    /**
     * Mode 0 hands it to the nested OptionsAdapter as a SignInSuccessListener2, and mode 1 reads
     * it as the RatioSizeDialog to update. Modes 3 and 4 compare it with each filter name to mark
     * the selected row. No constructor sets it for modes 0 and 1.
     */
    public Object selectedValue;
    /** Mode 2 (tag chips): the screen's TagClickListener that a tapped chip goes to (ClickHandler kind 12). */
    public Object tagListener;

    public MixedItemAdapter() {
        super();
        // The no-argument constructor sets only mode 1. In this mode, binding reads items as a
        // RatioItem list, primaryData as AppSettings and selectedValue as a RatioSizeDialog.
        this.viewMode = 1;
    }

    /**
     * Mode 4, text filter labels. The caller's list replaces the placeholder list and is kept by
     * reference, so later changes to it appear after a notify call; "Normal" starts as the
     * selected name.
     */
    public MixedItemAdapter(Context context, ArrayList items) {
        super();
        this.viewMode = 4;

        this.items = new ArrayList();
        this.selectedValue = "Normal";

        this.primaryData = context;

        this.items = items;
    }

    /**
     * Mode 0, category rows. The loader and the activity are reused for every nested card strip
     * built while binding.
     */
    public MixedItemAdapter(ImageLoader advancedPhotoPaint, Activity activity, ArrayList items) {
        super();
        this.viewMode = 0;

        this.secondaryContext = activity;

        this.primaryData = advancedPhotoPaint;

        this.items = items;
    }

    /**
     * Mode 3, filter thumbnails, with the filter named "Normal" selected at first. The loader is
     * required here, since binding dereferences it without a null check.
     */
    public MixedItemAdapter(ImageLoader advancedPhotoPaint, ArrayList items) {
        super();
        this.viewMode = 3;

        this.items = new ArrayList();
        this.selectedValue = "Normal";

        this.primaryData = advancedPhotoPaint;

        this.items = items;
    }

    /**
     * Mode 2, tag chips. The caller's list is kept by reference and may hold null items that stand
     * for a loading row.
     */
    public MixedItemAdapter(ArrayList items) {
        super();
        this.viewMode = 2;

        this.items = new ArrayList();
        this.selectedValue = 1;

        this.items = items;
    }

    private final void attachRecycler(RecyclerView recyclerView) {
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, so items must be set before the first layout. A mode
        // outside 0 to 4 reports no rows.
        switch (this.viewMode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((ArrayList) this.items).size();
            default:
                return 0;
        }
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemViewType(int i) {
        // Only modes 1 and 2 use several row types, and onCreateViewHolder uses the same numbers.
        // A null item is type 1, an item carrying the sentinel (RatioItem no -1, ListItem id -11)
        // is type 2, and anything else is type 0. Example in mode 1: [r1, r2, null, item with no
        // -1] gives types 0, 0, 1, 2.
        switch (this.viewMode) {
            case 1:
                if (((ArrayList) this.items).get(i) == null) {
                    return 1;
                }
                if (((RatioItem) ((ArrayList) this.items).get(i)).getNo().intValue() == -1) {
                    return 2;
                }
                return 0;
            case 2:
                Objects.toString(((ArrayList) this.items).get(i));
                if (((ArrayList) this.items).get(i) == null) {
                    return 1;
                }
                // An item whose id is null falls through to an ordinary chip.
                if (((ArrayList) this.items).get(i) != null && ((ListItem) ((ArrayList) this.items).get(i)).getId() != null && ((ListItem) ((ArrayList) this.items).get(i)).getId().intValue() == -11) {
                    return 2;
                }
                return 0;
            default:
                // Modes 0, 3 and 4 have a single row type, the base default 0.
                return super.getItemViewType(i);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewMode) {
            case 4:
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewMode) {
            case 0:
                // Mode 0 fills the row only when the name, featured cards and catalog id are all
                // present; otherwise nothing in the holder is changed.
                CategoryItem categoryItem = (CategoryItem) ((ArrayList) this.items).get(i);
                if (holder instanceof MyDesignViewHolder) {
                    MyDesignViewHolder myDesignViewHolder = (MyDesignViewHolder) holder;
                    Activity activity = (Activity) this.secondaryContext;
                    // Tablet sizing gives a 350 dp tall card area and a 22 sp title; unit 2 is
                    // TypedValue.COMPLEX_UNIT_SP.
                    if (AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity)) {
                        myDesignViewHolder.advertiseLayout.getLayoutParams().height = AppCallbacks.dpToPxSystem(350.0f);
                        myDesignViewHolder.label.setTextSize(2, 22.0f);
                    }
                    if (categoryItem != null && categoryItem.getName() != null && categoryItem.getFeaturedCards() != null && categoryItem.getCatalogId() != null) {
                        myDesignViewHolder.label.setText(categoryItem.getName());
                        // The see-all button gets ClickHandler kind 3 with the category and the
                        // holder.
                        ClickHandler clickHandler = new ClickHandler(this, 3, categoryItem, myDesignViewHolder);
                        myDesignViewHolder.seeAllButton.setOnClickListener(clickHandler);
                        ArrayList featuredCards = categoryItem.getFeaturedCards();
                        int catalogId = categoryItem.getCatalogId();
                        String name = categoryItem.getName();
                        View emptyView = myDesignViewHolder.emptyView;
                        RecyclerView recyclerView = myDesignViewHolder.recyclerView;
                        if (featuredCards != null && featuredCards.size() > 0) {
                            // The copy lets the trailing MenuTemplate(-2) entry join the strip
                            // without altering the category's own list. For example, five featured
                            // cards give a strip of six with the -2 entry last.
                            ArrayList cards = new ArrayList(featuredCards);
                            cards.size();
                            cards.add(new MenuTemplate(-2));
                            MixedItemAdapter mixedItemAdapter = myDesignViewHolder.adapter;
                            Activity activity2 = (Activity) mixedItemAdapter.secondaryContext;
                            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the cards scroll
                            // sideways within the row.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity2, 0, false));
                            recyclerView.setNestedScrollingEnabled(false);
                            // A new layout manager and OptionsAdapter are built on each bind of
                            // the row, carrying the catalog id and name along with the cards.
                            OptionsAdapter optionsAdapter = new OptionsAdapter(activity2, (ImageLoader) mixedItemAdapter.primaryData, cards, (SignInSuccessListener2) mixedItemAdapter.selectedValue, catalogId, name);
                            recyclerView.setAdapter(optionsAdapter);
                            // The card strip and the empty view are never shown together.
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // With no featured cards, the strip is hidden and the empty view is
                            // shown instead.
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                break;
            case 1:
                boolean isRatioHolder = holder instanceof RatioViewHolder;
                // May be null. In that case every image load in this mode is skipped, but
                // highlights and click listeners still apply.
                ImageLoader appSettings = (ImageLoader) this.primaryData;
                if (isRatioHolder) {
                    final RatioViewHolder ratioViewHolder = (RatioViewHolder) holder;
                    try {
                        // A null image string or a non-RatioItem element throws here. The catch
                        // keeps binding going, so the row still gets its highlight and click
                        // listener.
                        String image = ((RatioItem) ((ArrayList) this.items).get(i)).getImage();
                        if (appSettings != null && !image.isEmpty()) {
                            appSettings.loadImage(ratioViewHolder.ratioImage, image, new BoundViewHolderTask(0, this, ratioViewHolder));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // SELECTED_INDEX is a static field read by other code too. The tile at that
                    // position gets the black border and, if a dialog is attached, drives the
                    // dialog's size.
                    if (AppConstants.SELECTED_INDEX == i) {
                        ratioViewHolder.ratioLayout.setBackgroundResource(R.drawable.bg_square_border_black);
                        // The dialog is touched only when the holder is bound to a position and
                        // that position lies inside the dialog's own ratioList, so both lists must
                        // match index for index.
                        if (((RatioSizeDialog) this.selectedValue) != null && ratioViewHolder.getBindingAdapterPosition() != -1) {
                            int bindingAdapterPosition = ratioViewHolder.getBindingAdapterPosition();
                            final RatioSizeDialog ratioSizeDialog = (RatioSizeDialog) this.selectedValue;
                            if (bindingAdapterPosition >= 0) {
                                if (ratioSizeDialog.sizeListView != null && ratioSizeDialog.ratioList != null && !ratioSizeDialog.ratioList.isEmpty() && bindingAdapterPosition < ratioSizeDialog.ratioList.size()) {
                                    ratioSizeDialog.sizeMode = bindingAdapterPosition;
                                    // Only positions 1 to 26 push a width, height, name and title;
                                    // any other position just sets sizeMode. For example,
                                    // SELECTED_INDEX 3 with a 30-entry ratioList sets sizeMode 3
                                    // and posts item 3's width and height.
                                    if (bindingAdapterPosition >= 1 && bindingAdapterPosition <= 26) {
                                        // A null item or null width gives 0, and the height below
                                        // follows the same rule.
                                        float width = ratioSizeDialog.ratioList.get(bindingAdapterPosition) != null ? (((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getWidth() != null ? ((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getWidth().intValue() : 0) : 0.0f;
                                        float height = ratioSizeDialog.ratioList.get(bindingAdapterPosition) != null ? (((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getHeight() != null ? ((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getHeight().intValue() : 0) : 0.0f;
                                        if (ratioSizeDialog.ratioList.get(bindingAdapterPosition) != null && ((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getName() != null) {
                                            ratioSizeDialog.designName = ((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getName();
                                        }
                                        if (ratioSizeDialog.titleView != null && ratioSizeDialog.ratioList.get(bindingAdapterPosition) != null && ((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getName() != null) {
                                            ratioSizeDialog.titleView.setText(((RatioItem) ratioSizeDialog.ratioList.get(bindingAdapterPosition)).getName());
                                        }
                                        // The resize is posted to the card view, so it runs later
                                        // on the UI thread rather than inside this bind.
                                        ratioSizeDialog.cardView.post(new SizeUpdateRunnable(ratioSizeDialog, width, height));
                                    }
                                }
                            } else {
                                ratioSizeDialog.getClass();
                            }
                        }
                    } else {
                        ratioViewHolder.ratioLayout.setBackgroundResource(R.drawable.bg_transparent);
                    }
                    // Ratio taps go through ItemClickListener kind 2, set on the image rather than
                    // on the whole row.
                    ratioViewHolder.ratioImage.setOnClickListener(new ItemClickListener(2, this, ratioViewHolder));
                    return;
                }
                if (holder instanceof CreateSizeViewHolder) {
                    CreateSizeViewHolder createSizeViewHolder = (CreateSizeViewHolder) holder;
                    // This is the create-size tile, shown for a null item. Its pro label shows
                    // unless the ad-free purchase is owned; visibility 0 is VISIBLE and 8 is GONE.
                    if (appSettings != null) {
                        appSettings.loadResource(createSizeViewHolder.button, R.drawable.ic_custom_create_new, new BoundViewHolderTask(1, this, createSizeViewHolder));
                    }
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        ImageView proLabel = createSizeViewHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(0);
                        }
                    } else {
                        ImageView proLabel = createSizeViewHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(8);
                        }
                    }
                    View layout = createSizeViewHolder.layout;
                    if (layout != null) {
                        // Uses the same SELECTED_INDEX highlight as the ratio tiles.
                        if (AppConstants.SELECTED_INDEX == i) {
                            layout.setBackgroundResource(R.drawable.bg_square_border_black);
                        } else {
                            layout.setBackgroundResource(R.drawable.bg_transparent);
                        }
                    }
                    createSizeViewHolder.itemView.setOnClickListener(new ItemClickListener(3, this, createSizeViewHolder));
                    return;
                }
                if (holder instanceof QrCreateViewHolder) {
                    final QrCreateViewHolder qrCreateViewHolder = (QrCreateViewHolder) holder;
                    if (appSettings != null) {
                        appSettings.loadResource(qrCreateViewHolder.button, R.drawable.ic_custom_create_qr, new BoundViewHolderTask(2, this, qrCreateViewHolder));
                    }
                    // The QR tile's pro label hides when ad-free is owned or when
                    // isQrCodeOnetimeGenerated reports true.
                    if (!AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                        ImageView proLabel = qrCreateViewHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(0);
                        }
                    } else {
                        ImageView proLabel = qrCreateViewHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(8);
                        }
                    }
                    View layout = qrCreateViewHolder.layout;
                    if (layout != null) {
                        if (AppConstants.SELECTED_INDEX == i) {
                            layout.setBackgroundResource(R.drawable.bg_square_border_black);
                        } else {
                            layout.setBackgroundResource(R.drawable.bg_transparent);
                        }
                    }
                    // On the create-size tile the whole row takes the tap, but here only the QR
                    // button does (kind 4).
                    qrCreateViewHolder.button.setOnClickListener(new ItemClickListener(4, this, qrCreateViewHolder));
                    return;
                }
                return;
            case 2:
                if (holder instanceof SearchTagViewHolder) {
                    SearchTagViewHolder searchTagViewHolder = (SearchTagViewHolder) holder;
                    // The tag name is read without a null check. An empty name leaves the previous
                    // text on a reused chip, and the chip is still made clickable.
                    String tagName = ((ListItem) ((ArrayList) this.items).get(i)).getTagName();
                    if (!tagName.isEmpty()) {
                        searchTagViewHolder.titleView.setText(tagName);
                    }
                    // Kind 12 passes the holder and the tag name to the click handler.
                    searchTagViewHolder.cardView.setOnClickListener(new ClickHandler(this, 12, searchTagViewHolder, tagName));
                    return;
                }
                // The refresh row (type 2) gets ClickActionListener kind 14; the loading row (type
                // 1) gets no binding.
                if (holder instanceof PrimaryViewHolder) {
                    ((PrimaryViewHolder) holder).itemView.setOnClickListener(new ClickActionListener(this, 14));
                    return;
                }
                return;
            case 3:
                if (holder instanceof StickerFilterViewHolder) {
                    StickerFilterViewHolder stickerFilterViewHolder = (StickerFilterViewHolder) holder;
                    FilterBgImage filterBgImage = (FilterBgImage) ((ArrayList) this.items).get(i);
                    String filterName = filterBgImage.getFilterName();
                    if (filterName != null) {
                        // The filter named "Normal" shows as "None" with no pro label. Every other
                        // filter shows its name with the label, which the ad-free check below can
                        // hide again. A null name leaves both views as they were.
                        if (!filterName.isEmpty() && filterName.equals("Normal")) {
                            stickerFilterViewHolder.proLabel.setVisibility(View.GONE);
                            stickerFilterViewHolder.filterName.setText("None");
                        } else {
                            stickerFilterViewHolder.proLabel.setVisibility(View.VISIBLE);
                            stickerFilterViewHolder.filterName.setText(filterName);
                        }
                    }
                    ImageView thumbnail = stickerFilterViewHolder.thumbnail;
                    String originalImg = filterBgImage.getOriginalImg();
                    // A new ColorFilterHelper is made on each bind and passed with the thumbnail
                    // request.
                    ColorFilterHelper colorFilterHelper = new ColorFilterHelper(19);
                    ImageLoader appSettings2 = (ImageLoader) this.primaryData;
                    // Throws NullPointerException when no loader was given, before any load
                    // starts.
                    appSettings2.getClass();
                    if (thumbnail != null && originalImg != null && !originalImg.isEmpty() && appSettings2.isImageLoadable()) {
                        appSettings2.loadImage(thumbnail, "file:///android_asset/".concat(originalImg), colorFilterHelper, LoadPriority.IMMEDIATE);
                    }
                    // Both branches below set the border and name backgrounds, so each bind fully
                    // replaces a reused row's highlight.
                    View border = stickerFilterViewHolder.borderLayout;
                    border.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                    stickerFilterViewHolder.progress.setVisibility(View.GONE);
                    String selectedName = (String) this.selectedValue;
                    View nameView = stickerFilterViewHolder.filterName;
                    // A row is selected when its name equals selectedValue; a null filter name
                    // never matches.
                    if (selectedName != null && selectedName.equals(filterName)) {
                        border.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                        nameView.setBackgroundResource(R.color.colorStart);
                    } else {
                        border.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
                        nameView.setBackgroundResource(R.color.color_filter_text_bg);
                    }
                    // Owners of the ad-free purchase never see the pro label, whatever the
                    // name-based choice above decided.
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        ImageView proLabel = stickerFilterViewHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(8);
                        }
                    }
                    // The click listener gets the filter name, the position and kind 0, the
                    // thumbnail variant.
                    stickerFilterViewHolder.itemView.setOnClickListener(new FilterItemClickListener(this, stickerFilterViewHolder, filterName, i, 0));
                    break;
                }
                break;
            case 4:
                if (holder instanceof TextFilterViewHolder) {
                    TextFilterViewHolder textFilterViewHolder = (TextFilterViewHolder) holder;
                    // The label shows the filter name as stored, "Normal" included, unlike mode 3.
                    String filterName2 = ((FilterBgImage) ((ArrayList) this.items).get(i)).getFilterName();
                    textFilterViewHolder.label.setText(filterName2);
                    String selectedFilter = (String) this.selectedValue;
                    Context context = (Context) this.primaryData;
                    TextView label = textFilterViewHolder.label;
                    // Names are compared with equals, so two filters with the same name would both
                    // show as selected.
                    if (selectedFilter != null && selectedFilter.equals(filterName2)) {
                        label.setBackgroundResource(R.drawable.app_color_rounded_side_8);
                        label.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        label.setBackgroundResource(R.drawable.transparent);
                        label.setTextColor(context.getResources().getColor(R.color.white_brand));
                    }
                    // Kind 1 marks the text-label variant of FilterItemClickListener.
                    textFilterViewHolder.itemView.setOnClickListener(new FilterItemClickListener(this, textFilterViewHolder, filterName2, i, 1));
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewMode) {
            case 0: {
                // The holder receives this adapter, which mode 0 binding reads back for the
                // activity, loader and listener.
                View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_view_category_with_sample, viewGroup, false);
                return new MyDesignViewHolder(this, view);
            }
            case 1: {
                RecyclerView.ViewHolder ratioViewHolder = null;
                // Type numbers come from getItemViewType: 0 is the ratio tile, 1 the create-size
                // tile, 2 the QR tile. Each holder's views are looked up here and stored on it.
                if (i == 0) {
                    View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_custom_ratio_size, viewGroup, false);
                    RatioViewHolder ratioViewHolder2 = new RatioViewHolder(view);
                    ratioViewHolder = ratioViewHolder2;
                    ratioViewHolder2.ratioImage = (ImageView) view.findViewById(R.id.ratioImage);
                    ratioViewHolder2.ratioLayout = (LinearLayout) view.findViewById(R.id.lay_ratio_img);
                } else if (i == 1) {
                    View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_custom_create_size, viewGroup, false);
                    CreateSizeViewHolder createSizeViewHolder = new CreateSizeViewHolder(view);
                    ratioViewHolder = createSizeViewHolder;
                    createSizeViewHolder.proLabel = (ImageView) view.findViewById(R.id.proLabel);
                    createSizeViewHolder.layout = (LinearLayout) view.findViewById(R.id.lay_ratio_img_cyo);
                    createSizeViewHolder.button = (ImageView) view.findViewById(R.id.btnCustomSize);
                } else if (i == 2) {
                    View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_custom_create_qr, viewGroup, false);
                    QrCreateViewHolder qrCreateViewHolder = new QrCreateViewHolder(view);
                    ratioViewHolder = qrCreateViewHolder;
                    qrCreateViewHolder.proLabel = (ImageView) view.findViewById(R.id.proLabel);
                    qrCreateViewHolder.layout = (LinearLayout) view.findViewById(R.id.lay_qr_cyo);
                    qrCreateViewHolder.button = (ImageView) view.findViewById(R.id.btnCustomQr);
                }
                return ratioViewHolder;
            }
            case 2: {
                RecyclerView.ViewHolder searchTagViewHolder = null;
                // 0 is the tag chip, 1 the loading footer and 2 the refresh row, matching
                // getItemViewType.
                if (i == 0) {
                    View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_search_tag, viewGroup, false);
                    SearchTagViewHolder cardViewHolder22 = new SearchTagViewHolder(view);
                    searchTagViewHolder = cardViewHolder22;
                    cardViewHolder22.titleView = (TextView) view.findViewById(R.id.tagName);
                    cardViewHolder22.cardView = (CardView) view.findViewById(R.id.tagItemLay);
                } else if (i == 1) {
                    View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_other_view_loading_item, viewGroup, false);
                    searchTagViewHolder = new ProjectViewHolder(view);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
                } else if (i == 2) {
                    View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_view_refresh_item, viewGroup, false);
                    searchTagViewHolder = new PrimaryViewHolder(view);
                    ImageView imageView = (ImageView) view.findViewById(R.id.btnLoadMore);
                }
                return searchTagViewHolder;
            }
            case 3: {
                // Modes 3 and 4 each have a single row layout.
                View view = UiUtils.inflateView(viewGroup, R.layout.mm_card_sticker_blend, null);
                return new StickerFilterViewHolder(view);
            }
            case 4: {
                View view = UiUtils.inflateView(viewGroup, R.layout.mm_card_text_sticker_blend, null);
                return new TextFilterViewHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // In mode 3 the loader clears each recycled thumbnail, so a reused row starts without the
        // earlier filter's image.
        switch (this.viewMode) {
            case 3:
                super.onViewRecycled(holder);
                if (holder instanceof StickerFilterViewHolder) {
                    StickerFilterViewHolder stickerFilterViewHolder = (StickerFilterViewHolder) holder;
                    ImageLoader appSettings = (ImageLoader) this.primaryData;
                    if (appSettings != null && stickerFilterViewHolder.thumbnail != null) {
                        appSettings.clearImage(stickerFilterViewHolder.thumbnail);
                        break;
                    }
                }
                break;
            default:
                super.onViewRecycled(holder);
                break;
        }
    }
}
