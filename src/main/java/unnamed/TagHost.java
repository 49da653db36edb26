package unnamed;

/**
 * A tag list whose titles (TitleViewHolder) send a tapped tag to tagListener (ClickHandler kind 23).
 */
public class TagHost {
    public TagClickListener tagListener;
}
