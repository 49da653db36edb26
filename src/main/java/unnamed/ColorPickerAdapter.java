/*
 * RecyclerView adapter for a list of colors in which each Integer entry is drawn as a swatch and
 * each null entry as a static options row. The static row holds a canvas-color card and a
 * color-picker card, and shows pro labels unless the ad-free purchase is active. The swatch at
 * selectedIndex gets the selected border, and every other swatch gets the white border. Taps on
 * swatches go to an ItemClickListener that receives the adapter and the holder. Taps on the two
 * static cards go to ColorClickListener with codes 0 and 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class ColorPickerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter
{

    /**
     * View type for swatch rows; getItemViewType returns 1 for null entries, which get the static
     * options row.
     */
    public static final int VIEW_TYPE_COLOR = 0;

    /**
     * Integer colors mixed with null placeholders. Each null position becomes a static options
     * row.
     */
    public final ArrayList items;

    public int globalColorIndex;
    public MenuEditorFragment fragment;
    public RecyclerView recyclerView;
    public final IndexSelectionListener listener;
    public View selectedView;
    /**
     * A list position, not a color. -2 means nothing selected, and a color that is not in the list
     * gives -1 through indexOf. Neither matches any position, so no swatch is highlighted in
     * either case.
     */
    public int selectedIndex;
    /** True for a short while after a static-row tap, so a double tap opens one picker. */
    public boolean pending;

    public ColorPickerAdapter(ArrayList colorList, IndexSelectionListener listener) {
        new ArrayList();
        selectedIndex = -2;
        globalColorIndex = 0;
        this.listener = listener;
        this.items = colorList;
    }


    /**
     * Takes a color value and stores its position. For example, with items [null, 0xFFFFFFFF,
     * 0xFF000000], passing 0xFF000000 sets 2. The value -2 is always read as "clear". Nothing is
     * notified here, so borders only change when rows are bound again.
     */
    public void setSelectedIndex(int index) {
        selectedView = null;
        if (index == -2) {
            selectedIndex = -2;
        } else {
            selectedIndex = items.indexOf(Integer.valueOf(index));
        }
    }


    @Override
    public int getItemCount() { return items.size(); }


    @Override
    public int getItemViewType(int position)
    {
        if (this.items.get(position) == null) {
            return 1;
        }
        return VIEW_TYPE_COLOR;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2)
    {
        // Stores the list this adapter was attached to; it is not cleared on detach in this class.
        recyclerView = recyclerView2;
    }


    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i)
    {
        if (viewHolder instanceof ColorViewHolder)
        {
            ColorViewHolder colorVH = (ColorViewHolder) viewHolder;
            // Unboxes the entry, so a swatch row requires a non-null Integer; null entries get
            // type 1 and never reach here.
            int color = (Integer) items.get(i);
            colorVH.getClass();
            colorVH.colorCard.setCardBackgroundColor(color);
            if (selectedIndex == i) {
                colorVH.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
            } else {
                colorVH.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
            }
            // Each bind sets a new listener, and the holder is passed so that a tap can work out
            // which row it came from.
            colorVH.itemView.setOnClickListener(new ItemClickListener(6, this, colorVH));

            return;
        }
        MenuTextColorOptionsViewHolder staticVH = (MenuTextColorOptionsViewHolder) viewHolder;

        // Both pro badges follow the ad-free purchase flag each time the static row is bound.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            staticVH.proLabelCanvas.setVisibility(View.GONE);
            staticVH.proLabelColor.setVisibility(View.GONE);
        } else {
            staticVH.proLabelCanvas.setVisibility(View.VISIBLE);
            staticVH.proLabelColor.setVisibility(View.VISIBLE);
        }
        // Code 0 is attached to the canvas card and code 1 to the color-picker card;
        // ColorClickListener acts on the code it receives.
        staticVH.canvasColorPickerCard.setOnClickListener(new ColorClickListener(this, 0));
        ColorClickListener canvasColorClickListener = new ColorClickListener(this, 1);
        staticVH.colorPickerCard.setOnClickListener(canvasColorClickListener);
    }


    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;

        if (i == VIEW_TYPE_COLOR)
        {
            view = UiUtils.inflateView(parent, R.layout.mm_background_bg_color_list, null);
            ColorViewHolder colorVH = new ColorViewHolder(view);
            colorVH.colorCard = (CardView) view.findViewById(R.id.color_picker_view);
            colorVH.colorLayout = (RelativeLayout) view.findViewById(R.id.layColor);
            return colorVH;
        }

        view = UiUtils.inflateView(parent, R.layout.mm_menu_text_static_options, null);
        return new MenuTextColorOptionsViewHolder(view);
    }
}
