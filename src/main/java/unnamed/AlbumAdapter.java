package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The album list of the photo picker (PhotoPickerFragment.lvAlbums): one row per image album
 * (name and photo count). The album loader (ResourceReleaser) hands the albums in through
 * setAlbums; a tapped row goes to listener, which switches the grid to that album.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumHolder> {

    public final Context context;
    public final ArrayList<Album> albums = new ArrayList<>();
    public AlbumClickListener listener;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the listed albums. */
    public void setAlbums(List<Album> list) {
        albums.clear();
        if (list != null) {
            albums.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = AppCallbacks.dpToPx(parent.getContext(), 14);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.WHITE);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlbumHolder(row);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        Album album = albums.get(position);
        holder.nameView.setText(album.name + " (" + album.count + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getBindingAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onAlbumClick(albums.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
