package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Small view helpers of the list and export screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the text color of view from a color resource, read through the fragment's resources.
     * Does nothing while the fragment is not attached.
     */
    public static void setTextColorRes(Fragment fragment, int colorRes, TextView view) {
        if (view == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    /**
     * Lets the list run behind the navigation bar: the root view takes the window insets, the list
     * gets the bottom inset as padding (so its last row stays reachable) and the scroll-to-top
     * button is lifted above the bar by the same amount.
     */
    public static void setRootViewBackground(View rootView, final RecyclerView recyclerView, final View scrollTopButton) {
        if (rootView == null) {
            return;
        }
        final int listPaddingBottom = recyclerView != null ? recyclerView.getPaddingBottom() : 0;
        final int buttonMarginBottom = scrollTopButton != null && scrollTopButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) scrollTopButton.getLayoutParams()).bottomMargin : 0;
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int bottom = Math.max(bars.bottom, 0);
                if (recyclerView != null) {
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                            recyclerView.getPaddingRight(), listPaddingBottom + bottom);
                }
                if (scrollTopButton != null && scrollTopButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollTopButton.getLayoutParams();
                    params.bottomMargin = buttonMarginBottom + bottom;
                    scrollTopButton.setLayoutParams(params);
                }
                return insets;
            }
        });
        ViewCompat.requestApplyInsets(rootView);
    }
}
