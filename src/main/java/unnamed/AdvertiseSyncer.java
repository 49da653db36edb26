/*
 * Keeps locally stored adverts in step with the server and prefetches their images. syncAdvertise
 * reads the ids of the stored adverts in update order and adds the sub-category, the last sync
 * time and the platform. It serialises this with Gson and queues an uncached request whose success
 * and error listeners both receive this syncer. cacheImages downloads an advert's banner and logo
 * only while their cache flags are still zero, each with a listener that gets this syncer, the
 * advert and a slot number.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.menu.maker.core.database.providers.MM_ContentProvider;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdvertiseSyncer {


  public Context appContext;

  /**
   * Copied into every sync request.
   */
  public int subCategoryId;

  /**
   * Supplies the ContentResolver used to read stored adverts; while it is null, syncAdvertise
   * returns without sending anything.
   */
  public AdvertiseDao dataSource;

  public ArrayList pendingItems;

  public ImageLoader imageLoader;

  public ContentResolverHolder networkHelper;

  /**
   * The loader is created on the first call and reused afterwards, even when the context check
   * below then ends the call early.
   */
  public final void cacheImages(AdvertiseItem advertiseItem) {
    if (imageLoader == null) {
      imageLoader = new ImageLoader(appContext);
    }
    AppUtils.isContextAlive(appContext);
    if (!AppUtils.isContextAlive(appContext)) {
      return;
    }
    String imageUrl = advertiseItem.getCompressedImg();
    String logoImageUrl = advertiseItem.getAppLogoThumbnailImg();
    // Downloads only when the banner cache flag is 0, so a banner already marked cached is not
    // fetched again; the listener gets slot 0 here and slot 1 for the logo.
    if (imageUrl != null && !imageUrl.isEmpty() && advertiseItem.getIsBannerCache() == 0) {
      this.imageLoader.load(imageUrl, new ImageFilter(7), new ImageCacheListener(this, advertiseItem, 0), LoadPriority.IMMEDIATE);
    }
    if (logoImageUrl != null && !logoImageUrl.isEmpty() && advertiseItem.getIsLogoCache() == 0) {
      this.imageLoader.load(logoImageUrl, new ImageFilter(8), new ImageCacheListener(this, advertiseItem, 1), LoadPriority.IMMEDIATE);
    }
  }

  public final void syncAdvertise() {
    if (this.dataSource == null) {
      return;
    }

    AdvertiseRequest adRequest = new AdvertiseRequest();
    adRequest.setSubCategoryId(this.subCategoryId);

    // Get the list of ad ids from local database
    ArrayList<Integer> advertiseIdList = new ArrayList<>();
    Uri advertisesUri = MM_ContentProvider.advertiseUri;
    ContentResolver contentResolver = this.dataSource.contentResolver;
    if (contentResolver != null && advertisesUri != null) {

      // Sorting by updated_time ascending sends the ids oldest first; a null resolver or cursor
      // leaves the list empty, and the empty list is still sent.
      Cursor cursor = contentResolver.query(advertisesUri, null, null, null, "updated_time ASC");
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          do {
            advertiseIdList.add(cursor.getInt(cursor.getColumnIndex("adv_id")));
          } while (cursor.moveToNext());
        }
        cursor.close();
      }
      String.valueOf(advertiseIdList.size());
    }
    adRequest.setAdvertiseIdList(advertiseIdList);

    // Last sync time
    String lastSyncTime = AppSettings.getInstance().preferences.getString("advertise_last_sync", "0");
    adRequest.setLastSyncTime(lastSyncTime);
    adRequest.setPlatform("Android");

    // Make API call to fetch latest advertise
    String jsonData = GsonProvider.getGson().toJson(adRequest, AdvertiseRequest.class);
    new HashMap<>();

    Request apiRequest = new ApiRequest(AppConstants.ADVERTISE_SYNC_API_URL, jsonData, AdvertiseResponse.class, null, new SyncSuccessListener(this), new SyncErrorListener(this));
    // Caching is off, so each sync reaches the server instead of reusing a stored Volley response.
    apiRequest.setShouldCache(false);
    // Volley's policy here allows one retry with a backoff multiplier of 1.0, so the timeout does
    // not grow on the retry.
    apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));

    // Queued through ObjectHolder; the reply arrives later in SyncSuccessListener or
    // SyncErrorListener, not in this method.
    ObjectHolder.getInstance(this.appContext).addRequest(apiRequest);
  }
}
