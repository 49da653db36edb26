package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.Response;
import com.menu.maker.core.database.providers.MM_ContentProvider;

import java.util.ArrayList;

/**
 * Reply of AdvertiseSyncer.syncAdvertise (AdvertiseResponse): the ads in delete_list are removed
 * from the advertise table, every ad in result is written (a changed ad is updated and its images
 * marked for caching again, a new ad inserted), each written ad's banner and logo are cached
 * (cacheImages marks them cached when downloaded), and the server's last_sync_time is kept as
 * advertise_last_sync for the next sync. Nothing happens once the context is gone.
 */
public final class SyncSuccessListener implements Response.Listener {
    public final AdvertiseSyncer syncer;

    public SyncSuccessListener(AdvertiseSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onResponse(Object result) {
        AdvertiseResponse response = (AdvertiseResponse) result;
        if (!AppUtils.isContextAlive(syncer.appContext) || response == null || response.getData() == null) {
            return;
        }
        AdvertiseResponse.AdvertiseData data = response.getData();
        ContentResolver resolver = syncer.appContext.getContentResolver();
        Uri uri = MM_ContentProvider.advertiseUri;
        if (resolver != null && uri != null) {
            ArrayList<Integer> deleteList = data.getDeleteList();
            if (deleteList != null) {
                for (Integer advId : deleteList) {
                    if (advId != null) {
                        resolver.delete(uri, "adv_id = ?", new String[]{String.valueOf(advId)});
                    }
                }
            }
            ArrayList<AdvertiseItem> items = data.getResult();
            if (items != null) {
                for (AdvertiseItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    String now = DbHelper.currentTime();
                    ContentValues values = new ContentValues();
                    values.put("adv_name", item.getName());
                    values.put("adv_description", item.getAppDescription());
                    values.put("play_url", item.getUrl());
                    values.put("banner_image", item.getCompressedImg());
                    values.put("logo_image", item.getAppLogoThumbnailImg());
                    values.put("is_banner_cache", 0);
                    values.put("is_logo_cache", 0);
                    values.put("updated_time", now);
                    String[] args = new String[]{String.valueOf(item.getLinkId())};
                    if (resolver.update(uri, values, "adv_id = ?", args) <= 0) {
                        values.put("adv_id", item.getLinkId());
                        values.put("created_time", now);
                        resolver.insert(uri, values);
                    }
                    item.setIsBannerCache(0);
                    item.setIsLogoCache(0);
                    syncer.cacheImages(item);
                }
            }
        }
        String lastSyncTime = data.getLastSyncTime();
        if (lastSyncTime != null && !lastSyncTime.isEmpty()) {
            ((SharedPreferences.Editor) AppSettings.getInstance().editor).putString("advertise_last_sync", lastSyncTime);
            ((SharedPreferences.Editor) AppSettings.getInstance().editor).apply();
        }
    }
}
