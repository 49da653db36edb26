// Replacement for the maker's tooltip library (not served): the views of a balloon tooltip.
package com.optimumbrew.obtooltip.obballoontooltip;

import android.view.View;
import android.widget.FrameLayout;

import com.optimumbrew.obtooltip.obballoontooltip.radius.RadiusLayout;

/**
 * The balloon's views: the wrapper shown in the popup, the rounded card with the content, and the
 * arrow.
 */
public class BalloonBinding {
    public final FrameLayout balloonWrapper;
    public final RadiusLayout balloonCard;
    public final View balloonArrow;

    public BalloonBinding(FrameLayout wrapper, RadiusLayout card, View arrow) {
        this.balloonWrapper = wrapper;
        this.balloonCard = card;
        this.balloonArrow = arrow;
    }
}
