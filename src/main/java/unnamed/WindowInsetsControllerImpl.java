/*
 * Drives status and navigation bar appearance through a WindowInsetsController. It also mirrors
 * the light-bar flags onto the decor view when a window has been set. show and hide first act on
 * the keyboard through the listener's host, which must be a KeyboardFocusHelper or the cast
 * throws.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerImpl extends AssetReader {
    /**
     * Mutable and may be null; when null, the light-bar setters only update the controller.
     */
    public Window window;
    public final WindowInsetsController insetsController;
    public final ImageSelectionListener listener;


    public WindowInsetsControllerImpl(WindowInsetsController windowInsetsController, ImageSelectionListener finger) {
        super(21);
        this.insetsController = windowInsetsController;
        this.listener = finger;
    }


    @Override
    public final void setAppearanceLightNavigationBars(boolean appearanceLightNavigationBars) {
        Window window = this.window;
        if (appearanceLightNavigationBars) {

            if (window != null) {
                View decorView = window.getDecorView();
                // Bit 16 is View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; the OR sets it without
                // touching other flags.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }

            SystemBarsHelper.setLightNavigationBars(insetsController);
        } else {

            if (window != null) {
                View decorView2 = window.getDecorView();
                // -17 equals ~16, so only that bit is cleared; for example, 4112 becomes 4096.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
            }

            SystemBarsHelper.setDarkNavigationBars(insetsController);
        }
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean appearanceLightStatusBars) {
        Window window = this.window;
        if (appearanceLightStatusBars) {

            if (window != null) {
                View decorView = window.getDecorView();
                // Bit 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, set here and cleared in the
                // other branch with ~8192.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }

            SystemBarsHelper.setLightStatusBars(insetsController);
        } else {

            if (window != null) {
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~8192);
            }

            SystemBarsHelper.setDarkStatusBars(insetsController);
        }
    }

    @Override
    public final void show() {
        ImageSelectionListener fj0 = this.listener;

        ((KeyboardFocusHelper) fj0.host).focusView();

        insetsController.show(0);
    }

    @Override
    public final void hide() {
        ((KeyboardFocusHelper) this.listener.host).hideKeyboard();

        insetsController.hide(0);
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
        SystemBarsHelper.clearSystemBarsAppearance(this.insetsController);
        // Bit 8 is WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS. It is read after the
        // helper call above has run.
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }
}
