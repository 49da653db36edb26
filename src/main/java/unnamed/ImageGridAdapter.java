package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.core.obgallarylib.widget.SquareRelativeLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo grid of the two picker screens (PhotoPickerActivity, PhotoPickerFragment). A tapped
 * photo (ClickHandler kind 25: size and type checked) is picked, once more for every further tap
 * in the multi-pick modes; mode 1 keeps a single pick. The minus button takes one pick back.
 * maxCount limits the picks; listener hears every change.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<PhotoHolder> {
    public final Activity context;
    public final int mode;
    public final int columns;
    public int maxCount = 1;
    public PhotoSelectionListener listener;
    public final ArrayList<PhotoFile> photos = new ArrayList<>();
    public final ArrayList<SelectedPhotoItem> selectedPhotos = new ArrayList<>();
    public final ImageLoader imageLoader;

    public ImageGridAdapter(Activity context, int mode, int columns) {
        this.context = context;
        this.mode = mode;
        this.columns = columns;
        this.imageLoader = new ImageLoader(context);
    }

    public void setPhotos(ArrayList<PhotoFile> list) {
        photos.clear();
        photos.addAll(list);
        notifyDataSetChanged();
    }

    /** The number of picks so far (a photo picked twice counts twice). */
    public int getPickCount() {
        int total = 0;
        for (SelectedPhotoItem item : selectedPhotos) {
            total += item.count;
        }
        return total;
    }

    /** True while another pick fits under maxCount. */
    public boolean hasCapacity() {
        return maxCount <= 0 || getPickCount() < maxCount;
    }

    /** One more pick of path. */
    public void addPhoto(String path) {
        for (SelectedPhotoItem item : selectedPhotos) {
            if (item.path.equals(path)) {
                item.count++;
                notifyDataSetChanged();
                return;
            }
        }
        SelectedPhotoItem item = new SelectedPhotoItem();
        item.path = path;
        item.count = 1;
        selectedPhotos.add(item);
        notifyDataSetChanged();
    }

    /** One pick of path taken back. */
    public void removePhoto(String path) {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            SelectedPhotoItem item = selectedPhotos.get(i);
            if (item.path.equals(path)) {
                item.count--;
                if (item.count <= 0) {
                    selectedPhotos.remove(i);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.notifySelection();
                }
                return;
            }
        }
    }

    /** The picked paths, each as often as it was picked, in picking order. */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (SelectedPhotoItem item : selectedPhotos) {
            for (int i = 0; i < item.count; i++) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    public void showMessage(View anchor, String message) {
        if (AppUtils.isContextAlive(context)) {
            AppUtils.showSnackbar(context, anchor, message);
        }
    }

    /** Shows count on the cell's badge with its minus button; 0 hides both. */
    public static void setCountBadge(SquareRelativeLayout cell, int count) {
        cell.minusButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        Object badge = cell.minusButton.getTag();
        if (badge instanceof android.widget.TextView) {
            ((android.widget.TextView) badge).setText(count > 1 ? String.valueOf(count) : "");
            ((android.widget.TextView) badge).setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(context);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        PhotoFile photo = photos.get(position);
        imageLoader.loadImage(holder.photoImage.photoImage, fileUrl(photo.path), null);
        int count = 0;
        for (SelectedPhotoItem item : selectedPhotos) {
            if (item.path.equals(photo.name)) {
                count = item.count;
                break;
            }
        }
        setCountBadge(holder.photoImage, count);
        holder.itemView.setOnClickListener(new ClickHandler(this, 25, photo, holder));
        holder.photoImage.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePhoto(photo.name);
            }
        });
    }

    private static String fileUrl(String path) {
        return android.net.Uri.fromFile(new File(path)).toString();
    }
}
