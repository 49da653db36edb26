package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps one view clear of the system bars when the screen draws edge to edge. kind 0 (the user
 * guide's bottom button row) gets a bottom margin as tall as the navigation bar; kind 1 (the root of
 * the pre-trial success dialog) is padded by the status bar at the top and the navigation bar at
 * the bottom.
 */
public final class ViewRunnable implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (view != null) {
            if (kind == 0) {
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    params.bottomMargin = Math.max(bars.bottom, 0);
                    view.setLayoutParams(params);
                }
            } else {
                view.setPadding(view.getPaddingLeft(), Math.max(bars.top, 0), view.getPaddingRight(), Math.max(bars.bottom, 0));
            }
        }
        return insets;
    }
}
