// Replacement for the maker's tooltip library (not served): the dismiss listener of a balloon's popup.
package com.optimumbrew.obtooltip.obballoontooltip;

import android.widget.PopupWindow;

/**
 * Marks the balloon hidden and removes its overlay, then tells the caller's listener (a
 * PopupWindow.OnDismissListener or a Runnable).
 */
public class BalloonDismissListener implements PopupWindow.OnDismissListener {
    public final Balloon balloon;
    public final Object listener;

    public BalloonDismissListener(Balloon balloon, Object listener) {
        this.balloon = balloon;
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        balloon.o = false;
        if (balloon.overlayWindow.isShowing()) {
            balloon.overlayWindow.dismiss();
        }
        if (listener instanceof PopupWindow.OnDismissListener) {
            ((PopupWindow.OnDismissListener) listener).onDismiss();
        } else if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }
}
