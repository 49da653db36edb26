/*
 * Binds a list of AdvertiseItem entries to marketing-card rows, each showing a name, a
 * description, an app logo and a banner image. onCreateViewHolder inflates the card layout and
 * stores its views in an ImageHolder. onBindViewHolder fills the text, shows both progress bars
 * and starts both image loads through the shared ImageLoader. onViewRecycled clears both images
 * when a row leaves the screen. The items, imageLoader and activity fields must be set before the
 * list is shown, and items must hold AdvertiseItem objects because each bind casts to that type.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class AppCardAdapter extends RecyclerView.Adapter
{
    public Activity activity;
    public ArrayList items;
    public ImageLoader imageLoader;

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int y)
    {
        ImageHolder itemView = (ImageHolder) holder;
        final AdvertiseItem item = (AdvertiseItem) items.get(y);
        itemView.appNameText.setText(item.getName());
        itemView.appDetailText.setText(item.getAppDescription());
        // Both progress bars are shown before the loads begin. Each load gets its own
        // AppCardImageLoadListener that holds this holder: mode 0 for the logo and mode 1 for the
        // banner.
        itemView.progressBar.setVisibility(View.VISIBLE);
        itemView.progressBar2.setVisibility(View.VISIBLE);

        imageLoader.loadImage(itemView.appLogoImage, item.getAppLogoThumbnailImg(), new AppCardImageLoadListener(itemView, 0), LoadPriority.HIGH);
        imageLoader.loadImage(itemView.bannerImage, item.getCompressedImg(), new AppCardImageLoadListener(itemView, 1), LoadPriority.HIGH);
        // The click handler is built with the position this row had at bind time, the holder and
        // mode 4.
        itemView.itemView.setOnClickListener(new ClickDispatcher(this, y, itemView, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = UiUtils.inflateViewAttached(parent, R.layout.mm_view_marketing_card, parent, false);
        ImageHolder holder = new ImageHolder(view);
        holder.progressBar = view.findViewById(R.id.progressBar);
        holder.progressBar2 = view.findViewById(R.id.progressBar2);
        holder.appLogoImage = view.findViewById(R.id.curveAppImageView);
        holder.bannerImage = view.findViewById(R.id.imgBanner);
        holder.appNameText = view.findViewById(R.id.txtAppName);
        holder.appDetailText = view.findViewById(R.id.txtAppSubDetail);
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder)
    {
        ImageHolder holder = (ImageHolder) viewHolder;
        super.onViewRecycled(holder);
        ImageLoader settings = imageLoader;
        // Clearing both image views through the loader when a row is recycled stops a reused row
        // from carrying over the previous item's logo or banner.
        settings.clearImage(holder.appLogoImage);
        settings.clearImage(holder.bannerImage);
    }
}
