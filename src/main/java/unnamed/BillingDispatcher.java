package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The pending deep link of the app, one instance. The splash screen hands it each launch or new
 * intent; the home screen acts on it once (106: open the template redirectId in the editor,
 * 107: open the template search with searchTag) and resets it to "100", no link.
 */
public class BillingDispatcher {
    public static final String NO_REDIRECT = "100";

    private static BillingDispatcher instance;

    public String redirectType = NO_REDIRECT;
    public String redirectId;
    public String searchTag;
    /** The last intent carried a deep link. */
    public boolean fromDeepLink;

    public static synchronized BillingDispatcher getInstance() {
        if (instance == null) {
            instance = new BillingDispatcher();
        }
        return instance;
    }

    /**
     * Takes redirect_type, redirect_id and search_tag from the intent's extras (a push message's
     * data) or, failing that, from its link's query. An intent without them leaves no link.
     */
    public void handleIntent(Intent intent) {
        String type = null;
        String id = null;
        String tag = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                type = valueOf(extras.get("redirect_type"));
                id = valueOf(extras.get("redirect_id"));
                tag = valueOf(extras.get("search_tag"));
            }
            Uri data = intent.getData();
            if (type == null && data != null && data.isHierarchical()) {
                type = data.getQueryParameter("redirect_type");
                id = data.getQueryParameter("redirect_id");
                tag = data.getQueryParameter("search_tag");
            }
        }
        fromDeepLink = type != null && !type.isEmpty() && !NO_REDIRECT.equals(type);
        redirectType = fromDeepLink ? type : NO_REDIRECT;
        redirectId = fromDeepLink ? id : null;
        searchTag = fromDeepLink ? tag : null;
    }

    private static String valueOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
