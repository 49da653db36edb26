/*
 * Holds the views of one shape cell in a horizontal list, found once from the item view so binding
 * can reuse them: the shape image, a pro tag, the cell layout and a progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class HorizontalShapeViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBar progressBar;
    public final ImageView shapeView, proTag;
    public final RelativeLayout mainView;
    public final HorizontalShapeAdapter owner;

    /**
     * Keeps a reference to its adapter. mainCardView is looked up but not stored.
     */
    public HorizontalShapeViewHolder(HorizontalShapeAdapter adapter, View v) {
        super(v);
        owner = adapter;
        // findViewById returns null when the inflated layout has no view with that id, so every
        // field here is null for a layout missing that id.
        shapeView = v.findViewById(R.id.imgShape);
        proTag = v.findViewById(R.id.proTag);
        CardView mainCardView = v.findViewById(R.id.mainCardView);
        mainView = v.findViewById(R.id.mainView);
        progressBar = v.findViewById(R.id.progressBar);
    }
}
