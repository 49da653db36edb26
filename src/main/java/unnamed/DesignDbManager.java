package unnamed;

import android.content.Context;

/**
 * Opens the design database for a screen that reads it directly (the splash screen counts the
 * saved designs). Making one makes sure {@link DesignDbHelper#instance} is set.
 */
public class DesignDbManager {

    public final DesignDbHelper dbHelper;

    public DesignDbManager(Context context) {
        this.dbHelper = DesignDbHelper.getInstance(context);
    }
}
