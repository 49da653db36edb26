package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the rate-us dialog, kept in their own file "<package>.obrateusdialog".
 * MenuMakerApplication sets context, preferences and editor, counts the launches and puts
 * today's date in lastDate. RateDialog reads them to decide whether to prompt.
 */
public final class RateUsDialogPrefs {

    public static final String KEY_LAUNCHES = "obrateusdialog_number_of_app_launches";
    public static final String KEY_RATED = "obrateusdialog_is_rated";
    public static final String KEY_LAST_SHOWN_DATE = "obrateusdialog_last_shown_date";

    private static RateUsDialogPrefs instance;

    public Context context;

    /** The SharedPreferences of the file. */
    public Object preferences;

    /** The SharedPreferences.Editor of the file. */
    public Object editor;

    /** Today's date (DateHelper.dateFormat), set at app start. */
    public String lastDate;

    private RateUsDialogPrefs() {
    }

    public static synchronized RateUsDialogPrefs getInstance() {
        if (instance == null) {
            instance = new RateUsDialogPrefs();
        }
        return instance;
    }
}
