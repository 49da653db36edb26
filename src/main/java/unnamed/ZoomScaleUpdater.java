/*
 * Pushes zoom changes from an MM_ZoomLayout into every EditorFragment reached through the layout's
 * zoomListeners, updating sticker views, the border view, zoom buttons, page swiping and watermark
 * views whose sizes scale with zoom. applyZoomScale is not gated by nestCount and does its work on
 * every call, while beginZoomScale clears sticker dirty state and endZoomScale applies the final
 * zoom, sets swiping and resizes the watermark views. Because beginLayoutUpdate raises the same
 * counter, a zoom begin or end that arrives while a layout update is open skips its listener work.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.BorderView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.util.ArrayList;

/**
 * Relays zoom events from the MM_ZoomLayout to the EditorFragment behind each registered
 * PageZoomListener. The zoom-scale and layout-update begin/end calls share nestCount, so their
 * listener work runs only at the outermost level. Each begin must be matched by exactly one end.
 */
public final class ZoomScaleUpdater {
   /**
    * Count of open begin calls across both pairs, starting at 0; begin work runs only on the step
    * from 0 to 1 and end work only on the step from 1 to 0. An end without a begin drives it below
    * zero, after which no begin sees 0.
    */
   public int nestCount;
   public final MM_ZoomLayout zoomLayout;

   public ZoomScaleUpdater(MM_ZoomLayout layout) {
      this.zoomLayout = layout;
      this.nestCount = 0;
   }

