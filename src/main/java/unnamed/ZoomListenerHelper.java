/*
 * Passes zoom changes from an MM_PreviewZoomLayout to each host registered in its zoomListeners
 * list, dimming zoom buttons at the zoom limits and switching child touch and pager swiping on or
 * off. Each entry is a PositionedItem whose index picks the host type: 0 means
 * MM_FullScreenActivity, any other value MM_FullScreenActivityTab. activeGestures counts open
 * gestures, so lockPagingOnZoom acts only on the 0 to 1 step and unlockPagingOnZoom only on the 1
 * to 0 step. beginGesture and endGesture move the same counter without notifying anyone, so mixing
 * them with lock and unlock shifts which call lands on those steps.
 */
package unnamed;

import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;

public final class ZoomListenerHelper {
    public final MM_PreviewZoomLayout zoomLayout;

    /**
     * Nothing clamps this counter: an unlock without a matching lock leaves it at -1, and the next
     * lock then brings it to 0 instead of 1, so that lock does no work.
     */
    public int activeGestures;

    public ZoomListenerHelper(MM_PreviewZoomLayout layout) {
        this.zoomLayout = layout;
        activeGestures = 0;
    }

    public void beginGesture() {
        activeGestures++;
    }

    public void endGesture() {
        activeGestures--;
    }

