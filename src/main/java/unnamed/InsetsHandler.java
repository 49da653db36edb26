package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * A window-insets listener of the app's screens (onApplyWindowInsets(View, WindowInsetsCompat)),
 * so its implementations can be passed straight to ViewCompat.setOnApplyWindowInsetsListener.
 */
public interface InsetsHandler extends OnApplyWindowInsetsListener {
}
