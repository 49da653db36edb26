package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ContentResolverHolder for the design rows, with the timestamp format of their created_time and
 * updated_time columns. The format sorts as text in time order, which the "updated_time DESC"
 * queries rely on.
 */
public class DbHelper extends ContentResolverHolder {

    public DbHelper() {
    }

    public DbHelper(Context context) {
        super(context);
    }

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
