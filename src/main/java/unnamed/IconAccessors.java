package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Accessors for {@link Icon} methods on objects passed as {@link Object}.
 */
public abstract class IconAccessors {

    /**
     * Every accessor requires an android.graphics.drawable.Icon, or it throws ClassCastException.
     */
    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }


}
