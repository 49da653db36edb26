/*
 * Zoom control panel that scales whatever is active in the editor fragment behind zoomHost, using
 * a seek bar plus a zoom-in and a zoom-out button. Each user seek step compares the new progress
 * with lastProgress to pick a direction. It then scales the editor's custom image view by 1.1 or
 * 0.9, or asks the matching sticker view to zoom. Each button touch event does the same with steps
 * of 1.01 or 0.99. Locked stickers and frame sticker areas are not scaled and instead show an
 * unlock tooltip once, tracked by the editor's frameLocked flag. onViewCreated wires the
 * listeners, onDestroyView removes them, and lifting a finger hides the host's border.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;

public class StickerZoomControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Set from outside this class; while it is null, the seek bar and buttons scale nothing and no
     * border is hidden.
     */
    public MenuEditorFragment zoomHost;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public SeekBar zoomSeekBar;

    /**
     * Progress seen at the last user step, starting at 15 to match the seek bar's initial
     * progress; only its relation to the next progress matters.
     */
    public int lastProgress = (int) 15.0f;

    /**
     * A programmatic setProgress reports fromUser as false, so this never zooms. lastProgress is
     * reset to match.
     */
    public final void resetSeekBar() {
        try {
            if (zoomSeekBar != null) {
                zoomSeekBar.setProgress((int) 15.0f);
                lastProgress = (int) 15.0f;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // The seek bar is reset on a configuration change only on tablets.
            if (AppUtils.isTablet(activity)) {
                resetSeekBar();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_zoom_ui_control, parent, false);

        try {
            zoomInButton = (ImageView) view.findViewById(R.id.btnZoomIn);
            zoomOutButton = (ImageView) view.findViewById(R.id.btnZoomOut);
            zoomSeekBar = (SeekBar) view.findViewById(R.id.uiControl);
            // Setting progress here, before onViewCreated attaches the listener, gives no change
            // callback.
            zoomSeekBar.setProgress((int) 15.0f);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Listeners are detached and the views dropped so callbacks cannot reach views of a
        // destroyed layout.
        super.onDestroyView();
        if (zoomSeekBar != null) {
            zoomSeekBar.setOnSeekBarChangeListener(null);
            zoomSeekBar = null;
        }
        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resets the seek bar, so direction tracking restarts from 15.
        if (isVisibleToUser) {
            resetSeekBar();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags zoom; programmatic resets are ignored, and so is every step when no host
        // is set.
        if (fromUser && zoomHost != null) {
            int pr = seekBar.getProgress();
            boolean isZoomIn = false;
            // Either branch applies the same rule: zoom in only when pr is above lastProgress,
            // otherwise zoom out, including when they are equal; lastProgress always becomes pr.
            // E.g. from 15, progress 17 zooms in, then 16 zooms out.
            if (pr <= (int) 15.0f) {
                if (pr <= lastProgress) {
                    lastProgress = pr;
                } else {
                    isZoomIn = true;
                    lastProgress = pr;
                }
            } else if (pr <= lastProgress) {
                lastProgress = pr;
            } else {
                isZoomIn = true;
                lastProgress = pr;
            }

            // Nothing is scaled unless the host currently shows an editor fragment, which is then
            // cast to EditorFragment.
            if (zoomHost.hasEditorFragment()) {
                EditorFragment editorFragment = (EditorFragment) zoomHost.getCurrentFragment();
                MM_CustomImageView customImageView = editorFragment.customImageView;
                // With a custom image view present, its view scale is multiplied per step, so
                // steps compound rather than cancel: 1.0 becomes 1.1, then 0.99 after one step
                // back.
                if (!(customImageView == null)) {
                    if (!editorFragment.frameStickerArea) {
                        // updateMidPoint runs before the scaleDisabled check, so it runs even when
                        // no scaling follows.
                        customImageView.updateMidPoint(customImageView.midPoint, customImageView.firstPoint, customImageView.secondPoint);
                        if (!customImageView.scaleDisabled) {
                            if (isZoomIn) {
                                customImageView.setScaleX(customImageView.getScaleX() * 1.1f);
                                customImageView.setScaleY(customImageView.getScaleY() * 1.1f);
                            } else {
                                customImageView.setScaleX(customImageView.getScaleX() * 0.9f);
                                customImageView.setScaleY(customImageView.getScaleY() * 0.9f);
                            }
                            customImageView.invalidate();
                        }
                    } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                        editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                        editorFragment.frameLocked = true;
                    }
                } else {
                    if (!editorFragment.frameStickerArea) {
                        Sticker activeSticker = editorFragment.currentSticker;
                        if (activeSticker != null) {
                            // A locked sticker blocks zooming and shows the tooltip only once,
                            // until an unlocked zoom clears frameLocked below.
                            if (activeSticker.isLock) {
                                if (!editorFragment.frameLocked) {
                                    if (editorFragment.isAdded()) {
                                        editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                                        editorFragment.frameLocked = true;
                                    }
                                }
                                return;
                            }

                            // Clearing frameLocked lets a later blocked attempt show the tooltip
                            // again.
                            editorFragment.frameLocked = false;
                            // DrawableLayer stickers zoom through stickerView, all others through
                            // stickerView2.
                            if (activeSticker instanceof DrawableLayer) {
                                editorFragment.stickerView.zoom(isZoomIn);
                                return;
                            }
                            editorFragment.stickerView2.zoom(isZoomIn);
                            return;
                        }
                    }

                    // Reached in a frame sticker area or with no current sticker; the tooltip
                    // appears only when the editor is visible, its activity alive and the fragment
                    // attached.
                    if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint() && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                        editorFragment.frameLocked = true;
                    }

                }
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the seek bar hides the host's border, as ACTION_UP does for the buttons.
        if (zoomHost != null) {
            zoomHost.hideBorder();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        // The listener returns true for every event, so each delivered ACTION_DOWN, ACTION_MOVE or
        // ACTION_UP on a button applies one step; e.g. ten events at 1.01 compound to about 1.105.
        switch (view.getId()) {
            case R.id.btnZoomIn:
                // Same lock and frame-area rules as the seek bar path, but with finer 1.01 steps
                // and the sticker views' zoomIn.
                if (zoomHost != null && zoomHost.hasEditorFragment()) {
                    EditorFragment editorFragment = (EditorFragment) zoomHost.getCurrentFragment();
                    MM_CustomImageView customImageView = editorFragment.customImageView;
                    if (!(customImageView == null)) {
                        if (!editorFragment.frameStickerArea) {
                            customImageView.updateMidPoint(customImageView.midPoint, customImageView.firstPoint, customImageView.secondPoint);
                            if (!customImageView.scaleDisabled) {
                                // Zoom in changes only the view scale; the image matrix is left as
                                // it is.
                                customImageView.setScaleX(customImageView.getScaleX() * 1.01f);
                                customImageView.setScaleY(customImageView.getScaleY() * 1.01f);
                                customImageView.invalidate();
                            }
                        } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                            editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                            editorFragment.frameLocked = true;
                        }
                    } else {
                        if (!editorFragment.frameStickerArea) {
                            Sticker activeSticker = editorFragment.currentSticker;
                            if (activeSticker != null) {
                                if (activeSticker.isLock) {
                                    if (!editorFragment.frameLocked) {
                                        if (editorFragment.isAdded()) {
                                            editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                                            editorFragment.frameLocked = true;
                                        }
                                    }
                                    // break leaves the switch, so ACTION_UP still hides the border
                                    // after a blocked or sticker zoom.
                                    break;
                                }
                                editorFragment.frameLocked = false;
                                if (activeSticker instanceof DrawableLayer) {
                                    editorFragment.stickerView.zoomIn();
                                    break;
                                }
                                editorFragment.stickerView2.zoomIn();
                                break;
                            }
                        }
                        if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint() && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                            editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                            editorFragment.frameLocked = true;
                        }
                    }
                }
                break;
            case R.id.btnZoomOut:
                if (zoomHost != null && zoomHost.hasEditorFragment()) {
                    EditorFragment editorFragment = (EditorFragment) zoomHost.getCurrentFragment();
                    MM_CustomImageView customImageView = editorFragment.customImageView;
                    if (!(customImageView == null)) {
                        if (!editorFragment.frameStickerArea) {
                            customImageView.updateMidPoint(customImageView.midPoint, customImageView.firstPoint, customImageView.secondPoint);
                            if (!customImageView.scaleDisabled) {
                                // Zoom out loads scaleMatrix with the current image matrix,
                                // post-scales it by 0.99 about midPoint and applies it, then also
                                // shrinks the view scale by 0.99.
                                Matrix matrix = customImageView.scaleMatrix;
                                matrix.set(customImageView.getImageMatrix());
                                matrix.postScale(0.99f, 0.99f, customImageView.midPoint.x, customImageView.midPoint.y);

                                customImageView.setImageMatrix(matrix);
                                customImageView.setScaleX(customImageView.getScaleX() * 0.99f);
                                customImageView.setScaleY(customImageView.getScaleY() * 0.99f);

                                customImageView.invalidate();
                            }
                        } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                            editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                            editorFragment.frameLocked = true;
                        }
                    } else {
                        if (!editorFragment.frameStickerArea) {
                            Sticker activeSticker = editorFragment.currentSticker;
                            if (activeSticker != null) {
                                if (activeSticker.isLock) {
                                    if (!editorFragment.frameLocked) {
                                        if (editorFragment.isAdded()) {
                                            editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                                            editorFragment.frameLocked = true;
                                        }
                                    }
                                    break;
                                }
                                editorFragment.frameLocked = false;
                                if (activeSticker instanceof DrawableLayer) {
                                    editorFragment.stickerView.zoomOut();
                                    break;
                                }
                                editorFragment.stickerView2.zoomOut();
                                break;
                            }
                        }
                        if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint() && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                            editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                            editorFragment.frameLocked = true;
                        }
                    }
                }
                break;
        }
        // Only ACTION_UP hides the border, and it does so for any view, including ids that matched
        // no case.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (zoomHost != null) {
                zoomHost.hideBorder();
            }
        }
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zoomInButton.setOnTouchListener(this);
        zoomOutButton.setOnTouchListener(this);
        zoomSeekBar.setOnSeekBarChangeListener(this);

        if (zoomSeekBar != null) {
            // The thumb drawable is set only while the activity is alive and the fragment is
            // attached.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                zoomSeekBar.setThumb(activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
            }
        }
    }
}
