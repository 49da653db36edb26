/*
 * Row holder for an icon and two texts; the constructor looks none up, so whoever binds it must
 * assign all three fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class MenuMakerInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public MenuMakerInfoViewHolder(@NonNull View view) {
        super(view);
    }
}
