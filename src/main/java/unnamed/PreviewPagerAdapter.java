package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of the full-screen preview: one design page image per page, fitted inside the screen. The
 * files are decoded at most at screen size, so large exports do not exhaust memory.
 */
public final class PreviewPagerAdapter extends RecyclerView.Adapter<PreviewPagerAdapter.PageHolder> {

    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<String> imageList;

    public PreviewPagerAdapter(Activity activity, ImageLoader imageLoader, ArrayList<String> imageList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.imageList = imageList != null ? imageList : new ArrayList<>();
    }

    /**
     * RecyclerView.ViewHolder of one page.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.imageView.setImageBitmap(decode(imageList.get(position)));
    }

    @Override
    public void onViewRecycled(@NonNull PageHolder holder) {
        super.onViewRecycled(holder);
        holder.imageView.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    private Bitmap decode(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = activity != null ? activity.getResources().getDisplayMetrics() : null;
        int maxWidth = metrics != null ? Math.max(metrics.widthPixels, 1) : 1080;
        int maxHeight = metrics != null ? Math.max(metrics.heightPixels, 1) : 1920;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
