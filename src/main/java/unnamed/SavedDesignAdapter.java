package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The saved designs of the "change menu" screen, one card per MultiPageJsonList: the first page's
 * preview sized to its aspect ratio, the page count and, for a design already published as a QR
 * menu, its QR code. Paging: the scroll listener asks loadMoreListener for more while isLoading
 * and isEndReached are false, and reports to onButtonClickListener whether the list is scrolled
 * past its first rows. A tap goes to listener.onItemClick(position, design).
 */
public final class SavedDesignAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList items;
    public final int spanCount;
    public ItemSelectionListener listener;
    public JsonSaveCallbacks onButtonClickListener;
    public LoadMoreListener loadMoreListener;
    public boolean isLoading = false;
    public boolean isEndReached = false;

    public SavedDesignAdapter(ImageLoader imageLoader, Activity activity, RecyclerView recyclerView, ArrayList items) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.items = items;
        this.spanCount = AppCallbacks.getScreenWidth(activity);
        // Paging needs the staggered grid that ChangeMenuFragment sets before creating the adapter.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, recyclerView.getLayoutManager(), activity, 0));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_mydesign_img_new, viewGroup, false);
        return new SavedDesignViewHolder(this, view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SavedDesignViewHolder && ((SavedDesignViewHolder) holder).frontImage != null) {
            imageLoader.clearImage(((SavedDesignViewHolder) holder).frontImage);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedDesignViewHolder holder = (SavedDesignViewHolder) viewHolder;
        MultiPageJsonList design = (MultiPageJsonList) items.get(position);
        // A design without pages shows nothing new; the holder keeps its previous state.
        if (design == null || design.getJsonListObjArrayList() == null || design.getJsonListObjArrayList().isEmpty()) {
            return;
        }
        MenuTemplate firstPage = design.getJsonListObjArrayList().get(0);
        if (firstPage == null) {
            return;
        }
        float width = firstPage.getWidth();
        float height = firstPage.getHeight();
        if (holder.clickView != null) {
            holder.clickView.setupSize(activity, spanCount);
        }
        if (holder.frontHostLayout != null && width > 0f && height > 0f) {
            holder.frontHostLayout.setAspectRatio(width / height, width, height);
        }
        // "1 OF 3" for designs with more than one page.
        int pageCount = design.getJsonListObjArrayList().size();
        if (holder.totalPageLabel != null) {
            if (pageCount > 1) {
                holder.totalPageLabel.setText(" 1 OF " + pageCount + " ");
                holder.totalPageLabel.setVisibility(View.VISIBLE);
            } else {
                holder.totalPageLabel.setVisibility(View.GONE);
            }
        }
        // The QR code of a published QR menu (export type 2 with an id).
        if (holder.qrCodeLabelLayout != null) {
            if (design.getExportType() != null && design.getExportType().intValue() == 2
                    && design.getQrId() != null && !design.getQrId().isEmpty()) {
                Bitmap qrBitmap = ImageCache.createQrBitmap(activity, (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + design.getQrId());
                if (qrBitmap != null && holder.qrCodeImage != null) {
                    holder.qrCodeImage.setImageBitmap(qrBitmap);
                }
                holder.qrCodeLabelLayout.setVisibility(View.VISIBLE);
            } else {
                holder.qrCodeLabelLayout.setVisibility(View.GONE);
            }
        }
        if (holder.qrProgressBar != null) {
            holder.qrProgressBar.setVisibility(View.GONE);
        }
        // The preview: the saved page image, else the template's sample image.
        String preview = firstPage.getSaveFilePath() != null && !firstPage.getSaveFilePath().isEmpty()
                ? firstPage.getSaveFilePath() : firstPage.getSampleImg();
        if (preview != null && !preview.isEmpty() && holder.frontImage != null) {
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            try {
                imageLoader.loadImage(holder.frontImage, preview, new ColorFilterHelper(29), LoadPriority.IMMEDIATE);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
        } else if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ClickHandler(this, 5, design, holder));
    }
}
