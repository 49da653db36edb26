// Replacement for the maker's tooltip library (not served): the click on a balloon or its overlay.
package com.optimumbrew.obtooltip.obballoontooltip;

import android.view.View;

/**
 * A touch on the balloon (kind 1) or on its overlay (kind 0) dismisses it, then tells the
 * caller's listener (a View.OnClickListener or a Runnable).
 */
public class BalloonOverlayClick implements View.OnClickListener {
    public final int kind;
    public final Object listener;
    public final Balloon balloon;

    public BalloonOverlayClick(int kind, Object listener, Balloon balloon) {
        this.kind = kind;
        this.listener = listener;
        this.balloon = balloon;
    }

    @Override
    public void onClick(View view) {
        balloon.h();
        if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
        } else if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }
}
