/*
 * Applies window insets to up to three optional views: the header gets top padding, and the body
 * and footer are kept clear of the bottom inset. Mode 0 gives the body a bottom margin, and any
 * other mode gives it bottom padding instead. Both paths return CONSUMED, so the insets are not
 * dispatched further to child views.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.view.View;
import android.view.ViewGroup;

public final class WindowInsetsPadder implements InsetsHandler {
    public final View body;
    public final View footer;
    public final View header;
    public final int mode;

    public WindowInsetsPadder(View header, View body, View footer, int mode) {
        this.mode = mode;
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    private WindowInsetsCompat applyBottomMargins(View view, WindowInsetsCompat insetsState) {
        // Bottom values are read from the insets for mask 130 and top values from the insets for
        // mask 129.
        Insets bottomInsets = insetsState.getInsets(130);
        Insets topInsets = insetsState.getInsets(129);
        View headerView = this.header;
        if (headerView != null) {
            // setPadding replaces all four sides, so any left, right or bottom padding already on
            // the header is reset to zero; max(...,0) keeps the value from going negative.
            headerView.setPadding(0, Math.max(topInsets.top, 0), 0, 0);
        }
        View bodyView = this.body;
        if (bodyView != null) {
            // The cast requires margin-capable layout params from the body's parent; other params
            // throw ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bodyView.getLayoutParams();
            marginLayoutParams.bottomMargin = Math.max(bottomInsets.bottom, 0);
            // Reassigning the layout params is what makes the changed margin take effect in the
            // next layout pass.
            bodyView.setLayoutParams(marginLayoutParams);
        }
        View footerView = this.footer;
        if (footerView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
            marginLayoutParams.bottomMargin = Math.max(bottomInsets.bottom, 0);
            footerView.setLayoutParams(marginLayoutParams);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    private WindowInsetsCompat applyBodyPadding(View view, WindowInsetsCompat insetsState) {
        Insets bottomInsets = insetsState.getInsets(130);
        Insets topInsets = insetsState.getInsets(129);
        View headerView = this.header;
        if (headerView != null) {
            headerView.setPadding(0, Math.max(topInsets.top, 0), 0, 0);
        }
        View bodyView = this.body;
        if (bodyView != null) {
            // In this mode the body keeps its margins and gets inner bottom padding instead; its
            // other padding sides are also zeroed.
            bodyView.setPadding(0, 0, 0, Math.max(bottomInsets.bottom, 0));
        }
        View footerView = this.footer;
        if (footerView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
            marginLayoutParams.bottomMargin = Math.max(bottomInsets.bottom, 0);
            footerView.setLayoutParams(marginLayoutParams);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    @Override // unnamed.InsetsHandler
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsState) {
        // Only mode 0 selects margins for the body; every other value, including negative ones,
        // selects padding.
        switch (this.mode) {
            case 0:
                return applyBottomMargins(view, insetsState);
            default:
                return applyBodyPadding(view, insetsState);
        }
    }
}
