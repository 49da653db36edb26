/*
 * Adapter for a paged list of shape images held as ImageListResult.ImageEntry items, where a null
 * item stands for a loading row and an entry whose image id is -11 stands for a retry row. Shape
 * rows load their compressed image through ImageLoader, show a pro badge unless the entry is free
 * or AnalyticsHub reports ad-free, and take selected styling when their index equals
 * selectedPosition. The constructor attaches a LoadMoreScrollListener when the given RecyclerView
 * already has a layout manager. Row clicks go to ShapeItemClickListener, retry clicks to
 * IndexedClickListener, and recycled shape rows have their image cleared.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HorizontalShapeAdapter extends RecyclerView.Adapter {
    /**
     * View type of a shape row; getItemViewType also yields 1 for loading rows and 2 for retry
     * rows.
     */
    public static final int DEFAULT_TYPE = 0;
    public final ImageLoader imageLoader;
    public final Context context;
    /**
     * Elements are ImageListResult.ImageEntry or null, and a null element marks the loading row.
     */
    public final ArrayList items;
    public ShapeListFragment itemListener;
    public RecyclerView recyclerView;
    /**
     * The int default of 0 makes the first row the selected one until this is changed.
     */
    public int selectedPosition;
    public int lastVisible;
    public int totalItemCount;
    public final ShapeCropFragment cropFragment;
    public Boolean trueValue = Boolean.TRUE;
    public Boolean falseValue = Boolean.FALSE;
    public Integer loadingType = 1;
    public ListenerDispatcher selectionListener;
    public MultiEventListener clickListener;
    /**
     * -1 means no pending row; it goes back to -1 once the row at that index is bound.
     */
    public int pendingPosition = -1;
    /** A next page is being loaded (set by the scroll listener, cleared when the page arrives). */
    public Boolean isLoading = Boolean.FALSE;
    /** The shape list has a further page. */
    public Boolean hasMore = Boolean.FALSE;

    public HorizontalShapeAdapter(Context context, ImageLoader imageLoader,
                                  RecyclerView recyclerView, ArrayList items) {
        LinearLayoutManager layoutManager;
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
        // Read from the AnalyticsHub singleton once at construction; later changes to that
        // listener are not seen here.
        cropFragment = AnalyticsHub.getInstance().listener;
        items.size();
        LogUtils.trace();

        if (recyclerView != null) {
            // The cast requires a LinearLayoutManager; any other layout manager type throws
            // ClassCastException here.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // With no layout manager set yet, no scroll listener is attached, so paging by
                // scroll does not start for this adapter.
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager, context, 4));
            }
        } else {
            LogUtils.trace();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * A null item maps to 1 (loading); an entry whose imgId is -11 maps to 2 (retry); an entry
     * with a null or any other imgId maps to 0. Example: items [entry(id 5), null, entry(id -11)]
     * give view types 0, 1 and 2.
     */
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 :
                items.get(position) == null ||
                        ((ImageListResult.ImageEntry) items.get(position)).getImgId() == null
                        || ((ImageListResult.ImageEntry) items.get(position)).getImgId() != -11 ? 0 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Replaces the constructor's reference with the RecyclerView that actually attached this
        // adapter.
        this.recyclerView = recyclerView;
        LogUtils.trace();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int rawPosition) {
        if (holder instanceof HorizontalShapeViewHolder) {
            HorizontalShapeViewHolder shapeHolder = (HorizontalShapeViewHolder) holder;
            // Only rows of type 0 get a HorizontalShapeViewHolder, so the item at this position is
            // a non-null entry whenever getItemViewType produced that type.
            ImageListResult.ImageEntry entry = (ImageListResult.ImageEntry) items.get(rawPosition);
            if (entry != null) {
                String imageURL = entry.getCompressedImg();
                View progressBar = shapeHolder.progressBar;
                // A null or empty compressed image URL hides the spinner and starts no image load.
                if (imageURL != null && !imageURL.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                    {
                        LogUtils.trace();
                        ImageLoader loader = shapeHolder.owner.imageLoader;
                        ImageView targetView = shapeHolder.shapeView;
                        FontSelectListener listener =
                                new FontSelectListener(shapeHolder, 1);
                        // The listener gets this holder and the code 1, and the load is requested
                        // at HIGH priority.
                        loader.loadImage(targetView, imageURL, listener, LoadPriority.HIGH);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
            ImageView proTag = shapeHolder.proTag;
            // The pro badge hides when the entry's isFree equals 1 or the user is ad-free; a null
            // isFree counts as not free.
            if ((entry != null && entry.getIsFree() != null && entry.getIsFree() == 1)|| AnalyticsHub.getInstance().adFree) {
                proTag.setVisibility(View.GONE);
            } else {
                proTag.setVisibility(View.VISIBLE);
            }
            int selPos = selectedPosition;
            Context ctx = context;
            ImageView shapeView = shapeHolder.shapeView;
            View mainView = shapeHolder.mainView;
            // A selected row gets the selected border and tint only when it is free or the user is
            // ad-free; otherwise this branch sets neither.
            if (selPos == rawPosition) {
                if ((entry.getIsFree() != null && entry.getIsFree() == 1) ||
                        AnalyticsHub.getInstance().adFree) {
                    mainView.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_select_border);
                    shapeView.setColorFilter(ContextCompat.getColor(ctx,
                            com.menu.maker.R.color.ob_cs_shape_selected_color), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                shapeView.setColorFilter(ContextCompat.getColor(ctx,
                        com.menu.maker.R.color.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
                mainView.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_unselect_border);
            }
            if (pendingPosition == rawPosition) pendingPosition = -1;
            // A fresh listener is built on every bind so it carries this row's current position,
            // entry and holder.
            shapeHolder.itemView.setOnClickListener(
                    new ShapeItemClickListener(this, rawPosition, entry, shapeHolder));
        } else if (holder instanceof BasicViewHolder) {
            ((BasicViewHolder) holder).itemView.setOnClickListener(
                    new IndexedClickListener(this, 7));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DEFAULT_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.menu.maker.R.layout.ob_cs_hori_shape_item, parent, false);
            return new HorizontalShapeViewHolder(this, view);
        } else if (viewType == 1) {
            View loadingView = LayoutInflater.from(parent.getContext()).
                    inflate(com.menu.maker.R.layout.ob_cs_view_loading_item_horizontal, parent, false);
            // The loading row's spinner is forced visible, so it animates whenever this row is on
            // screen.
            ProjectViewHolder loadingHolder = new ProjectViewHolder(loadingView);
            ProgressBar progressbar = loadingView.findViewById(com.menu.maker.R.id.loadMore);

            progressbar.setVisibility(View.VISIBLE);
            return loadingHolder;
        } else if (viewType == 2) {
            View retryView = LayoutInflater.from(parent.getContext()).
                    inflate(com.menu.maker.R.layout.ob_cs_view_refresh_item_horizontal, parent, false);
            BasicViewHolder retryHolder = new BasicViewHolder(retryView);
            ImageView loadMore = retryView.findViewById(com.menu.maker.R.id.btnLoadMore);
            return retryHolder;
        }
        // Any viewType other than 0, 1 or 2 returns null; getItemViewType produces only those
        // three values.
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (!(holder instanceof HorizontalShapeViewHolder)) {
            return;
        }
        ImageView shapeView = ((HorizontalShapeViewHolder) holder).shapeView;
        // Only shape rows hold a loaded image, so only they are handed back to imageLoader for
        // clearing when recycled.
        imageLoader.clearImage(shapeView);
    }
}
