/*
 * Holds a recycler item view and caches its PRO label image view, so binding code reaches it
 * without a fresh findViewById call each time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * ViewHolder for items with a PRO label overlay.
 */
public final class CustomGradientCardHolder extends RecyclerView.ViewHolder {

    public final ImageView proLabel;

    public CustomGradientCardHolder(View view) {
        super(view);
        ImageView layGradient = (ImageView) view.findViewById(R.id.layGradient);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
    }
}
