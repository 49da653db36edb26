/*
 * Controls the status bar, navigation bar and fullscreen state of a window by editing its decor
 * view's system UI visibility bits and its window flags. The light-bar setters and the fullscreen
 * and hide-navigation cases go through addSystemUiFlags and clearSystemUiFlags, which change only
 * the named bits. applySystemFlags and clearSystemFlags walk a bit mask and pass each set bit to a
 * private handler. The keyboard bit is routed to the controller's helper, which must be a
 * KeyboardFocusHelper for the cast to succeed.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class LegacyWindowUiController extends AssetReader {
    public LegacyWindowUiController(Window window, ImageSelectionListener controller) {
        super(21);
        this.window = window;
        this.controller = controller;
    }

    public final Window window;
    public final ImageSelectionListener controller;

    @Override
    public final void setLightNavigationBar(boolean set) {
        if (set) {
            // The light bar bit takes effect only when the bar is not translucent and the window
            // draws the bar background, so both window flags are changed first; turning it off
            // clears only the bit and leaves the window flags as they are.
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            this.clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public final void setLightStatusBar(boolean set) {
        if (set) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // only the keyboard bit (8) is set in the mask
    @Override
    public final void clearSystemFlags() {
        // i takes 1, 2, 4 and so on up to 256; with the mask 8 only i = 8 passes, so this call
        // ends in focusView on the helper.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((8 & i) != 0) {
                this.clearSystemFlag(i);
            }
        }
    }

    @Override
    public final void applySystemFlags() {
        for (int i = 1; i <= 256; i <<= 1) {
            if ((8 & i) != 0) {
                this.applySystemFlag(i);
            }
        }
    }

    private void applySystemFlag(int flag) {
        switch (flag) {
            case 1:
                this.addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                break;
            case 2:
                this.addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                break;
            case 8:
                ((KeyboardFocusHelper) this.controller.helper).hideKeyboard();
                break;
        }
    }

    private void clearSystemFlag(int flag) {
        switch (flag) {
            case 1:
                this.clearSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                // Fullscreen is cleared both as a decor view bit and as a window flag, because
                // either one alone hides the status bar.
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case 2:
                this.clearSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                break;
            case 8:
                ((KeyboardFocusHelper) this.controller.helper).focusView();
                break;
        }
    }

    public final void addSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // Read-modify-write keeps the other bits: visibility 0x2 with flags 0x10 becomes 0x12, and
        // clearing 0x10 from 0x12 gives back 0x2.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }

    @Override
    public final boolean isLightStatusBar() {
        return (this.window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
