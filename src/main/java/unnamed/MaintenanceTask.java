/*
 * Runs one of several pieces of splash-time work, chosen by the task id given to the constructor,
 * against the activity it was built with. Results go to SharedPreferences through the AppSettings
 * editor, to fields of the activity (designDbManager, designCount), or to files deleted from
 * internal storage; run returns nothing. Failures in the storage query and in each file lookup are
 * caught, while the preference and design-count branches let exceptions propagate to the caller of
 * run.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.storage.StorageManager;

import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_SplashActivity;

import java.io.File;
import java.util.Date;
import java.util.UUID;

/**
 * Background work for {@link MM_SplashActivity}, chosen by task id:
 * -- 0 - reads the storage used by the app (app, data and cache bytes)
 * -- 1 - records the date the app was used
 * -- 2 - counts the saved re-edit designs and stores the total
 * -- any other id - deletes sample images and PDFs in the MenuMaker folder
 * that no saved design json_data refers to
 */
public final class MaintenanceTask implements Runnable {

    /**
     * Values 0, 1 and 2 pick a specific branch; every other value runs the file cleanup.
     */
    public final int taskId;
    public final MM_SplashActivity activity;

    public MaintenanceTask(MM_SplashActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        MM_SplashActivity activity = this.activity;
        switch (taskId) {
            case 0: {
                try {
                    // The two strings are the values of Context.STORAGE_STATS_SERVICE and
                    // Context.STORAGE_SERVICE; StorageStatsManager exists only on API level 26 and
                    // above, and any failure lands in the catch below.
                    StorageStatsManager statsManager = (StorageStatsManager) activity.getSystemService("storagestats");
                    String uuid = ((StorageManager) activity.getSystemService("storage")).getPrimaryStorageVolume()
                            .getUuid();
                    // getUuid can return null for the primary volume, in which case
                    // StorageManager.UUID_DEFAULT is used; a non-null value must parse as a UUID
                    // or fromString throws.
                    StorageStats stats = statsManager.queryStatsForUid(uuid != null ? UUID.fromString(uuid)
                            : StorageManager.UUID_DEFAULT, android.os.Process.myUid());
                    long appBytes = stats.getAppBytes();
                    long dataBytes = stats.getDataBytes();
                    long cacheBytes = stats.getCacheBytes();
                    MM_SplashActivity.formatFileSize(appBytes);
                    MM_SplashActivity.formatFileSize(dataBytes);
                    MM_SplashActivity.formatFileSize(cacheBytes);
                    MM_SplashActivity.formatFileSize(appBytes + dataBytes + cacheBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // Purchase state is refreshed before the use date is written.
                new PurchaseHelper(activity).refreshPurchase();
                AppSettings settings = AppSettings.getInstance();
                // The date is stored as text in the DateHelper.dateFormat pattern.
                String useDate = DateHelper.dateFormat.format(new Date());
                ((SharedPreferences.Editor) settings.editor).putString("app_use_date", useDate);
                ((SharedPreferences.Editor) settings.editor).apply();
                break;
            }
            case 2: {
                // Makes sure the activity has a DesignDbManager before the design database helper
                // is queried below.
                if (activity.designDbManager == null) {
                    activity.designDbManager = new DesignDbManager(activity.getApplicationContext());
                }
                int count = 0;
                Cursor cursor = null;
                try {
                    // COUNT(id) counts rows whose id is not null; count stays 0 when the cursor is
                    // null or has no row.
                    cursor = DesignDbHelper.instance.getReadableDatabase()
                            .rawQuery("SELECT COUNT(id) FROM tbl_re_edit", null);
                    if (cursor != null && cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The same total is kept on the activity and written to preferences under
                // total_design_count.
                activity.designCount = count;
                AppSettings settings = AppSettings.getInstance();
                ((SharedPreferences.Editor) settings.editor).putInt("total_design_count", activity.designCount);
                ((SharedPreferences.Editor) settings.editor).apply();
                // Marks in preferences that the design-count query has run.
                AppSettings queryFlagSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) queryFlagSettings.editor).putBoolean("old_user_design_count_query_fired", true);
                ((SharedPreferences.Editor) queryFlagSettings.editor).apply();
                // Logged only after the count and the flag are written.
                activity.logAnalyticsEvent();
                break;
            }
            default: {
                // Files are looked for in a named folder under the app's internal files directory;
                // a missing folder means nothing is deleted.
                File directory = new File(activity.getFilesDir(), "MenuMaker");
                if (directory.isDirectory()) {
                    // listFiles returns null on an I/O error, which the check below treats the
                    // same as an empty folder.
                    File[] files = directory.listFiles(new MenuFileFilter());
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            // Only regular files whose names start with sample_image or end in
                            // .pdf are considered; everything else is left alone.
                            if (file.isFile() && (file.getName().startsWith("sample_image")
                                    || file.getName().endsWith(".pdf"))) {
                                file.getAbsolutePath();
                                ContentResolver contentResolver = activity.getContentResolver();
                                String[] selectionArgs = new String[1];
                                String absolutePath = file.getAbsolutePath();
                                Uri uri = MM_ContentProvider.CONTENT_URI;
                                // Wraps the path as %path% so the LIKE query matches any json_data
                                // containing it. Example: /x/y.pdf becomes %/x/y.pdf%. Underscores
                                // in the path act as single-character LIKE wildcards.
                                selectionArgs[0] = StringUtils.concat("%", absolutePath, "%");
                                // When the resolver or URI is null, no lookup happens and the file
                                // goes straight to deletion.
                                if (contentResolver != null && uri != null) {
                                    Cursor cursor = null;
                                    boolean referenced = false;
                                    try {
                                        cursor = contentResolver.query(uri, null, "json_data LIKE ?",
                                                selectionArgs, null);
                                        // A null cursor is treated as referenced, and so is any
                                        // matching row; only an empty result lets the file be
                                        // deleted.
                                        referenced = cursor == null || cursor.moveToFirst();
                                    } catch (Exception e) {
                                        // a failed lookup keeps the file
                                        referenced = true;
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                    // keep files that a saved design still uses
                                    if (referenced) {
                                        continue;
                                    }
                                }
                                file.getAbsolutePath();
                                // A failed delete is ignored and the loop moves on to the next
                                // file.
                                if (!file.delete()) {
                                    file.getAbsolutePath();
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
