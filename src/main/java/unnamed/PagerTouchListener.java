/*
 * Touch listener that turns page swiping in the editor's pager back on once the current editor
 * page is at its minimum zoom. Each mode value runs the same steps. If the host has an editor
 * fragment, its stickers are reset, and when its zoom level equals its minimum zoom level the
 * pager's user input is enabled. The listener never disables input, and it reports every event as
 * handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerTouchListener implements View.OnTouchListener {
    /**
     * Chooses a switch branch, but the three branches are identical, so any int gives the same
     * behaviour.
     */
    public final int mode;
    public final MenuEditorFragment pagerHost;

    public PagerTouchListener(MenuEditorFragment pagerHost, int mode) {
        this.mode = mode;
        this.pagerHost = pagerHost;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MenuEditorFragment menuEditorFragment = this.pagerHost;
        switch (this.mode) {
            case 0: {
                float zoomScale = MenuEditorFragment.zoomScale;
                // The current fragment is cast to EditorFragment only after hasEditorFragment has
                // returned true.
                if (menuEditorFragment.hasEditorFragment()) {
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).resetStickers();
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).getClass();
                    // Exact equality is required: a zoom even slightly above the minimum leaves
                    // swiping as it was.
                    if (((EditorFragment) menuEditorFragment.getCurrentFragment()).getZoomLevel() == ((EditorFragment) menuEditorFragment.getCurrentFragment()).getMinZoomLevel()) {
                        ViewPager2 viewPager2 = menuEditorFragment.pagePager;
                        // A pager that is not set yet is skipped, and the event is still consumed.
                        if (viewPager2 != null) {
                            viewPager2.setUserInputEnabled(true);
                            break;
                        }
                    }
                }
                break;
            }
            case 1: {
                float zoomScale = MenuEditorFragment.zoomScale;
                if (menuEditorFragment.hasEditorFragment()) {
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).resetStickers();
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).getClass();
                    if (((EditorFragment) menuEditorFragment.getCurrentFragment()).getZoomLevel() == ((EditorFragment) menuEditorFragment.getCurrentFragment()).getMinZoomLevel()) {
                        ViewPager2 viewPager2 = menuEditorFragment.pagePager;
                        if (viewPager2 != null) {
                            viewPager2.setUserInputEnabled(true);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                float zoomScale = MenuEditorFragment.zoomScale;
                if (menuEditorFragment.hasEditorFragment()) {
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).resetStickers();
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).getClass();
                    if (((EditorFragment) menuEditorFragment.getCurrentFragment()).getZoomLevel() == ((EditorFragment) menuEditorFragment.getCurrentFragment()).getMinZoomLevel()) {
                        ViewPager2 viewPager2 = menuEditorFragment.pagePager;
                        if (viewPager2 != null) {
                            viewPager2.setUserInputEnabled(true);
                            break;
                        }
                    }
                }
                break;
            }
        }
        // True marks each event as handled by this view, whatever the zoom.
        return true;
    }
}
