package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The testimonials JSON (Remote Config "testimonials_json" or the onboarding promotion JSON): a
 * list of user reviews shown on the trust and free-trial screens.
 */
public class TestimonialsResponse implements Serializable {

    @Expose
    @SerializedName("testimonials")
    private ArrayList<AppPromotion> testimonials;

    public ArrayList<AppPromotion> getTestimonials() {
        return testimonials;
    }
}
