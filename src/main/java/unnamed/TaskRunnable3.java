/*
 * Runs one of many small UI jobs, chosen by mode, against the object held in target. Each case
 * casts target to the type it expects, so a mode must be paired with a matching target or the cast
 * throws ClassCastException. Modes 0, 2 and 4 draw the editor's card view into bitmaps for saving,
 * for a cached thumbnail or for image processing, and mode 1 only posts a mode-0 runnable that
 * wraps itself. Modes 5, 6, 11, 12 and 15 act on the target's state and then repost the target's
 * cached runnable after its delay, so they repeat on that handler's thread. The remaining modes
 * clear a flag, report an error or save a font list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch of run. A mode with no matching case makes run return without doing
     * anything.
     */
    public final int mode;
    /**
     * Held untyped and cast per mode. For mode 0 it must be a TaskRunnable3 whose own target is a
     * ViewRefreshTask, which is what mode 1 builds.
     */
    public final Object target;

    /**
     * Pairs a target with a mode. Nothing here checks that the target has the type that the mode
     * later casts to.
     */
    public TaskRunnable3(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Runs case 20; the exception itself is not kept
    public TaskRunnable3(TaskRunnable task, Exception exception) {
        this.mode = 20;
        this.target = task;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                // The outer target is the mode-1 runnable that posted this one, so its own target
                // carries the ViewRefreshTask.
                TaskRunnable3 task = (TaskRunnable3) target;
                EditorFragment fragment = ((ViewRefreshTask) task.target).fragment;
                if (fragment.cardView != null) {
                    MenuTemplate template = fragment.previewMenuJson;
                    // Drawing needs the card view and a preview template with positive width and
                    // height. Otherwise this case does nothing.
                    if (template != null && template.getWidth() > 0.0F) {
                        ViewRefreshTask refresh = (ViewRefreshTask) task.target;
                        if (refresh.fragment.previewMenuJson.getHeight() > 0.0F) {
                            View view = refresh.fragment.cardView;
                            Canvas canvas = new Canvas();
                            EditorFragment refreshFragment = refresh.fragment;
                            // The bitmap takes the preview template's size, truncated to int, not
                            // the on-screen view's size.
                            refreshFragment.cachedBitmap = Bitmap.createBitmap((int) refreshFragment.previewMenuJson.getWidth(), (int) refresh.fragment.previewMenuJson.getHeight(), Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(refresh.fragment.cachedBitmap);
                            // This scale maps view pixels to template pixels, so the drawn card
                            // fills the bitmap: a 1080-wide template over a 540-wide view gives 2.
                            float scaleX = refresh.fragment.previewMenuJson.getWidth() / view.getWidth();
                            float one = 1;
                            canvas.scale(scaleX * one, refresh.fragment.previewMenuJson.getHeight() / view.getHeight() * one);
                            view.draw(canvas);
                            EditorFragment savedFragment = refresh.fragment;
                            Bitmap bitmap = savedFragment.cachedBitmap;
                            SaveImageTask saveTask = new SaveImageTask(savedFragment, bitmap, refresh.flags);
                            // Saving runs on BackgroundScheduler, and its result is delivered on
                            // BackgroundExecutor's scheduler to ImagePickCallback. The lines after
                            // this run at once, without waiting for the save.
                            new CallableTask(saveTask).subscribeOn(BackgroundScheduler.INSTANCE).observeOn(BackgroundExecutor.getScheduler()).subscribe(new ImagePickCallback(savedFragment));
                            // The hardware layer, image view and stroke flag are restored as soon
                            // as the save is scheduled, not when it completes.
                            refresh.fragment.setHardwareLayer(false);
                            ImageView imageView = refresh.fragment.imageView;
                            if (imageView != null) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            EditorFragment hostFragment = refresh.fragment;
                            hostFragment.isStrokeEnabled = true;
                            hostFragment.zoomLayout.destroyDrawingCache();
                            ImageView imageView2 = refresh.fragment.imageView;
                            if (imageView2 != null) {
                                imageView2.setVisibility(View.VISIBLE);
                            }
                            refresh.fragment.isStrokeEnabled = true;
                        }
                    }
                }
                return;
            }

            case 1: {
                // new Handler() binds to the calling thread's Looper, so this mode must run on a
                // thread that has one. The posted runnable runs on a later pass of that looper.
                Handler handler = new Handler();
                // Passing this as the target lets mode 0 reach this runnable's ViewRefreshTask
                // through target.target.
                handler.post(new TaskRunnable3(this, 0));
                return;
            }

            case 2: {
                RefreshTask refresh = (RefreshTask) target;
                // Frame images are reset and empty images hidden before the card is drawn, so the
                // thumbnail shows the card after those changes.
                refresh.target.resetFrameImages();
                EditorFragment editor = refresh.target;
                editor.hideEmptyImages2();
                editor.clearSelection();

                // Each sticker view may be null and is skipped if so. All deselection happens
                // before the card is drawn below.
                MM_StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    stickerView.deselectSticker(true);
                }
                MM_StickerView stickerView2 = editor.stickerView2;
                if (stickerView2 != null) {
                    stickerView2.deselectSticker(true);
                }
                MM_StickerView frameStickerView = editor.frameStickerView;
                if (frameStickerView != null) {
                    frameStickerView.deselectSticker(true);
                }

                // Any Throwable from drawing, caching or the callbacks is printed and swallowed.
                // The steps after the failing one are then skipped, including restoring
                // isStrokeEnabled and the image view.
                try {
                    if (editor.cardView != null) {
                        MenuTemplate templateJson = editor.templateJson;
                        if (templateJson != null && editor.templateJson.getWidth() > 0.0F && editor.templateJson.getHeight() > 0.0F) {
                            View view = editor.cardView;
                            Canvas canvas = new Canvas();
                            // The thumbnail is one eighth of the template width, and its height
                            // keeps the template's aspect ratio. A 1200 by 1800 template gives
                            // round(150) = 150 wide and round(1800 * 150 / 1200) = 225 high.
                            float scaleX = editor.templateJson.getWidth() / 8.0F;
                            float one = 1;
                            float bitmapWidth = Math.round(scaleX * one);
                            float bitmapHeight = Math.round(editor.templateJson.getHeight() * bitmapWidth / editor.templateJson.getWidth());
                            editor.cachedBitmap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(editor.cachedBitmap);
                            // The canvas is scaled from the view's size down to the thumbnail
                            // size, so the whole card fits the small bitmap.
                            canvas.scale(bitmapWidth / view.getWidth() * one, bitmapHeight / view.getHeight() * one);
                            view.draw(canvas);
                            Bitmap bitmap = editor.cachedBitmap;
                            // isStrokeEnabled stays false while the bitmap is cached and the
                            // editor callback runs, and is set back to true afterwards.
                            editor.isStrokeEnabled = false;
                            if (editor.previewMenuJson != null && bitmap != null) {
                                BitmapCache cache = BitmapCache.instance;
                                // ArrayList.add at an index shifts later entries right. It throws
                                // IndexOutOfBoundsException when the index exceeds the list size,
                                // and the catch below prints that.
                                int index = editor.pendingTextIndex;
                                ArrayList list = cache.bitmaps;
                                // With a null list the bitmap is simply not cached, and the
                                // remaining steps still run.
                                if (list != null) {
                                    list.add(index, bitmap);
                                }
                            }
                            MenuEditorFragment menuEditor = editor.editorCallback;
                            if (menuEditor != null) {
                                menuEditor.refreshContent();
                            }
                            ImageView imageView = editor.imageView;
                            if (imageView != null) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            editor.isStrokeEnabled = true;
                            editor.hideEmptyImages();
                            editor.updatePanelVisibility();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }

            case 3:
                ((EditorFragment) ((StickerCallback) target).owner).hasPendingLoad = false;
                return;

            case 4: {
                // Every exception is stored in error and leaves the labelled block through break,
                // so the code after the block runs only on failure. The success path returns from
                // inside the block.
                ViewRefreshTask refresh = (ViewRefreshTask) target;
                Throwable error;
                // Any failure falls through to restoring the UI below
                failed: {
                    EditorFragment fragment;
                    try {
                        fragment = refresh.fragment;
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    EditorFragment refreshFragment = refresh.fragment;
                    boolean hideControlsValue;
                    try {
                        // In mode 1 the transparent background is applied before any drawing, so
                        // it appears in the rendered bitmaps.
                        if (fragment.currentMode == 1) {
                            EditorFragment.applyTransparentBackground(fragment);
                        }
                        refreshFragment.clearSelection();
                        refreshFragment.removeColorPicker();
                        // Setting -1 clears the globally selected item index.
                        AppState.selectedItemIndex = -1;
                        // These four sticker views are not null-checked. A null one throws and
                        // sends control to the failure path.
                        refreshFragment.stickerView.deselectSticker(true);
                        refreshFragment.menuStickerView.deselectSticker(true);
                        refreshFragment.stickerView2.deselectSticker(true);
                        refreshFragment.frameStickerView.deselectSticker(true);
                        // A missing card view, or a template without positive size, ends the task
                        // here without running either the success steps or the failure steps
                        // below.
                        if (refreshFragment.cardView == null) {
                            return;
                        }
                        MenuTemplate menu = refreshFragment.previewMenuJson;
                        if (menu == null || !(menu.getWidth() > 0.0F) || !(refreshFragment.previewMenuJson.getHeight() > 0.0F)) {
                            return;
                        }
                        View view = refreshFragment.cardView;
                        Canvas canvas = new Canvas();
                        int scale = refreshFragment.outputScale;
                        // The int cast applies before the multiplication, so a 1080.6-wide
                        // template with outputScale 2 gives 1080 * 2 = 2160 pixels.
                        int bitmapWidth = (int) refreshFragment.previewMenuJson.getWidth() * scale;
                        int bitmapHeight = (int) refreshFragment.previewMenuJson.getHeight() * scale;
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        refreshFragment.backgroundBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);
                        canvas.setBitmap(refreshFragment.backgroundBitmap);
                        float scaleX = refreshFragment.previewMenuJson.getWidth() / view.getWidth();
                        float scaleFactor = scale;
                        // The scale combines the view-to-template ratio with outputScale, so the
                        // view fills the enlarged bitmap.
                        canvas.scale(scaleX * scaleFactor, refreshFragment.previewMenuJson.getHeight() / view.getHeight() * scaleFactor);
                        view.draw(canvas);
                        // When hideControls is false, both panels are hidden and the card is drawn
                        // a second time into sampleBitmap, which is then passed to processing.
                        // Otherwise no second drawing is made and null is passed.
                        if (!refreshFragment.hideControls) {
                            View backgroundPanel = refreshFragment.backgroundPanel2;
                            if (backgroundPanel != null) {
                                backgroundPanel.setVisibility(View.GONE);
                            }
                            View bottomLayout = refreshFragment.bottomLayout;
                            if (bottomLayout != null) {
                                bottomLayout.setVisibility(View.GONE);
                            }
                            View view3 = refreshFragment.cardView;
                            Canvas canvas1 = new Canvas();
                            int scale2 = refreshFragment.outputScale;
                            // Uses the same size and scaling as backgroundBitmap, but is drawn
                            // after the two panels are hidden.
                            refreshFragment.sampleBitmap = Bitmap.createBitmap((int) refreshFragment.previewMenuJson.getWidth() * scale2, (int) refreshFragment.previewMenuJson.getHeight() * scale2, config);
                            canvas1.setBitmap(refreshFragment.sampleBitmap);
                            float scaleX2 = refreshFragment.previewMenuJson.getWidth() / view3.getWidth();
                            float scaleFactor2 = scale2;
                            canvas1.scale(scaleX2 * scaleFactor2, refreshFragment.previewMenuJson.getHeight() / view3.getHeight() * scaleFactor2);
                            view3.draw(canvas1);
                        }
                        hideControlsValue = refreshFragment.hideControls;
                    } catch (Throwable ex) {
                        error = ex;
                        break failed;
                    }
                    int flags = refresh.flags;
                    try {
                        if (!hideControlsValue) {
                            EditorFragment.runImageProcessing(refreshFragment, refreshFragment.backgroundBitmap, flags, refreshFragment.sampleBitmap);
                        } else {
                            EditorFragment.runImageProcessing(refreshFragment, refreshFragment.backgroundBitmap, flags, null);
                        }
                        if (refreshFragment.currentMode == 1) {
                            MenuTemplate templateJson = refreshFragment.templateJson;
                            // Only the exact string #00000000, a fully transparent ARGB colour,
                            // clears the scalable view's background to 0. Other spellings of
                            // transparent leave it unchanged.
                            if (templateJson != null && templateJson.getBackgroundJson() != null && refreshFragment.templateJson.getBackgroundJson().getBackgroundColor() != null && refreshFragment.templateJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                                View scalableView = refreshFragment.scalableImageView;
                                if (scalableView != null) {
                                    scalableView.setBackgroundColor(0);
                                }
                            }
                        }
                        // The success path drops the zoom layout's drawing cache, shows the image
                        // view, re-enables stroke and turns the hardware layer off.
                        refreshFragment.zoomLayout.destroyDrawingCache();
                        ImageView imageView = refreshFragment.imageView;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        refreshFragment.isStrokeEnabled = true;
                        refreshFragment.setHardwareLayer(false);
                        return;
                    } catch (Throwable ex) {
                        error = ex;
                    }
                }
                // The failure path shows the image view, hides the progress bar, turns the
                // hardware layer off and prints the stored error. Unlike the success path, it
                // neither re-enables stroke nor clears the drawing cache.
                ImageView imageView = refresh.fragment.imageView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                EditorFragment fallbackFragment = refresh.fragment;
                MenuEditorFragment callback = fallbackFragment.editorCallback;
                if (callback != null) {
                    callback.hideProgressBar();
                }
                fallbackFragment.setHardwareLayer(false);
                error.printStackTrace();
                return;
            }

            case 5: {
                StickerOpacityFragment stickerOpacity = (StickerOpacityFragment) target;
                // At the limit state the limit action runs, at 0 the reset action runs, and any
                // other state only reschedules. If limit is 0, state 0 takes the limit branch
                // because that test comes first.
                int position = stickerOpacity.state;
                if (position == stickerOpacity.limit) {
                    stickerOpacity.onLimitReached();
                } else if (position == 0) {
                    stickerOpacity.onReset();
                }
                // The handler and runnable are created once and cached on the fragment, so every
                // tick reposts the same runnable instance.
                if (stickerOpacity.handler == null) {
                    stickerOpacity.handler = new Handler();
                }
                Handler handler = stickerOpacity.handler;
                if (stickerOpacity.runnable == null) {
                    stickerOpacity.runnable = new TaskRunnable3(stickerOpacity, 5);
                }
                // The repost happens on every run, whatever the state, so nothing in this case
                // ends the loop.
                handler.postDelayed(stickerOpacity.runnable, stickerOpacity.delay);
                return;
            }

            case 6: {
                NudgeFragment nudge = (NudgeFragment) target;
                int state = nudge.state;
                // States are tested in the order topState, 0, thirdState, fourthState, and the
                // first match wins, so equal values resolve to the earlier branch. Each match
                // passes a different code to moveSticker, and any other state only reschedules.
                if (state == nudge.topState) {
                    MenuEditorFragment menuEditor = nudge.editor;
                    if (menuEditor != null) {
                        menuEditor.moveSticker(1);
                    }
                } else if (state == 0) {
                    MenuEditorFragment menuEditor = nudge.editor;
                    if (menuEditor != null) {
                        menuEditor.moveSticker(3);
                    }
                } else if (state == nudge.thirdState) {
                    MenuEditorFragment menuEditor = nudge.editor;
                    if (menuEditor != null) {
                        menuEditor.moveSticker(4);
                    }
                } else if (state == nudge.fourthState) {
                    MenuEditorFragment menuEditor = nudge.editor;
                    if (menuEditor != null) {
                        menuEditor.moveSticker(2);
                    }
                }
                if (nudge.handler == null) {
                    nudge.handler = new Handler();
                }
                Handler handler = nudge.handler;
                if (nudge.runnable == null) {
                    nudge.runnable = new TaskRunnable3(nudge, 6);
                }
                // As in mode 5, the cached runnable is reposted after nudge.delay on every run.
                handler.postDelayed(nudge.runnable, nudge.delay);
                return;
            }

            case 11: {
                OpacityFragment opacity = (OpacityFragment) target;
                // Mirrors mode 5 for the opacity fragment: the limit runs onLimitReached, 0 runs
                // onReset, and the runnable then reposts itself after opacity.delay.
                int opacityState = opacity.state;
                if (opacityState == opacity.limit) {
                    opacity.onLimitReached();
                } else if (opacityState == 0) {
                    opacity.onReset();
                }
                if (opacity.handler == null) {
                    opacity.handler = new Handler();
                }
                Handler handler = opacity.handler;
                if (opacity.runnable == null) {
                    opacity.runnable = new TaskRunnable3(opacity, 11);
                }
                handler.postDelayed(opacity.runnable, opacity.delay);
                return;
            }

            case 12: {
                SizeFragment size = (SizeFragment) target;
                int sizeState = size.state;
                // At the limit state the bar moves up one step, and at 0 it moves down one step,
                // each clamped. A bar at its max of 100 stays at 100, and one at 0 stays at 0. A
                // null bar is skipped, but the loop still reschedules.
                if (sizeState == size.limit) {
                    ProgressBar bar = size.bar;
                    if (bar != null && bar.getProgress() != size.bar.getMax()) {
                        ProgressBar bar1 = size.bar;
                        bar1.setProgress(bar1.getProgress() + 1);
                    }
                } else if (sizeState == 0) {
                    ProgressBar bar = size.bar;
                    if (bar != null && bar.getProgress() != 0) {
                        ProgressBar bar1 = size.bar;
                        bar1.setProgress(bar1.getProgress() - 1);
                    }
                }
                if (size.handler == null) {
                    size.handler = new Handler();
                }
                Handler handler = size.handler;
                if (size.runnable == null) {
                    size.runnable = new TaskRunnable3(size, 12);
                }
                handler.postDelayed(size.runnable, size.delay);
                return;
            }

            case 13: {
                TooltipPopup tooltip = (TooltipPopup) target;
                // isShown is true only when the anchor and all its ancestors are visible and it is
                // attached to a window, so the popup is not shown against a hidden or detached
                // anchor.
                if (tooltip.anchorView.isShown()) {
                    PopupWindow popupWindow = tooltip.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.showAsDropDown(tooltip.anchorView);
                    }
                }
                return;
            }


            case 15: {
                ZoomFragment zoom = (ZoomFragment) target;
                int zoomState = zoom.state;
                // Mirrors mode 5 for the zoom fragment and reschedules after zoom.delay.
                if (zoomState == zoom.limit) {
                    zoom.onLimitReached();
                } else if (zoomState == 0) {
                    zoom.onReset();
                }
                if (zoom.handler == null) {
                    zoom.handler = new Handler();
                }
                Handler handler = zoom.handler;
                if (zoom.runnable == null) {
                    zoom.runnable = new TaskRunnable3(zoom, 15);
                }
                handler.postDelayed(zoom.runnable, zoom.delay);
                return;
            }

            // Kind 16 (Mixpanel's automatic $ae_session event) is done by the Mixpanel library
            // itself (MixpanelActivityLifecycleCallbacks); nothing builds this runnable with it.

            // Kinds 17 to 19 (an auto-scrolling pager of a fragment, dialog and sheet of another
            // version) have no caller: the paywall pagers scroll with PaywallRunnable.

            case 28:
                ((ColorClickListener) target).owner.pending = false;
                return;


            // Reports failure to the FontPresenter held by the wrapped TaskRunnable. onError
            // receives no details.
            case 20:
                ((FontPresenter) ((TaskRunnable) target).target).onError();
                return;

            case 23:
                // Serialises the FontResponse with the Gson instance from FontConfigManager and
                // hands the JSON string to saveFontListJson, on whichever thread runs this
                // runnable.
                ActionDispatcher.getInstance().saveFontListJson(FontConfigManager.getInstance().getGson().toJson((FontResponse) target));
                return;

            // Modes 24 to 27 all do the same thing: re-enable clicks on the activity behind the
            // FontMainClickListener.
            case 24:
                ((FontMainClickListener) target).activity.isClickDisabled = false;
                return;

            case 25:
                ((FontMainClickListener) target).activity.isClickDisabled = false;
                return;

            case 26:
                ((FontMainClickListener) target).activity.isClickDisabled = false;
                return;

            case 27:
                ((FontMainClickListener) target).activity.isClickDisabled = false;
                return;

        }
    }
}
