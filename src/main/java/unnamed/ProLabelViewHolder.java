/*
 * Caches the row's pro label image view once at construction; the field is null if the inflated
 * layout lacks that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class ProLabelViewHolder extends RecyclerView.ViewHolder {
    public final ImageView proLabel;

    public ProLabelViewHolder(View itemView) {
        super(itemView);
        ImageView gradientLayout = itemView.findViewById(R.id.layGradient);
        proLabel = itemView.findViewById(R.id.proLabel);
    }
}
