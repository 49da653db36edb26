package unnamed;

/**
 * A tag list whose chips (TagViewHolder) send a tapped tag to tagListener (ClickHandler kind 24).
 */
public class TagHostTwo {
    public TagClickListener tagListener;
}
