package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A font family row (ClickHandler kind 20).
 */
public class FontFamilyHolder extends RecyclerView.ViewHolder {
    public FontFamilyHolder(View itemView) {
        super(itemView);
    }
}
