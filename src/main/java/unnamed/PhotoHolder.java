/*
 * Builds the photo-grid cell entirely in code. The cell is a padded square layout holding three
 * views: a center-cropped photo that fills it, a count badge at the bottom left and a delete icon
 * at the top right. The photo and the icon are stored as fields on the layout itself, so code that
 * holds only the layout can reach them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.core.obgallarylib.widget.SquareRelativeLayout;

/**
 * One square cell of the photo grid: the photo, its pick-count badge and the minus button that
 * takes one pick back (shown while the photo is selected).
 */
public final class PhotoHolder extends RecyclerView.ViewHolder {
    public final SquareRelativeLayout photoImage;
    public final TextView countBadge;

    public PhotoHolder(Context context) {
        // The layout is created here and handed to super, so itemView is that layout and the cast
        // on the next line always holds.
        super(new SquareRelativeLayout(context, null));
        photoImage = (SquareRelativeLayout) itemView;
        // 2 dp is converted to whole pixels, so the gap between cells scales with screen density;
        // at density 3.0 the padding is 6 px on each side.
        int pad = Math.round(2 * context.getResources().getDisplayMetrics().density);
        photoImage.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams are used because this layout is the item view the RecyclerView
        // attaches directly; it takes the full column width.
        photoImage.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        photoImage.photoImage = new ImageView(context);
        photoImage.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoImage.addView(photoImage.photoImage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        countBadge = new TextView(context);
        countBadge.setTextColor(Color.WHITE);
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60 percent), which keeps the white
        // count readable over any photo.
        countBadge.setBackgroundColor(0x99000000);
        countBadge.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        photoImage.addView(countBadge, badgeParams);
        photoImage.minusButton = new ImageView(context);
        photoImage.minusButton.setImageResource(android.R.drawable.ic_delete);
        RelativeLayout.LayoutParams minusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        minusParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        minusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        photoImage.addView(photoImage.minusButton, minusParams);
        // The badge is stored as the minus button's tag, so a click handler that receives only the
        // button can find and update this cell's count.
        photoImage.minusButton.setTag(countBadge);
    }
}
