package unnamed;

/**
 * Listener of RateDialog (RateDialogBuilder.listener). The dialog reports the stars the user
 * picks and hands over the feedback text of a low rating; the screens mail that text. The other
 * callbacks are optional.
 */
public interface RateDialogListener {

    /** The user picked a star rating (1 to 5). */
    void onRatingChanged(float rating);

    /** The user wrote feedback after a low rating. */
    void sendFeedback(String feedback);

    /** The dialog came up. */
    default void onShown() {
    }

    /** The dialog went away, by any route. */
    default void onDismissed() {
    }

    /** The user chose "Later". */
    default void onLater() {
    }

    /** A high rating opened the store listing (standard dialog). */
    default void onRateNow() {
    }

    /** Hope rating: store the picked star count. */
    default void commitValue() {
    }

    /** Hope rating: remember that the user has rated, so the prompt is not offered again. */
    default void markRatingGiven() {
    }

    /** Hope rating: open the store listing for a high rating. */
    default void openStoreLink() {
    }

    /** Hope rating: the store could not be opened quickly; the dialog falls back. */
    default void onHopeRatingFallback() {
    }

    /** The store review request failed. */
    default void onReviewFailed() {
    }
}
