/*
 * Receives a loaded image resource for one of several screens and applies it according to kind,
 * which fixes both the target's type and the resource's type. Kinds 0 to 3 and 9 take a Drawable
 * and only tell an editor activity or text effect list that its image arrived. Kind 4 takes a
 * Bitmap for the eraser, and kinds 5 to 7 take a Bitmap to print. Kinds 10 and 11 tile a Bitmap as
 * a repeating background. Most branches first check that the target's context is alive, so late
 * results for a finished screen are dropped. An unmatched kind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

public final class TypedBitmapCallback extends ResourceTarget {
    /**
     * Must match the target's real class, because the switch casts target and resource without
     * checking and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TypedBitmapCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) resource;
                int i = MM_EditActivity.INITIAL_ZERO;
                MM_EditActivity editActivity = (MM_EditActivity) target;
                // getClass throws NullPointerException for a null target, before the liveness
                // check runs.
                editActivity.getClass();
                // The drawable itself is not passed on; the editor only receives the success flag
                // true.
                if (AppUtils.isContextAlive(editActivity)) {
                    MM_EditActivity.onImageDownloaded(editActivity, true);
                    break;
                }
                break;
            case 1:
                Drawable drawable2 = (Drawable) resource;
                int i2 = MM_EditActivityTab.DEFAULT_VALUE;
                MM_EditActivityTab editActivityTab = (MM_EditActivityTab) target;
                editActivityTab.getClass();
                if (AppUtils.isContextAlive(editActivityTab)) {
                    MM_EditActivityTab.onDownloadFinished(editActivityTab, true);
                    break;
                }
                break;
            case 2:
                Drawable drawable3 = (Drawable) resource;
                int zeroValue = MM_EditActivity_v2.zeroValue;
                MM_EditActivity_v2 editActivityV2 = (MM_EditActivity_v2) target;
                // The v2 editors use their own liveness helpers rather than
                // AppUtils.isContextAlive.
                if (MM_EditActivity_v2.isValidActivity(editActivityV2)) {
                    MM_EditActivity_v2.onPageReady(editActivityV2, true);
                    break;
                }
                break;
            case 3:
                Drawable drawable4 = (Drawable) resource;
                int i3 = MM_EditActivity_v2Tab.INITIAL_STATE;
                MM_EditActivity_v2Tab editActivityV2Tab = (MM_EditActivity_v2Tab) target;
                if (MM_EditActivity_v2Tab.isActivityAlive(editActivityV2Tab)) {
                    MM_EditActivity_v2Tab.onImageCached(editActivityV2Tab, true);
                    break;
                }
                break;
            case 4:
                Bitmap bitmap = (Bitmap) resource;
                EraserFragment eraserFragment = (EraserFragment) target;
                try {
                    // Set before the copy, so setupImage runs right away only when the fragment is
                    // resumed. Otherwise the flag stays true.
                    eraserFragment.hasBgLoaded = true;
                    eraserFragment.dismissLoading();
                    // A recycled bitmap is skipped, and sourceBitmap keeps its earlier value.
                    if (!bitmap.isRecycled()) {
                        eraserFragment.sourceBitmap = null;
                        eraserFragment.sourceBitmap = Bitmap.createBitmap(bitmap);
                        if (eraserFragment.resumed && eraserFragment.hasBgLoaded) {
                            eraserFragment.setupImage(true);
                            eraserFragment.hasBgLoaded = false;
                        }
                    } else {
                        bitmap.isRecycled();
                    }
                    break;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case 5:
                Bitmap bitmap2 = (Bitmap) resource;
                MyDesignFragment myDesignFragment = (MyDesignFragment) target;
                // The fragment's host activity decides which print path is taken. Other activity
                // types get no print.
                if (AppUtils.isContextAlive(myDesignFragment.activity)) {
                    Activity activity = myDesignFragment.activity;
                    if (activity instanceof MM_HomeCardMainActivity) {
                        MM_HomeCardMainActivity homeActivity = (MM_HomeCardMainActivity) activity;
                        homeActivity.getClass();
                        // A recycled bitmap or a dead context skips printing without any message.
                        if (!bitmap2.isRecycled() && AppUtils.isContextAlive(homeActivity.context)) {
                            try {
                                TypedHolder typedHolder = new TypedHolder(homeActivity.context);
                                typedHolder.size = 1;
                                // The print job is named after the app name with a "_Print"
                                // suffix.
                                typedHolder.printBitmap(homeActivity.getString(R.string.app_name) + "_Print", bitmap2);
                            } catch (Exception e) {
                                // Print errors are swallowed, so the callback still completes.
                                e.toString();
                            }
                            break;
                        }
                    } else if (activity instanceof MM_HomeCardMainActivityTab) {
                        MM_HomeCardMainActivityTab homeActivityTab = (MM_HomeCardMainActivityTab) activity;
                        homeActivityTab.getClass();
                        if (!bitmap2.isRecycled() && AppUtils.isContextAlive(homeActivityTab.baseContext)) {
                            try {
                                TypedHolder typedHolder2 = new TypedHolder(homeActivityTab.baseContext);
                                typedHolder2.size = 1;
                                typedHolder2.printBitmap(homeActivityTab.getString(R.string.app_name) + "_Print", bitmap2);
                            } catch (Exception e2) {
                                e2.toString();
                            }
                            break;
                        }
                    }
                }
                break;
            case 6:
                Bitmap bitmap3 = (Bitmap) resource;
                // The share activity serves directly as the Context for both the liveness check
                // and TypedHolder.
                Context context = (MM_ShareQrCodeActivity) target;
                if (AppUtils.isContextAlive(context)) {
                    TypedHolder typedHolder3 = new TypedHolder(context);
                    typedHolder3.size = 1;
                    typedHolder3.printBitmap(context.getString(R.string.app_name) + "_Print", bitmap3);
                    break;
                }
                break;
            case 7:
                Bitmap bitmap4 = (Bitmap) resource;
                Context context2 = (MM_ShareQrCodeActivityTab) target;
                if (AppUtils.isContextAlive(context2)) {
                    TypedHolder typedHolder4 = new TypedHolder(context2);
                    typedHolder4.size = 1;
                    typedHolder4.printBitmap(context2.getString(R.string.app_name) + "_Print", bitmap4);
                    break;
                }
                break;
            // No caller builds kind 8; the editor's image stickers load through
            // ImagePickerCallback.
            case 9:
                Drawable drawable5 = (Drawable) resource;
                // No liveness check is made here. The fragment and the flag true go straight to
                // the static helper.
                TextEffectListFragment.onImageDownloaded((TextEffectListFragment) target, true);
                break;
            case 10:
                Bitmap bitmap5 = (Bitmap) resource;
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) target;
                // Building the drawable with the activity's resources gives it their display
                // density.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(obCShapeMainActivity.getResources(), bitmap5);
                // Stored before the view check, so the field holds the drawable even when no view
                // receives it here.
                obCShapeMainActivity.backgroundDrawable = bitmapDrawable;
                if (obCShapeMainActivity.backgroundView != null) {
                    // REPEAT on both axes tiles the bitmap across the view instead of stretching
                    // it.
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    bitmapDrawable.setTileModeX(tileMode);
                    obCShapeMainActivity.backgroundDrawable.setTileModeY(tileMode);
                    obCShapeMainActivity.backgroundView.setBackground(obCShapeMainActivity.backgroundDrawable);
                    break;
                }
                break;
            case 11:
                Bitmap bitmap6 = (Bitmap) resource;
                ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) target;
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(obCShapeMainActivityTab.getResources(), bitmap6);
                obCShapeMainActivityTab.backgroundDrawable = bitmapDrawable2;
                if (obCShapeMainActivityTab.backgroundView != null) {
                    Shader.TileMode tileMode2 = Shader.TileMode.REPEAT;
                    bitmapDrawable2.setTileModeX(tileMode2);
                    obCShapeMainActivityTab.backgroundDrawable.setTileModeY(tileMode2);
                    BitmapDrawable backgroundDrawable = obCShapeMainActivityTab.backgroundDrawable;
                    View view = obCShapeMainActivityTab.previewView;
                    if (view != null) {
                        // Rather than setting a background directly, the tab variant posts a
                        // TaskRunnable of kind 8, carrying the activity and the drawable, to
                        // previewView. That work therefore runs later on the view's thread, not
                        // inside this callback.
                        view.post(new TaskRunnable(8, obCShapeMainActivityTab, backgroundDrawable));
                        break;
                    }
                }
                break;
        }
    }
}
