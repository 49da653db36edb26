package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no views of its own; rows are reached through itemView.
 */
public final class QrCodeViewHolder extends RecyclerView.ViewHolder {
    public QrCodeViewHolder(View view) {
        super(view);
    }
}
