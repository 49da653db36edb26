/*
 * Stores and reads menu designs as rows behind MM_ContentProvider.CONTENT_URI through a
 * ContentResolver. Each row holds json_data, create_qr, created_time, updated_time and an id.
 * Writers store the JSON text with timestamps from DbHelper.currentTime. Readers parse json_data
 * with the shared Gson into MultiPageJsonList and copy the row id in with setReEdit_Id. When the
 * parsed document has no page list, they parse the same JSON as one MenuTemplate and wrap it in a
 * one-element list. insertDesign and deleteDesign also move the total_design_count preference in
 * AppSettings.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.menu.maker.core.database.providers.MM_ContentProvider;

import java.util.ArrayList;
import java.util.Objects;

public final class DesignRepository {

    /**
     * Taken from the context in the main constructor and left null by the no-argument one; methods
     * that check it then return "-1", an empty list or null without querying.
     */
    public ContentResolver resolver;

    public DesignRepository(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Stores a design with create_qr from AppConstants.CREATE_QR and both timestamps set to now.
     * It returns the last path segment of the returned row URI, or "-1" when the resolver or URI
     * is missing or any step throws.
     */
    public final String insertDesign(String jsonData) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        if (resolver == null || uri == null) return "-1";
        try {
            ContentValues values = new ContentValues();
            values.put("json_data", jsonData);
            values.put("create_qr", AppConstants.CREATE_QR);
            values.put("created_time", DbHelper.currentTime());
            values.put("updated_time", DbHelper.currentTime());
            Uri insertedUri = resolver.insert(uri, values);
            String.valueOf(insertedUri);
            // If insert returned null this throws, so control reaches the catch before the design
            // count is raised; the count only grows after a row URI came back.
            insertedUri.getLastPathSegment();
            AppSettings settings = AppSettings.getInstance();
            // The count is read, incremented and written back through the AppSettings editor, so 5
            // becomes 6; apply writes the preference asynchronously.
            int designCount = AppSettings.getInstance().getTotalDesignCount() + 1;
            ((SharedPreferences.Editor) settings.editor).putInt("total_design_count", designCount);
            ((SharedPreferences.Editor) settings.editor).apply();
            return insertedUri.getLastPathSegment();
        } catch (Throwable th) {
            th.printStackTrace();
            return "-1";
        }
    }

    /**
     * Works like insertDesign, but takes create_qr from the caller and leaves total_design_count
     * unchanged.
     */
    public final String insertDesignWithQr(int createQr, String jsonData) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        if (resolver == null || uri == null) return "-1";
        try {
            ContentValues values = new ContentValues();
            values.put("json_data", jsonData);
            values.put("create_qr", createQr);
            values.put("created_time", DbHelper.currentTime());
            values.put("updated_time", DbHelper.currentTime());
            Uri insertedUri = resolver.insert(uri, values);
            String.valueOf(insertedUri);
            insertedUri.getLastPathSegment();
            return insertedUri.getLastPathSegment();
        } catch (Throwable th) {
            th.printStackTrace();
            return "-1";
        }
    }

    /**
     * Deletes the rows matching a selection built from "id = " and designId, with no selection
     * arguments, and returns the row count the provider reports.
     */
    public final int deleteDesign(int designId) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        int rowsDeleted = resolver.delete(uri, ViewHelpers.concatIntAfter(designId, "id = "), null);
        // The count drops by one whenever it is above zero, whatever rowsDeleted is; the zero
        // check keeps it from reaching -1.
        if (AppSettings.getInstance().getTotalDesignCount() != 0) {
            AppSettings settings = AppSettings.getInstance();
            int designCount = AppSettings.getInstance().getTotalDesignCount() - 1;
            ((SharedPreferences.Editor) settings.editor).putInt("total_design_count", designCount);
            ((SharedPreferences.Editor) settings.editor).apply();
        }
        return rowsDeleted;
    }

    /**
     * Returns every stored design, newest updated_time first. Rows whose JSON parses to null are
     * skipped. If parsing or column access throws, the exception is printed and the designs read
     * so far are returned.
     */
    public final ArrayList getAllDesigns() {
        ArrayList designs = new ArrayList();
        Uri uri = MM_ContentProvider.CONTENT_URI;
        Cursor cursor = null;
        try {
            if (resolver != null && uri != null) {
                cursor = resolver.query(uri, null, null, null, "updated_time DESC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            MultiPageJsonList doc = GsonProvider.getGson()
                                    .fromJson(cursor.getString(cursor.getColumnIndex("json_data")),
                                            MultiPageJsonList.class);
                            if (doc != null) {
                                doc.toString();
                                int id = cursor.getInt(cursor.getColumnIndex("id"));
                                doc.setReEdit_Id(id);
                                doc.setCreateQr(cursor.getInt(cursor.getColumnIndex("create_qr")));
                                // A row saved as a single template has no page list, so its JSON
                                // is parsed again as one MenuTemplate; if that also gives null,
                                // the document keeps its null list.
                                if (doc.getJsonListObjArrayList() == null) {
                                    ArrayList<MenuTemplate> list = new ArrayList<>();
                                    MenuTemplate template = GsonProvider.getGson()
                                            .fromJson(cursor.getString(cursor.getColumnIndex("json_data")),
                                                    MenuTemplate.class);
                                    if (template != null) {
                                        list.add(template);
                                        doc.setJsonListObjArrayList(list);
                                    }
                                }
                                designs.add(doc);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
            String.valueOf(designs.size());
            if (cursor != null) cursor.close();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } catch (Throwable th2) {
                if (cursor != null) cursor.close();
                throw th2;
            }
            if (cursor != null) cursor.close();
        }
        return designs;
    }

    /**
     * Returns the most recently updated design, or null when there are no rows, no resolver, or
     * reading fails. Unlike the other readers, it does not fill a missing page list.
     */
    public final MultiPageJsonList getLatestDesign() {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        MultiPageJsonList designToReturn = null;
        Cursor cursor = null;
        try {
            if (resolver == null || uri == null) {
            } else {
                // LIMIT 1 rides in the sort-order argument so the provider returns only the newest
                // row.
                cursor = resolver.query(uri, null, null, null, "updated_time DESC LIMIT 1");
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    designToReturn = GsonProvider.getGson().fromJson(
                            cursor.getString(cursor.getColumnIndex("json_data")), MultiPageJsonList.class);
                    // A null parse result makes this throw, and the catch turns that into a null
                    // return.
                    designToReturn.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                }
                cursor.close();
            }
            Objects.toString(designToReturn);
            if (cursor != null) cursor.close();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return designToReturn;
    }

    /**
     * Returns the design whose id equals designId, passed as a bound argument, or null. If several
     * rows matched, each is parsed in turn and the last one read, the oldest by updated_time, is
     * kept.
     */
    public final MultiPageJsonList getDesignById(int designId) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        MultiPageJsonList designToReturn = null;
        Cursor cursor = null;
        try {
            if (resolver == null || uri == null) {
            } else {
                cursor = resolver.query(uri, null, "id = ?", new String[]{String.valueOf(designId)}, "updated_time DESC");
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        designToReturn = GsonProvider.getGson().fromJson(
                                cursor.getString(cursor.getColumnIndex("json_data")), MultiPageJsonList.class);
                        if (designToReturn != null) {
                            designToReturn.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                            if (designToReturn.getJsonListObjArrayList() == null) {
                                ArrayList<MenuTemplate> list = new ArrayList<>();
                                MenuTemplate template = GsonProvider.getGson().fromJson(
                                        cursor.getString(cursor.getColumnIndex("json_data")), MenuTemplate.class);
                                if (template != null) {
                                    list.add(template);
                                    designToReturn.setJsonListObjArrayList(list);
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            if (cursor != null) cursor.close();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return designToReturn;
    }

    /**
     * Returns up to 10 designs with create_qr = 1, newest first. The argument is the OFFSET row
     * count, so the third page needs 20, not 2. With no try/catch here, parse errors and the
     * exceptions from getColumnIndexOrThrow reach the caller.
     */
    public final ArrayList getQrDesignsPage(int page) {
        ArrayList designs = new ArrayList();
        Uri uri = MM_ContentProvider.CONTENT_URI;
        if (resolver != null && uri != null) {
            Cursor cursor = resolver.query(uri, null, "create_qr = ?",
                    new String[]{String.valueOf(1)}, ViewHelpers.concatIntAfter(page, "updated_time DESC LIMIT 10 OFFSET "));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MultiPageJsonList doc = GsonProvider.getGson()
                                .fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")),
                                        MultiPageJsonList.class);
                        if (doc != null) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            doc.setReEdit_Id(id);
                            if (doc.getJsonListObjArrayList() == null) {
                                ArrayList<MenuTemplate> list = new ArrayList<>();
                                MenuTemplate template = GsonProvider.getGson()
                                        .fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")),
                                                MenuTemplate.class);
                                if (template != null) {
                                    list.add(template);
                                    doc.setJsonListObjArrayList(list);
                                }
                            }
                            designs.add(doc);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return designs;
    }

    /**
     * Replaces the JSON and sets updated_time to now, which moves the design to the front of
     * newest-first lists, then notifies observers of CONTENT_URI.
     */
    public final void updateDesignJson(int designId, String jsonData) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        if (resolver == null || uri == null) return;
        ContentValues values = new ContentValues();
        values.put("json_data", jsonData);
        values.put("updated_time", DbHelper.currentTime());
        resolver.update(uri, values, "id =?", new String[]{String.valueOf(designId)});
        resolver.notifyChange(MM_ContentProvider.CONTENT_URI, null);
    }

    /**
     * Works like updateDesignJson but also overwrites create_qr; only value 1 makes the design
     * appear in getQrDesignsPage.
     */
    public final void updateDesignQr(int designId, int createQr, String jsonData) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        if (resolver == null || uri == null) return;
        ContentValues values = new ContentValues();
        values.put("json_data", jsonData);
        values.put("create_qr", createQr);
        values.put("updated_time", DbHelper.currentTime());
        resolver.update(uri, values, "id =?", new String[]{String.valueOf(designId)});
        resolver.notifyChange(MM_ContentProvider.CONTENT_URI, null);
    }

    /**
     * Replaces only the JSON; updated_time is untouched, so the design keeps its place in every
     * updated_time ordering.
     */
    public final void updateDesignData(int designId, String jsonData) {
        Uri uri = MM_ContentProvider.CONTENT_URI;
        if (resolver == null || uri == null) return;
        ContentValues values = new ContentValues();
        values.put("json_data", jsonData);
        resolver.update(uri, values, "id =?", new String[]{String.valueOf(designId)});
        resolver.notifyChange(MM_ContentProvider.CONTENT_URI, null);
    }

    /**
     * Leaves resolver null until it is assigned.
     */
    public DesignRepository() {}
}
