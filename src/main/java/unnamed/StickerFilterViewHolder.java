/*
 * Holds direct references to one filter row's thumbnail, pro label, progress bar, border and name
 * views, looked up once when the holder is created so binding code need not search the row again.
 * The border always starts with the black selection background.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class StickerFilterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView proLabel;
    public final ProgressBar progress;
    public final RelativeLayout borderLayout;
    public final TextView filterName;

    public StickerFilterViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.stickerThumb);
        this.proLabel = view.findViewById(R.id.proLabelBlend);
        // itemView is the view handed to super, so these lookups search the same row as the ones
        // using view.
        this.progress = itemView.findViewById(R.id.progressBar);
        this.borderLayout = itemView.findViewById(R.id.borderlayout);
        this.filterName = view.findViewById(R.id.txtFilterName);
        borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
    }
}
