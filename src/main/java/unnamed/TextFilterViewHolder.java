package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One blend-mode name of the text sticker's blend list (MixedItemAdapter mode 4): the label is
 * highlighted when its blend is the selected one.
 */
public final class TextFilterViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextFilterViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.txtFilterName);
    }
}
