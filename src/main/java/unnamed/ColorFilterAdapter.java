/*
 * Feeds a RecyclerView list of colour swatches. Each Integer entry in items is shown as a coloured
 * card, and a null entry is shown as one row of fixed option views: canvas colour card, none icon
 * and colour picker card. selectedPosition chooses which swatch gets the highlighted border, and
 * the value -2 marks the none option on the options row instead. Swatch clicks go to
 * ItemClickListener and option clicks go to ColorItemClickListener, and both are given this
 * adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class ColorFilterAdapter extends RecyclerView.Adapter {

    /**
     * View type for an Integer entry. getItemViewType returns 1 for a null entry, and
     * onCreateViewHolder maps that to the options layout.
     */
    public static final int VIEW_TYPE_COLOR = 0;
    public final ArrayList items;
    /**
     * Adapter index of the highlighted swatch, or -2 for the none option. If selectPosition gets a
     * colour that is not in items, indexOf gives -1 and no swatch is highlighted.
     */
    public int selectedPosition;

    public final OnPositionSelectedListener callback;
    public RecyclerView recyclerView;
    public boolean showNoneOption;
    public View selectedView;

    public MenuEditorFragment colorPickListener;

    public ColorFilterAdapter(Boolean bool, ArrayList l3, OnPositionSelectedListener positionSelectedListener) {
        new ArrayList<>();
        selectedPosition = -2;
        showNoneOption =
                false;
        this.callback = positionSelectedListener;
        this.items = l3;
        this.showNoneOption = bool;
    }

    /**
     * Takes a colour value, not a position: it is boxed and looked up with indexOf, so for items
     * [red, blue], passing blue's value sets selectedPosition to 1. The value -2 selects the none
     * option. This method does not notify the adapter, so rows keep their old highlight until
     * rebound.
     */
    public void selectPosition(int i) {
        this.selectedView = null;
        if (i == -2) {
            this.selectedPosition = -2;
            return;
        }
        this.selectedPosition =
                this.items.indexOf(Integer.valueOf(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return (this.items.get(i) == null) ? 1 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof TemplateViewHolder) {
            TemplateViewHolder templateViewHolder =
                    (TemplateViewHolder) holder;
            // Unboxing works here because only non-null entries get view type 0 and therefore a
            // TemplateViewHolder.
            int intValue =
                    ((Integer) this.items.get(i)).intValue();
            templateViewHolder.cardView
                    .setCardBackgroundColor(intValue);
            // The highlight is matched by adapter position, so it must be kept in step with items
            // when entries move.
            if (this.selectedPosition == i) {
                templateViewHolder.container
                        .setBackgroundResource(R.drawable.select_bkg_pattern_border);
            } else {
                templateViewHolder.container
                        .setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
            }
            templateViewHolder.itemView.setOnClickListener(new ItemClickListener(14, this, templateViewHolder));
        } else {
            ColorPickerViewHolder colorPickerViewHolder =
                    (ColorPickerViewHolder) holder;
            if (colorPickerViewHolder.blendNoneView != null) {
                if (this.selectedPosition == -2) {
                    colorPickerViewHolder.blendNoneView
                            .setImageResource(R.drawable.ic_filter_none_selected);
                } else {
                    colorPickerViewHolder.blendNoneView
                            .setImageResource(R.drawable.ic_filter_none);
                }
            }
            // The pro labels are hidden only for ad-free buyers, and only when both label views
            // exist in the inflated layout.
            if (AppSettings.getInstance().isPurchaseAdFree() &&
                    colorPickerViewHolder.canvasProLabel != null &&
                    colorPickerViewHolder.colorProLabel != null) {
                colorPickerViewHolder.canvasProLabel
                        .setVisibility(View.GONE);
                colorPickerViewHolder.colorProLabel
                        .setVisibility(View.GONE);
            }

            // One listener class serves the three option views, and the int picks the canvas
            // colour, none or picker action.
            colorPickerViewHolder.canvasColorCard.setOnClickListener(new ColorItemClickListener(this, 0));
            colorPickerViewHolder.blendNoneView.setOnClickListener(new ColorItemClickListener(this, 1));
            colorPickerViewHolder.colorPickerCard.setOnClickListener(new ColorItemClickListener(this, 2));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        // For type 0 the holder's card and container fields are filled here, because its
        // constructor receives only the view. Any other type gets the static options row.
        if (viewType == VIEW_TYPE_COLOR) {
            View inflate = UiUtils.inflateView(parent, R.layout.mm_sticker_bg_color_list, null);
            TemplateViewHolder templateViewHolder = new TemplateViewHolder(inflate);
            templateViewHolder.cardView = inflate
                    .findViewById(R.id.color_picker_view);
            templateViewHolder.container = inflate
                    .findViewById(R.id.layColor);
            return templateViewHolder;
        }
        return new ColorPickerViewHolder(UiUtils.inflateView(parent, R.layout.mm_sticker_color_static_options_v2, null));
    }
}
