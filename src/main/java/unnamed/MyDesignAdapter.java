/*
 * Binds saved multi-page menu designs to cards in a staggered RecyclerView grid. Each card is
 * built from the first page's size and sample image, and from flags checked across all pages:
 * whether original previews exist and whether every page has a saved or sample path. Exported QR
 * menus also get a QR bitmap. Empty or invalid items are reset by clearHolder. The field
 * allPreviewed is shared between binds and is rewritten by each one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class MyDesignAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_CARD = 0;
    public final Activity activity;
    public final ArrayList items;
    public final ImageLoader imageLoader;
    public final boolean showBadge;

    public MyDesignFragment scrollListener;
    public final int spanCount;
    public MultiEventListener clickListener;
    public boolean allPreviewed = false;
    public ListenerDispatcher shimmerHelper;
    public boolean hasPendingUpdate = false;
    public boolean flagP = false;



    public MyDesignAdapter(

                            ImageLoader imageLoader,
                               Activity activity,
                               RecyclerView recyclerView,
                               ArrayList items) {

        new ArrayList<>();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.showBadge = true;
        items.size();
        // spanCount holds the value from AppCallbacks.getScreenWidth and is later passed to each
        // card's setupSize.
        this.spanCount = AppCallbacks.getScreenWidth(activity);
        // The load-more scroll listener is added only when the recycler's manager is a non-null
        // StaggeredGridLayoutManager; any other manager type makes the cast throw.
        if (recyclerView != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (staggeredGridLayoutManager != null) {
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, staggeredGridLayoutManager,activity,1));
            }
        }
    }



    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
         View inflatedView = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_card_mydesign_img_new, viewGroup, false);
         return new MyDesignCardHolder(this, inflatedView);
    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        // Clears the recycled card's image so that a reused holder does not briefly show the
        // previous design.
        super.onViewRecycled(holder);
        if (holder instanceof MyDesignCardHolder) {
            ImageView imgView = ((MyDesignCardHolder) holder).frontImage;

              this.imageLoader.clearImage(imgView);


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MyDesignCardHolder holder = (MyDesignCardHolder) viewHolder;
        MultiPageJsonList multiPages = (MultiPageJsonList) this.items.get(position);
        // A null item or an empty page list clears the holder's image, labels and listeners and
        // returns before anything else is set.
        if (multiPages == null || multiPages.getJsonListObjArrayList() == null || multiPages.getJsonListObjArrayList().size() <= 0) {
            clearHolder(holder);
            return;
        }
        MenuTemplate page1Menu = multiPages.getJsonListObjArrayList().get(0);
        // A null first page is handled the same way as an empty list.
        if (page1Menu == null) {
            clearHolder(holder);
            return;
        }
        float imgWidth = page1Menu.getWidth();
        float imgHeight = page1Menu.getHeight();
        MyDesignAdapter holderAdapter = holder.adapter;
        holder.clickView.setupSize(holderAdapter.activity, holderAdapter.spanCount);

        // The card's aspect ratio comes from the first page's size; for example, 600 by 800 gives
        // 0.75.
        holder.frontCard.setAspectRatio(imgWidth / imgHeight, imgWidth, imgHeight);
        int pageCount = multiPages.getJsonListObjArrayList().size();
        // Only multi-page designs show a label; three pages read " 1 OF 3 ".
        if (pageCount > 1) {
            holder.pageCountLabel.setText(" 1 OF " + pageCount + " ");
            holder.pageCountLabel.setVisibility(View.VISIBLE);
        } else {
            holder.pageCountLabel.setVisibility(View.GONE);
        }


        if (this.showBadge) {
            holder.menuButton.setVisibility(View.VISIBLE);
        } else {
            holder.menuButton.setVisibility(View.GONE);
        }

        // Check preview status
        Iterator<MenuTemplate> previewIterator = multiPages.getJsonListObjArrayList().iterator();
        // Walks the pages, skipping nulls. A page counts as previewed when getPreviewOriginal is
        // null or true. The first page with false sets allPreviewed to false and stops the walk;
        // otherwise the flag ends true. When it is false, the card shows the preview-failed layout
        // with elevation, a white background and compat padding.
        while (true) {
            if (!previewIterator.hasNext()) {
                break;
            }
            MenuTemplate page = previewIterator.next();
            if (page == null) {
                continue;
            }
            if (page.getPreviewOriginal() == null || page.getPreviewOriginal().booleanValue()) {
                this.allPreviewed = true;
            } else {
                this.allPreviewed = false;
                break;
            }
        }
        if (this.allPreviewed) {
            holder.previewFailedLayout.setVisibility(View.GONE);
            holder.mainCard.setCardElevation(0.0f);
            holder.mainCard.setRadius(6.0f);
            holder.mainCard.setCardBackgroundColor(0);
            holder.mainCard.setUseCompatPadding(false);
        } else {
            holder.previewFailedLayout.setVisibility(View.VISIBLE);
            holder.mainCard.setCardElevation(6.0f);
            holder.mainCard.setRadius(6.0f);
            holder.mainCard.setCardBackgroundColor(-1);
            holder.mainCard.setUseCompatPadding(true);
        }
        // The first page's sample image is the only image loaded into the card; an empty string is
        // treated as none.
        String newFileName = page1Menu.getSampleImg() != null && page1Menu.getSampleImg().length() > 0 ? page1Menu.getSampleImg() : null;
        // Only export type 2 with a non-empty QR id gets a QR: the QR live service root plus
        // "preview/qr-menu/" plus the id is encoded into a bitmap. If bitmap creation returns
        // null, the label still shows with whatever image the view had.
        if (multiPages.getExportType() != null && multiPages.getExportType().intValue() == 2 && multiPages.getQrId() != null && multiPages.getQrId().length() > 0) {
            String qrCode = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + multiPages.getQrId();

            Bitmap bitmap = ImageCache.createQrBitmap(this.activity, qrCode);
            if (bitmap != null) {
                holder.qrCodeImage.setImageBitmap(bitmap);

            }

            holder.qrLabelLayout.setVisibility(View.VISIBLE);
            holder.shimmerQrContainer.setVisibility(View.GONE);
        } else {
            holder.qrLabelLayout.setVisibility(View.GONE);
        }
        // The QR shimmer is hidden on both branches.
        holder.shimmerQrContainer.setVisibility(View.GONE);


        Iterator<MenuTemplate> pathIterator = multiPages.getJsonListObjArrayList().iterator();
        // For each non-null page, the path used is the save file path, else the sample image, else
        // an empty string. The first page with neither shows the not-generated views and stops. If
        // the loop finishes without finding one, those views are hidden. A list of only null pages
        // therefore hides them.
        while (true) {
            if (pathIterator.hasNext()) {
                MenuTemplate template = pathIterator.next();
                if (template != null) {
                    String savePath = template.getSaveFilePath() != null && !template.getSaveFilePath().isEmpty() ? template.getSaveFilePath() : template.getSampleImg() != null && !template.getSampleImg().isEmpty() ? template.getSampleImg() : "";
                    if (savePath == null || savePath.isEmpty()) {

                        holder.previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                        holder.previewFailedIcon.setVisibility(View.VISIBLE);
                        holder.previewFailedText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                holder.previewNotGeneratedLayout.setVisibility(View.GONE);
                holder.previewFailedIcon.setVisibility(View.GONE);
                holder.previewFailedText.setVisibility(View.GONE);
                break;
            }
        }
        // The shimmer is made visible on every branch, including a failed load or no image name.
        if (newFileName != null) {
            try {
                holder.shimmerContainer.setVisibility(View.VISIBLE);
                this.imageLoader.loadImage(holder.frontImage, newFileName, new ZoomTargetListener(holder,14), AppCallbacks.maxSize, AppCallbacks.maxSize,LoadPriority.IMMEDIATE);

            } catch (Throwable t) {

                holder.shimmerContainer.setVisibility(View.VISIBLE);
            }
        } else {
            holder.shimmerContainer.setVisibility(View.VISIBLE);
        }

        // The pro label shows only when isFree is non-null and equals 0 and ad-free has not been
        // purchased; a null isFree counts as free.
        if (page1Menu.getIsFree() == null || page1Menu.getIsFree().intValue() != 0 || AppSettings.getInstance().isPurchaseAdFree()) {
            holder.proLabel.setVisibility(View.GONE);
        } else {
            holder.proLabel.setVisibility(View.VISIBLE);
        }
        // New listeners are created on every bind, so each holds the current item and holder.
        holder.itemView.setOnClickListener(new ClickHandler(this, 7,multiPages,holder));


        holder.menuButton.setOnClickListener(new ItemClickListener(10,this,holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, 2));
    }

    /**
     * Hides the labels and removes the click and long-click listeners, so an empty slot cannot act
     * on a stale item.
     */
    private void clearHolder(MyDesignCardHolder holder) {
        this.imageLoader.clearImage(holder.frontImage);
        holder.pageCountLabel.setVisibility(View.GONE);
        holder.proLabel.setVisibility(View.GONE);
        holder.qrLabelLayout.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
        holder.menuButton.setOnClickListener(null);
    }
   }
