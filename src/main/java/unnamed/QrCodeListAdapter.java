/*
 * RecyclerView adapter for a list of saved QR menus in which a null entry stands for a "create
 * new" card. getItemViewType maps non-null MultiPageJsonList entries to type 0 and null entries to
 * type 1, and onCreateViewHolder inflates the matching layout. For QR cards, onBindViewHolder
 * fills the title, creation date, cached QR bitmap and preview thumbnail, and wires clicks to
 * listener objects that carry the adapter, the holder and an action code. isSharedView decides
 * which action controls are visible and whether long-press is wired. onViewRecycled clears the
 * thumbnail through the same ImageLoader that loaded it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyCardViewNew;

import java.util.ArrayList;

public final class QrCodeListAdapter extends RecyclerView.Adapter {
    /**
     * True shows the secondary button and hides the lock icon; false does the reverse and also
     * enables long-press.
     */
    public final boolean isSharedView;
    public static final int TYPE_QR_ITEM = 0;
    /**
     * The caller's list itself, not a copy, so changes made through the caller's reference are
     * exactly what getItemCount and onBindViewHolder see; null entries are allowed.
     */
    public final ArrayList items;
    public final Activity activity;
    public final ImageLoader appConfig;
    public ItemSelectionListener actionListener;

    /**
     * Only stores its arguments; the size and screen width computed below are not kept.
     */
    public QrCodeListAdapter(Activity activity, ImageLoader appConfig, ArrayList arrayList, boolean isSharedView) {
        new ArrayList();
        this.activity = activity;
        this.appConfig = appConfig;
        this.items = arrayList;
        this.isSharedView = isSharedView;

        int size = arrayList.size();

        int screenWidth = AppCallbacks.getScreenWidth(activity);
    }

    @Override
    public int getItemCount() {
        int size = this.items.size();
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [qr, qr, null] yields types 0, 0 and 1, so the create-new card sits
        // wherever the null entry is placed.
        int itemType = this.items.get(position) == null ? 1 : 0;
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class, which matches the viewType split in onCreateViewHolder.
        if (holder instanceof ShimmerViewHolder) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
            MultiPageJsonList multiPageJsonList = (MultiPageJsonList) this.items.get(position);
            // A null entry never reaches this branch, because it gets an ImageCardHolder, but the
            // check still guards the cast value.
            if (multiPageJsonList != null) {
                // The shared view numbers from 1 ("My QR Code 1" at position 0). The other view
                // uses ViewHelpers.concatIntAfter.
                String tag = "My QR Code " + (position + 1);
                if (!this.isSharedView) {
                    tag = ViewHelpers.concatIntAfter(position, "My QR Code ");
                }
                shimmerViewHolder.titleText.setText(tag);
                if (!this.isSharedView) {
                    shimmerViewHolder.lockIcon.setVisibility(View.VISIBLE);
                    shimmerViewHolder.secondaryButton.setVisibility(View.GONE);
                } else {
                    shimmerViewHolder.lockIcon.setVisibility(View.GONE);
                    shimmerViewHolder.secondaryButton.setVisibility(View.VISIBLE);
                }
                // An explicit preview image wins; an empty one falls back to the first page's
                // sample image, and only if that is non-empty.
                String previewImage = (multiPageJsonList.getPreviewImage() == null || multiPageJsonList.getPreviewImage().isEmpty()) ? null : multiPageJsonList.getPreviewImage();
                if (previewImage == null && multiPageJsonList.getJsonListObjArrayList() != null && multiPageJsonList.getJsonListObjArrayList().size() > 0 && ((MenuTemplate) multiPageJsonList.getJsonListObjArrayList().get(0)).getSampleImg() != null && ((MenuTemplate) multiPageJsonList.getJsonListObjArrayList().get(0)).getSampleImg().length() > 0) {
                    previewImage = ((MenuTemplate) multiPageJsonList.getJsonListObjArrayList().get(0)).getSampleImg();
                }
                // The QR bitmap key is the service root plus "preview/qr-menu/" plus the QR id;
                // when the cache has no bitmap, the badge is left as it was.
                StringBuilder sb = new StringBuilder();
                sb.append((AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/"));
                sb.append(multiPageJsonList.getQrId());

                Bitmap bitmap = ImageCache.getBitmap(this.activity, sb.toString());
                if (bitmap != null) {
                    shimmerViewHolder.badge.setImageBitmap(bitmap);
                }
                // The date line is set only when createdAt is present; otherwise the subtitle
                // keeps whatever text it already had.
                if (multiPageJsonList.getCreatedAt() != null) {
                    String createdText = "Created on : " + AppUtils.convertUtcToLocal(multiPageJsonList.getCreatedAt());

                    shimmerViewHolder.subtitleText.setText(createdText);
                }
                // The thumbnail shimmer is made visible on every path, including when there is no
                // image and when loadImage throws.
                if (previewImage == null || previewImage.isEmpty()) {
                    shimmerViewHolder.shimmerThumb.setVisibility(View.VISIBLE);
                } else {
                    try {
                        shimmerViewHolder.shimmerThumb.setVisibility(View.VISIBLE);
                        // Requests the image at AppCallbacks.maxSize for both dimensions with
                        // immediate priority; ZoomTargetListener receives the holder and the value
                        // 15.
                        this.appConfig.loadImage(
                                shimmerViewHolder.thumbnail,
                                previewImage,
                                new ZoomTargetListener(shimmerViewHolder, 15),
                                AppCallbacks.maxSize,
                                AppCallbacks.maxSize,
                                LoadPriority.IMMEDIATE);
                    } catch (Throwable e) {
                        shimmerViewHolder.shimmerThumb.setVisibility(View.VISIBLE);
                    }
                }
                // Hidden unconditionally, whatever the state of the thumbnail.
                shimmerViewHolder.shimmerText.setVisibility(View.GONE);
                // Action codes identify the control: 0 lock icon, 1 secondary button, 2 primary
                // button, and 3 for long-press.
                shimmerViewHolder.lockIcon.setOnClickListener(new QrItemClickListener(this, shimmerViewHolder, 0));
                if (!this.isSharedView) {
                    // Long-press is wired only in the non-shared view, and it is never removed
                    // here.
                    shimmerViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, shimmerViewHolder, 3));
                }
                shimmerViewHolder.secondaryButton.setOnClickListener(new QrItemClickListener(this, shimmerViewHolder, 1));
                shimmerViewHolder.primaryButton.setOnClickListener(new QrItemClickListener(this, shimmerViewHolder, 2));


            }
        } else if (holder instanceof ImageCardHolder) {
            // Forcing full span casts the layout params, so this adapter must be used with a
            // StaggeredGridLayoutManager or the cast fails.
            final ImageCardHolder cardHolder = (ImageCardHolder) holder;
            ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) cardHolder.itemView.getLayoutParams()).setFullSpan(true);
            cardHolder.cardSecondary.setBackgroundColor(Color.TRANSPARENT);


            // The secondary card is hidden once the ad-free purchase or the one-time QR generation
            // flag is set.
            if (AppSettings.getInstance().isPurchaseAdFree() || AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                cardHolder.cardSecondary.setVisibility(View.GONE);
            } else {
                cardHolder.cardSecondary.setVisibility(View.VISIBLE);
            }
            // The whole create-new card reports action code 11.
            View.OnClickListener listener = new ItemClickListener(11, this, cardHolder);
            cardHolder.cardPrimary.setOnClickListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 builds the QR item holder; any other value builds the create-new card.
        if (viewType == 0) {
            ShimmerViewHolder shimmerViewHolder = null;
            // Inflated without attaching, as RecyclerView requires, since it adds the view itself.
            View view = UiUtils.inflateViewAttached(parent, R.layout.mm_item_my_qr_code, parent, false);
            shimmerViewHolder = new ShimmerViewHolder(view);
            shimmerViewHolder.shimmerThumb = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
            shimmerViewHolder.shimmerText = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_qr);
            shimmerViewHolder.thumbnail = (ImageView) view.findViewById(R.id.frontCard);
            shimmerViewHolder.lockIcon = (ImageView) view.findViewById(R.id.btnMenu);
            shimmerViewHolder.titleText = (TextView) view.findViewById(R.id.txtTitleMyQrCode);
            shimmerViewHolder.subtitleText = (TextView) view.findViewById(R.id.txtQRCodeCreatedDate);
            CardView cardView = (CardView) view.findViewById(R.id.mainCardView);
            shimmerViewHolder.badge = (ImageView) view.findViewById(R.id.imgQrCode);
            CardView cardView2 = (CardView) view.findViewById(R.id.layQrCodeImage);
            shimmerViewHolder.primaryButton = (Button) view.findViewById(R.id.btnPreview);
            shimmerViewHolder.secondaryButton = (Button) view.findViewById(R.id.btnSelect);
            shimmerViewHolder.cardView = (MM_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
            return shimmerViewHolder;

        } else {
            View view = UiUtils.inflateViewAttached(parent, R.layout.mm_qr_create_new, parent, false);
            ImageCardHolder imageCardHolder = new ImageCardHolder(view);
            imageCardHolder.cardPrimary = (CardView) view.findViewById(R.id.create_new);
            imageCardHolder.cardSecondary = (CardView) view.findViewById(R.id.layQrProContinueIcon);

            return imageCardHolder;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only QR holders load images, so only their thumbnail needs clearing before reuse.
        if (holder instanceof ShimmerViewHolder) {
            ImageView thumbnail = ((ShimmerViewHolder) holder).thumbnail;
            this.appConfig.clear(thumbnail);
        }
    }
}
