package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The deleted-font sync failed: the cached font list and the last sync time stay as they are, so
 * the next sync asks again from the same time. The error is logged.
 */
public final class DeletedFontsErrorListener implements Response.ErrorListener {
    public final FontConfigManager manager;

    public DeletedFontsErrorListener(FontConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.info("ObFontConfigManager", "syncDeletedFonts failed: " + AppUtils2.getVolleyErrorMessage(error));
    }
}
