/*
 * Serves two tables of DesignDbHelper's database through content URIs. Each call maps its URI to a
 * code with URI_MATCHER, turns the code into a table name with tableFor, runs the matching
 * SQLiteDatabase call, and then tells the ContentResolver's observers about that URI. Queries
 * register for the same URI, so open cursors hear of later inserts, updates and deletes. onCreate
 * must set dbHelper before any other call.
 */
package com.menu.maker.core.database.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.DesignDbHelper;

/**
 * The app's own store, reached through the ContentResolver: the saved designs (re-edit rows) and
 * the cached in-house ads, each table one URI. Queries take the caller's selection, arguments and
 * sort order (which may carry a LIMIT) as given.
 */
public class MM_ContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.menu.maker.mm_content_provider";
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The design table, tbl_re_edit.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, DesignDbHelper.TABLE_RE_EDIT);

    /**
     * The in-house ad table, tbl_advertise.
     */
    public static final Uri advertiseUri = Uri.withAppendedPath(BASE_URI, DesignDbHelper.TABLE_ADVERTISE);

    public static final int RE_EDIT = 1;
    public static final int ADVERTISE = 3;

    /**
     * An unregistered URI matches as NO_MATCH (-1), which tableFor rejects with an exception.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the bare table path is registered, so a row URI such as .../tbl_re_edit/5 matches
        // nothing and throws here.
        URI_MATCHER.addURI(AUTHORITY, DesignDbHelper.TABLE_RE_EDIT, RE_EDIT);
        URI_MATCHER.addURI(AUTHORITY, DesignDbHelper.TABLE_ADVERTISE, ADVERTISE);
    }

    public DesignDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Every later operation reads this helper.
        dbHelper = DesignDbHelper.getInstance(getContext());
        return true;
    }

    /**
     * Table name for a URI, or IllegalArgumentException for a URI this provider does not serve.
     */
    public static String tableFor(int match, Uri uri) {
        switch (match) {
            case RE_EDIT:
                return DesignDbHelper.TABLE_RE_EDIT;
            case ADVERTISE:
                return DesignDbHelper.TABLE_ADVERTISE;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = tableFor(URI_MATCHER.match(uri), uri);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Grouping and having are always null.
        Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            // This ties the cursor to notifyChange on the same URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // For ads this gives
        // "vnd.android.cursor.dir/vnd.com.menu.maker.mm_content_provider.tbl_advertise".
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + tableFor(URI_MATCHER.match(uri), uri);
    }

    /**
     * Returns "&lt;table uri&gt;/&lt;new row id&gt;", or null when the row could not be written.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = URI_MATCHER.match(uri);
        String table = tableFor(match, uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert(table, null, values);
        // SQLiteDatabase.insert reports a failed write as -1.
        if (rowId == -1) {
            return null;
        }
        Uri tableUri = match == ADVERTISE ? advertiseUri : CONTENT_URI;
        Uri rowUri = ContentUris.withAppendedId(tableUri, rowId);
        // Observers are told about the URI passed in, not the new row's URI.
        notifyChange(uri);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = tableFor(URI_MATCHER.match(uri), uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null selection deletes every row of the table.
        int count = db.delete(table, selection, selectionArgs);
        // Nothing is notified when no row matched.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = tableFor(URI_MATCHER.match(uri), uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(table, values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    public void notifyChange(Uri uri) {
        // The context can be null, and then no notification is sent.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
