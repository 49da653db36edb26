/*
 * Reacts to the end of an image load for many different screens, with the integer kind picking
 * both the expected type of target and what to do with it. onResourceReady casts the result to a
 * Drawable, or to a Bitmap for kinds 19, 20 and 22, usually hides a loader or shimmer view on the
 * target, and returns false from every branch. onLoadFailed switches on the same kind and hides
 * the loader, shows a placeholder, notifies the owning screen, or does nothing. Any kind outside 0
 * to 28 takes the default branch, which treats the target as a PanelHolder. A target whose class
 * does not match its kind fails with a ClassCastException in either callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.view.MM_MyCardViewNew;

public final class ImageLoadHandler implements ImageLoadCallback {
   /**
    * Chosen once at construction and read by both callbacks; 0 to 28 each have a branch, and every
    * other value falls to the PanelHolder default.
    */
   public final int kind;
   /**
    * Object whose views or state the callbacks change; its runtime class must be the one the
    * kind's branch casts to, e.g. a ProgressBar for kind 28.
    */
   public final Object target;

   public ImageLoadHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind at 22 and keeps only the fragment; name and index are not stored, so neither
    * callback can see them.
    */
   public ImageLoadHandler(EditorFragment target, String name, int index) {
      this.kind = 22;
      this.target = target;
   }

   private final void ignoreLoadError(LoadError error) {
   }

   private final void skipLoadError(LoadError error) {
   }

   private final void dropLoadError(LoadError error) {
   }

   private final void swallowLoadError(LoadError error) {
   }

   private final void discardLoadError(LoadError error) {
   }

   private final void suppressLoadError(LoadError error) {
   }

   /**
    * The result is cast even in branches that ignore it, such as kinds 8, 9 and 24, so a result of
    * the wrong type throws there too.
    */
   @Override
   public final boolean onResourceReady(Object result) {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         Drawable drawable = (Drawable)result;
         ((ImageProgressHolder)target).progressView.setVisibility(View.GONE);
         return false;
      }
      case 1: {
         Drawable drawable = (Drawable)result;
         // Kind 1 reads the shared FontConfigManager flag when the load finishes, not when it
         // started, so which view is hidden depends on that flag at callback time; only one of the
         // two views is hidden.
         boolean loading = FontConfigManager.getInstance().loading;
         DualLoaderHolder holder = (DualLoaderHolder)target;
         if (loading) {
            View view = holder.firstView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }
         } else {
            View view = holder.secondView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }
         }
         return false;
      }
      case 2: {
         Drawable drawable = (Drawable)result;
         ((LoaderItemHolder)target).loaderView.setVisibility(View.GONE);
         return false;
      }
      case 3: {
         Drawable drawable = (Drawable)result;
         ((LoaderCellHolder)target).loaderView.setVisibility(View.GONE);
         return false;
      }
      case 4: {
         Drawable drawable = (Drawable)result;
         // Kinds 4, 5, 10, 12, 16, 17, 23 and 25 null-check their view before hiding it; the other
         // single-view kinds assume the view exists.
         View view = ((ThumbLoaderHolder)target).loaderView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 5: {
         Drawable drawable = (Drawable)result;
         View view = ((PreviewLoaderHolder)target).loaderView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 6: {
         Drawable drawable = (Drawable)result;
         ((MenuCardViewHolder)target).shimmerContainer.setVisibility(View.GONE);
         return false;
      }
      case 7: {
         Drawable drawable = (Drawable)result;
         ((CardProgressHolder)target).progressBar.setVisibility(View.GONE);
         return false;
      }
      case 8: {
         Drawable drawable = (Drawable)result;
         return false;
      }
      case 9: {
         Drawable drawable = (Drawable)result;
         return false;
      }
      case 10: {
         Drawable drawable = (Drawable)result;
         View view = ((CardLoadingHolder)target).loadingBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 11: {
         Drawable drawable = (Drawable)result;
         AddItemBottomSheet sheet = (AddItemBottomSheet)target;
         // The tint is applied to the drawable before the view check, so it changes even when the
         // sheet's views are missing; the remove icon is shown only after the tinted image is set.
         drawable.setTint(sheet.context.getResources().getColor(R.color.grey_brand));
         ImageView iconView = sheet.iconView;
         if (iconView != null && sheet.removeIconView != null) {
            iconView.setImageDrawable(drawable);
            sheet.removeIconView.setVisibility(View.VISIBLE);
         }
         return false;
      }
      case 12: {
         Drawable drawable = (Drawable)result;
         View view = ((PageViewHolder)target).progressBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 13: {
         Drawable drawable = (Drawable)result;
         ((PageCellHolder)target).loaderView.setVisibility(View.GONE);
         return false;
      }
      case 14: {
         Drawable drawable = (Drawable)result;
         ((MyDesignCardHolder)target).shimmerContainer.setVisibility(View.GONE);
         return false;
      }
      case 15: {
         Drawable drawable = (Drawable)result;
         ShimmerViewHolder holder = (ShimmerViewHolder)target;
         MM_MyCardViewNew cardView = holder.cardView;
         View shimmerThumb = holder.shimmerThumb;
         // Both intrinsic sizes must be non-zero before dividing; e.g. a 400 by 300 image gives
         // ratio 1.3333 and passes 400 and 300 to setAspectRatio, while a zero size or a missing
         // card view keeps the shimmer thumbnail visible instead.
         if (cardView != null && drawable.getIntrinsicHeight() != 0 && drawable.getIntrinsicWidth() != 0) {
            shimmerThumb.setVisibility(View.GONE);
            float ratio = (float)drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            float width = (float)drawable.getIntrinsicWidth();
            float height = (float)drawable.getIntrinsicHeight();
            holder.cardView.setAspectRatio(ratio, width, height);
         } else {
            shimmerThumb.setVisibility(View.VISIBLE);
         }
         return false;
      }
      case 16: {
         Drawable drawable = (Drawable)result;
         View view = ((TemplateShimmerHolder)target).shimmerView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 17: {
         Drawable drawable = (Drawable)result;
         View view = ((AdapterCardViewHolder)target).shimmerContainer;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 18: {
         Drawable drawable = (Drawable)result;
         ((SettingFragment)target).progressUserProfile.setVisibility(View.GONE);
         return false;
      }
      case 19: {
         Bitmap bitmap = (Bitmap)result;
         String tag = MM_ShareQrCodeActivity.TAG;
         MM_ShareQrCodeActivity activity = (MM_ShareQrCodeActivity)target;
         // Kinds 19 and 20 first update the activity's state, then set the bitmap, then slide the
         // image in from the left over 1000 ms; the end listener is built with 2 here and with 3
         // for the tab activity.
         activity.refreshTemplateView();
         activity.qrPreviewLoading = true;
         activity.qrPreviewImage.setImageBitmap(bitmap);
         YoYo.with(Techniques.SlideInLeft).duration(1000L).withListener(new AnimationEndListener(2)).playOn(activity.qrPreviewImage);
         return false;
      }
      case 20: {
         Bitmap bitmap = (Bitmap)result;
         String tag = MM_ShareQrCodeActivityTab.TAG;
         MM_ShareQrCodeActivityTab activity = (MM_ShareQrCodeActivityTab)target;
         activity.scheduleReload();
         activity.previewLoaded = true;
         activity.qrPreviewImage.setImageBitmap(bitmap);
         YoYo.with(Techniques.SlideInLeft).duration(1000L).withListener(new AnimationEndListener(3)).playOn(activity.qrPreviewImage);
         return false;
      }
      case 21: {
         Drawable drawable = (Drawable)result;
         ((StickerViewHolder)target).shimmerContainer.setVisibility(View.GONE);
         return false;
      }
      case 22: {
         Bitmap bitmap = (Bitmap)result;
         bitmap.copy(bitmap.getConfig(), true);
         ((EditorFragment)target).getClass();
         return false;
      }
      case 23: {
         Drawable drawable = (Drawable)result;
         View view = ((ThumbShimmerHolder)target).shimmerContainer;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 24: {
         Drawable drawable = (Drawable)result;
         return false;
      }
      case 25: {
         Drawable drawable = (Drawable)result;
         View view = ((ListLoaderHolder)target).loaderView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      case 26: {
         Drawable drawable = (Drawable)result;
         ((GridLoaderHolder)target).loaderView.setVisibility(View.GONE);
         return false;
      }
      case 27: {
         Drawable drawable = (Drawable)result;
         ((PhotoLoaderHolder)target).loaderView.setVisibility(View.GONE);
         return false;
      }
      case 28: {
         Drawable drawable = (Drawable)result;
         ((ProgressBar)target).setVisibility(View.GONE);
         return false;
      }
      // Reached for any kind not listed above; hides all four panel views, skipping any that are
      // null.
      default: {
         Drawable drawable = (Drawable)result;
         PanelHolder holder = (PanelHolder)target;
         View view = holder.topView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = holder.bottomView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = holder.leftView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = holder.rightView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return false;
      }
      }
   }

   /**
    * Not every kind hides its loader on failure: kinds 5, 6, 14, 15, 16 and 17 show their
    * placeholder or shimmer view, and kinds 3, 11, 13, 21, 22, 23 and 25 change nothing.
    */
   @Override
   public final void onLoadFailed(LoadError error) {
      Object target = this.target;
      switch(this.kind) {
      case 0:
         ((ImageProgressHolder)target).progressView.setVisibility(View.GONE);
         return;
      // Unlike onResourceReady, the loading branch shows firstView here instead of hiding it.
      case 1: {
         boolean loading = FontConfigManager.getInstance().loading;
         DualLoaderHolder holder = (DualLoaderHolder)target;
         if (loading) {
            View view = holder.firstView;
            if (view != null) {
               view.setVisibility(View.VISIBLE);
            }
         } else {
            // When the flag is false, failure hides the second view exactly as success does.
            View view = holder.secondView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }
         }
         return;
      }
      case 2:
         ((LoaderItemHolder)target).loaderView.setVisibility(View.GONE);
         return;
      case 3:
         break;
      case 4: {
         View view = ((ThumbLoaderHolder)target).loaderView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         break;
      }
      case 5: {
         View view = ((PreviewLoaderHolder)target).loaderView;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }
         return;
      }
      case 6:
         ((MenuCardViewHolder)target).shimmerContainer.setVisibility(View.VISIBLE);
         return;
      case 7:
         ((CardProgressHolder)target).progressBar.setVisibility(View.GONE);
         return;
      case 8: {
         // The failure reaches the edit activity as onPageReady(activity, false) only when
         // isValidActivity accepts it, so a failure for an activity it rejects is dropped.
         int zeroValue = MM_EditActivity_v2.zeroValue;
         MM_EditActivity_v2 activity = (MM_EditActivity_v2)target;
         if (MM_EditActivity_v2.isValidActivity(activity)) {
            MM_EditActivity_v2.onPageReady(activity, false);
         }
         return;
      }
      case 9: {
         // Same pattern for the tab activity, gated by isActivityAlive and reported through
         // onImageCached with false.
         int zeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
         MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab)target;
         if (MM_EditActivity_v2Tab.isActivityAlive(activity)) {
            MM_EditActivity_v2Tab.onImageCached(activity, false);
         }
         return;
      }
      case 10: {
         View view = ((CardLoadingHolder)target).loadingBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
         return;
      }
      // Kind 12 hides its progress bar, then falls through to the return it shares with kind 11,
      // which does nothing on failure.
      case 12: {
         View view = ((PageViewHolder)target).progressBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }
      }
      // falls through
      case 11:
         return;
      // Kind 14 shows the shimmer and the not-generated layout with its icon and text, then falls
      // through to kind 13's empty return; none of these views is null-checked.
      case 14: {
         MyDesignCardHolder holder = (MyDesignCardHolder)target;
         holder.shimmerContainer.setVisibility(View.VISIBLE);
         holder.previewNotGeneratedLayout.setVisibility(View.VISIBLE);
         holder.previewFailedIcon.setVisibility(View.VISIBLE);
         holder.previewFailedText.setVisibility(View.VISIBLE);
      }
      // falls through
      case 13:
         return;
      case 15:
         ((ShimmerViewHolder)target).shimmerThumb.setVisibility(View.VISIBLE);
         return;
      case 16: {
         View view = ((TemplateShimmerHolder)target).shimmerView;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }
         return;
      }
      case 17: {
         View view = ((AdapterCardViewHolder)target).shimmerContainer;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }
         return;
      }
      case 18: {
         SettingFragment fragment = (SettingFragment)target;
         fragment.progressUserProfile.setVisibility(View.GONE);
         // Resource 0 clears the image drawable so the placeholder set as background next is what
         // shows.
         fragment.imgSignUser.setImageResource(0);
         fragment.imgSignUser.setBackgroundResource(R.drawable.ic_round_user_placeholder);
         return;
      }
      case 19: {
         String tag = MM_ShareQrCodeActivity.TAG;
         MM_ShareQrCodeActivity activity = (MM_ShareQrCodeActivity)target;
         // Failure runs the same state updates as success for kinds 19 and 20 but sets no bitmap
         // and plays no animation.
         activity.refreshTemplateView();
         activity.qrPreviewLoading = true;
         return;
      }
      case 20: {
         String tag = MM_ShareQrCodeActivityTab.TAG;
         MM_ShareQrCodeActivityTab activity = (MM_ShareQrCodeActivityTab)target;
         activity.scheduleReload();
         activity.previewLoaded = true;
         return;
      }
      // Kind 24 reports false to the fragment, then falls through to the empty return shared with
      // kinds 21 to 23; on success kind 24 does nothing.
      case 24:
         TextEffectListFragment.onImageDownloaded((TextEffectListFragment)target, false);
      // falls through
      case 21:
      case 22:
      case 23:
         return;
      // Kind 26 hides its loader, then falls through to kind 25, which leaves its loader as is on
      // failure although success hides it.
      case 26:
         ((GridLoaderHolder)target).loaderView.setVisibility(View.GONE);
      // falls through
      case 25:
         return;
      case 27:
         ((PhotoLoaderHolder)target).loaderView.setVisibility(View.GONE);
         return;
      case 28:
         ((ProgressBar)target).setVisibility(View.GONE);
         return;
      default: {
         // The BgRemoverConfig flag picks the pair of views touched: when enabled, top and bottom
         // are shown; otherwise left and right are hidden, and the other pair is left unchanged in
         // each case.
         boolean enabled = BgRemoverConfig.getInstance().enabled;
         PanelHolder holder = (PanelHolder)target;
         if (enabled) {
            View view = holder.topView;
            if (view != null) {
               view.setVisibility(View.VISIBLE);
            }

            view = holder.bottomView;
            if (view != null) {
               view.setVisibility(View.VISIBLE);
            }
         } else {
            View view = holder.leftView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            view = holder.rightView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }
         }
         return;
      }
      }
   }
}