   public void applyZoomScale(float zoom) {
      MM_ZoomLayout layout = this.zoomLayout;
      // A null list means no fragments; the size is read once before the loop, so the list must
      // not shrink while listeners run.
      ArrayList listeners = layout.zoomListeners;
      if (listeners != null) {
         int count = listeners.size();

         for(int i = 0; i < count; ++i) {
            PageZoomListener listener = (PageZoomListener)layout.zoomListeners.get(i);
            if (listener != null) {
               // Null entries are skipped, but the fragment in each listener's config is used
               // without a null check.
               EditorFragment fragment = listener.config;
               MM_StickerView stickerView = fragment.stickerView;
               if (stickerView != null) {
                  // Each of the four sticker views is updated only if it exists, so fragments with
                  // fewer sticker layers still go through.
                  stickerView.setCurrentZoom(zoom);
               }

               stickerView = fragment.frameStickerView;
               if (stickerView != null) {
                  stickerView.setCurrentZoom(zoom);
               }

               stickerView = fragment.stickerView2;
               if (stickerView != null) {
                  stickerView.setCurrentZoom(zoom);
               }

               stickerView = fragment.menuStickerView;
               if (stickerView != null) {
                  stickerView.setCurrentZoom(zoom);
               }

               // The border view is redrawn right after its scale changes so the outline matches
               // the new zoom.
               BorderView borderView = fragment.borderView;
               if (borderView != null) {
                  borderView.setZoomScale(zoom);
                  fragment.borderView.invalidate();
               }

               // The mode 0 runnable is queued on the zoom layout only while
               // AppUtils.isContextAlive accepts the host activity and the fragment is added, so
               // it runs after this call returns, from that view's message queue.
               if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                  View zoomView = fragment.zoomLayout;
                  if (zoomView != null) {
                     zoomView.post(new ZoomRunnable(listener, zoom, 0));
                  }
               }

               // Zoom buttons update on every call, without the alive checks used around it.
               MenuEditorFragment editorCallback = fragment.editorCallback;
               if (editorCallback != null) {
                  editorCallback.updateZoomButtons(fragment.zoomLayout, zoom);
               }

               if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
                  // Watermark views are resized only when all four exist, zoom is at least the
                  // layout's minimum and the bottom layout is VISIBLE (0); each size comes from
                  // ViewHelpers.getScaledDimension for a dimension resource and the zoom,
                  // truncated by the int cast.
                  if (fragment.bgImageView != null && fragment.actionButton != null && fragment.redoButton != null && fragment.bottomLayout != null && zoom >= fragment.zoomLayout.getMinZoom() && fragment.bottomLayout.getVisibility() == 0) {
                     fragment.bgImageView.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_width, zoom);
                     fragment.bgImageView.setPadding((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom));
                     fragment.actionButton.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_close, zoom);
                     fragment.actionButton.getLayoutParams().height = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_close, zoom);
                     // The action button's params are edited as margin params and set back, so its
                     // parent must use MarginLayoutParams or this cast throws.
                     ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)fragment.actionButton.getLayoutParams();
                     layoutParams.setMargins((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_margin_left, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_margin_top, zoom), 0, 0);
                     fragment.actionButton.setLayoutParams(layoutParams);
                     fragment.redoButton.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_back, zoom);
                     fragment.bottomLayout.setPadding((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom));
                     // Widths were changed in place on the existing LayoutParams, so these
                     // requestLayout calls are what make the new sizes take effect.
                     fragment.bgImageView.requestLayout();
                     fragment.actionButton.requestLayout();
                     fragment.redoButton.requestLayout();
                     fragment.bottomLayout.requestLayout();
                  }

                  // backgroundPanel2 has its own gate: it exists, zoom is at least the minimum and
                  // it is VISIBLE, independent of the watermark views above.
                  if (fragment.backgroundPanel2 != null && zoom >= fragment.zoomLayout.getMinZoom() && fragment.backgroundPanel2.getVisibility() == 0) {
                     fragment.backgroundPanel2.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_width, zoom);
                     fragment.backgroundPanel2.setPadding((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom));
                     fragment.backgroundPanel2.requestLayout();
                  }
               }
            }
         }
      }

   }

   /**
    * Only the counter changes here; while this update is open, zoom begin and end calls see a
    * non-zero count and skip their listener work.
    */
   public void beginLayoutUpdate() {
      int previous = this.nestCount++;
      if (previous == 0) {
         int state = MM_ZoomLayout.defaultState;
         this.zoomLayout.getClass();
      }
   }

   public void beginZoomScale(float zoom) {
      // Post-increment: previous is the count before this call, so only the outermost begin does
      // the work below.
      int previous = this.nestCount++;
      if (previous == 0) {
         MM_ZoomLayout layout = this.zoomLayout;
         ArrayList listeners = layout.zoomListeners;
         if (listeners != null) {
            int count = listeners.size();

            for(int i = 0; i < count; ++i) {
               PageZoomListener listener = (PageZoomListener)layout.zoomListeners.get(i);
               if (listener != null) {
                  EditorFragment fragment = listener.config;
                  MM_StickerView stickerView = fragment.stickerView;
                  if (stickerView != null) {
                     // Dirty state is cleared on every present sticker view at the outermost
                     // begin.
                     stickerView.clearDirty();
                  }

                  stickerView = fragment.frameStickerView;
                  if (stickerView != null) {
                     stickerView.clearDirty();
                  }

                  stickerView = fragment.stickerView2;
                  if (stickerView != null) {
                     stickerView.clearDirty();
                  }

                  stickerView = fragment.menuStickerView;
                  if (stickerView != null) {
                     stickerView.clearDirty();
                  }

                  // Swiping is enabled when zoom exactly equals the fragment's minimum zoom level;
                  // a different zoom leaves swiping as it was, since only endZoomScale disables
                  // it.
                  if (zoom == fragment.getMinZoomLevel()) {
                     MenuEditorFragment editorCallback = fragment.editorCallback;
                     if (editorCallback != null) {
                        editorCallback.setSwipeEnabled(true);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Mirror of beginLayoutUpdate: only the counter changes, and reaching 0 lets later zoom begin
    * and end calls do their work again.
    */
   public void endLayoutUpdate() {
      int remaining = this.nestCount - 1;
      this.nestCount = remaining;
      if (remaining == 0) {
         int state = MM_ZoomLayout.defaultState;
         this.zoomLayout.getClass();
      }

   }

   public void endZoomScale(float zoom) {
      // remaining is the count after this call; the final state below is applied only when it
      // reaches 0.
      int remaining = this.nestCount - 1;
      this.nestCount = remaining;
      if (remaining == 0) {
         MM_ZoomLayout layout = this.zoomLayout;
         ArrayList listeners = layout.zoomListeners;
         if (listeners != null) {
            int count = listeners.size();

            for(int i = 0; i < count; ++i) {
               PageZoomListener listener = (PageZoomListener)layout.zoomListeners.get(i);
               if (listener != null) {
                  EditorFragment fragment = listener.config;
                  fragment.getMinZoomLevel();
                  View view = fragment.zoomLayout;
                  if (view != null) {
                     // Unlike applyZoomScale, the mode 1 runnable is posted without the
                     // activity-alive and added checks.
                     view.post(new ZoomRunnable(listener, zoom, 1));
                  }

                  // Each present sticker view gets the final zoom first and then has its dirty
                  // state cleared.
                  MM_StickerView stickerView = fragment.stickerView;
                  if (stickerView != null) {
                     stickerView.setCurrentZoom(zoom);
                     fragment.stickerView.clearDirty();
                  }

                  stickerView = fragment.frameStickerView;
                  if (stickerView != null) {
                     stickerView.setCurrentZoom(zoom);
                     fragment.frameStickerView.clearDirty();
                  }

                  stickerView = fragment.stickerView2;
                  if (stickerView != null) {
                     stickerView.setCurrentZoom(zoom);
                     fragment.stickerView2.clearDirty();
                  }

                  stickerView = fragment.menuStickerView;
                  if (stickerView != null) {
                     stickerView.setCurrentZoom(zoom);
                     fragment.menuStickerView.clearDirty();
                  }

                  MenuEditorFragment editorCallback = fragment.editorCallback;
                  if (editorCallback != null) {
                     editorCallback.updateZoomButtons(fragment.zoomLayout, zoom);
                  }

                  BorderView borderView = fragment.borderView;
                  if (borderView != null) {
                     borderView.setZoomScale(zoom);
                     fragment.borderView.invalidate();
                  }

                  // Swiping is on only at the minimum zoom level, e.g. zoom 2.0 with a minimum of
                  // 1.0 disables it; nothing changes without an editor callback.
                  if (fragment.editorCallback != null) {
                     if (zoom == fragment.getMinZoomLevel()) {
                        fragment.editorCallback.setSwipeEnabled(true);
                     } else {
                        fragment.editorCallback.setSwipeEnabled(false);
                     }
                  }

                  // Unlike applyZoomScale, there is no minimum-zoom or visibility gate here, so
                  // the watermark views always receive the final zoom's sizes when all four exist
                  // and the fragment is live.
                  if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
                     view = fragment.bgImageView;
                     if (view != null && fragment.actionButton != null && fragment.redoButton != null && fragment.bottomLayout != null) {
                        view.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_width, zoom);
                        fragment.bgImageView.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_width, zoom);
                        fragment.bgImageView.setPadding((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_item_pd, zoom));
                        fragment.actionButton.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_close, zoom);
                        fragment.actionButton.getLayoutParams().height = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_close, zoom);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)fragment.actionButton.getLayoutParams();
                        layoutParams.setMargins((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_margin_left, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_margin_top, zoom), 0, 0);
                        fragment.actionButton.setLayoutParams(layoutParams);
                        fragment.redoButton.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_back, zoom);
                        fragment.bottomLayout.setPadding((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_item_pd, zoom));
                        fragment.bgImageView.requestLayout();
                        fragment.actionButton.requestLayout();
                        fragment.redoButton.requestLayout();
                        fragment.bottomLayout.requestLayout();
                        // backgroundPanel2 is resized only inside the watermark branch, so it is
                        // skipped whenever any of the four watermark views is missing.
                        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
                           view = fragment.backgroundPanel2;
                           if (view != null) {
                              view.getLayoutParams().width = (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_front_width, zoom);
                              fragment.backgroundPanel2.setPadding((int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom), (int)ViewHelpers.getScaledDimension(fragment, R.dimen.watermark_ss_padding, zoom));
                              fragment.backgroundPanel2.requestLayout();
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }
}
