/*
 * Shows saved artwork files in a RecyclerView grid, with null list entries standing for an add-new
 * card. getItemViewType maps each entry to a holder type. onBindViewHolder sizes every card to the
 * square computed once in the constructor, loads art thumbnails through the ImageLoader and
 * attaches click listeners. onViewRecycled hands thumbnails back to the loader, and add-new cards
 * show a pro label to users without the ad-free purchase.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.io.File;
import java.util.ArrayList;

public final class MyArtAdapter extends RecyclerView.Adapter {

    public final FragmentActivity activity;
    /**
     * After the constructor this is the caller's list object itself rather than a copy, so changes
     * the caller makes to it are what the adapter displays.
     */
    public ArrayList items = new ArrayList();

    /**
     * itemWidth and itemHeight stay 0 until calculateItemSize finds a positive width, and 0 means
     * binding keeps the card size from the layout.
     */
    public float availableWidth = 0;
    public float screenWidth = 0;
    public float itemHeight = 0;
    public float itemWidth = 0;

    public CallbackRouter2 itemListener;

    public final ImageLoader proManager;
    public final PurchaseAnalytics logger;

    public MyArtAdapter(FragmentActivity activity, ImageLoader proManager, ArrayList mediaFiles) {
        this.activity = activity;
        this.proManager = proManager;
        items.clear();
        items = mediaFiles;
        logger = new PurchaseAnalytics();
        calculateItemSize();
    }

    // Calculate RecyclerView item width
    public final void calculateItemSize() {
        // Tablets use separate constants for landscape and portrait, and phones use one set. A
        // tablet in neither orientation, or a width of 0, leaves itemWidth unchanged.
        if (AppUtils.isContextAlive(activity)) {
            this.availableWidth = AppCallbacks.getScreenWidth(activity);
            this.screenWidth = AppCallbacks.getScreenDensity(activity);

            if (AppUtils.isTablet(activity)) {
                int orientation = activity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (availableWidth > 0) {
                        itemWidth = UiUtils.solveForX(screenWidth, 40f, availableWidth, 6f);
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (availableWidth > 0) {
                        itemWidth = UiUtils.solveForX(screenWidth, 40f, availableWidth, 5f);
                    }
                }
            } else {
                if (availableWidth > 0) {
                    itemWidth = UiUtils.solveForX(screenWidth, 26f, availableWidth, 2f);
                }
            }
            // Height copies width, so every card is square.
            itemHeight = itemWidth;
        }
    }

    // Return the size of your mediaFiles (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets type 1, the add-new card, and any other entry gets type 0, the art
        // card. onBindViewHolder casts type 0 entries to File.
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = UiUtils.inflateViewAttached(parent, R.layout.mm_card_my_art, parent, false);
            new MyArtViewHolder(view);
            return new MyArtViewHolder(view);
        } else {
            view = UiUtils.inflateViewAttached(parent, R.layout.mm_card_add_new, parent, false);
            return new MyArtAddNewViewHolder(view);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyArtViewHolder) {

            MyArtViewHolder item = (MyArtViewHolder) holder;
            File mediaFile = (File) items.get(position);

            // Sizes apply only once a positive width exists, and the int cast truncates them to
            // whole pixels, e.g. 253.7 becomes 253.
            if (itemHeight > 0 && itemWidth > 0) {
                item.cardView.getLayoutParams().width = (int) itemWidth;
                item.cardView.getLayoutParams().height = (int) itemHeight;
                item.cardView.requestLayout();
            }

            // An empty absolute path yields null; the card then shows only the loading view and no
            // load starts.
            String thumbPath = mediaFile.getAbsolutePath() != null && mediaFile.getAbsolutePath().length() > 0 ? mediaFile.getAbsolutePath() : null;
            if (thumbPath != null) {
                if (logger != null) {
                    PurchaseAnalytics.setCrashlyticsKey("img_loading", "MM_MyArtAdapter: onBindViewHolder");
                }
                item.loadingView.setVisibility(View.VISIBLE);
                thumbPath = FileUtils.normalizePath(thumbPath);
                ZoomTargetListener target = new ZoomTargetListener(item, 13);
                proManager.loadImage(item.thumbnailView, thumbPath, target);

            } else {
                item.loadingView.setVisibility(View.VISIBLE);
            }

            // Art cards get both click and long-click listeners, while add-new cards get only a
            // click listener.
            item.itemView.setOnClickListener(new ItemClickListener(8, this, item));
            item.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, 1));

        } else if (holder instanceof MyArtAddNewViewHolder) {

            MyArtAddNewViewHolder item = (MyArtAddNewViewHolder) holder;
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                item.proLabel.setVisibility(View.GONE);
            } else {
                item.proLabel.setVisibility(View.VISIBLE);
            }

            if (itemHeight > 0 && itemWidth > 0) {
                item.addNewCard.getLayoutParams().width = (int) itemWidth;
                item.addNewCard.getLayoutParams().height = (int) itemHeight;
                item.addNewCard.requestLayout();
            }

            item.itemView.setOnClickListener(new ItemClickListener(9, this, item));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof MyArtViewHolder) {
            MyArtViewHolder viewHolder = (MyArtViewHolder) holder;
            ImageView imageView = viewHolder.thumbnailView;
            // Passes the recycled thumbnail view to the loader's releaseImage before the holder is
            // reused for another file.
            proManager.releaseImage(imageView);
        }
    }
}
