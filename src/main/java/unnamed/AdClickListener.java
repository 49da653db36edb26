package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The native-ad slot of AdManager.loadNativeAd: the loaded AdMob native ads (nativeAds, with the
 * indexes of fresh ones in recentlyUpdated) and the binding of an ad, or of an in-house app, into
 * the inflated ob_admob_ad_large_home_native layout. Taps on the ad views go through
 * ClickDispatcher (action 9), which opens the ad's link and logs the click.
 */
public final class AdClickListener {
    public static final int[] AD_VIEW_IDS = {
            R.id.ad_text_headline,
            R.id.ad_text_body,
            R.id.ad_app_icon,
            R.id.ad_image,
            R.id.ad_call_to_action
    };

    public Activity activity;
    public ArrayList nativeAds;
    public ArrayList<Integer> recentlyUpdated;
    public AdLoader.Builder adLoaderBuilder;

    public static void hideNativeAdLayout(FrameLayout frameLayout) {
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes every ad view of the layout open the in-house app's link.
     */
    public final void bindAppItem(View adLayout, AppItem item) {
        if (adLayout == null || item == null) {
            return;
        }
        int adsId = item.getAdsId() != null ? item.getAdsId() : 0;
        for (int id : AD_VIEW_IDS) {
            View view = adLayout.findViewById(id);
            if (view != null) {
                view.setOnClickListener(new ClickDispatcher(this, adsId, item.getUrl()));
            }
        }
    }

    /**
     * Puts the native ad's headline, body, call to action and icon into the slot's ad views.
     */
    public final void showNativeAd(FrameLayout frameLayout, NativeAd nativeAd) {
        if (frameLayout == null || nativeAd == null) {
            return;
        }
        setText(frameLayout.findViewById(R.id.ad_text_headline), nativeAd.getHeadline());
        setText(frameLayout.findViewById(R.id.ad_text_body), nativeAd.getBody());
        setText(frameLayout.findViewById(R.id.ad_call_to_action), nativeAd.getCallToAction());
        View icon = frameLayout.findViewById(R.id.ad_app_icon);
        if (icon instanceof ImageView && nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
            ((ImageView) icon).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
    }

    public final void showAdLayout(FrameLayout frameLayout) {
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
    }
}
