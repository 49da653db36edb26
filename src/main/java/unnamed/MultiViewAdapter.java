/*
 * Builds the rows for eight unrelated lists in one RecyclerView adapter, with adapterType picking
 * the branch in every callback. RecyclerView first asks getItemCount and getItemViewType, then
 * hands that view type to onCreateViewHolder to choose a layout, and finally calls
 * onBindViewHolder to fill the row from the item at the same position. The gradient lists (types
 * 1, 3 and 4) mark the row matching a selected gradient, which selectGradient or selectItem stores
 * in extra or items and which isSameGradient or isSameGradientItem compares field by field. Font
 * rows (type 6) fall back to loadTypeface when a font has no cached Typeface.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.menu.MM_MenuThemeRecycleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * One adapter serving several unrelated lists, chosen by adapterType. The untyped fields hold
 * different things per type: 0 has the Activity in host, a List of BannerItem in items and
 * AppSettings in extra; 1 has a list of GradientInfo in host and the selected one in extra; 2 has
 * a Context in host and a list of MenuThemeJson in extra; 3 and 4 have a list of GradientColor in
 * extra and the selected one in items; 5 has a BaseActivity in host, a list of OnboardingSlide in
 * items and AppSettings in extra; 6 has a list of FontFile in items and an Activity in host; 7 has
 * a list of PagerItem in items and AppSettings in extra. Every cast below depends on this layout.
 */
