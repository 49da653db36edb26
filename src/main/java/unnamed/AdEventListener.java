/*
 * Callback contract for ad events: load, impression, click, show failure and close.
 */
package unnamed;

public interface AdEventListener {

    void onAdClosed();

    void onAdLoaded();

    void onAdClicked();

    void onAdFailedToShow();

    void onAdImpression();
}
