package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * A selected user-intention tag card (MenuAdapter tag mode, layout
 * card_user_intention_tag_selected): the tag's name (tagName).
 */
public final class SelectedIntentionViewHolder extends RecyclerView.ViewHolder {
    public final TextView tagText;

    public SelectedIntentionViewHolder(View view) {
        super(view);
        this.tagText = view.findViewById(R.id.tagName);
    }
}