public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_HEADER = 0;
    /**
     * Final, so one instance serves one list for its whole life; values 0 to 6 have their own case
     * in each switch, and 7 or any other value takes the default branches.
     */
    public final int adapterType;
    /**
     * Public and reassigned after construction: selectGradient replaces it with the selected
     * gradient for type 1.
     */
    public Object extra;
    public Object host;
    /**
     * For types 3 and 4 this holds the selected GradientColor rather than a list; selectItem
     * replaces it and null means nothing is selected.
     */
    public Object items;

    /**
     * Leaves host, items and extra null, so the caller must assign them before the adapter is
     * attached. getItemCount casts the lists for types 1 to 5 without a null check, and a null
     * list there throws.
     */
    public MultiViewAdapter(int i) {
        this.adapterType = i;
    }

    public MultiViewAdapter(Activity activity, ArrayList arrayList) {
        this.adapterType = 7;
        this.host = activity;
        this.items = arrayList;
        // The ImageLoader built here is read back in the testimonial bind through the holder's
        // adapter reference, so it must stay in extra.
        this.extra = new ImageLoader(activity);
    }

    /**
     * The third argument, not AppSettings, is what ends up in extra; the bg remover bind casts
     * extra to ImageLoader to load slide images.
     */
    public MultiViewAdapter(BaseActivity baseActivity, ArrayList arrayList, ImageLoader appSettings) {
        this.adapterType = 5;
        this.extra = new ArrayList();
        this.host = baseActivity;
        this.items = arrayList;
        // The second assignment replaces the empty list set above, so extra holds the loader once
        // the constructor returns.
        this.extra = appSettings;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView;
        // The int i is the value getItemViewType returned for the position being created, and each
        // case reads it differently.
        switch (this.adapterType) {
            case 0:
                Activity activity = (Activity) this.host;
                // Once the activity is no longer alive, the phone layout is built without the tablet check.
                if (!AppUtils.isContextAlive(activity)) {
                    return new BannerViewHolder(this, UiUtils.inflateViewAttached(viewGroup, R.layout.mm_look_expensive_data_item, viewGroup, false));
                }
                // Tablets get a separate banner layout; both layouts feed the same
                // BannerViewHolder, so they must share view ids.
                if (AppUtils.isTablet(activity)) {
                    inflateView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_look_expensive_data_item_tab, viewGroup, false);
                } else {
                    inflateView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_look_expensive_data_item, viewGroup, false);
                }
                return new BannerViewHolder(this, inflateView);
            case 1:
                // View type 0 means the GradientInfo at that position is non-null; a null entry
                // reports 1 and gets the custom-background card with the pro label.
                if (i == 0) {
                    return new BackgroundGradientViewHolder(UiUtils.inflateView(viewGroup, R.layout.mm_card_gradient_new_bg, null));
                }
                return new ProLabelViewHolder(UiUtils.inflateView(viewGroup, R.layout.mm_card_gradient_custom_bg, null));
            case 2:
                View inflateViewAttached = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_fragment_item_menu_theme, viewGroup, false);
                ThemeViewHolder themeViewHolder = new ThemeViewHolder(inflateViewAttached);
                // ThemeViewHolder receives only the root view, so its fields are filled here
                // before the holder is returned; onBindViewHolder reads themeList and image.
                themeViewHolder.themeList = (MM_MenuThemeRecycleView) inflateViewAttached.findViewById(R.id.layItemMenu);
                CardView cardView = (CardView) inflateViewAttached.findViewById(R.id.rootView);
                themeViewHolder.image = (ImageView) inflateViewAttached.findViewById(R.id.proLabel);
                return themeViewHolder;
            case 3:
                // Same rule as type 1: a non-null GradientColor gives 0 and the gradient card, a
                // null entry gives 1 and the none/plus options card.
                if (i == 0) {
                    return new TextBackgroundGradientViewHolder(UiUtils.inflateView(viewGroup, R.layout.mm_card_gradient_new, null));
                }
                return new PlusCardViewHolder(UiUtils.inflateView(viewGroup, R.layout.mm_text_background_gradient_static_options, null));
            case 4:
                if (i == 0) {
                    return new GradientViewHolder3(UiUtils.inflateView(viewGroup, R.layout.mm_card_gradient_new, null));
                }
                return new CustomGradientCardHolder(UiUtils.inflateView(viewGroup, R.layout.mm_card_gradient_custom, null));
            case 5:
                // The inflater comes from the host activity, which therefore must be set before
                // the first row is created.
                LayoutInflater from = LayoutInflater.from((BaseActivity) this.host);
                // getItemViewType returns 1 only when the slide has a second image path, so
                // two-image slides use layout one and all others layout two.
                if (i == 1) {
                    return new PanelHolder(this, from.inflate(com.menu.maker.R.layout.ob_bg_remover_info_item_one, viewGroup, false));
                }
                return new BgRemoverViewHolder(this, from.inflate(com.menu.maker.R.layout.ob_bg_remover_info_item_two, viewGroup, false));
            case 6:
                // For type 6 getItemViewType returns the position itself, so i is ignored here and
                // every row is its own view type; holders are therefore never reused across
                // positions.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.menu.maker.R.layout.ob_font_sub_list, viewGroup, false);
                FontViewHolder fontViewHolder = new FontViewHolder(inflate);
                fontViewHolder.container = (RelativeLayout) inflate.findViewById(com.menu.maker.R.id.container);
                fontViewHolder.nameText = (TextView) inflate.findViewById(com.menu.maker.R.id.text1);
                return fontViewHolder;
            // Reached for type 7 and any other adapterType; i is the PagerItem's own viewType: 0
            // is a testimonial, 1 a user review, anything else a happy-user card.
            default:
                if (i == 0) {
                    return new TestimonialViewHolder(this, UiUtils.inflateViewAttached(viewGroup, R.layout.mm_static_tetimonial_item, viewGroup, false));
                }
                if (i == 1) {
                    View inflateViewAttached2 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_static_user_review_item, viewGroup, false);
                    UserReviewViewHolder userReviewViewHolder = new UserReviewViewHolder(inflateViewAttached2);
                    ImageView imageView = (ImageView) inflateViewAttached2.findViewById(R.id.ivProfile);
                    userReviewViewHolder.nameText = (TextView) inflateViewAttached2.findViewById(R.id.tvName);
                    userReviewViewHolder.titleText = (TextView) inflateViewAttached2.findViewById(R.id.tvTitle);
                    userReviewViewHolder.descText = (TextView) inflateViewAttached2.findViewById(R.id.tvDescription);
                    return userReviewViewHolder;
                }
                return new ProjectViewHolder(UiUtils.inflateViewAttached(viewGroup, R.layout.mm_static_happy_user_item, viewGroup, false));
        }
    }

    @Override
    public final int getItemCount() {
        List list;
        // Types 0, 6 and the default branch treat a null list as empty and return 0; types 1 to 5
        // rely on the list being set.
        switch (this.adapterType) {
            case 0:
                list = (List) this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            case 1:
                // Type 1 keeps its gradient list in host, so the count comes from there and not
                // from items.
                return ((ArrayList) this.host).size();
            case 2:
                return ((ArrayList) this.extra).size();
            case 3:
                return ((ArrayList) this.extra).size();
            case 4:
                return ((ArrayList) this.extra).size();
            case 5:
                return ((ArrayList) this.items).size();
            case 6:
                list = (ArrayList) this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                list = (ArrayList) this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Types 0 and 2 take the default, whose super call gives 0 for every row, so each of them
        // uses a single layout.
        switch (this.adapterType) {
            case 1:
                // Null entries in the list mark the extra card; for example a list [g1, g2, null]
                // reports 0, 0, 1.
                if (((ArrayList) this.host).get(i) == null) {
                    return 1;
                }
                return 0;
            case 3:
                if (((ArrayList) this.extra).get(i) == null) {
                    return 1;
                }
                return 0;
            case 4:
                if (((ArrayList) this.extra).get(i) == null) {
                    return 1;
                }
                return 0;
            case 5:
                // A slide whose second image path is null gets 2, any other slide gets 1;
                // onCreateViewHolder and the type 5 bind both test for 1.
                return ((OnboardingSlide) ((ArrayList) this.items).get(i)).imagePathTwo == null ? 2 : 1;
            case 6:
                return i;
            case 7:
                // The viewType stored on each PagerItem decides its layout directly, so mixed
                // testimonials and reviews can sit in one list.
                return ((PagerItem) ((ArrayList) this.items).get(i)).viewType;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class its onCreateViewHolder case produced for that
        // view type, so the view-type rules in getItemViewType and onCreateViewHolder must stay in
        // step with these casts.
        switch (adapterType) {
            case 0:
                if (!(holder instanceof BannerViewHolder)) {
                    return;
                }
                // An empty or null list binds nothing; items must be a List here because of the
                // cast.
                if (items == null || ((List) items).size() <= 0) {
                    return;
                }
                BannerItem bannerItem = (BannerItem) ((List) items).get(position);
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                MultiViewAdapter multiViewAdapter = bannerViewHolder.adapter;
                // Color.parseColor throws on a malformed color string. The catch ends the bind
                // early, but still sets the texts so the recycled view does not keep old ones.
                try {
                    ImageLoader adMobSettings = (ImageLoader) multiViewAdapter.extra;
                    Activity activity = (Activity) multiViewAdapter.host;
                    // Both banner images load through the ImageLoader kept in extra, each with its
                    // own ColorFilterHelper.
                    adMobSettings.loadImage(bannerViewHolder.image1View, bannerItem.getImage1(), new ColorFilterHelper(0), LoadPriority.IMMEDIATE);
                    ((ImageLoader) multiViewAdapter.extra).loadImage(bannerViewHolder.image2View, bannerItem.getImage2(), new ColorFilterHelper(1), LoadPriority.IMMEDIATE);
                    GradientDrawable gradientDrawable2 = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.purchase_look_exp_bg_description);
                    GradientDrawable gradientDrawable3 = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.purchase_look_exp_bg_icon);
                    TextView textView = bannerViewHolder.desc1View;
                    if (gradientDrawable2 != null) {
                        // Drawables loaded from one resource share state, so mutate lets this row
                        // change stroke and color without altering other rows that use the same
                        // resource.
                        gradientDrawable2.mutate();
                        gradientDrawable3.mutate();
                        // Both the description box and the icon use the first border color at a
                        // width of one dp converted by dpToPxSystem.
                        gradientDrawable2.setStroke(AppCallbacks.dpToPxSystem(1.0f), Color.parseColor(bannerItem.getBorderColor1()));
                        gradientDrawable3.setStroke(AppCallbacks.dpToPxSystem(1.0f), Color.parseColor(bannerItem.getBorderColor1()));
                        gradientDrawable2.setColor(Color.parseColor(bannerItem.getBackgroundColor1()));
                        textView.setBackground(gradientDrawable2);
                        bannerViewHolder.iconView.setBackground(gradientDrawable3);
                    }
                    // Fresh drawables are fetched for the second description group so its colors
                    // stay separate from the first group's.
                    GradientDrawable gradientDrawable4 = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.purchase_look_exp_bg_description);
                    GradientDrawable gradientDrawable5 = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.purchase_look_exp_bg_menu_maker);
                    gradientDrawable3 = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.purchase_look_exp_bg_icon);
                    TextView textView2 = bannerViewHolder.desc2View;
                    // The second group is styled only when the drawables it tests are non-null;
                    // otherwise its views keep whatever background they had.
                    if (!(gradientDrawable2 == null || gradientDrawable5 == null || gradientDrawable3 == null)) {
                        gradientDrawable4.mutate();
                        gradientDrawable5.mutate();
                        gradientDrawable3.mutate();
                        gradientDrawable4.setStroke(AppCallbacks.dpToPxSystem(1.0f), Color.parseColor(bannerItem.getBorderColor2()));
                        gradientDrawable5.setStroke(AppCallbacks.dpToPxSystem(1.0f), Color.parseColor(bannerItem.getBorderColor2()));
                        gradientDrawable3.setStroke(AppCallbacks.dpToPxSystem(1.0f), Color.parseColor(bannerItem.getBorderColor2()));
                        gradientDrawable4.setColor(Color.parseColor(bannerItem.getBackgroundColor2()));
                        textView2.setBackground(gradientDrawable4);
                        bannerViewHolder.menuMakerView.setBackground(gradientDrawable5);
                        bannerViewHolder.iconView2.setBackground(gradientDrawable3);
                    }
                    // On this path, texts are set after every color has been parsed successfully.
                    bannerViewHolder.titleView.setText(bannerItem.getTitle());
                    textView.setText(bannerItem.getDec1());
                    textView2.setText(bannerItem.getDec2());
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    bannerViewHolder.titleView.setText(bannerItem.getTitle());
                    bannerViewHolder.desc1View.setText(bannerItem.getDec1());
                    bannerViewHolder.desc2View.setText(bannerItem.getDec2());
                    return;
                }
            case 1:
                boolean z3;
                GradientBuilder sweep;
                if (holder instanceof BackgroundGradientViewHolder) {
                    BackgroundGradientViewHolder backgroundGradientViewHolder = (BackgroundGradientViewHolder) holder;
                    // The item's position indexes the list held in host, matching getItemCount and
                    // getItemViewType for type 1.
                    GradientInfo gradientInfo = (GradientInfo) ((ArrayList) host).get(position);
                    Objects.toString(gradientInfo);
                    GradientInfo gradientInfo2 = (GradientInfo) extra;
                    // The card gets the selected border only when a selection exists and
                    // isSameGradient matches it; otherwise it gets the white border, so a recycled
                    // card never keeps a stale highlight.
                    if (gradientInfo2 == null || !isSameGradient(gradientInfo2, gradientInfo)) {
                        backgroundGradientViewHolder.selectCard.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    } else {
                        backgroundGradientViewHolder.selectCard.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    }
                    // A gradient needs at least two colors; with fewer, or a null item, no
                    // gradient is applied and the image is left as it was.
                    if (!(gradientInfo == null || gradientInfo.getColors() == null || gradientInfo.getColors().length < 2)) {
                        // Type 0 is a linear gradient at the stored angle, 1 radial, 2 sweep at
                        // the stored angle; any other type draws nothing.
                        if (gradientInfo.getGradientType() == 0) {
                            sweep = GradientBuilder.linear();
                            sweep.setAngle(gradientInfo.getAngle());
                            sweep.setColors(gradientInfo.getColors());
                            sweep.applyTo(backgroundGradientViewHolder.gradientImage);
                        } else if (gradientInfo.getGradientType() == 1) {
                            // A radius of zero or less is replaced by 100 and written back into
                            // the item, so the item keeps 100 afterwards; a radius of 40 stays 40.
                            if (gradientInfo.getGradientRadius() > 0.0f) {
                                gradientInfo.setGradientRadius(gradientInfo.getGradientRadius());
                            } else {
                                gradientInfo.setGradientRadius(100.0f);
                            }
                            sweep = GradientBuilder.radial(gradientInfo.getGradientRadius());
                            sweep.setColors(gradientInfo.getColors());
                            sweep.applyTo(backgroundGradientViewHolder.gradientImage);
                        } else if (gradientInfo.getGradientType() == 2) {
                            sweep = GradientBuilder.sweep();
                            sweep.setAngle(gradientInfo.getAngle());
                            sweep.setColors(gradientInfo.getColors());
                            sweep.applyTo(backgroundGradientViewHolder.gradientImage);
                        }
                    }
                    // The listener gets the item and its position at bind time, so rebinding after
                    // a data change is needed for clicks to report current positions.
                    backgroundGradientViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, gradientInfo, position, 2));
                    return;
                }
                ProLabelViewHolder proLabelViewHolder = (ProLabelViewHolder) holder;
                // z3 is true only while the ad-free purchase is missing, and then the pro label is
                // shown.
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    z3 = false;
                } else {
                    z3 = true;
                }
                if (z3) {
                    // 0 is View.VISIBLE and 8 is View.GONE, the same values used by the other pro
                    // labels below.
                    proLabelViewHolder.proLabel.setVisibility(0);
                } else {
                    proLabelViewHolder.proLabel.setVisibility(8);
                }
                proLabelViewHolder.itemView.setOnClickListener(new ItemClickListener3(this, position, 1));
                return;
            case 2:
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                // The click goes on the nested list view itself, so taps on the preview report
                // this row's position.
                themeViewHolder.themeList.setOnClickListener(new ItemClickListener3(this, position, 2));
                boolean isPurchaseAdFree = AppSettings.getInstance().isPurchaseAdFree();
                ArrayList arrayList = (ArrayList) this.extra;
                ImageView imageView = themeViewHolder.image;
                // The pro badge hides when the user bought ad-free or when the theme's
                // pro-from-template flag is true; a null list, null entry or null flag leaves only
                // the purchase check.
                if (isPurchaseAdFree || (arrayList != null && arrayList.get(position) != null && ((MenuThemeJson) arrayList.get(position)).getIsProLayoutFromTemplate() != null && ((MenuThemeJson) arrayList.get(position)).getIsProLayoutFromTemplate())) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setVisibility(0);
                }
                // Unlike the check above, this lookup assumes the list and the entry exist; the
                // entry is passed as is to the preview adapter.
                MenuThemeJson menuThemeJson = (MenuThemeJson) arrayList.get(position);
                Context context = (Context) this.host;
                // A new layout manager and a new adapter are attached
                // on every bind, so nothing carries over from the recycled row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                MM_MenuThemeRecycleView mM_MenuThemeRecycleView = themeViewHolder.themeList;
                mM_MenuThemeRecycleView.setNestedScrollingEnabled(false);
                mM_MenuThemeRecycleView.setLayoutManager(linearLayoutManager);
                mM_MenuThemeRecycleView.setAdapter(new MenuThemePreviewAdapter(context, menuThemeJson));
                return;
            case 3:
                if (holder instanceof TextBackgroundGradientViewHolder) {
                    TextBackgroundGradientViewHolder textBackgroundGradientViewHolder = (TextBackgroundGradientViewHolder) holder;
                    GradientColor gradientColor = (GradientColor) ((ArrayList) extra).get(position);
                    if (gradientColor != null) {
                        gradientColor.getIsFree();
                        // Without the purchase, isFree 1 hides the label, any other non-null value
                        // shows it, and a null isFree leaves the label's visibility as the
                        // recycled view had it.
                        if (AppSettings.getInstance().isPurchaseAdFree()) {
                            textBackgroundGradientViewHolder.proLabel.setVisibility(8);
                        } else if (gradientColor.getIsFree() != null) {
                            if (gradientColor.getIsFree().intValue() == 1) {
                                textBackgroundGradientViewHolder.proLabel.setVisibility(8);
                            } else {
                                textBackgroundGradientViewHolder.proLabel.setVisibility(0);
                            }
                        }
                        // Color strings are turned into ints by AppUtils.colorStringsToIntArray; a
                        // list of fewer than two colors leaves the gradient view unchanged.
                        if (!(gradientColor.getColorList() == null || gradientColor.getColorList().length < 2)) {
                            // getGradientType is unboxed here, so an item with two or more colors
                            // must carry a non-null gradient type.
                            if (gradientColor.getGradientType().intValue() == 0) {
                                sweep = GradientBuilder.linear();
                                sweep.setAngle(gradientColor.getAngle());
                                sweep.setColors(AppUtils.colorStringsToIntArray(gradientColor.getColorList()));
                                sweep.applyTo(textBackgroundGradientViewHolder.gradientView);
                            } else if (gradientColor.getGradientType().intValue() == 1) {
                                if (gradientColor.getGradientRadius() > 0.0f) {
                                    gradientColor.setGradientRadius(gradientColor.getGradientRadius());
                                } else {
                                    gradientColor.setGradientRadius(100.0f);
                                }
                                sweep = GradientBuilder.radial(gradientColor.getGradientRadius());
                                sweep.setColors(AppUtils.colorStringsToIntArray(gradientColor.getColorList()));
                                sweep.applyTo(textBackgroundGradientViewHolder.gradientView);
                            } else if (gradientColor.getGradientType().intValue() == 2) {
                                sweep = GradientBuilder.sweep();
                                sweep.setAngle(gradientColor.getAngle());
                                sweep.setColors(AppUtils.colorStringsToIntArray(gradientColor.getColorList()));
                                sweep.applyTo(textBackgroundGradientViewHolder.gradientView);
                            }
                        }
                        // items holds the selected GradientColor for this type; the comparison
                        // returns false when nothing is selected, giving the white border.
                        if (isSameGradientItem((GradientColor) items, gradientColor)) {
                            textBackgroundGradientViewHolder.selectCard.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        } else {
                            textBackgroundGradientViewHolder.selectCard.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        }
                        textBackgroundGradientViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, gradientColor, position, 7));
                        return;
                    }
                    // A null entry never reaches this branch in normal use, since getItemViewType
                    // sends null entries to the plus card; the return only guards against that.
                    return;
                }
                PlusCardViewHolder plusCardViewHolder = (PlusCardViewHolder) holder;
                // The none button shows its selected image exactly when no gradient is selected,
                // so clearing the selection and rebinding lights it up.
                if (((GradientColor) items) == null) {
                    plusCardViewHolder.blendNoneButton.setImageResource(R.drawable.ic_filter_none_selected);
                } else {
                    plusCardViewHolder.blendNoneButton.setImageResource(R.drawable.ic_filter_none);
                }
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    plusCardViewHolder.proLabel.setVisibility(8);
                } else {
                    plusCardViewHolder.proLabel.setVisibility(0);
                }
                // One listener class serves both targets, told apart by the trailing 0 for the
                // none card and 1 for the plus card.
                plusCardViewHolder.noneCardLayout.setOnClickListener(new PlusCardClickListener(this, position, 0));
                plusCardViewHolder.plusCard.setOnClickListener(new PlusCardClickListener(this, position, 1));
                return;
            case 4:
                if (holder instanceof GradientViewHolder3) {
                    GradientViewHolder3 gradientViewHolder3 = (GradientViewHolder3) holder;
                    // Same drawing and selection rules as type 3, without the pro label, and the
                    // click listener is built with 8 instead of 7.
                    GradientColor gradientColor2 = (GradientColor) ((ArrayList) extra).get(position);
                    if (gradientColor2 != null) {
                        if (!(gradientColor2.getColorList() == null || gradientColor2.getColorList().length < 2)) {
                            if (gradientColor2.getGradientType().intValue() == 0) {
                                sweep = GradientBuilder.linear();
                                sweep.setAngle(gradientColor2.getAngle());
                                sweep.setColors(AppUtils.colorStringsToIntArray(gradientColor2.getColorList()));
                                sweep.applyTo(gradientViewHolder3.gradientImage);
                            } else if (gradientColor2.getGradientType().intValue() == 1) {
                                if (gradientColor2.getGradientRadius() > 0.0f) {
                                    gradientColor2.setGradientRadius(gradientColor2.getGradientRadius());
                                } else {
                                    gradientColor2.setGradientRadius(100.0f);
                                }
                                sweep = GradientBuilder.radial(gradientColor2.getGradientRadius());
                                sweep.setColors(AppUtils.colorStringsToIntArray(gradientColor2.getColorList()));
                                sweep.applyTo(gradientViewHolder3.gradientImage);
                            } else if (gradientColor2.getGradientType().intValue() == 2) {
                                sweep = GradientBuilder.sweep();
                                sweep.setAngle(gradientColor2.getAngle());
                                sweep.setColors(AppUtils.colorStringsToIntArray(gradientColor2.getColorList()));
                                sweep.applyTo(gradientViewHolder3.gradientImage);
                            }
                        }
                        if (isSameGradientItem((GradientColor) items, gradientColor2)) {
                            gradientViewHolder3.previewSelector.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        } else {
                            gradientViewHolder3.previewSelector.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        }
                        gradientViewHolder3.itemView.setOnClickListener(new ClickDispatcher(this, gradientColor2, position, 8));
                        return;
                    }
                    return;
                }
                // The custom card shows its pro label whenever the ad-free purchase is missing; it
                // has no selected state.
                CustomGradientCardHolder customGradientCardHolder = (CustomGradientCardHolder) holder;
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    customGradientCardHolder.proLabel.setVisibility(8);
                } else {
                    customGradientCardHolder.proLabel.setVisibility(0);
                }
                customGradientCardHolder.itemView.setOnClickListener(new ItemClickListener3(this, position, 4));
                return;
            case 5:
                OnboardingSlide onboardingSlide = (OnboardingSlide) ((ArrayList) items).get(position);
                // The holder's view type repeats the getItemViewType rule, so 1 means a slide with
                // a second image and a PanelHolder.
                if (holder.getItemViewType() == 1) {
                    PanelHolder panelHolder = (PanelHolder) holder;
                    // Each text and image is set only when present and non-empty; a missing one
                    // leaves the recycled view's previous content in place.
                    if (onboardingSlide != null && onboardingSlide.getHeading() != null && !onboardingSlide.getHeading().isEmpty()) {
                        panelHolder.headingText.setText(onboardingSlide.getHeading());
                    }
                    if (onboardingSlide != null && onboardingSlide.getDesc() != null && !onboardingSlide.getDesc().isEmpty()) {
                        panelHolder.descText.setText(onboardingSlide.getDesc());
                    }
                    if (!(onboardingSlide == null || onboardingSlide.getImagePathOne() == null || onboardingSlide.getImagePathOne().isEmpty())) {
                        ImageView imageView2 = panelHolder.imageOne;
                        // The holder loads its own images; both image views are filled only for
                        // slides that supply both paths.
                        panelHolder.loadImage(imageView2, onboardingSlide.getImagePathOne());
                    }
                    if (!(onboardingSlide == null || onboardingSlide.getImagePathTwo() == null || onboardingSlide.getImagePathTwo().isEmpty())) {
                        ImageView imageView3 = panelHolder.imageTwo;
                        panelHolder.loadImage(imageView3, onboardingSlide.getImagePathTwo());
                    }
                    return;
                }
                BgRemoverViewHolder bgRemoverViewHolder = (BgRemoverViewHolder) holder;
                if (onboardingSlide != null && onboardingSlide.getHeading() != null && !onboardingSlide.getHeading().isEmpty()) {
                    bgRemoverViewHolder.headingText.setText(onboardingSlide.getHeading());
                }
                if (onboardingSlide != null && onboardingSlide.getDesc() != null && !onboardingSlide.getDesc().isEmpty()) {
                    bgRemoverViewHolder.descText.setText(onboardingSlide.getDesc());
                }
                // A slide without a first image stops here after its texts, so the enabled and
                // disabled views are not touched.
                if (onboardingSlide == null || onboardingSlide.getImagePathOne() == null || onboardingSlide.getImagePathOne().isEmpty()) {
                    return;
                }
                String imagePathOne = onboardingSlide.getImagePathOne();
                ImageView imageView4 = bgRemoverViewHolder.imageView;
                View view = bgRemoverViewHolder.disabledView;
                View view2 = bgRemoverViewHolder.enabledView;
                // Past the check above the path is non-empty, so this branch runs only when the
                // layout lacks the image view: the enabled view is shown or the disabled view
                // hidden.
                if (imageView4 == null || imagePathOne == null || imagePathOne.isEmpty()) {
                    if (BgRemoverConfig.getInstance().bgRemoverEnabled) {
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                    } else if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    return;
                }
                // When bg removal is on the enabled view is shown, otherwise the disabled view;
                // views absent from the layout are skipped.
                if (BgRemoverConfig.getInstance().bgRemoverEnabled) {
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                } else if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                ((ImageLoader) bgRemoverViewHolder.adapter.extra).loadImageWithCallback(imageView4, imagePathOne, new FontSelectListener(bgRemoverViewHolder, 0));
                return;
            case 6:
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                FontFile fontFile = (FontFile) ((ArrayList) items).get(position);
                try {
                    // A font named "Text" in any letter case is renamed to the configured default
                    // name, and the rename is stored in the FontFile, so later binds show the new
                    // name directly.
                    if (fontFile.getFontName().equalsIgnoreCase("Text")) {
                        fontFile.setFontName(FontConfigManager.getInstance().defaultName);
                    }
                    fontViewHolder.nameText.setText(fontFile.getFontName());
                    // A Typeface already held by the FontFile is used; otherwise loadTypeface
                    // builds one, which is not stored back, so each bind of that row loads it
                    // again.
                    Typeface typeface = fontFile.getTypeface();
                    TextView textView3 = fontViewHolder.nameText;
                    if (typeface != null) {
                        textView3.setTypeface(fontFile.getTypeface());
                    } else {
                        Typeface asset = loadTypeface(fontFile);
                        if (asset != null) {
                            textView3.setTypeface(asset);
                        }
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                // The listener keeps the holder, not a position, so the clicked font is resolved
                // when the tap happens.
                fontViewHolder.container.setOnClickListener(new ItemClickListener(19, this, fontViewHolder));
                return;
            default:
                PagerItem pagerItem = (PagerItem) ((ArrayList) items).get(position);
                if (holder instanceof TestimonialViewHolder) {
                    TestimonialViewHolder testimonialViewHolder = (TestimonialViewHolder) holder;
                    // A testimonial item must carry an AppPromotion with user details; if either
                    // is missing, the throw is caught and the remaining fields keep their previous
                    // content.
                    AppPromotion appPromotion = pagerItem.appPromotion;
                    try {
                        ((ImageLoader) testimonialViewHolder.adapter.extra).loadImage(testimonialViewHolder.thumbnail, appPromotion.getThumbnailImage(), new ImageFilter(9), LoadPriority.IMMEDIATE);
                        UserDetail userDetail = appPromotion.getUserDetail();
                        // The name gets a dash prefix, so a user named X shows as "- X"; review
                        // names below use the same form.
                        testimonialViewHolder.userName.setText("- " + userDetail.getName());
                        testimonialViewHolder.titleText.setText(appPromotion.getTitle());
                        testimonialViewHolder.descriptionText.setText(appPromotion.getDescription());
                        testimonialViewHolder.itemView.setOnClickListener(new BalloonClickListener(5, testimonialViewHolder, appPromotion));
                        break;
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                        break;
                    }
                } else if (holder instanceof UserReviewViewHolder) {
                    UserReviewViewHolder userReviewViewHolder = (UserReviewViewHolder) holder;
                    Rating rating = pagerItem.rating;
                    // A review item without a rating binds nothing, so the recycled view keeps its
                    // old texts.
                    if (rating != null) {
                        String name = "- " + rating.getName();
                        userReviewViewHolder.nameText.setText(name);
                        // A null or empty title hides the title view, so the description moves up
                        // into its place.
                        if (!(rating.getTitle() == null || rating.getTitle().isEmpty())) {
                            userReviewViewHolder.titleText.setVisibility(View.VISIBLE);
                            userReviewViewHolder.titleText.setText(rating.getTitle());
                        } else {
                            userReviewViewHolder.titleText.setVisibility(View.GONE);
                        }
                        userReviewViewHolder.descText.setText(rating.getDesc());
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Both cases run the same test, so adapterType does not change the result. Two gradients match
     * when both are non-null, their color arrays are equal element by element and their non-null
     * types are equal.
     */
    public boolean isSameGradientItem(GradientColor gradientColor, GradientColor gradientColor2) {
        switch (adapterType) {
            case 3:
                if (!(gradientColor == null || gradientColor2 == null || !Arrays.equals(gradientColor.getColorList(), gradientColor2.getColorList()) || gradientColor.getGradientType() == null || gradientColor2.getGradientType() == null || !(gradientColor.getGradientType().equals(gradientColor2.getGradientType())))) {
                    // Linear (0) and sweep (2) then also need equal angles, any other type equal
                    // radii; for example two radial items with the same colors and radius 100
                    // match even with different angles.
                    if (gradientColor.getGradientType().intValue() != 0 && gradientColor.getGradientType().intValue() != 2) {
                        if (gradientColor.getGradientRadius().equals(gradientColor2.getGradientRadius())) {
                            return true;
                        }
                    } else if (gradientColor.getAngle().equals(gradientColor2.getAngle())) {
                        return true;
                    }
                }
                return false;
            default:
                if (!(gradientColor == null || gradientColor2 == null || !Arrays.equals(gradientColor.getColorList(), gradientColor2.getColorList()) || gradientColor.getGradientType() == null || gradientColor2.getGradientType() == null || !(gradientColor.getGradientType().equals(gradientColor2.getGradientType())))) {
                    if (gradientColor.getGradientType().intValue() != 0 && gradientColor.getGradientType().intValue() != 2) {
                        if (gradientColor.getGradientRadius().equals(gradientColor2.getGradientRadius())) {
                            return true;
                        }
                    } else if (gradientColor.getAngle().equals(gradientColor2.getAngle())) {
                        return true;
                    }
                }
                return false;
        }
    }

    /**
     * Same rule for GradientInfo, with a type of -1 on either side meaning no match. Angles and
     * radii are compared with ==, so 45.0 and 45.0001 differ.
     */
    public static boolean isSameGradient(GradientInfo gradientInfo, GradientInfo gradientInfo2) {
        if (!(gradientInfo == null || gradientInfo2 == null || !Arrays.equals(gradientInfo.getColors(), gradientInfo2.getColors()) || gradientInfo.getGradientType() == -1 || gradientInfo2.getGradientType() == -1 || gradientInfo.getGradientType() != gradientInfo2.getGradientType())) {
            if (gradientInfo.getGradientType() != 0 && gradientInfo.getGradientType() != 2) {
                if (gradientInfo.getGradientRadius() == gradientInfo2.getGradientRadius()) {
                    return true;
                }
            } else if (gradientInfo.getAngle() == gradientInfo2.getAngle()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Typeface.DEFAULT is the fallback returned on any failure, including a null font URL, so
     * callers get a null Typeface only if a Typeface factory returns one.
     */
    public Typeface loadTypeface(FontFile fontFile) {
        Typeface createFromFile;
        Throwable th;
        Typeface typeface = Typeface.DEFAULT;
        try {
            fontFile.getFontUrl();
            // A URL starting with "fonts/" is an asset path read through the asset manager that
            // FontConfigManager provides for host, which is cast to Activity.
            if (fontFile.getFontUrl().startsWith("fonts/")) {
                createFromFile = Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager((Activity) host), fontFile.getFontUrl());
            } else {
                createFromFile = Typeface.createFromFile(fontFile.getFontUrl().replace("file://", ""));
            }
            return createFromFile;
        } catch (Throwable th2) {
            th = th2;
            th.printStackTrace();
            return typeface;
        }
    }

    /**
     * Only stores the new selection in extra for type 1; rows are not refreshed here, so
     * highlights change only when the caller notifies the adapter and rows rebind.
     */
    public void selectGradient(GradientInfo gradientInfo) {
        Objects.toString(gradientInfo);
        extra = gradientInfo;
    }

    /**
     * Stores the selection in items for types 3 and 4 and returns the same object; as with
     * selectGradient, no rows are refreshed here.
     */
    public GradientColor selectItem(GradientColor gradientColor) {
        Objects.toString(gradientColor);
        items = gradientColor;
        return gradientColor;
    }
}
