// Replacement for the maker's tooltip library (not served): the overlay view of a balloon tooltip.
package com.optimumbrew.obtooltip.obballoontooltip;

import com.optimumbrew.obtooltip.obballoontooltip.overlay.BalloonAnchorOverlayView;

/**
 * Holds the overlay that dims the window around the anchor.
 */
public class BalloonOverlayBinding {
    public final BalloonAnchorOverlayView overlayView;

    public BalloonOverlayBinding(BalloonAnchorOverlayView overlayView) {
        this.overlayView = overlayView;
    }
}
