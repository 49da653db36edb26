package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * A testimonial card of the testimonial pager (MultiViewAdapter type 7, view type 0): the user's
 * picture, name, title and text. adapter.extra is the ImageLoader the picture is loaded with.
 */
public final class TestimonialViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final ImageView thumbnail;
    public final TextView userName;
    public final TextView titleText;
    public final TextView descriptionText;

    public TestimonialViewHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivProfile);
        this.userName = (TextView) view.findViewById(R.id.tvName);
        this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        this.descriptionText = (TextView) view.findViewById(R.id.tvDescription);
    }
}
