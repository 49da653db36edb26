package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One pattern of the shape-crop background pattern list (ImageListAdapter, clicks in
 * PatternClickListener): the pattern preview, whose background is the outer selection border,
 * the inner border behind it and the check icon shown on the selected pattern.
 */
public final class PatternItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView previewImage;
    public final View selectedIcon;
    public final View checkIcon;

    public PatternItemViewHolder(View view) {
        super(view);
        this.previewImage = view.findViewById(R.id.image);
        this.selectedIcon = view.findViewById(R.id.layColor);
        this.checkIcon = view.findViewById(R.id.imgCheckMark);
    }
}
