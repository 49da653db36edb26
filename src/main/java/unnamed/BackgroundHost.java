package unnamed;

/**
 * A template card list whose cards are ShimmerViewHolder3 (ClickHandler kind 19): a tapped card's
 * position and template go to listener.
 */
public class BackgroundHost {
    public ItemSelectionListener listener;
}
