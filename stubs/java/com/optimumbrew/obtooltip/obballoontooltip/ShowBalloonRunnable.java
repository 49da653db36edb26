// Replacement for the maker's tooltip library (not served): shows a balloon once its anchor is laid out.
package com.optimumbrew.obtooltip.obballoontooltip;

import android.view.View;

/**
 * Posted to the anchor so the balloon is shown after the anchor's layout: below the anchor.
 * placement is the caller's anchor description (the tooltip asks for below).
 */
public class ShowBalloonRunnable implements Runnable {
    public final Balloon balloon;
    public final int kind;
    public final View anchor;
    public final Object placement;

    public ShowBalloonRunnable(Balloon balloon, int kind, View anchor, Object placement) {
        this.balloon = balloon;
        this.kind = kind;
        this.anchor = anchor;
        this.placement = placement;
    }

    @Override
    public void run() {
        balloon.showAlignBottom(anchor);
    }
}
