package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, served to the rest of the app by MM_ContentProvider. It holds the
 * user's designs (tbl_re_edit: the multi-page JSON of each design, whether it has a QR menu, and
 * its times) and the in-house ads kept for the "more apps" list (tbl_advertise). Times are text
 * from DbHelper.currentTime(), so they sort in time order.
 */
public class DesignDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "menu_maker.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_RE_EDIT = "tbl_re_edit";
    public static final String TABLE_ADVERTISE = "tbl_advertise";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_JSON_DATA = "json_data";
    public static final String COLUMN_CREATE_QR = "create_qr";
    public static final String COLUMN_CREATED_TIME = "created_time";
    public static final String COLUMN_UPDATED_TIME = "updated_time";

    public static final String COLUMN_ADV_ID = "adv_id";
    public static final String COLUMN_ADV_NAME = "adv_name";
    public static final String COLUMN_ADV_DESCRIPTION = "adv_description";
    public static final String COLUMN_PLAY_URL = "play_url";
    public static final String COLUMN_LOGO_IMAGE = "logo_image";
    public static final String COLUMN_BANNER_IMAGE = "banner_image";
    public static final String COLUMN_IS_LOGO_CACHE = "is_logo_cache";
    public static final String COLUMN_IS_BANNER_CACHE = "is_banner_cache";

    public static final String CREATE_TABLE_RE_EDIT = "CREATE TABLE IF NOT EXISTS " + TABLE_RE_EDIT + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_JSON_DATA + " TEXT, "
            + COLUMN_CREATE_QR + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_CREATED_TIME + " TEXT, "
            + COLUMN_UPDATED_TIME + " TEXT)";

    public static final String CREATE_TABLE_ADVERTISE = "CREATE TABLE IF NOT EXISTS " + TABLE_ADVERTISE + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_ADV_ID + " INTEGER UNIQUE, "
            + COLUMN_ADV_NAME + " TEXT, "
            + COLUMN_ADV_DESCRIPTION + " TEXT, "
            + COLUMN_PLAY_URL + " TEXT, "
            + COLUMN_LOGO_IMAGE + " TEXT, "
            + COLUMN_BANNER_IMAGE + " TEXT, "
            + COLUMN_IS_LOGO_CACHE + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_IS_BANNER_CACHE + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_CREATED_TIME + " TEXT, "
            + COLUMN_UPDATED_TIME + " TEXT)";

    /**
     * The one open helper of the process, made by {@link #getInstance(Context)}.
     */
    public static DesignDbHelper instance;

    public DesignDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DesignDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DesignDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_RE_EDIT);
        db.execSQL(CREATE_TABLE_ADVERTISE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema; the statements create only what is missing.
        onCreate(db);
    }
}
