/*
 * RecyclerView holder whose container, image and title fields are left null by the constructor, to
 * be assigned from outside.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ShapeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout containerLayout;
    public ImageView imageView;
    public TextView titleView;

    public ShapeViewHolder(View view) {
        super(view);
    }
}
