/*
 * Shows gradient descriptions as square preview cards in a RecyclerView. The constructor computes
 * one card size from the screen width. Each bind resizes the card, builds a linear, radial or
 * sweep gradient from the item's type, angle, colors and radius, and attaches a ClickDispatcher
 * that carries the adapter, the position and the item. The items list is kept as passed in, not
 * copied.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class GradientAdapter extends RecyclerView.Adapter {

    /**
     * Receives card selections; it is not assigned in this class.
     */
    public ItemSelectionListener clickListener;
    public final ArrayList items;

    /**
     * Card size in pixels; both stay 0 when the context was not alive at construction, and bind
     * then leaves the inflated layout size unchanged.
     */
    public float itemWidth = 0;
    public float itemHeight = 0;

    public GradientAdapter(Activity context, ArrayList items) {
        new ArrayList<>();
        this.items = items;
        if (AppUtils.isContextAlive(context)) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(context, displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            // Square cards sized to a fraction of the screen width
            if (AppUtils.isTablet(context)) {
                // Integer division happens before widening to float: a 1600 px tablet gives 1600 /
                // 8 = 200, a 1080 px phone gives 1080 / 6 = 180.
                itemWidth = screenWidth / 8;
            } else {
                itemWidth = screenWidth / 6;
            }
            itemHeight = itemWidth;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GradientViewHolder) {
            GradientViewHolder viewHolder = (GradientViewHolder) holder;
            GradientInfo info = (GradientInfo) items.get(position);
            // The size is set on every bind, and requestLayout makes the card take it.
            if (itemHeight > 0 && itemWidth > 0) {
                viewHolder.gradientCard.getLayoutParams().width = (int) itemWidth;
                viewHolder.gradientCard.getLayoutParams().height = (int) itemHeight;
                viewHolder.gradientCard.requestLayout();
            }
            if (info != null) {
                // Type 0 is linear, 1 radial and 2 sweep; any other type leaves the image as the
                // recycled holder last drew it.
                if (info.getGradientType() == 0) {
                    GradientBuilder builder = GradientBuilder.linear();
                    builder.setAngle(info.getAngle());
                    builder.setColors(info.getColors());
                    builder.applyTo(viewHolder.gradientImage);
                } else if (info.getGradientType() == 1) {
                    // A radius of zero or less is replaced by 100 and written back into the item,
                    // so the stored info changes on its first bind.
                    if (info.getGradientRadius() > 0) {
                        info.setGradientRadius(info.getGradientRadius());
                    } else {
                        info.setGradientRadius(100);
                    }
                    GradientBuilder builder = GradientBuilder.radial(info.getGradientRadius());
                    builder.setColors(info.getColors());
                    builder.applyTo(viewHolder.gradientImage);
                } else if (info.getGradientType() == 2) {
                    GradientBuilder builder = GradientBuilder.sweep();
                    builder.setAngle(info.getAngle());
                    builder.setColors(info.getColors());
                    builder.applyTo(viewHolder.gradientImage);
                }
            }
            // The listener is attached even when the item is null, so a null entry is still
            // clickable and passes null on.
            viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, position, info, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets its own mm_card_gradient layout; viewType is ignored.
        return new GradientViewHolder(UiUtils.inflateView(parent, R.layout.mm_card_gradient, null));
    }

}
