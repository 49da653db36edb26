package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The template card list of another version of the app whose cards are TemplateCardViewHolder
 * (shimmer, front image, pro badge, card); each holder keeps the adapter it belongs to.
 */
public abstract class TemplateCardAdapter extends RecyclerView.Adapter<TemplateCardViewHolder> {
}
