/*
 * Routes pager page events to one of several screens, choosing the behaviour by the integer kind
 * fixed at construction. Kind 0 fans each event out to a list of listeners held in target. The
 * other kinds cast target to a specific activity or fragment and update its selection, zoom or
 * pause state. Several branches also write shared static state, such as the selected thumbnail
 * index and the current page's background settings. Only kind 0 acts on scroll offsets, and only
 * kinds 0, 4, 5, 7 and the default act on scroll-state changes.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class ScreenPageChangeCallback extends PageChangeListener {

    // Object the page events are forwarded to; its type depends on kind
    public final Object target;
    // Selects which target type and behaviour this listener handles
    public final int kind;


    /**
     * The caller must pair kind with a target of the matching type. Each branch casts target
     * without a check, so a mismatch throws ClassCastException on the first event that branch
     * handles.
     */
    public ScreenPageChangeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 0 dispatcher whose target is an empty list. Until listeners are added to that
     * list, events reach no one.
     */
    public ScreenPageChangeCallback() {
        kind = 0;
        target = new ArrayList<>(3);
    }

    // Empty handlers for page events that are ignored
    private final void skipStateChange(int state) {}

    private final void skipPageSelection(int position) {}

    private final void skipPageEvent(int value) {}

    private final void skipScroll(float offset, int position, int offsetPixels) {}

    private final void skipScrollOffset(float offset, int position, int offsetPixels) {}

    private final void skipScrollUpdate(float offset, int position, int offsetPixels) {}

    private final void skipScrollStep(float offset, int position, int offsetPixels) {}

    private final void skipScrollEvent(float offset, int position, int offsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // Any kind not listed below, such as 1, falls to the default branch and is treated as a
        // FreeTrialFragment.
        switch (kind) {
            case 0: {
                try {
                    // The enhanced for uses ArrayList's fail-fast iterator. If a listener adds or
                    // removes a listener during the loop, the resulting
                    // ConcurrentModificationException is rethrown as IllegalStateException.
                    for (PageChangeListener callbackOb : (ArrayList<PageChangeListener>) target) {
                        callbackOb.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException ce) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported", ce);
                }
                break;
            }
            case 6: {
                float zoomScale = MenuEditorFragment.zoomScale;
                MenuEditorFragment menuEditorFragment = (MenuEditorFragment) target;
                menuEditorFragment.selectPage(position);
                // The size check keeps getFragment within the adapter's fragment list. With 3
                // fragments, position 3 sets currentFragment to null instead of failing.
                menuEditorFragment.currentFragment = (menuEditorFragment.pageAdapter != null && menuEditorFragment.pageAdapter.fragments.size() > position)
                        ? menuEditorFragment.pageAdapter.getFragment(position) : null; // get current fragment
                menuEditorFragment.selectedPageIndex = position; // set selected page
                if (menuEditorFragment.currentFragment != null && menuEditorFragment.currentFragment instanceof EditorFragment) {
                    ((EditorFragment) menuEditorFragment.currentFragment).updateUndoRedoButtons();
                }
                // This block runs only when hasEditorFragment returns true. It casts
                // getCurrentFragment to EditorFragment every time it needs the page.
                if (menuEditorFragment.hasEditorFragment()) {
                    MM_ZoomLayout zoomLayout = ((EditorFragment) menuEditorFragment.getCurrentFragment()).zoomLayout;
                    if (zoomLayout != null) {
                        // Turns swiping off on the newly shown page's zoom layout.
                        zoomLayout.isSwipeEnabled = false;
                    }

                    EditorFragment editorFragment = (EditorFragment) menuEditorFragment.getCurrentFragment();
                    // Each sticker view drops its selection only when it holds at least one
                    // sticker, so the page appears with nothing selected.
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getStickerCount() > 0) {
                        editorFragment.stickerView.deselectSticker(true);
                        editorFragment.stickerView.clearCurrentSticker();
                    }
                    if (editorFragment.stickerView2 != null && editorFragment.stickerView2.getStickerCount() > 0) {
                        editorFragment.stickerView2.deselectSticker(true);
                        editorFragment.stickerView2.clearCurrentSticker();
                    }
                    if (editorFragment.menuStickerView != null && editorFragment.menuStickerView.getStickerCount_Menu() > 0) {
                        editorFragment.menuStickerView.deselectSticker(true);
                        editorFragment.menuStickerView.clearMenuSelection();
                    }

                    editorFragment.resetFrameImages();

                    EditorFragment backgroundFragment = (EditorFragment) menuEditorFragment.getCurrentFragment();
                    if (backgroundFragment.templateJson != null && backgroundFragment.templateJson.getBackgroundJson() != null) {

                        PageBackground backgroundModal = backgroundFragment.templateJson.getBackgroundJson();

                        // Copies the page's background settings into the shared AppState fields so
                        // they describe the page now shown. A page without template or background
                        // JSON leaves the previous page's values in place.
                        AppState.backgroundImage = backgroundModal.getBackgroundImage();
                        AppState.backgroundBlur = backgroundModal.getBackgroundBlur();
                        AppState.backgroundFilterName = backgroundModal.getBackgroundFilterName();
                        AppState.backgroundFilterIntensity = backgroundModal.getBackgroundFilterIntensity();
                        AppState.backgroundBlendName = backgroundModal.getBackgroundBlendName();
                        AppState.backgroundBlendOpacity = backgroundModal.getBackgroundBlendOpacity();
                        AppState.backgroundImageScale = backgroundModal.getBackgroundImageScale();
                        AppState.backgroundTexture = backgroundModal.getBackgroundTexture();
                        AppState.backgroundTextureType = backgroundModal.getBackgroundTextureType();
                        AppState.backgroundColor = backgroundModal.getBackgroundColor();
                        AppState.backgroundCustomFilterId = backgroundModal.getBackgroundCustomFilterId();
                        AppState.backgroundCustomFilterIntensity = backgroundModal.getBackgroundCustomFilterIntensity();
                        // A missing gradient is stored as null, so the previous page's gradient
                        // does not carry over.
                        if (backgroundModal.getObGradientColor() != null)
                            AppState.obGradientColor = backgroundModal.getObGradientColor();
                        else
                            AppState.obGradientColor = null;
                    }
                    EditorFragment refreshFragment = (EditorFragment) menuEditorFragment.getCurrentFragment();
                    View sticker2VW = refreshFragment.stickerView2;
                    if (sticker2VW != null) {
                        // Posting puts the refresh on the sticker view's message queue, so it runs
                        // after this callback returns. It is skipped when stickerView2 is null.
                        sticker2VW.post(new RefreshTask(refreshFragment, 13));
                    }

                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).updatePanelVisibility();
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).resetZoom();
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).resetStickers();
                    // Zoom buttons are refreshed only after the fragment has reset its zoom and
                    // stickers.
                    menuEditorFragment.updateZoomButtons();
                }
                // Runs for every kind 6 selection, whether or not the page is an editor.
                menuEditorFragment.resetCopyButton();
                break;
            }
            case 2: {
                MM_EditActivity_v2 mM_EditActivity_v2 = (MM_EditActivity_v2) target;
                // Selection applies only to a non-negative position inside the thumbnail adapter.
                // With 5 items, position 5 is ignored and the shared selected index keeps its old
                // value.
                if (position >= 0) {
                    if (mM_EditActivity_v2.gridAdapter != null && mM_EditActivity_v2.gridAdapter.items.size() > position) {
                        // Stores the shared selected index, rebinds every row, then scrolls the
                        // strip to the page.
                        AppConstants.selectedPosition = position;
                        mM_EditActivity_v2.gridAdapter.notifyDataSetChanged();
                        mM_EditActivity_v2.smoothScrollToPage(position);
                    }

                }

                break;
            }

            case 3: {
                // Uses the same checks and steps as kind 2, with recyclerAdapter.
                MM_EditActivity_v2Tab mM_EditActivity_v2 = (MM_EditActivity_v2Tab) target;
                if (position >= 0) {
                    if (mM_EditActivity_v2.recyclerAdapter != null && mM_EditActivity_v2.recyclerAdapter.items.size() > position) {
                        AppConstants.selectedPosition = position;
                        mM_EditActivity_v2.recyclerAdapter.notifyDataSetChanged();
                        mM_EditActivity_v2.smoothScrollToPage(position);
                    }
                }
                break;
            }

            case 4: {
                // Uses the same checks and steps as kind 2, with previewAdapter and
                // scrollToPreviewPage.
                MM_FullScreenActivity mM_FullScreenActivity = (MM_FullScreenActivity) target;
                if (position >= 0) {
                    if (mM_FullScreenActivity.previewAdapter != null && mM_FullScreenActivity.previewAdapter.items.size() > position) {
                        AppConstants.selectedPosition = position;
                        mM_FullScreenActivity.previewAdapter.notifyDataSetChanged();
                        mM_FullScreenActivity.scrollToPreviewPage(position);
                    }
                }
                break;
            }

            case 5: {
                // Uses the same steps as kind 4, on an MM_FullScreenActivityTab.
                MM_FullScreenActivityTab mM_FullScreenActivity = (MM_FullScreenActivityTab) target;

                if (position >= 0) {
                    if (mM_FullScreenActivity.previewAdapter != null && mM_FullScreenActivity.previewAdapter.items.size() > position) {
                        AppConstants.selectedPosition = position;
                        mM_FullScreenActivity.previewAdapter.notifyDataSetChanged();
                        mM_FullScreenActivity.scrollToPreviewPage(position);
                    }
                }
                break;
            }

            // Stores the selected page in pendingCount with no range check.
            case 7: {
                ((PremiumFragment) target).pendingCount = position;

                // The default branch stores position as the FreeTrialFragment's currentPage.
                break;
            } default: {
                ((FreeTrialFragment) target).currentPage = position;
                break;
            }
        }
    }

    /**
     * For kind 0, invokes the same method on all the callbacks from the list.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only kind 0 reacts here. Every other kind ignores scroll progress.
        switch (kind) {
            case 0: {
                try {
                    for (PageChangeListener callbackOb : (ArrayList<PageChangeListener>) target) {
                        callbackOb.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException ce) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported", ce);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 0: {
                try {
                    for (PageChangeListener callbackOb : (ArrayList<PageChangeListener>) target) {
                        callbackOb.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException ce) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported", ce);
                }
                break;
            }
            // On any state change, kinds 4 and 5 reset the zoom layout to scale 1, so a zoomed
            // page is unzoomed when a swipe starts or ends.
            case 4: {
                MM_FullScreenActivity mM_FullScreenActivity = (MM_FullScreenActivity) target;
                if (mM_FullScreenActivity.zoomLayout != null) {
                    mM_FullScreenActivity.zoomLayout.setScale(1.0f);
                }
                break;
            }
            case 5: {
                MM_FullScreenActivityTab mM_FullScreenActivity = (MM_FullScreenActivityTab) target;
                if (mM_FullScreenActivity.zoomLayout != null) {
                    mM_FullScreenActivity.zoomLayout.setScale(1.0f);
                }
                break;
            }
            // These kinds ignore scroll-state changes.
            case 2:
            case 3:
            case 6:
                break;
            case 7: {
                // subsHelperFlag is true while dragging and false when idle. Any other state value
                // leaves it unchanged.
                PremiumFragment bp = (PremiumFragment) this.target;
                // state 1: dragging, state 0: idle
                if (state == 1) {
                    bp.subsHelperFlag = true;
                } else if (state == 0) {
                    bp.subsHelperFlag = false;
                }
                break;
            } default: {
                // isPaused follows the same rule: true while dragging, false when idle, and
                // unchanged for any other state.
                FreeTrialFragment fr = (FreeTrialFragment) target;
                // state 1: dragging, state 0: idle
                if (state == 1) {
                    fr.isPaused = true;
                } else if (state == 0) {
                    fr.isPaused = false;
                }
                break;
            }
        }
    }
}
