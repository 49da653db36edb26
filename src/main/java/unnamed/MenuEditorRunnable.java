/*
 * Runs one deferred action for the menu editor fragment, chosen by the type code given at
 * construction. The actions page forward or back, start an image or PDF share, clear ad and
 * loading flags, re-enable views, refresh the canvas and page count, or step the zoom. Every
 * branch reads and writes state only on the owner fragment and its current editor page. Type 5
 * repeats: each run nudges the zoom, updates the zoom icons and posts the owner's exportTask on
 * its handler again until a zoom limit is reached.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.menu.maker.R;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

public final class MenuEditorRunnable implements Runnable {
    /**
     * Selects the branch in run(); codes 3, 6 and 7 do the same thing, and any code outside 0 to
     * 10 falls to the default branch.
     */
    public final int type;
    public final MenuEditorFragment owner;

    public MenuEditorRunnable(MenuEditorFragment menuEditorFragment, int i) {
        this.type = i;
        this.owner = menuEditorFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MenuEditorFragment owner = this.owner;
        switch (this.type) {
            case 0:
                {
                    // The stored index is incremented first, and the pager moves only when the new
                    // index is below the adapter's page count; e.g. with 3 pages, index 2 becomes
                    // 3 and the pager is left as is.
                    int page = ++owner.selectedPageIndex;
                    if (owner.pagePager != null) {
                        FragmentListAdapter adapter = owner.pageAdapter;
                        if (adapter != null && page < adapter.fragments.size()) {
                            owner.pagePager.setCurrentItem(owner.selectedPageIndex);
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Mirrors case 0 in the other direction: the index is decremented first, and
                    // both -1 and indexes past the page count are rejected, so from index 0 the
                    // pager does not move.
                    int page = owner.selectedPageIndex - 1;
                    owner.selectedPageIndex = page;
                    if (owner.pagePager != null) {
                        FragmentListAdapter adapter = owner.pageAdapter;
                        if (adapter != null && page != -1 && page < adapter.fragments.size()) {
                            owner.pagePager.setCurrentItem(owner.selectedPageIndex);
                        }
                    }
                    return;
                }
            case 2:
                // Shares the current image using the format, re-edit id and unlock state already
                // stored on the owner.
                owner.shareImage(owner.selectedFormat, owner.reEditId2, owner.isUnlocked);
                return;
            case 3:
                // Cases 3, 6 and 7 all just clear the owner's ad-showing flag.
                owner.isAdShowing = false;
                return;
            case 4:
                {
                    // Like case 2, but shares a PDF and passes the preview label in place of the
                    // format.
                    owner.sharePdf(owner.previewLabel, owner.reEditId2, owner.isUnlocked);
                    return;
                }
            case 5:
                {
                    // Zooms the canvas in small steps while a zoom button is held
                    switch (owner.exportedCount) {
                        // exportedCount holds the id of the zoom button being held; any other
                        // value skips the zoom step but still runs the icon and repeat logic
                        // below.
                        case R.id.btnCanvasZoomIn:
                            if (owner.hasEditorFragment()) {
                                ((EditorFragment) owner.getCurrentFragment()).prepareZoom();
                                EditorFragment editor = (EditorFragment) owner.getCurrentFragment();
                                MM_ZoomLayout layout = editor.zoomLayout;
                                if (layout != null) {
                                    layout.setZoomAnimationDuration(1);
                                    MM_ZoomLayout layout1 = editor.zoomLayout;
                                    // Each run adds 0.003 and clamps to maxZoom: at zoom 3.999
                                    // with a max of 4.0 the sum 4.002 is too large, so zoomTo(4.0)
                                    // is used instead.
                                    float f = layout1.getCurrentZoom() + 0.003F;
                                    float f1 = layout1.maxZoom;
                                    if (f <= f1) {
                                        layout1.zoomTo(layout1.getCurrentZoom() + 0.003F, true);
                                        break;
                                    }
                                    layout1.zoomTo(f1, true);
                                }
                            }
                            break;
                        case R.id.btnCanvasZoomOut:
                            if (owner.hasEditorFragment()) {
                                ((EditorFragment) owner.getCurrentFragment()).prepareZoom();
                                EditorFragment editor = (EditorFragment) owner.getCurrentFragment();
                                MM_ZoomLayout layout = editor.zoomLayout;
                                if (layout != null) {
                                    layout.setZoomAnimationDuration(1);
                                    MM_ZoomLayout layout1 = editor.zoomLayout;
                                    // Zooming out mirrors this, subtracting 0.003 and clamping at
                                    // minZoom.
                                    float f = layout1.getCurrentZoom() - 0.003F;
                                    float f1 = layout1.minZoom;
                                    if (f >= f1) {
                                        layout1.zoomTo(layout1.getCurrentZoom() - 0.003F, true);
                                        break;
                                    }
                                    layout1.zoomTo(f1, true);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    boolean hasEditor = owner.hasEditorFragment();
                    // 4.0 and 1.0 act as the assumed max zoom and current zoom when the editor has
                    // no zoom layout.
                    float f = 4.0F;
                    float f1 = 1.0F;
                    if (hasEditor) {
                        ImageView view = owner.secondaryIcon;
                        int i = 255;
                        if (view != null) {
                            MM_ZoomLayout layout = ((EditorFragment) owner.getCurrentFragment()).zoomLayout;
                            float f2 = layout != null ? layout.getBtnCurrentZoom() : 1.0F;
                            MM_ZoomLayout layout1 = ((EditorFragment) owner.getCurrentFragment()).zoomLayout;
                            // The secondary icon is dimmed to alpha 152 out of 255 once the button
                            // zoom reaches the max zoom; otherwise it is shown at full alpha.
                            view.setImageAlpha(f2 >= (layout1 != null ? layout1.getMaxZoom() : 4.0F) ? 152 : 255);
                        }
                        ImageView view1 = owner.primaryIcon;
                        if (view1 != null) {
                            MM_ZoomLayout layout = ((EditorFragment) owner.getCurrentFragment()).zoomLayout;
                            // The primary icon is dimmed the same way when the button zoom is at
                            // or below the editor's minimum zoom level.
                            view1.setImageAlpha((layout != null ? layout.getBtnCurrentZoom() : 1.0F)
                                    <= ((EditorFragment) owner.getCurrentFragment()).getMinZoomLevel() ? 152 : i);
                        }
                    }
                    // The export task is posted again with no delay before the limit check, so the
                    // check that follows can still cancel it.
                    Handler handler = owner.handler3;
                    if (handler != null) {
                        MenuEditorRunnable runnable = owner.exportTask;
                        if (runnable != null) {
                            handler.postDelayed(runnable, 0L);
                        }
                    }
                    // Stops repeating once the zoom limit is reached
                    if (owner.hasEditorFragment()) {
                        MM_ZoomLayout layout = ((EditorFragment) owner.getCurrentFragment()).zoomLayout;
                        float f2 = layout != null ? layout.getBtnCurrentZoom() : 1.0F;
                        MM_ZoomLayout layout1 = ((EditorFragment) owner.getCurrentFragment()).zoomLayout;
                        // Returns early and keeps the repeat while the button zoom lies strictly
                        // between the min level and the max zoom; e.g. with min 1.0, max 4.0 and
                        // zoom 2.5 the repeat goes on, while zoom 4.0 falls through.
                        if (!(f2 >= (layout1 != null ? layout1.getMaxZoom() : f))) {
                            MM_ZoomLayout layout2 = ((EditorFragment) owner.getCurrentFragment()).zoomLayout;
                            if (!((layout2 != null ? layout2.getBtnCurrentZoom() : f1) <= ((EditorFragment) owner.getCurrentFragment()).getMinZoomLevel())) {
                                return;
                            }
                        }
                        Handler handler1 = owner.handler3;
                        if (handler1 != null) {
                            // Passing null removes every pending callback and message on this
                            // handler, including the task just posted, which ends the repeat.
                            handler1.removeCallbacksAndMessages(null);
                        }
                    }
                    return;
                }
            case 6:
                owner.isAdShowing = false;
                return;
            case 7:
                owner.isAdShowing = false;
                return;
            case 8:
                {
                    // Cases 8 and 9 re-enable the line image view or the front image view, each
                    // only if that view exists.
                    View view = owner.lineImage;
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    return;
                }
            case 9:
                {
                    View view = owner.frontImage;
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    return;
                }
            case 10:
                {
                    // Posts a refresh task with code 13 to the canvas container, so it runs on a
                    // later pass of the UI thread, then updates the zoom buttons.
                    if (owner.hasEditorFragment()) {
                        EditorFragment editor = (EditorFragment) owner.getCurrentFragment();
                        View container = editor.canvasContainer;
                        if (container != null) {
                            container.post(new RefreshTask(editor, 13));
                        }
                        owner.updateZoomButtons();
                    }
                    FragmentListAdapter adapter = owner.pageAdapter;
                    if (adapter != null && owner.pageCountText != null) {
                        // The page count label shows the adapter's fragment count, e.g. "3" for
                        // three pages.
                        String count = String.valueOf(adapter.fragments.size());
                        owner.pageCountText.setText(count);
                    }
                    return;
                }
            default:
                // Any type code not matched above only clears the owner's loading flag.
                owner.isLoading = false;
                return;
        }
    }
}
