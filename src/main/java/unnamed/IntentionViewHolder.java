package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * An unselected user-intention tag card (MenuAdapter tag mode, layout card_user_intention_tag):
 * the tag's name (tagName); a tap selects the tag (ItemClickListener kind 24).
 */
public final class IntentionViewHolder extends RecyclerView.ViewHolder {
    public final TextView tagText;

    public IntentionViewHolder(View view) {
        super(view);
        this.tagText = view.findViewById(R.id.tagName);
    }
}
