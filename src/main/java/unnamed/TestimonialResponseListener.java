package unnamed;

import com.android.volley.Response;
import android.app.Activity;

/**
 * Stores the testimonial offer from TestimonialResponse in the main preferences (the keys that
 * AppSettings' testimonial getters read), so the home screen's testimonial dialogs show it.
 */
public final class TestimonialResponseListener implements Response.Listener<TestimonialResponse> {

    /** The home screen (phone or tablet) that asked. */
    public final Activity activity;

    public TestimonialResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TestimonialResponse response) {
        // Replies that arrive after the activity is gone, or that carry no offer, change nothing.
        if (!AppUtils.isContextAlive(activity) || response == null || response.getData() == null) {
            return;
        }
        TestimonialResponse.TestimonialData data = response.getData();
        AppSettings settings = AppSettings.getInstance();
        if (settings.editor == null) {
            return;
        }
        if (data.getTestimonialUrl() != null && !data.getTestimonialUrl().isEmpty()) {
            settings.editor.putString("testimonial_url", data.getTestimonialUrl());
        }
        settings.editor.putInt("testimonial_price", data.getPrice() != null ? data.getPrice() : 0);
        settings.editor.putInt("testimonial_days", data.getDays() != null ? data.getDays() : 0);
        settings.editor.putBoolean("is_testimonial_paid", data.getIsPaid() != null && data.getIsPaid() == 1);
        settings.editor.apply();
    }
}
