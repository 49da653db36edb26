package unnamed;

import android.content.Context;

/**
 * Access to the in-house ads table (tbl_advertise) of the app's provider, reached through
 * MM_ContentProvider.advertiseUri with the context's ContentResolver.
 */
public class AdvertiseDao extends ContentResolverHolder {

    public AdvertiseDao(Context context) {
        super(context);
    }
}
