package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.menu.maker.core.database.providers.MM_ContentProvider;

/**
 * Target of AdvertiseSyncer.cacheImages: once an in-house ad's banner (kind 0) or logo (kind 1)
 * has been downloaded (and so is in the image cache), the ad's row in the advertise table is
 * marked is_banner_cache / is_logo_cache = 1, so RecommendedAppsFragment lists it.
 */
public final class ImageCacheListener extends ResourceTarget {
    public final AdvertiseSyncer syncer;
    public final AdvertiseItem item;
    public final int kind;

    public ImageCacheListener(AdvertiseSyncer syncer, AdvertiseItem item, int kind) {
        this.syncer = syncer;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (!AppUtils.isContextAlive(syncer.appContext) || item == null) {
            return;
        }
        String column = kind == 0 ? "is_banner_cache" : "is_logo_cache";
        if (kind == 0) {
            item.setIsBannerCache(1);
        } else {
            item.setIsLogoCache(1);
        }
        ContentResolver resolver = syncer.appContext.getContentResolver();
        Uri uri = MM_ContentProvider.advertiseUri;
        if (resolver == null || uri == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(column, 1);
        values.put("updated_time", DbHelper.currentTime());
        resolver.update(uri, values, "adv_id = ?", new String[]{String.valueOf(item.getLinkId())});
    }
}
