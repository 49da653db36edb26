package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of AlbumAdapter: the album's name and photo count. */
public final class AlbumHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public AlbumHolder(TextView view) {
        super(view);
        this.nameView = view;
    }
}
