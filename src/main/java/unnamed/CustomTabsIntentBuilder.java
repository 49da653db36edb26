package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * The app's copy of a Custom Tabs intent builder: a VIEW intent carrying the Custom Tabs extras
 * (session, title shown, URL bar hiding, toolbar colour). build() returns the pair (intent, start
 * options) as a TaggedDispatcher whose primary is the Intent and secondary the options Bundle
 * (null here); TaggedDispatcher.launchWithData sets the URL and starts it.
 */
public final class CustomTabsIntentBuilder {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public static final String EXTRA_TITLE_VISIBILITY_STATE = "android.support.customtabs.extra.TITLE_VISIBILITY";
    public static final String EXTRA_ENABLE_URLBAR_HIDING = "android.support.customtabs.extra.ENABLE_URLBAR_HIDING";
    public static final String EXTRA_SHARE_STATE = "androidx.browser.customtabs.extra.SHARE_STATE";
    public static final int SHOW_PAGE_TITLE = 1;
    public static final int SHARE_STATE_DEFAULT = 0;

    public final Intent intent = new Intent(Intent.ACTION_VIEW);
    /** Toolbar colour and other colour-scheme extras, copied into the intent by build(). */
    public Bundle extras;
    public int shareState = SHARE_STATE_DEFAULT;

    public CustomTabsIntentBuilder() {
        // No session: the tab is not bound to a CustomTabsSession.
        Bundle sessionBundle = new Bundle();
        sessionBundle.putBinder(EXTRA_SESSION, null);
        intent.putExtras(sessionBundle);
    }

    public CustomTabsIntentBuilder setShowTitle() {
        intent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, SHOW_PAGE_TITLE);
        return this;
    }

    public CustomTabsIntentBuilder enableUrlBarHiding() {
        intent.putExtra(EXTRA_ENABLE_URLBAR_HIDING, true);
        return this;
    }

    /** Keeps the browser's default share state. */
    public CustomTabsIntentBuilder setDefaults() {
        shareState = SHARE_STATE_DEFAULT;
        return this;
    }

    public TaggedDispatcher build() {
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_SHARE_STATE, shareState);
        return new TaggedDispatcher(0, intent, null);
    }
}
