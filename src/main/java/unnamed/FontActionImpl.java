package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The font picker screens' host actions: receiving a fresh font API token, opening the pro
 * (paywall) flow for a locked font catalog, starting a font action and showing the banner ad.
 * A screen overrides the actions it supports; the others do nothing.
 */
public interface FontActionImpl {
    default void setToken(String token) {
    }

    default void openProFonts(BaseActivity activity, String catalogId) {
    }

    default void startFontAction(BaseActivity activity, String data) {
    }

    default void showBanner(Activity activity, View layout, LinearLayout bannerLayout, String message) {
    }
}
