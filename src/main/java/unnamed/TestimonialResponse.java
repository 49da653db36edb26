package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's reply to the testimonial request (TESTIMONIAL_API_URL): the testimonial offer, that
 * is, the page where the user leaves a testimonial, the reward (gift card value and free pro days)
 * and whether the offer is the paid one.
 */
public class TestimonialResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private TestimonialData data;

    public TestimonialData getData() {
        return data;
    }

    /** The "data" object of the reply. */
    public static class TestimonialData implements Serializable {

        @Expose
        @SerializedName("testimonial_url")
        private String testimonialUrl;

        @Expose
        @SerializedName("price")
        private Integer price;

        @Expose
        @SerializedName("days")
        private Integer days;

        @Expose
        @SerializedName("is_paid")
        private Integer isPaid;

        public String getTestimonialUrl() {
            return testimonialUrl;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getDays() {
            return days;
        }

        public Integer getIsPaid() {
            return isPaid;
        }
    }
}
