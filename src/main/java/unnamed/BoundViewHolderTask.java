/*
 * Handles image-load results for several screens through one callback class, where kind picks the
 * body and fixes what target and extra hold. Kinds 0 to 2 size a list cell to a loaded drawable,
 * using the RecyclerView kept in MixedItemAdapter.secondaryContext. Kind 3 sizes and paints an SVG
 * sticker in a layer row, and kind 4 tints a symbol icon. Kinds 5 and 6 hand a bitmap to the
 * background-remover screens, while kind 7 and every higher value start BitmapApplyTask on a new
 * thread for the shape-crop screens. onLoadFailed uses the same kind to pick its error handling.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.util.ArrayList;
import java.util.Objects;

public final class BoundViewHolderTask implements ImageLoadCallback {

    /** Selects which callback body runs; {@link #target} and {@link #extra} are typed by it. */
    public final int kind;

    /** First captured value; its runtime class depends on {@link #kind}. */
    public final Object target;

    /** Second captured value; its runtime class depends on {@link #kind}. */
    public final Object extra;

    /**
     * No check ties kind to the types of target and extra; a mismatch only shows up as a
     * ClassCastException when the load finishes.
     */
    public BoundViewHolderTask(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Casts r to Drawable, SVG or Bitmap according to kind. Returns true only for kinds 5 and 6,
     * and false for all others.
     */
    @Override  public final boolean onResourceReady(final Object r) {
        switch (kind) {
            case 0: { final Drawable rd = (Drawable) r;
                RecyclerView recyclerView = (RecyclerView) ((MixedItemAdapter) target).secondaryContext;
                RecyclerView view = recyclerView;
                // Nothing is resized while the adapter has no RecyclerView. The height limit is
                // the list height minus 20 pixels here, and the full list height in kinds 1 and 2.
                if (view != null) {
                    int iH = view.getHeight() - 20;
                    int iW = rd.getIntrinsicWidth();
                    int iH1 = rd.getIntrinsicHeight();
                    // Skips drawables without a positive intrinsic size, which would divide by
                    // zero below, and lists that have no height yet.
                    if (iH1 > 0 && iW > 0 && iH > 0) {
                        int width;
                        // A drawable taller than it is wide and taller than the limit is scaled to
                        // the limit height. With a limit of 300 and a 200x400 drawable, width =
                        // 200*300/400 = 150 and the height stays 300. Every other case, including
                        // a tall drawable no taller than the limit, takes the else branch.
                        if (iH1 >= iW && iH1 > iH) {
                            width = (iW * iH) / iH1;
                        } else {
                            // The width becomes the limit and the height follows the drawable's
                            // ratio: a 400x200 drawable with a limit of 300 gets height
                            // 200*300/400 = 150 and width 300.
                            int scaledHeight = (iH1 * iH) / iW;
                            width = iH;
                            iH = scaledHeight;
                        }
                        // requestLayout is needed for the changed layout params to take effect.
                        if (iH > 0 && width > 0) {
                            RatioViewHolder holder = (RatioViewHolder) extra;
                            holder.ratioImage.getLayoutParams().height = iH;
                            holder.ratioImage.getLayoutParams().width = width;
                            holder.ratioImage.requestLayout();
                        }
                    }
                }
                return false;
            }
            case 1: { final Drawable rd = (Drawable) r;
                RecyclerView recyclerView = (RecyclerView) ((MixedItemAdapter) target).secondaryContext;
                RecyclerView view = recyclerView;
                // Unlike kinds 0 and 2, the holder is cast before the size check, so the pro label
                // below is updated even when no list is available.
                CreateSizeViewHolder holder = (CreateSizeViewHolder) extra;
                if (view != null) {
                    int iH = view.getHeight();
                    int iW = rd.getIntrinsicWidth();
                    int iH1 = rd.getIntrinsicHeight();
                    if (iH1 > 0 && iW > 0 && iH > 0) {
                        int width;
                        if (iH1 >= iW && iH1 > iH) {
                            width = (iW * iH) / iH1;
                        } else {
                            int scaledHeight = (iH1 * iH) / iW;
                            width = iH;
                            iH = scaledHeight;
                        }
                        if (iH > 0 && width > 0) {
                            holder.button.getLayoutParams().height = iH;
                            holder.button.getLayoutParams().width = width;
                            holder.button.requestLayout();
                        }
                    }
                }
                // On each load, the pro label is hidden for ad-free purchases and shown otherwise.
                if (holder.proLabel != null) {
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        holder.proLabel.setVisibility(View.GONE);
                    } else {
                        holder.proLabel.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
            case 2: { final Drawable rd = (Drawable) r;
                RecyclerView recyclerView = (RecyclerView) ((MixedItemAdapter) target).secondaryContext;
                RecyclerView view = recyclerView;
                if (view != null) {
                    int iH = view.getHeight();
                    int iW = rd.getIntrinsicWidth();
                    int iH1 = rd.getIntrinsicHeight();
                    if (iH1 > 0 && iW > 0 && iH > 0) {
                        int width;
                        if (iH1 >= iW && iH1 > iH) {
                            width = (iW * iH) / iH1;
                        } else {
                            int scaledHeight = (iH1 * iH) / iW;
                            width = iH;
                            iH = scaledHeight;
                        }
                        if (iH > 0 && width > 0) {
                            QrCreateViewHolder holder = (QrCreateViewHolder) extra;
                            holder.button.getLayoutParams().height = iH;
                            holder.button.getLayoutParams().width = width;
                            holder.button.requestLayout();
                        }
                    }
                }
                return false;
            }
            // Here target is a LayerRowViewHolder, extra is a Sticker and the resource is an
            // AndroidSVG SVG.
            case 3: { final SVG cv = (SVG) r;
                Objects.toString(cv);
                Sticker sticker0 = (Sticker) extra;
                // The sticker's first draw size becomes the SVG document size when both sides are
                // positive, so a 240x120 sticker renders at 240x120. Otherwise a 100x100 document
                // is used.
                int width = sticker0.firstTimeDrawWidth;
                if (width > 0 && sticker0.firstTimeDrawHeight > 0) {
                    cv.setDocumentWidth(width);
                    cv.setDocumentHeight(sticker0.firstTimeDrawHeight);
                } else {
                    cv.setDocumentWidth(100.0f);
                    cv.setDocumentHeight(100.0f);
                }
                // STRETCH lets the drawing fill that document size without keeping its viewBox
                // ratio.
                cv.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);
                LayerRowViewHolder holder = (LayerRowViewHolder) target;
                // The software layer is applied on API 27 and below only.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                    ImageView imageView = holder.stickerView;
                    if (imageView != null) {
                        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                }
                // With a colour list, the picture is re-rendered with those colours. Without one,
                // the SVG renders its own picture.
                ArrayList svgColorList = sticker0.svgColorList;
                Picture picture;
                if (svgColorList != null) {
                    // Rendered at the document size set above (512x512 when it has none), rounded
                    // up, so 10.2 becomes 11.
                    picture = SvgColorCanvas.render(cv, svgColorList);
                } else {
                    picture = cv.renderToPicture();
                }
                PictureDrawable drawable = new PictureDrawable(picture);
                holder.stickerView.setImageDrawable(drawable);
                return false;
            }
            case 4: { final Drawable r_Drawable = (Drawable) r;
                SymbolAdapter adapter = (SymbolAdapter) target;
                // The symbol drawable is tinted with the grey_brand colour from the adapter
                // activity's resources before it is shown.
                r_Drawable.setTint(adapter.activity.getResources().getColor(R.color.grey_brand));
                SymbolViewHolder holder02 = (SymbolViewHolder) extra;
                holder02.image.setImageDrawable(r_Drawable);
                return false;
            }
            case 5: { final Bitmap bitmap = (Bitmap) r;
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) target;
                // The bitmap is stored on the activity, and it is shown and made visible when the
                // activity has an image view. extra, a String, is copied into BgRemoverConfig's
                // message only when that singleton exists.
                activity.g = bitmap;
                ImageView view = activity.C;
                if (view != null) {
                    view.setImageBitmap(bitmap);
                    activity.C.setVisibility(View.VISIBLE);
                }
                if (BgRemoverConfig.getInstance() != null) {
                    BgRemoverConfig.getInstance().message = (String) extra;
                }
                return true;
            }
            case 6: { final Bitmap bitmap = (Bitmap) r;
                ObBgRemoverMainActivityTab activity = (ObBgRemoverMainActivityTab) target;
                // Same steps as kind 5, for the tab variant of the background-remover screen.
                activity.g = bitmap;
                ImageView view = activity.C;
                if (view != null) {
                    view.setImageBitmap(bitmap);
                    activity.C.setVisibility(View.VISIBLE);
                }
                if (BgRemoverConfig.getInstance() != null) {
                    BgRemoverConfig.getInstance().message = (String) extra;
                }
                return true;
            }
            case 7: { final Bitmap bitmap = (Bitmap) r;
                int f0Value = ObCShapeMainActivity.f0;
                AppServiceConfig.ensureInitialized();
                // The bitmap and the String extra go to a BitmapApplyTask built with this callback
                // and 0, which runs on a fresh thread off the calling one. AppServiceConfig is
                // initialised first.
                Thread thread = new Thread(new BitmapApplyTask(this, bitmap, (String) extra, 0));
                thread.start();
                return false;
            }
            // Every kind above 7, and any negative kind, lands here and mirrors kind 7 for the tab
            // shape-crop screen.
            default: { final Bitmap bitmap = (Bitmap) r;
                int g0Value = ObCShapeMainActivityTab.g0;
                AppServiceConfig.ensureInitialized();
                Thread thread = new Thread(new BitmapApplyTask(this, bitmap, (String) extra, 0));
                thread.start();
                return false;
            }
        }
    }

    @Override  public final void onLoadFailed(final LoadError e) {
        switch (kind) {
            // Kinds 0 to 4 ignore failures and leave whatever the views already show.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            case 5: {
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) target;
                // The failed-to-load text is taken from the activity's resources and passed to its
                // T method.
                String string = activity.getResources().getString(com.menu.maker.R.string.obBgRemoverErrorFailedToLoadText);
                int p0Value = ObBgRemoverMainActivity.p0;
                activity.T(string);
                break;
            }
            case 6: {
                ObBgRemoverMainActivityTab activity = (ObBgRemoverMainActivityTab) target;
                String string = activity.getResources().getString(com.menu.maker.R.string.obBgRemoverErrorFailedToLoadText);
                int s0Value = ObBgRemoverMainActivityTab.s0;
                activity.T(string);
                return;
            }
            case 7: {
                int f0Value = ObCShapeMainActivity.f0;
                ObCShapeMainActivity activity = (ObCShapeMainActivity) target;
                activity.J();
                activity.D();
                return;
            }
            default: {
                int g0Value = ObCShapeMainActivityTab.g0;
                ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) target;
                activity.J();
                activity.D();
                return;
            }
        }
    }

    private final void onPending(LoadError error) {
    }

    private final void onCancelled(LoadError error) {
    }

    private final void onFailure(LoadError error) {
    }
}
