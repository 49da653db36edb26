/*
 * Turns a failed session-token request into the error UI of the screen that built this listener.
 * Each constructor fixes the host and kind, and only the SearchTemplateSheet form carries a
 * request type and page. Every branch first checks that the host is still alive and attached, so a
 * reply that comes after the screen is gone does nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The session-token request failed: the screen that needed the token shows the error. Kind 0:
 * StickerBottomSheet (error view and a toast); kind 1: SearchTemplateSheet (the failed page's
 * error handling, as a failed search, and a snackbar); kind 2: TemplateListFragment (progress
 * hidden and a snackbar); kind 3: TextEffectSheet (error view and a toast).
 */
public final class SessionErrorListener implements Response.ErrorListener {
    /**
     * Held as Object and cast back according to kind in onErrorResponse.
     */
    public final Object host;
    public final int kind;
    /**
     * Zero for every host except SearchTemplateSheet, where it is read.
     */
    public final int requestType;
    public final int page;

    public SessionErrorListener(StickerBottomSheet sheet) {
        this.host = sheet;
        this.kind = 0;
        this.requestType = 0;
        this.page = 0;
    }

    public SessionErrorListener(SearchTemplateSheet sheet, int requestType, int page) {
        this.host = sheet;
        this.kind = 1;
        this.requestType = requestType;
        this.page = page;
    }

    public SessionErrorListener(TemplateListFragment fragment) {
        this.host = fragment;
        this.kind = 2;
        this.requestType = 0;
        this.page = 0;
    }

    public SessionErrorListener(TextEffectSheet sheet) {
        this.host = sheet;
        this.kind = 3;
        this.requestType = 0;
        this.page = 0;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Worked out once for all branches; kind 3 then skips its toast for a null or empty
        // message, while its error view is still updated.
        String message = AppUtils2.getVolleyErrorMessage(error);
        switch (kind) {
            case 0: {
                StickerBottomSheet sheet = (StickerBottomSheet) host;
                if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
                    StickerBottomSheet.updateErrorView(sheet);
                    StickerBottomSheet.showToast(sheet, message);
                }
                return;
            }
            case 1: {
                SearchTemplateSheet sheet = (SearchTemplateSheet) host;
                // Checks the sheet's context and its attachment, not an activity.
                if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
                    // Request type 2 is a load-more page.
                    SearchTemplateSheet.handleTemplatesError(sheet, page, requestType == 2);
                    SearchTemplateSheet.showSnackbar(sheet, message);
                }
                return;
            }
            case 3: {
                TextEffectSheet sheet = (TextEffectSheet) host;
                if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
                    TextEffectSheet.updateErrorView(sheet);
                    if (message != null && !message.isEmpty()) {
                        android.widget.Toast.makeText(sheet.context, message, android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                // Only kind 2 comes here, since the four constructors set kinds 0 to 3 and kind is
                // final.
                TemplateListFragment fragment = (TemplateListFragment) host;
                // This branch checks the fragment's activity rather than a context field.
                if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.hideProgressBar();
                    TemplateListFragment.showErrorMessage(fragment, message);
                }
            }
        }
    }
}
