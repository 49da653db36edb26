/*
 * Relays a ScaleGestureDetector's pinch events to the owning view. Begin sets the view's state to
 * ZOOM, each scale step passes the factor and focus point to scaleImage, and end resets the state
 * to NONE.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.menu.maker.ui.eraser.view.MM_TouchImageView;

/**
 * Handles the pinch-to-zoom gesture of an {@link MM_TouchImageView}.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final MM_TouchImageView view;

    public ZoomScaleListener(MM_TouchImageView owner) {
        this.view = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        double scaleFactor = detector.getScaleFactor();
        float xOrigin = detector.getFocusX();
        float yOrigin = detector.getFocusY();

        view.scaleImage(scaleFactor, xOrigin, yOrigin);

        // Returning true tells the detector the event was consumed, so the next factor is measured
        // from this event rather than accumulated.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        MM_TouchImageView.setState(view, GestureState.ZOOM);
        // Returning true lets the detector go on delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        MM_TouchImageView.setState(view, GestureState.NONE);
    }
}
