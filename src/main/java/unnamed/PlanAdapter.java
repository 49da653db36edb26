/*
 * Binds each testimonial to a user-review card. The name, title and text are set directly on the
 * card. The thumbnail goes through one ImageLoader that the adapter creates on the first bind
 * needing it and reuses for every later card. A null entry in the list binds nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The user reviews of the free-trial screen (FreeTrialFragment): at most six testimonials, the
 * one from the user's country first, each shown once as a user-review card (picture, name, title
 * and text).
 */
public final class PlanAdapter extends RecyclerView.Adapter<TestimonialCardHolder> {
    public final Activity activity;
    public final ArrayList<AppPromotion> items;
    /**
     * Stays null until a card with a thumbnail is bound.
     */
    private ImageLoader imageLoader;

    public PlanAdapter(Activity activity, ArrayList<AppPromotion> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any testimonials
        // exist.
        return items == null ? 0 : items.size();
    }

    @Override
    public TestimonialCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestimonialCardHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_static_user_review_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TestimonialCardHolder holder, int position) {
        AppPromotion testimonial = items.get(position);
        if (testimonial == null) {
            return;
        }
        UserDetail user = testimonial.getUserDetail();
        if (holder.userName != null) {
            // A missing user or a missing name shows an empty string.
            holder.userName.setText(user != null && user.getName() != null ? user.getName() : "");
        }
        if (holder.titleText != null) {
            holder.titleText.setText(testimonial.getTitle());
        }
        if (holder.descriptionText != null) {
            holder.descriptionText.setText(testimonial.getDescription());
        }
        // The load is attempted only when the card has an image view, the URL is non-empty and the
        // activity is still alive.
        if (holder.thumbnail != null && testimonial.getThumbnailImage() != null && !testimonial.getThumbnailImage().isEmpty()
                && AppUtils.isContextAlive(activity)) {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            // Any failure while loading is only logged, so one bad image does not stop the rest of
            // the list from binding.
            try {
                imageLoader.loadImage(holder.thumbnail, testimonial.getThumbnailImage(), new ImageFilter(9), LoadPriority.IMMEDIATE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
