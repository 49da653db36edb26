/*
 * Looks up the four views of a testimonial card once per holder, so binding each repeated carousel
 * position does not search the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One testimonial card of TestimonialAdapter and PlanAdapter: the user's picture, name, title
 * and text.
 */
public final class TestimonialCardHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView userName;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * A field stays null when its id is missing from the inflated layout, which is why
     * TestimonialAdapter checks each one before use.
     */
    public TestimonialCardHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.ivProfile);
        this.userName = (TextView) view.findViewById(R.id.tvName);
        this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        this.descriptionText = (TextView) view.findViewById(R.id.tvDescription);
    }
}
