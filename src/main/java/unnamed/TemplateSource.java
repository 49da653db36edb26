package unnamed;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

/**
 * Two small roles picked by kind. Kind 24: the card-click interstitial listener of the phone home
 * screen (MM_HomeCardMainActivity.handleCardClick): a loading dialog while the ad loads, and the
 * tapped template opens once the ad is closed or could not be shown. Kind 29: the tag list of
 * TagSearchFragment holds it so that its retry row (ClickActionListener 14) asks that fragment for
 * the suggested tags again.
 */
public final class TemplateSource implements AdEventListener {
    public final Object target;
    public final int kind;

    public TemplateSource(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        MM_HomeCardMainActivity home = (MM_HomeCardMainActivity) target;
        home.showProgress(home.getString(R.string.loading_ad));
    }

    @Override
    public void onAdClicked() {
        MM_HomeCardMainActivity home = (MM_HomeCardMainActivity) target;
        if (home.progressDialog != null) {
            home.progressDialog.dismiss();
        }
    }

    @Override
    public void onAdClosed() {
        ((MM_HomeCardMainActivity) target).refreshCurrentTab();
    }

    @Override
    public void onAdFailedToShow() {
        ((MM_HomeCardMainActivity) target).refreshCurrentTab();
    }

    @Override
    public void onAdImpression() {
    }
}
