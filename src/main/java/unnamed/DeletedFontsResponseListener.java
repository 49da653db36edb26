package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reply of FontConfigManager.syncDeletedFonts: the font families the server has deleted are
 * dropped from the cached font list (matched by catalog id), and the server's last sync time is
 * stored for the next sync.
 */
public final class DeletedFontsResponseListener implements Response.Listener {
    public final FontConfigManager manager;

    public DeletedFontsResponseListener(FontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        SyncResponse syncResponse = (SyncResponse) response;
        if (syncResponse == null || syncResponse.getData() == null) {
            return;
        }
        ArrayList deleted = syncResponse.getData().getResult();
        if (deleted != null && !deleted.isEmpty()) {
            FontResponse fontResponse = manager.loadFontData();
            if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null) {
                boolean changed = false;
                Iterator<FontFamily> it = fontResponse.getData().getFontFamily().iterator();
                while (it.hasNext()) {
                    FontFamily family = it.next();
                    if (family != null && isDeleted(deleted, family.getCatalogId())) {
                        it.remove();
                        changed = true;
                    }
                }
                if (changed) {
                    manager.saveFontData(fontResponse);
                }
            }
        }
        String lastSyncTime = syncResponse.getData().getLastSyncTime();
        if (lastSyncTime != null && !lastSyncTime.isEmpty()) {
            ActionDispatcher preferences = ActionDispatcher.getInstance();
            ((SharedPreferences.Editor) preferences.secondary).putString("ob_deleted_font_sync_time", lastSyncTime);
            ((SharedPreferences.Editor) preferences.secondary).apply();
        }
    }

    private static boolean isDeleted(ArrayList deleted, Integer catalogId) {
        if (catalogId == null) {
            return false;
        }
        for (Object item : deleted) {
            if (item instanceof FontFamily && catalogId.equals(((FontFamily) item).getCatalogId())) {
                return true;
            }
        }
        return false;
    }
}
