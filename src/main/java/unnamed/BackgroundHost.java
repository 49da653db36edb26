package unnamed;

/**
 * The template card list whose cards are TemplateCardViewHolder (TemplateCardAdapter), as ClickHandler
 * kind 19 reads it: a tapped card's position and template go to listener.
 */
public abstract class BackgroundHost extends TemplateCardAdapter {
    public ItemSelectionListener listener;
}
