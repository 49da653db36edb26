package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One listener serves three row kinds. actionType 0 is a sticker filter row and 1 a font row of
 * MixedItemAdapter; any other value is a GradientListAdapter row. The casts fail if the fields do
 * not match the kind.
 */
public final class ClickActionListener2 implements View.OnClickListener {

    public final int actionType;
    public final RecyclerView.Adapter adapter;
    public final Object holder;
    public final Object itemData;
    public final int position;

    public ClickActionListener2(RecyclerView.Adapter adapterRef, RecyclerView.ViewHolder viewHolder, String name, int pos, int eventType) {
        this.actionType = eventType;
        this.adapter = adapterRef;
        this.holder = viewHolder;
        this.itemData = name;
        this.position = pos;
    }

    /**
     * This constructor always means action 2. Here holder receives the gradient colour and
     * itemData the view holder, and the gradient branch reads them in that order.
     */
    public ClickActionListener2(GradientListAdapter adapterRef, int pos, ColorGradientColor viewHolder, GradientViewHolder holderRef) {
        this.actionType = 2;
        this.adapter = adapterRef;
        this.position = pos;
        this.holder = viewHolder;
        this.itemData = holderRef;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.itemData;
        Object obj2 = this.holder;
        int i = this.position;
        RecyclerView.Adapter parentAdapter = this.adapter;
        switch (this.actionType) {
            case 0:
                MixedItemAdapter mixedAdapter = (MixedItemAdapter) parentAdapter;
                // A binding position of -1 means the holder is no longer bound, so the click is
                // dropped. Nothing happens without a listener either.
                if (((ListenerDispatcher) mixedAdapter.secondaryContext) != null && ((StickerFilterViewHolder) obj2).getBindingAdapterPosition() != -1) {
                    String selectedIcon = (String) obj;
                    mixedAdapter.selectedValue = selectedIcon;
                    StickerFilterViewHolder filterHolder = (StickerFilterViewHolder) obj2;
                    // The highlight is drawn at once, then notifyDataSetChanged rebinds every row,
                    // so the bind code must derive the selection from selectedValue to keep it.
                    filterHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                    filterHolder.filterName.setBackgroundResource(R.color.colorStart);
                    ((ListenerDispatcher) mixedAdapter.secondaryContext).onItemClick(i, selectedIcon);
                    mixedAdapter.notifyDataSetChanged();
                }
                return;
            case 1:
                MixedItemAdapter mixedAdapter2 = (MixedItemAdapter) parentAdapter;
                if (((CallbackRouter2) mixedAdapter2.secondaryContext) != null && ((TextFilterViewHolder) obj2).getBindingAdapterPosition() != -1) {
                    String selectedIcon = (String) obj;
                    mixedAdapter2.selectedValue = selectedIcon;
                    TextFilterViewHolder fontHolder = (TextFilterViewHolder) obj2;
                    // primaryData must be a Context for this cast.
                    int selectedTextColor = ((Context) mixedAdapter2.primaryData).getResources().getColor(R.color.white);
                    TextView fontTextView = fontHolder.label;
                    fontTextView.setTextColor(selectedTextColor);
                    fontTextView.setBackgroundResource(R.drawable.app_color_rounded_side_8);
                    ((CallbackRouter2) mixedAdapter2.secondaryContext).onItemClick(i, selectedIcon);
                    mixedAdapter2.notifyDataSetChanged();
                }
                return;
            default:
                GradientListAdapter gradientAdapter = (GradientListAdapter) parentAdapter;
                // Clicking the gradient that is already selected does nothing.
                if (gradientAdapter.gradientListener != null && gradientAdapter.selectedPosition != i) {
                    ShapeCropFragment shapeCropFragment = AnalyticsHub.getInstance().listener;
                    AssetReader.trackEvent("cropshape_menu_background_gradient");
                    ColorGradientColor gradientColor = (ColorGradientColor) obj2;
                    // Free gradients (isFree == 1) or premium users select directly. Others go to
                    // the crop fragment, and only when the context is a live activity, which must
                    // be a BaseActivity.
                    if (gradientColor.getIsFree() == 1 || AnalyticsHub.getInstance().adFree) {
                        RecyclerView recyclerView;
                        int previousSelectedPosition = gradientAdapter.selectedPosition;
                        // The old row is reset only while it is on screen. Otherwise
                        // findViewHolderForAdapterPosition returns null and the full rebind below
                        // covers it.
                        if (previousSelectedPosition >= 0 && (recyclerView = gradientAdapter.recyclerView) != null) {
                            RecyclerView.ViewHolder previousViewHolder = recyclerView.findViewHolderForAdapterPosition(previousSelectedPosition);
                            if (previousViewHolder instanceof GradientViewHolder) {
                                GradientViewHolder previousHolder = (GradientViewHolder) previousViewHolder;
                                previousHolder.patternBorder.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_bkg_pattern_border_default);
                                int imageId = com.menu.maker.R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius;
                                previousHolder.selectBorder.setBackgroundResource(imageId);
                                previousHolder.selectedIcon.setVisibility(8);
                            }
                        }
                        // The selection fields are updated before the listener runs, so it sees
                        // the new gradient.
                        gradientAdapter.selectedGradient = gradientColor;
                        gradientAdapter.selectedPosition = i;
                        GradientViewHolder currentHolder = (GradientViewHolder) obj;
                        currentHolder.patternBorder.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_bkg_pattern_border_disselected);
                        currentHolder.selectBorder.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_select_bkg_pattern_border);
                        currentHolder.selectedIcon.setVisibility(0);
                        recyclerView = gradientAdapter.recyclerView;
                        // The listener is called only while the adapter holds a RecyclerView
                        // reference.
                        if (recyclerView != null) {
                            ((OptionController) gradientAdapter.gradientListener).onGradientSelected(recyclerView, i, gradientAdapter.selectedGradient);
                        }
                        gradientAdapter.notifyDataSetChanged();
                        return;
                    } else if (gradientAdapter.cropFragment != null) {
                        ShapeCropFragment cropFragment2 = gradientAdapter.cropFragment;
                        AppServiceConfig.getInstance();
                        Context fragmentContext = gradientAdapter.context;
                        if (AppState.isValidContext(fragmentContext)) {
                            cropFragment2.trackCropOpen((BaseActivity2) fragmentContext, "cropshape_menu_background_gradient");
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
