/*
 * Drives a RecyclerView that shows one of four option lists, chosen by which constructor builds
 * the adapter and kept in the viewType field: plain colors (0), textures (1), template previews
 * (2) or sticker colors (3). Each adapter callback switches on that field, so items, owner, extra
 * and attachedView hold different types per mode, as the constructors and casts show. In modes 0,
 * 1 and 3 a null item becomes the static options row, while other items are Integer colors or
 * texture name strings. Selection lives in selectedIndex, which holds a position or a negative
 * sentinel, and rows are highlighted by comparing it with their position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class BackgroundOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Mode 1 stores the MultiTypeHandler here and mode 2 the ImageLoader that binding and
	 * recycling cast it to; setSelectedIndex clears it in mode 0.
	 */
	public Object owner;
    public ArrayList items;
    /**
     * A position in items, or -1 (mode 1 start), -2 (no selection, start value in modes 0 and 3,
     * highlights the sticker none icon) or -3 (the transparent choice highlighted on the static
     * row).
     */
    public int selectedIndex;
    /**
     * Holds the StickerColorHost in mode 3 and the URL prefix string in mode 2, where binding
     * casts it to String.
     */
    public Object extra;
    /**
     * Holds the ImageLoader in mode 1, which texture holders read through their owner; modes 0 and
     * 3 replace it with the RecyclerView once attached.
     */
    public Object attachedView;
    /**
     * Mode fixed by the constructor; distinct from the item view type that RecyclerView passes to
     * onCreateViewHolder.
     */
    public final int viewType;
    public static final int DEFAULT_KIND = 0;

    /**
     * Mode 1, texture list: a loader built from the context serves the thumbnails, and selection
     * starts at -1.
     */
    public BackgroundOptionsAdapter(Context cont, ArrayList arraylist, MultiTypeHandler appstatus ) {
        this.items = new ArrayList<>();
        this.selectedIndex = -1;
        this.viewType = 1;
        this.owner = appstatus;
        this.attachedView = new ImageLoader(cont);
        this.items = arraylist;
    }
    /**
     * Mode 3, sticker colors, starting with no selection (-2).
     */
    public BackgroundOptionsAdapter(StickerColorHost item, ArrayList arraylist ) {
        this.items = new ArrayList<>();
        this.selectedIndex = -2;
        this.viewType = 3;
        this.extra = item;
        this.items = arraylist;
    }
    /**
     * Mode 0, plain colors, also starting at -2.
     */
    public BackgroundOptionsAdapter( ArrayList arraylist ) {
        this.viewType = DEFAULT_KIND;
        items = arraylist;
        selectedIndex = -2;
    }

    private void attachRecycler(RecyclerView recyclerview ) {
    }

    /**
     * Mode 2, template previews: selection comes from the caller, and extra ends up as the
     * settings' prefix URL, replacing the empty string set first.
     */
    public BackgroundOptionsAdapter(BaseActivity context, ImageLoader appstatus, ArrayList items, int selectedIndex ) {
        super();
        this.items = new ArrayList();
        this.extra = "";
        this.viewType = 2;
        this.owner = appstatus;
        this.items = items;
        this.selectedIndex = selectedIndex;
        // Density is only queried while the context is still alive.
        if ( AppUtils.isContextAlive(context)) {
            AppCallbacks.getScreenDensity(context);
        }
        this.extra = AppSettings.getInstance().getPrefixUrl();
    }

    /**
     * Resolves the selection for a color string. The fully transparent global background color
     * selects the static row (-3); otherwise the result is the position of an element equal to
     * currentColor, or -1 when none matches. With null or empty items the previous value is
     * returned unchanged.
     */
    public int findSelectedIndex(String currentColor) {
        if (AppState.backgroundColorHex != null && AppState.backgroundColorHex.equals("#00000000")) {
            this.selectedIndex = -3;
        } else if (this.items != null && !this.items.isEmpty()) {
            this.selectedIndex = this.items.indexOf(currentColor);
        }
        return this.selectedIndex;
    }

    /**
     * The argument is a value to look up, not a position: indexOf boxes it to Integer and returns
     * where that color sits. For example, items [0xFFFF0000, 0xFF00FF00] with 0xFF00FF00 gives 1,
     * and an absent value gives -1. Mode 0 also passes -3 straight through and clears owner; other
     * modes keep only -2.
     */
    public void setSelectedIndex(int index) {
        switch (this.viewType) {
            case 0: {
                this.owner = null;
                if (index == -2) {
                    this.selectedIndex = -2;
                } else if (index == -3) {
                    this.selectedIndex = -3;
                } else {
                    this.selectedIndex = items.indexOf(index);
                }
                break;
            }

            default: {
                if (index == -2) {
                    this.selectedIndex = -2;
                } else {
                    this.selectedIndex = items.indexOf(index);
                }
                break;
            }
        }
    }

    /**
     * Every mode counts all items, including the null entries that become static rows.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0: return this.items.size();
            case 1: return this.items.size();
            case 2: return this.items.size();
            default: return this.items.size();
        }
    }

    // A null entry stands for the static options row.
    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {

            case 0: {
                Object obj = this.items.get(position);
                return obj == null ? 1 : 0;
            }
            case 1: {
                Object obj = this.items.get(position);
                return obj == null ? 1 : 0;
            }
            case 3: {
                Object obj = this.items.get(position);
                return obj == null ? 1 : 0;
            }

            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Modes 0 and 3 keep the RecyclerView in attachedView; only mode 2 reaches the superclass
        // call.
        switch (this.viewType) {

            case 0: {
                this.attachedView = recyclerView;
                return;
            }
            case 1: {
                // In this mode the field holds the image loader, so it is kept.
                break;
            }
            case 3: {
                this.attachedView = recyclerView;
                break;
            }

            default:
                super.onAttachedToRecyclerView(recyclerView);
                return;
        }
    }

    @Override
    public final void onBindViewHolder( RecyclerView.ViewHolder p1, int p2){
        // Within a mode, rows are told apart by holder class, which onCreateViewHolder picked from
        // the item view type.
        switch (this.viewType) {

            case 0: {

                // Color rows unbox the item, so it must be a non-null Integer; the row at the
                // selected position gets the highlighted border.
                if ( p1 instanceof ColorViewHolder ) {
                    Object item = this.items.get(p2);
                    ColorViewHolder holder = ( ColorViewHolder )p1;
                    int color = ( Integer )item;

                    holder.cardView.setCardBackgroundColor(color);
                    if (this.selectedIndex == p2) {
                        holder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        holder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    p1.itemView.setOnClickListener( new ItemClickListener(1, this, holder));

                    return;
                }

                // Any other holder in this mode is the static row shown for a null item.
                StaticOptionsViewHolder holder1 = ( StaticOptionsViewHolder )p1;

                // The static row is highlighted only for the transparent sentinel -3.
                if(this.selectedIndex == -3) {
                    holder1.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                } else {
                    holder1.background.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                // Pro badges are hidden after an ad-free purchase, and only when both badge views
                // exist.
                if( AppSettings.getInstance().isPurchaseAdFree()) {
                    if( holder1.proBadgeOne!=null && holder1.proBadgeTwo!=null){
                        holder1.proBadgeOne.setVisibility( View.GONE );
                        holder1.proBadgeTwo.setVisibility( View.GONE );
                    }
                }
                // Each of the three options reports its own index, 0 to 2, to the listener.
                holder1.optionOne.setOnClickListener( new BackgroundColorOptionClickListener(this, 0) );

                holder1.optionTwo.setOnClickListener( new BackgroundColorOptionClickListener(this, 1) );

                holder1.optionThree.setOnClickListener( new BackgroundColorOptionClickListener(this, 2) );
                return;
            }
            case 1: {

                if ( p1 instanceof ColorTextureHolder ) {
                    Object obj = this.items.get(p2);

                    ColorTextureHolder tex = (ColorTextureHolder)p1;
                    // The holder keeps the texture name; a null or empty name skips the thumbnail
                    // load.
                    tex.textureName = (String)obj;

                    if (tex.textureName != null && !tex.textureName.isEmpty()) {
                        String textureName = tex.textureName;
                        if (textureName != null && !textureName.isEmpty()) {
                            // Any failure while loading the thumbnail is swallowed, leaving the
                            // row without an image.
                            try {
                                ImageLoader settings = (ImageLoader) tex.owner.attachedView;
                                settings.loadThumbnail(tex.textureView, textureName, new ColorFilterHelper(2), LoadPriority.IMMEDIATE);
                            } catch (Throwable ignored) {}
                        }
                    }
                    if (this.selectedIndex == p2) {
                        tex.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        tex.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }

                    // The click listener is given this row's position and holder.
                    p1.itemView.setOnClickListener( new ClickDispatcher(this, p2, tex, 0) );
                    return;
                }
                ImageStaticViewHolder holder1 = ( ImageStaticViewHolder )p1;

                if (this.selectedIndex == -3)
                    holder1.primaryLabel.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                else
                    holder1.primaryLabel.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);

                // Labels on the static row show only at position 0.
                if (p2 == 0) {
                    holder1.primaryLabel.setVisibility(View.VISIBLE);
                    holder1.secondaryLabel.setVisibility(View.VISIBLE);
                } else {
                    holder1.primaryLabel.setVisibility(View.GONE);
                    holder1.secondaryLabel.setVisibility(View.GONE);
                }
                holder1.noneOption.setOnClickListener( new BackgroundOptionClickListener(this));

                // The none option and the whole row use separate listeners; only the row's
                // listener gets the position.
                holder1.itemView.setOnClickListener( new BackgroundOptionClickListener(this, p2));
                return;
            }
            case 2: {

                // Mode 2 has one holder type; a null template returns early, leaving the recycled
                // holder as it was last bound.
                PreviewViewHolder holder2 = ( PreviewViewHolder )p1;
                MenuTemplate template = ( MenuTemplate )this.items.get(p2);
                String imgUrl = "";

                if (template != null) {
                    // When selectedIndex is 0 the pro badge shows unless settings exist and report
                    // an ad-free purchase; at any other selection it is hidden.
                    if (this.selectedIndex == 0) {
                        if( AppSettings.getInstance() == null || !AppSettings.getInstance().isPurchaseAdFree() ) {
                            if(holder2.proBadge != null ) {
                                holder2.proBadge.setVisibility( View.VISIBLE );
                            }
                        } else if( holder2.proBadge != null ) {
                            holder2.proBadge.setVisibility( View.GONE );
                        }
                    } else if(holder2.proBadge != null ) {
                        holder2.proBadge.setVisibility( View.GONE );
                    }

                    // Offline templates (flag 1) use their sample image or nothing. Online ones
                    // prefer a non-empty sample image; otherwise a builder is started from the
                    // prefix and "webp_original/" and the webp name is appended, which needs both
                    // the prefix and the name non-empty. With an empty result no load starts and
                    // the progress view is hidden.
                    if (template.getIsOffline() == 1) {
                        if (template.getSampleImg() != null && !template.getSampleImg().isEmpty()) {
                            imgUrl = template.getSampleImg();
                        }
                    } else if (template.getSampleImg() == null || template.getSampleImg().isEmpty()) {
                        String prefixUrl = (String) this.extra;
                        if (prefixUrl != null && !prefixUrl.isEmpty() && template.getWebpName() != null && !template.getWebpName().isEmpty()) {
                            imgUrl = ViewHelpers.newBuilderTwoStrings(prefixUrl, "webp_original/")
                                    .append(template.getWebpName())
                                    .toString();
                        }
                    } else {
                        imgUrl = template.getSampleImg();
                    }
                    float width = template.getWidth();
                    float height = template.getHeight();
                    BackgroundOptionsAdapter holderAdapter = holder2.adapter;
                    // Width over height sets the card's ratio; float division means a zero height
                    // gives infinity or NaN rather than throwing.
                    holder2.cardView.setAspectRatio(width / height, width, height);

                    if (imgUrl != null && !imgUrl.isEmpty()) {
                        try {

                            // Progress shows while loading and is hidden again if starting the
                            // load throws.
                            if (holder2.progressView != null) holder2.progressView.setVisibility(View.VISIBLE);
                            ImageLoader previewHolder = ( ImageLoader )holderAdapter.owner;

                            previewHolder.loadImageWithCallback(
                                    holder2.image,
                                    imgUrl,
                                    new FontSelectListener(holder2, 12),
                                    LoadPriority.IMMEDIATE

                            );
                        } catch ( Throwable ignored ) {
                            if (holder2.progressView != null) holder2.progressView.setVisibility(View.GONE);
                        }
                    } else if (holder2.progressView != null) {
                        holder2.progressView.setVisibility( View.GONE );
                    }
                    // The click is attached to the card, not the whole row, and carries the bound
                    // template.
                    holder2.cardView.setOnClickListener(new ClickHandler(this, 26, holder2, template));
                    return;
                }
                return;
            }
            default: {

                if ( p1 instanceof SvgColorViewHolder) {
                    SvgColorViewHolder holder2 = ( SvgColorViewHolder )p1;
                    // As in mode 0, the item is unboxed, so it must be a non-null Integer.
                    int color = ( Integer ) this.items.get(p2);
                    holder2.cardView.setCardBackgroundColor(color);

                    if (this.selectedIndex == p2) {
                        holder2.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        holder2.checkmark.setVisibility( View.GONE );
                    } else {
                        holder2.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        holder2.checkmark.setVisibility( View.GONE );
                    }
                p1.itemView.setOnClickListener( new ItemClickListener(26, this, holder2) );

                } else if ( p1 instanceof StickerColorViewHolder ) {
                    StickerColorViewHolder holder3 = ( StickerColorViewHolder )p1;
                    ImageView noneIcon = holder3.noneIcon;
                    if( noneIcon != null) {
                        // The none icon shows its selected image only for the -2 sentinel.
                        if(this.selectedIndex == -2) {
                            noneIcon.setImageResource(R.drawable.ic_filter_none_selected);
                        }else {
                            noneIcon.setImageResource(R.drawable.ic_filter_none);
                        }
                    }

                    if( AppSettings.getInstance().isPurchaseAdFree()) {
                        if( holder3.proBadgeOne!=null && holder3.proBadgeTwo!=null){
                            holder3.proBadgeOne.setVisibility( View.GONE );
                            holder3.proBadgeTwo.setVisibility( View.GONE );
                        }
                    }

                    // As in mode 1, the none label and row appear only at position 0.
                    if (p2 == 0) {
                        holder3.noneLabel.setVisibility(View.VISIBLE);
                        holder3.noneRow.setVisibility(View.VISIBLE);
                    } else {
                        holder3.noneLabel.setVisibility(View.GONE);
                        holder3.noneRow.setVisibility(View.GONE);
                    }
            // The three none-row controls report indices 0, 1 and 2.
            holder3.noneLabel.setOnClickListener( new OptionClickListener(this, 0) );

            OptionClickListener iconListener = new OptionClickListener(this, 1);
            holder3.noneIcon.setOnClickListener( iconListener );

            holder3.noneRow.setOnClickListener( new OptionClickListener(this, 2) );
                }
        }
    }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parameter viewType is the item view type from getItemViewType, while kind is the
        // adapter mode; item type 0 gets a color or texture row and 1 the static options layout.
        // Mode 2 ignores the item type.
        int kind = this.viewType;
        RecyclerView.ViewHolder holder = null;
        switch (kind) {

            case 0: {
                if (viewType == 0) {
                    View view = UiUtils.inflateView(parent, R.layout.mm_sticker_bg_color_list, null);
                    ColorViewHolder holder1 = new ColorViewHolder(view);
                    holder = holder1;
                    // Mode 0's holder gets its card and border views here rather than in its
                    // constructor.
                    holder1.cardView = view.findViewById(R.id.color_picker_view);
                    holder1.colorLayout = view.findViewById(R.id.layColor);
                } else {
                    View view = UiUtils.inflateView(parent, R.layout.mm_background_bg_static_options, null);
                    holder = new StaticOptionsViewHolder(view);
                }

                return holder;
            }
            case 1: {
                if (viewType == 0) {
                    View view = UiUtils.inflateView(parent, R.layout.coll_card_texture, null);
                    ColorTextureHolder holder1 = new ColorTextureHolder(this, view);
                    holder = holder1;
                } else {
                    View view = UiUtils.inflateView(parent, R.layout.background_image_static_options, null);
                    holder = new ImageStaticViewHolder(view);
                }
                return holder;
            }
            case 2:
                // Only mode 2 inflates against the parent for layout parameters without attaching
                // to it.
                return new PreviewViewHolder(this, UiUtils.inflateViewAttached(parent, R.layout.view_aspect_ratio_preview_img, parent, false));
            default: {
                if (viewType == 0) {
                    View view = UiUtils.inflateView(parent, R.layout.svg_main_color_list, null);
                    SvgColorViewHolder holder1 = new SvgColorViewHolder(view);
                    holder = holder1;
                } else {
                    View view = UiUtils.inflateView(parent, R.layout.sticker_color_static_options, null);
                    StickerColorViewHolder holder2 = new StickerColorViewHolder(view);
                    holder = holder2;
                }
                return holder;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // In mode 2, releaseImage is called on the loader held in owner for the recycled holder's
        // image view, before the holder can be bound to another template.
        if (this.viewType == 2) {
            PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
            super.onViewRecycled(viewHolder);
            if (holder != null) {
                if (this.owner != null) {
                    ImageLoader settings = (ImageLoader) this.owner;
                        if (holder.image != null) {
                            if (settings != null) {
                                settings.releaseImage(holder.image);
                            }
                        }

                }
            }
        } else {
            super.onViewRecycled(viewHolder);
        }
    }


}
