package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * Row of the layer list. Any view is null when the inflated layout lacks its ID.
 */
public final class LayerRowViewHolder extends RecyclerView.ViewHolder {

    public final LayerListAdapter owner;

    public final ImageView stickerView;

    public final TextView textStickerView;

    public final ImageView layerThumb;

    public final ImageView lockButton;

    public final ImageView visibleButton;

    public final ImageView deleteButton;

    public final LinearLayout itemLayout;

    public LayerRowViewHolder(final LayerListAdapter owner, final View v) {
        super(v);
        this.owner = owner;
        this.stickerView = v.findViewById(R.id.stickerView);
        this.textStickerView = v.findViewById(R.id.textStickerView);
        this.layerThumb = v.findViewById(R.id.btnLayerThumb);
        this.lockButton = v.findViewById(R.id.btnStickerLock);
        this.visibleButton = v.findViewById(R.id.btnStickerVisible);
        this.deleteButton = v.findViewById(R.id.btnStickerDelete);
        this.itemLayout = v.findViewById(R.id.lay_sticker_item);
    }

    /**
     * Does nothing when the owner activity is not alive or sourceView is null. Any Throwable from
     * building or showing the tooltip is printed and swallowed.
     */
    public final void showTooltip(ImageView sourceView, String tooltipText) {
        try {
            boolean isContextAlive = AppUtils.isContextAlive(owner.activity);
            if (!isContextAlive || sourceView == null) return;

            TooltipBuilder tooltipBuilder = new TooltipBuilder(R.style.Tooltip_layer, sourceView);
            // The tooltip can neither be cancelled nor dismissed by a click, so only its listener
            // or code can close it.
            tooltipBuilder.cancelable = false;
            tooltipBuilder.dismissOnClick = false;
            tooltipBuilder.margin = 5.0f;
            tooltipBuilder.gravity = 80;

            tooltipBuilder.dismissListener = new TooltipListener(1);
            tooltipBuilder.text = tooltipText;

            tooltipBuilder.show();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the four backgrounds only when all four buttons exist. If any one is null, none of
     * them change.
     */
    public final void clearButtonBackgrounds() {
        View thumb = layerThumb;
        if (thumb != null) {
            View lock = lockButton;
            if (lock != null) {
                View visible = visibleButton;
                if (visible != null) {
                    View delete = deleteButton;
                    if (delete != null) {
                        thumb.setBackgroundResource(R.drawable.bg_transperent);
                        lock.setBackgroundResource(R.drawable.bg_transperent);
                        visible.setBackgroundResource(R.drawable.bg_transperent);
                        delete.setBackgroundResource(R.drawable.bg_transperent);
                    }
                }
            }
        }
    }
}
