package unnamed;

import android.view.View;

/**
 * The text shadow-theme sheet: the user taps a theme (ItemClickListener3 case 5 stores its first
 * text style in textStyle) and the style goes to the editor, at once for ad-free users, otherwise
 * after the inside-editor interstitial closes. CallbackRouter2 pads bottomBar, footer and
 * scrollContainer for the navigation bar.
 */
public class TextShadowThemeFragment extends BaseBottomSheetFragment implements AdEventListener {
    public TextStyleListener editor;
    public TextStickerData textStyle;
    public View bottomBar;
    public View footer;
    public View scrollContainer;

    /**
     * Sends the chosen style to the editor and closes the sheet. Nothing is sent while no style
     * has been chosen.
     */
    public void applySelection() {
        if (editor != null && textStyle != null) {
            editor.applyTextStyle(textStyle);
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAdClosed() {
        applySelection();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToShow() {
        applySelection();
    }

    @Override
    public void onAdImpression() {
    }
}
