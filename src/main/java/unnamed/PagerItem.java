package unnamed;

/**
 * One page of the paywall's testimonial pager: a testimonial (view type 0), a user rating (1) or
 * the happy-users card (2), which carries no data.
 */
public class PagerItem {
    public static final int TYPE_TESTIMONIAL = 0;
    public static final int TYPE_RATING = 1;
    public static final int TYPE_HAPPY_USERS = 2;

    public final int viewType;
    public AppPromotion appPromotion;
    public Rating rating;

    public PagerItem() {
        this.viewType = TYPE_HAPPY_USERS;
    }

    public PagerItem(AppPromotion appPromotion) {
        this.viewType = TYPE_TESTIMONIAL;
        this.appPromotion = appPromotion;
    }

    public PagerItem(Rating rating) {
        this.viewType = TYPE_RATING;
        this.rating = rating;
    }
}
