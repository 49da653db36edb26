package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * The editor screen's insets listener (MenuEditorFragment, mode 2) when it draws edge to edge: the
 * toolbar is padded by the status bar, and the bottom views (the main tool panel, the text panel
 * container, the layer guide and the click catcher) get a bottom margin as tall as the navigation
 * bar. Negative insets count as 0; the insets are passed on unconsumed.
 */
public final class WindowInsetsHandler implements InsetsHandler {
    public final View toolbar;
    public final View[] bottomViews;
    public final int mode;

    public WindowInsetsHandler(View toolbar, View mainPanel, View textPanel, View layerGuide, View clickView, int mode) {
        this.toolbar = toolbar;
        this.bottomViews = new View[]{mainPanel, textPanel, layerGuide, clickView};
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets top = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
        Insets bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (toolbar != null) {
            toolbar.setPadding(toolbar.getPaddingLeft(), Math.max(top.top, 0), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
        for (View bottomView : bottomViews) {
            if (bottomView != null && bottomView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                params.bottomMargin = Math.max(bottom.bottom, 0);
                bottomView.setLayoutParams(params);
            }
        }
        return insets;
    }
}
