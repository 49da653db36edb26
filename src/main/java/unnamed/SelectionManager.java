/*
 * Loads device image paths through a LoaderManager cursor query and pushes them into an
 * ImageGridAdapter. init must run before loadAlbum, which otherwise does nothing. Each finished
 * load replaces the adapter's photo list, and a loader reset empties it. The selection helpers
 * delegate to the adapter and return an empty list when no adapter is set.
 */
package unnamed;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Feeds the photo grid (adapter) with the device's images, newest first, through the activity's
 * loader (id 1): all images, or those of one album after loadAlbum. It also answers for the
 * adapter's current selection.
 */
public final class SelectionManager implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 1;
    /**
     * Bundle key under which loadAlbum passes the album id on to onCreateLoader.
     */
    private static final String ARG_BUCKET_ID = "bucket_id";

    public Activity activity;
    public LoaderManager loaderManager;
    public PhotoSelectionListener selectionListener;
    public ImageGridAdapter adapter;

    /** Starts loading the images into the adapter. */
    public void init(Activity activity) {
        this.activity = activity;
        // The manager is fetched only once, so a later init with another activity keeps the first
        // manager while the activity field is replaced.
        if (loaderManager == null) {
            loaderManager = activity.getLoaderManager();
        }
        // initLoader reuses an existing loader with this id rather than restarting it, so a
        // repeated init does not run a fresh query.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void attach(Activity activity) {
        init(activity);
    }

    /** Shows the images of one album; null shows all. */
    public void loadAlbum(String bucketId) {
        // Before init there is no manager, so the album request is dropped.
        if (loaderManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_BUCKET_ID, bucketId);
        // restartLoader drops the current query and starts one with these args; a null bucketId
        // still arrives as a null string, which gives the unfiltered query.
        loaderManager.restartLoader(LOADER_ID, args, this);
    }

    public ArrayList<String> getSelectedItems() {
        return adapter != null ? adapter.getSelectedPaths() : new ArrayList<>();
    }

    public ArrayList<String> getSelectedList() {
        return getSelectedItems();
    }

    /** Drops the selection. */
    public void clear() {
        if (adapter != null) {
            adapter.selectedPhotos.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /** Stops the loader; the manager is not used afterwards. */
    public void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        selectionListener = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With no args (the init call) or a null bucket id, no WHERE clause is built; for bucket
        // id "123" the selection becomes "bucket_id=?" with the argument "123".
        String bucketId = args != null ? args.getString(ARG_BUCKET_ID) : null;
        String selection = bucketId != null ? MediaStore.Images.Media.BUCKET_ID + "=?" : null;
        String[] selectionArgs = bucketId != null ? new String[]{bucketId} : null;
        // Only the file-path column is queried, sorted by DATE_ADDED descending.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<PhotoFile> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                // A missing column (index -1) or a null path adds no entry.
                String path = column >= 0 ? cursor.getString(column) : null;
                // Rows whose file is no longer on disk are skipped, so the list can be shorter
                // than the cursor.
                if (path != null && new File(path).exists()) {
                    list.add(new PhotoFile(path));
                }
            } while (cursor.moveToNext());
        }
        if (adapter != null) {
            adapter.setPhotos(list);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            // After a reset the old paths must not stay on screen, so the grid gets an empty list.
            adapter.setPhotos(new ArrayList<>());
        }
    }
}
