package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * Holds the font name label, looked up once per item view. In the bg-remover/font sub list
 * (MultiViewAdapter) the adapter also assigns the row container and its name text.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final TextView fontNameView;
    public RelativeLayout container;
    public TextView nameText;

    public FontViewHolder(@NonNull View view) {
        super(view);
        this.fontNameView = (TextView) view.findViewById(R.id.txtFontName);
    }
}
