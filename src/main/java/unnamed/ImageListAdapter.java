package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The shape-crop library's image/pattern list adapter as its click handler (PatternClickListener)
 * and the catalog's response handler read it: the items (ImageListResponse.ImageListItem), the
 * selected row and its image path, the list it is shown in and the listener told of a pick (an
 * OptionController). The rows themselves are bound by the library's list, which this version
 * does not ship.
 */
public abstract class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object listener;
    public int selectedPosition = -1;
    public String selectedImagePath;
    public RecyclerView recyclerView;
    public ArrayList items = new ArrayList();
}
