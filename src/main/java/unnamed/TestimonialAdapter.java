package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The endless testimonial carousels of the trust screen (SignupFragment): the cards of testimonials
 * repeat without end while AutoScrollTask moves the list. mode 0 (the first carousel) shows each
 * testimonial's full text, mode 2 (the second) its short text when it has one.
 */
public final class TestimonialAdapter extends RecyclerView.Adapter<TestimonialCardHolder> {
    public final int mode;
    public Activity activity;
    public ArrayList<AppPromotion> testimonials = new ArrayList<>();
    private ImageLoader imageLoader;

    public TestimonialAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // The cards repeat, so the carousel never reaches an end.
        return testimonials == null || testimonials.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public TestimonialCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestimonialCardHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_static_tetimonial_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TestimonialCardHolder holder, int position) {
        AppPromotion testimonial = testimonials.get(position % testimonials.size());
        if (testimonial == null) {
            return;
        }
        UserDetail user = testimonial.getUserDetail();
        if (holder.userName != null) {
            holder.userName.setText(user != null && user.getName() != null ? "- " + user.getName() : "");
        }
        if (holder.titleText != null) {
            holder.titleText.setText(testimonial.getTitle());
        }
        if (holder.descriptionText != null) {
            String text = testimonial.getDescription();
            if (mode == 2 && testimonial.getShort_description() != null && !testimonial.getShort_description().isEmpty()) {
                text = testimonial.getShort_description();
            }
            holder.descriptionText.setText(text);
        }
        if (holder.thumbnail != null && testimonial.getThumbnailImage() != null && !testimonial.getThumbnailImage().isEmpty()
                && AppUtils.isContextAlive(activity)) {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            try {
                imageLoader.loadImage(holder.thumbnail, testimonial.getThumbnailImage(), new ImageFilter(9), LoadPriority.IMMEDIATE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
