package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets of the paywall screens on edge-to-edge phones (LookExpensivePurchaseDialog,
 * YearlyOfferFragment, FreeTrialFragment): the close button and the title move below the status
 * bar, the scrolling content (or bottom actions) and the snackbar anchor above the navigation bar.
 * Any of the views may be null. The insets are passed on unchanged.
 */
public final class InsetsListener implements InsetsHandler {
    public final View closeLayout;
    public final View titleLayout;
    public final View scrollView;
    public final View anchorView;

    public InsetsListener(LookExpensivePurchaseDialog dialog, View closeLayout, View titleLayout, View scrollView, View anchorView) {
        this(closeLayout, titleLayout, scrollView, anchorView);
    }

    public InsetsListener(View closeLayout, View titleLayout, View scrollView, View anchorView) {
        this.closeLayout = closeLayout;
        this.titleLayout = titleLayout;
        this.scrollView = scrollView;
        this.anchorView = anchorView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        if (closeLayout != null) {
            closeLayout.setPadding(closeLayout.getPaddingLeft(), bars.top, closeLayout.getPaddingRight(), closeLayout.getPaddingBottom());
        }
        if (titleLayout != null) {
            titleLayout.setPadding(titleLayout.getPaddingLeft(), bars.top, titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
        }
        if (scrollView != null) {
            scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), bars.bottom);
        }
        if (anchorView != null) {
            anchorView.setPadding(anchorView.getPaddingLeft(), anchorView.getPaddingTop(), anchorView.getPaddingRight(), bars.bottom);
        }
        return insets;
    }
}
