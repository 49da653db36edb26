/*
 * One gesture listener class serves several screens. The target object and the integer mode are
 * fixed at construction, and each callback switches on the mode and casts the target to the type
 * that mode expects. Mode 0 is an image view, 1 and 2 are full-screen preview screens, 3 and 4 are
 * intro screens, 5 and 7 are editor fragments, and 6 is a frame layout. Modes without a case in a
 * callback fall through to SimpleOnGestureListener, whose tap and down callbacks return false. A
 * target whose type does not match the mode throws ClassCastException in the branches that cast.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_ParentFrameLayout;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final Object target;

    public ViewGestureListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // Modes 0 and 6 consume the double tap; every other mode gets the default. Mode 6 also
        // asks the frame layout's callback, if one is set, to hide.
        switch (this.mode) {
            case 0:
                int imageTouchState = MM_CustomImageView.TOUCH_STATE;
                return true;
            case 5:
                float zoomScale = MenuEditorFragment.zoomScale;
                return super.onDoubleTap(motionEvent);
            case 6:
                int frameTouchState = MM_ParentFrameLayout.TOUCH_STATE;
                ActionCallback actionCallback = ((MM_ParentFrameLayout) this.target).actionCallback;
                if (actionCallback != null) {
                    actionCallback.onHide();
                }
                return true;
            case 7:
                return super.onDoubleTap(motionEvent);
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Mode 6 does not consume the events that follow a double tap.
        switch (this.mode) {
            case 6:
                int frameTouchState = MM_ParentFrameLayout.TOUCH_STATE;
                return false;
            default:
                return super.onDoubleTapEvent(motionEvent);
        }
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Mode 6 claims the down event, so its gesture is treated as handled from the start
        // instead of taking the default false.
        switch (this.mode) {
            case 6:
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        int mode = this.mode;
        Object target = this.target;

        // Both intro modes stop automatic paging while the user long-presses. They set a pause
        // flag and remove any pending paging runnable from the screen's handler. If the handler or
        // the runnable is null, only the flag changes.
        switch (mode) {
            case 3:
                super.onLongPress(motionEvent);
                MM_IntroActivity introActivity = (MM_IntroActivity) target;
                introActivity.autoSlidePaused = true;
                Handler handler = introActivity.handler;
                if (handler != null) {
                    ActionRunnable2 autoSlideTask = introActivity.autoSlideTask;
                    if (autoSlideTask != null) {
                        handler.removeCallbacks(autoSlideTask);
                    }
                }

                int flag = MM_IntroActivity.DEFAULT_FLAG;
                return;
            case 4:
                super.onLongPress(motionEvent);
                MM_IntroActivityTab introActivityTab = (MM_IntroActivityTab) target;
                introActivityTab.userInteracting = true;
                Handler tabHandler = introActivityTab.handler;
                if (tabHandler != null) {
                    ActionRunnable2 autoScrollTask = introActivityTab.autoScrollTask;
                    if (autoScrollTask != null) {
                        tabHandler.removeCallbacks(autoScrollTask);
                    }
                }

                int tabFlag = MM_IntroActivityTab.NO_FLAGS;
                return;
            default:
                super.onLongPress(motionEvent);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        boolean handled = false;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                int imageTouchState = MM_CustomImageView.TOUCH_STATE;
                ((MM_CustomImageView) target).getClass();
                return true;
            case 1:
                // Raw action codes are tested: 0 is down, 1 is up and 2 is move. Any other code
                // changes nothing, and the tap is never consumed.
                int action = motionEvent.getAction();
                MM_FullScreenActivity activity = (MM_FullScreenActivity) target;

                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            // Do nothing for other actions
                        } else {
                            // ACTION_MOVE
                            String TAG = MM_FullScreenActivity.TAG;
                            activity.getMinZoomScale();

                            String TAG2 = MM_FullScreenActivity.TAG;
                            activity.zoomLayout.getCurrentZoom();

                            // At minimum zoom, child touches and pager swipes are turned back on.
                            // Once zoomed in, both are turned off, so a drag pans instead of
                            // changing page.
                            if (activity.zoomLayout.getCurrentZoom() == activity.getMinZoomScale()) {
                                String TAG4 = MM_FullScreenActivity.TAG;
                                activity.zoomLayout.setDisableChildTouchAtRunTime(false);
                                activity.viewPager.setUserInputEnabled(true);
                            } else {
                                String TAG5 = MM_FullScreenActivity.TAG;
                                MM_PreviewZoomLayout previewZoomLayout = activity.zoomLayout;
                                if (previewZoomLayout != null) {
                                    previewZoomLayout.setDisableChildTouchAtRunTime(true);
                                }
                                activity.viewPager.setUserInputEnabled(false);
                            }

                            String TAG6 = MM_FullScreenActivity.TAG;
                        }
                    } else {
                        // ACTION_UP
                        String TAG7 = MM_FullScreenActivity.TAG;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The up event counts as a tap if it stays within touchSlop of the stored
                        // down point on both axes and comes within 150 ms. For example, down at
                        // (100, 200) at time 1000 and up at (104, 203) at time 1100, with
                        // touchSlop 8, passes.
                        if (Math.abs(motionEvent.getX() - activity.lastScale) < activity.touchSlop
                                && Math.abs(motionEvent.getY() - activity.pinchStartDistance) < activity.touchSlop
                                && uptimeMillis - activity.lastClickTime < 150L) {
                            String TAG8 = MM_FullScreenActivity.TAG;
                        }
                    }
                } else {
                    // ACTION_DOWN
                    String TAG9 = MM_FullScreenActivity.TAG;
                    // The down point is stored in lastScale for x and pinchStartDistance for y,
                    // and the up test reads them back from those fields.
                    activity.lastScale = motionEvent.getX();
                    activity.pinchStartDistance = motionEvent.getY();
                    activity.lastClickTime = SystemClock.uptimeMillis();
                }
                return false;
            case 2:
                int tabAction = motionEvent.getAction();
                MM_FullScreenActivityTab tab = (MM_FullScreenActivityTab) target;

                // Same flow as mode 1, applied to the tab-layout screen and its own stored fields.
                if (tabAction != 0) {
                    if (tabAction != 1) {
                        if (tabAction != 2) {
                            // Do nothing for other actions
                        } else {
                            // ACTION_MOVE
                            String TAG10 = MM_FullScreenActivityTab.TAG;
                            tab.getMinZoomScale();

                            String TAG11 = MM_FullScreenActivityTab.TAG;
                            tab.zoomLayout.getCurrentZoom();

                            if (tab.zoomLayout.getCurrentZoom() == tab.getMinZoomScale()) {
                                String TAG13 = MM_FullScreenActivityTab.TAG;
                                tab.zoomLayout.setDisableChildTouchAtRunTime(false);
                                tab.viewPager.setUserInputEnabled(true);
                            } else {
                                String TAG14 = MM_FullScreenActivityTab.TAG;
                                MM_PreviewZoomLayout previewZoomLayout = tab.zoomLayout;
                                if (previewZoomLayout != null) {
                                    previewZoomLayout.setDisableChildTouchAtRunTime(true);
                                }
                                tab.viewPager.setUserInputEnabled(false);
                            }

                            String TAG15 = MM_FullScreenActivityTab.TAG;
                        }
                    } else {
                        // ACTION_UP
                        String TAG16 = MM_FullScreenActivityTab.TAG;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (Math.abs(motionEvent.getX() - tab.lastScale) < tab.touchSlop
                                && Math.abs(motionEvent.getY() - tab.pinchStartDistance) < tab.touchSlop
                                && uptimeMillis - tab.lastClickTime < 150L) {
                            String TAG17 = MM_FullScreenActivityTab.TAG;
                        }
                    }
                } else {
                    // ACTION_DOWN
                    String TAG18 = MM_FullScreenActivityTab.TAG;
                    tab.lastScale = motionEvent.getX();
                    tab.pinchStartDistance = motionEvent.getY();
                    tab.lastClickTime = SystemClock.uptimeMillis();
                }
                return false;
            case 5:
                float zoomScale = MenuEditorFragment.zoomScale;
                MenuEditorFragment menuEditorFragment = (MenuEditorFragment) target;

                // Only an existing editor fragment has its stickers reset. The tap is never
                // consumed.
                if (menuEditorFragment.hasEditorFragment()) {
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).resetStickers();
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).getClass();
                }

                return false;
            case 6:
                int frameTouchState = MM_ParentFrameLayout.TOUCH_STATE;
                return true;
            case 7:
                EditorFragment editorFragment = (EditorFragment) target;
                // While a colour picker is open, a tap only closes it, and handled stays false.
                if (editorFragment.colorPicker != null) {
                    editorFragment.removeColorPicker();
                } else {
                    // The masked action separates 0 down, 1 up, 2 move, 3 cancel, and 5 and 6 for
                    // extra pointers going down or up. Each of these paths ends with handled set
                    // to true.
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != 0) {
                        if (actionMasked != 1) {
                            if (actionMasked != 2) {
                                if (actionMasked != 3) {
                                    // A second finger touching or lifting only marks the zoom
                                    // layout's touch as handled.
                                    if (actionMasked == 5 || actionMasked == 6) {
                                        MM_ZoomLayout zoomLayout = editorFragment.zoomLayout;
                                        if (zoomLayout != null) {
                                            zoomLayout.touchHandled = true;
                                        }
                                    }
                                } else {
                                    // Cancel clears selection on the two sticker views, but not on
                                    // the menu sticker view that the up path also clears.
                                    MM_StickerView stickerView = editorFragment.stickerView;
                                    if (stickerView != null && stickerView.getStickerCount() > 0) {
                                        stickerView.deselectSticker(true);
                                        stickerView.clearCurrentSticker();
                                    }
                                    MM_StickerView stickerView2 = editorFragment.stickerView2;
                                    if (stickerView2 != null && stickerView2.getStickerCount() > 0) {
                                        stickerView2.deselectSticker(true);
                                        stickerView2.clearCurrentSticker();
                                    }
                                    if (editorFragment.editorCallback != null) {
                                        // Swiping is allowed only at exactly the minimum zoom
                                        // level, and touchHandled is set either way.
                                        if (editorFragment.getZoomLevel() == editorFragment.getMinZoomLevel()) {
                                            MM_ZoomLayout zoomLayout = editorFragment.zoomLayout;
                                            if (zoomLayout != null) {
                                                zoomLayout.touchHandled = true;
                                            }
                                            editorFragment.editorCallback.setSwipeEnabled(true);
                                        } else {
                                            MM_ZoomLayout zoomLayout = editorFragment.zoomLayout;
                                            if (zoomLayout != null) {
                                                zoomLayout.touchHandled = true;
                                            }
                                            editorFragment.editorCallback.setSwipeEnabled(false);
                                        }
                                    }
                                    boolean locked = editorFragment.controlsLocked;
                                    if (locked) {
                                        // Here locked is true, so setEditing receives false, which
                                        // ends editing mode.
                                        editorFragment.setEditing(!locked);
                                    }
                                    MenuEditorFragment editorCallback = editorFragment.editorCallback;
                                    if (editorCallback != null) {
                                        editorCallback.updateCopyIcon(false, false);
                                    }
                                    editorFragment.clearImageViews();
                                    editorFragment.refreshEditor();
                                    editorFragment.clearSelection();
                                    // -1 is stored as the selected sticker id after the editor's
                                    // selection has been cleared.
                                    AppState.selectedStickerId = -1;
                                }
                            } else if (editorFragment.editorCallback != null) {
                                if (editorFragment.getZoomLevel() == editorFragment.getMinZoomLevel()) {
                                    MM_ZoomLayout zoomLayout = editorFragment.zoomLayout;
                                    if (zoomLayout != null) {
                                        zoomLayout.touchHandled = true;
                                    }
                                    editorFragment.editorCallback.setSwipeEnabled(true);
                                } else {
                                    MM_ZoomLayout zoomLayout = editorFragment.zoomLayout;
                                    if (zoomLayout != null) {
                                        zoomLayout.touchHandled = true;
                                    }
                                    editorFragment.editorCallback.setSwipeEnabled(false);
                                }
                            }
                        } else {
                            // An up event first stops swiping. It then clears the selection on
                            // each sticker view that has stickers, including the menu view, and
                            // resets the editor the same way cancel does.
                            MenuEditorFragment swipeCallback = editorFragment.editorCallback;
                            if (swipeCallback != null) {
                                swipeCallback.setSwipeEnabled(false);
                            }
                            SystemClock.uptimeMillis();
                            MM_StickerView stickerView = editorFragment.stickerView;
                            if (stickerView != null && stickerView.getStickerCount() > 0) {
                                stickerView.deselectSticker(true);
                                stickerView.clearCurrentSticker();
                            }
                            MM_StickerView stickerView2 = editorFragment.stickerView2;
                            if (stickerView2 != null && stickerView2.getStickerCount() > 0) {
                                stickerView2.deselectSticker(true);
                                stickerView2.clearCurrentSticker();
                            }
                            MM_StickerView menuStickerView = editorFragment.menuStickerView;
                            if (menuStickerView != null && menuStickerView.getStickerCount_Menu() > 0) {
                                menuStickerView.deselectSticker(true);
                                menuStickerView.clearMenuSelection();
                            }
                            boolean locked = editorFragment.controlsLocked;
                            if (locked) {
                                editorFragment.setEditing(!locked);
                            }
                            MenuEditorFragment editorCallback = editorFragment.editorCallback;
                            if (editorCallback != null) {
                                editorCallback.updateCopyIcon(false, false);
                            }
                            editorFragment.clearImageViews();
                            editorFragment.refreshEditor();
                            editorFragment.clearSelection();
                            AppState.selectedStickerId = -1;
                        }
                    } else {
                        motionEvent.getX();
                        motionEvent.getY();
                        SystemClock.uptimeMillis();
                        // A down event clears the dirty state of both sticker views. At minimum
                        // zoom it also enables swiping, using editorCallback without a null check.
                        MM_StickerView stickerView = editorFragment.stickerView;
                        if (stickerView != null) {
                            stickerView.clearDirty();
                        }
                        MM_StickerView stickerView2 = editorFragment.stickerView2;
                        if (stickerView2 != null) {
                            stickerView2.clearDirty();
                        }
                        if (editorFragment.getZoomLevel() == editorFragment.getMinZoomLevel()) {
                            MenuEditorFragment editorCallback = editorFragment.editorCallback;
                            editorCallback.setSwipeEnabled(true);
                        }
                    }
                    handled = true;
                }
                return handled;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int imageTouchState = MM_CustomImageView.TOUCH_STATE;
                break;
        }
        // Every mode, including 0, ends in the default onSingleTapUp, which returns false.
        return super.onSingleTapUp(motionEvent);
    }
}