    /**
     * Sets each host's button alphas from scaleFactor without touching the counter. Example with
     * min 1 and max 4: scale 4.0 gives zoom-in alpha 152 and zoom-out 255; scale 1.0 gives the
     * reverse; scale 2.5 leaves both at 255. The two checks are independent, so when min equals
     * max both buttons are dimmed.
     */
    public void updateZoomButtons(float scaleFactor) {
        // A null listener list makes the call a no-op.
        if (zoomLayout.zoomListeners != null) {
            int count = zoomLayout.zoomListeners.size();
            for (int j = 0; j < count; j++) {
                PositionedItem item = (PositionedItem) zoomLayout.zoomListeners.get(j);
                // Null entries are skipped; the others are processed in list order.
                if (item != null) {
                    // The index must match the real type of item, or the cast below throws
                    // ClassCastException.
                    switch (item.index) {
                        case 0: {
                            MM_FullScreenActivity activity = (MM_FullScreenActivity) item.item;

                            // onScaleChanged: update zoom-in button alpha based on whether max zoom is reached
                            if (activity.zoomInButton != null && activity.zoomLayout != null) {
                                // Limits are read from the host's own zoomLayout; 255 - 103 = 152
                                // is the dimmed alpha and 255 is fully opaque.
                                activity.zoomInButton.setImageAlpha(scaleFactor >= activity.zoomLayout.getMaxZoom() ?
                                        255 - 103 : 255);
                            }
                            // onScaleChanged: update zoom-out button alpha based on whether minimum zoom is reached
                            if (activity.zoomOutButton != null && activity.zoomLayout != null) {
                                activity.zoomOutButton.setImageAlpha(scaleFactor <= activity.zoomLayout.getMinZoom() ?
                                        255 - 103 : 255);
                            }
                            break;
                        }
                        default: {
                            // Same handling as case 0, for the tab host type.
                            MM_FullScreenActivityTab activity = (MM_FullScreenActivityTab) item.item;

                            // onScaleChanged: update zoom-in button alpha based on whether max zoom is reached
                            if (activity.zoomInButton != null && activity.zoomLayout != null) {
                                activity.zoomInButton.setImageAlpha(scaleFactor >= activity.zoomLayout.getMaxZoom() ?
                                        255 - 103 : 255);
                            }
                            // onScaleChanged: update zoom-out button alpha based on whether minimum zoom is reached
                            if (activity.zoomOutButton != null && activity.zoomLayout != null) {
                                activity.zoomOutButton.setImageAlpha(scaleFactor <= activity.zoomLayout.getMinZoom() ?
                                        255 - 103 : 255);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a gesture; only the first of any overlapping gestures updates touch and pager state.
     * scaleFactor does not affect the result.
     */
    public void lockPagingOnZoom(float scaleFactor) {
        activeGestures++;

        // A second lock while one is still open only raises the count to 2 and changes nothing.
        if (activeGestures == 1) {

            if (zoomLayout.zoomListeners != null) {
                int count = zoomLayout.zoomListeners.size();
                for (int j = 0; j < count; j++) {
                    PositionedItem item = (PositionedItem) zoomLayout.zoomListeners.get(j);
                    if (item != null) {
                        switch (item.index) {
                            case 0: {
                                MM_FullScreenActivity activity = (MM_FullScreenActivity) item.item;

                                if (activity.zoomLayout != null) {
                                    // Exact float equality: the host counts as unzoomed only when
                                    // the current zoom equals its minimum scale exactly, so 1.0001
                                    // against a minimum of 1.0 still counts as zoomed.
                                    if (activity.zoomLayout.getCurrentZoom() ==
                                            activity.getMinZoomScale()) {
                                        String str = MM_FullScreenActivity.TAG;

                                        // At minimum zoom child views get touches again and the
                                        // pager can be swiped.
                                        activity.zoomLayout.setDisableChildTouchAtRunTime(false);

                                        //set ViewPager touch enabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(true);
                                        }
                                    } else {
                                        String str2 = MM_FullScreenActivity.TAG;

                                        // When zoomed in, child touches are disabled and the pager
                                        // stops taking user input, so a pan does not turn the
                                        // page.
                                        activity.zoomLayout.setDisableChildTouchAtRunTime(true);

                                        //set ViewPager touch disabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(false);
                                        }
                                    }
                                }
                                break;
                            }
                            default: {
                                // Same checks as case 0, applied to the tab host type.
                                MM_FullScreenActivityTab activity = (MM_FullScreenActivityTab) item.item;

                                if (activity.zoomLayout != null) {
                                    if (activity.zoomLayout.getCurrentZoom() ==
                                            activity.getMinZoomScale()) {
                                        String str3 = MM_FullScreenActivityTab.TAG;

                                        activity.zoomLayout.setDisableChildTouchAtRunTime(false);

                                        //set ViewPager touch enabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(true);
                                        }
                                    } else {
                                        String str4 = MM_FullScreenActivityTab.TAG;

                                        activity.zoomLayout.setDisableChildTouchAtRunTime(true);

                                        //set ViewPager touch disabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(false);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Closes a gesture; only the call that brings the count back to 0 refreshes the hosts, so
     * ending one of two overlapping gestures changes nothing.
     */
    public void unlockPagingOnZoom(float scaleFactor) {
        activeGestures--;

        // A count that skips 0, for example going from 0 to -1, does no work here.
        if (activeGestures == 0) {

            if (zoomLayout.zoomListeners != null) {
                int count = zoomLayout.zoomListeners.size();
                for (int j = 0; j < count; j++) {
                    PositionedItem item = (PositionedItem) zoomLayout.zoomListeners.get(j);
                    if (item != null) {
                        switch (item.index) {
                            case 0: {
                                String str = MM_FullScreenActivity.TAG;
                                // Button alphas are refreshed first from the passed scaleFactor,
                                // then touch and pager state from the layout's current zoom, so
                                // the two can differ if the caller passes a value other than the
                                // final zoom.
                                MM_FullScreenActivity activity = (MM_FullScreenActivity) item.item;

                                // onScaleChanged: update zoom-in button alpha based on whether max zoom is reached
                                if (activity.zoomInButton != null && activity.zoomLayout != null) {
                                    activity.zoomInButton.setImageAlpha(scaleFactor >= activity.zoomLayout.getMaxZoom() ?
                                            255 - 103 : 255);
                                }
                                // onScaleChanged: update zoom-out button alpha based on whether minimum zoom is reached
                                if (activity.zoomOutButton != null && activity.zoomLayout != null) {
                                    activity.zoomOutButton.setImageAlpha(scaleFactor <= activity.zoomLayout.getMinZoom() ?
                                            255 - 103 : 255);
                                }

                                // Gives the same result as the locking step: pager and child touch
                                // are enabled only at exactly the minimum zoom scale.
                                if (activity.zoomLayout != null) {
                                    if (activity.zoomLayout.getCurrentZoom() ==
                                            activity.getMinZoomScale()) {
                                        activity.zoomLayout.setDisableChildTouchAtRunTime(false);

                                        //set ViewPager touch enabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(true);
                                        }
                                    } else {
                                        activity.zoomLayout.setDisableChildTouchAtRunTime(true);

                                        //set ViewPager touch disabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(false);
                                        }
                                    }
                                }
                                break;
                            }
                            default: {
                                String str2 = MM_FullScreenActivityTab.TAG;
                                // Same order for the tab host: alphas from scaleFactor first, then
                                // touch state from the current zoom.
                                MM_FullScreenActivityTab activity = (MM_FullScreenActivityTab) item.item;

                                // onScaleChanged: update zoom-in button alpha based on whether max zoom is reached
                                if (activity.zoomInButton != null && activity.zoomLayout != null) {
                                    activity.zoomInButton.setImageAlpha(scaleFactor >= activity.zoomLayout.getMaxZoom() ?
                                            255 - 103 : 255);
                                }
                                // onScaleChanged: update zoom-out button alpha based on whether minimum zoom is reached
                                if (activity.zoomOutButton != null && activity.zoomLayout != null) {
                                    activity.zoomOutButton.setImageAlpha(scaleFactor <= activity.zoomLayout.getMinZoom() ?
                                            255 - 103 : 255);
                                }

                                // Same exact-equality check against the tab host's minimum scale.
                                if (activity.zoomLayout != null) {
                                    if (activity.zoomLayout.getCurrentZoom() ==
                                            activity.getMinZoomScale()) {
                                        activity.zoomLayout.setDisableChildTouchAtRunTime(false);

                                        //set ViewPager touch enabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(true);
                                        }
                                    } else {
                                        activity.zoomLayout.setDisableChildTouchAtRunTime(true);

                                        //set ViewPager touch disabled
                                        if (activity.viewPager != null) {
                                            activity.viewPager.setUserInputEnabled(false);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
