/*
 * The activity's loader drives this: onCreateLoader queries every image's bucket id and name,
 * newest first, and onLoadFinished folds the rows into album counts for the adapter. onLoaderReset
 * and clear() empty the list, and release() destroys the loader. activity must be set before the
 * loader starts, and loaderManager before release() can do anything.
 */
package unnamed;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Feeds the photo picker's album list (adapter) from the device's images through the activity's
 * loader (id 2): "Recent" with every image, then one entry per MediaStore bucket.
 */
public final class ResourceReleaser implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * release() destroys the loader under this id, and the callbacks ignore their id argument.
     */
    private static final int LOADER_ID = 2;

    public Activity activity;
    public LoaderManager loaderManager;
    public AlbumAdapter adapter;

    /** Empties the album list. */
    public void clear() {
        if (adapter != null) {
            adapter.setAlbums(new ArrayList<>());
        }
    }

    /** Stops the loader. */
    public void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Newest-first order makes each bucket enter the LinkedHashMap at its newest image, so
        // albums are listed by their most recent photo.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Album recent = new Album(null, activity.getString(R.string.obgallerylib_album_recent));
        LinkedHashMap<String, Album> buckets = new LinkedHashMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                // Counted before the bucket check, so images without a bucket id still count
                // toward Recent: 5 rows with one lacking a bucket give Recent 5 and bucket totals
                // of 4.
                recent.count++;
                String bucketId = idColumn >= 0 ? cursor.getString(idColumn) : null;
                if (bucketId == null) {
                    continue;
                }
                Album album = buckets.get(bucketId);
                if (album == null) {
                    String name = nameColumn >= 0 ? cursor.getString(nameColumn) : null;
                    // A bucket with no display name is shown under its id.
                    album = new Album(bucketId, name != null ? name : bucketId);
                    buckets.put(bucketId, album);
                }
                album.count++;
            } while (cursor.moveToNext());
        }
        ArrayList<Album> list = new ArrayList<>();
        // Recent always comes first, with count 0 when the cursor is null or empty.
        list.add(recent);
        list.addAll(buckets.values());
        if (adapter != null) {
            adapter.setAlbums(list);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        clear();
    }
}
