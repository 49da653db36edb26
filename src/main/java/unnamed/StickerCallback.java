/*
 * Finishes the editor's image loads. onResourceReady casts the loaded object according to kind and
 * installs it into a sticker view, an image view or a frame slot; every branch returns false. Each
 * branch catches and prints errors thrown inside its try block, so the caller still gets false.
 * onLoadFailed does nothing except in the frame-slot kind. There, as on success, it ends by
 * calling onLoadFinished on the EditorFragment.
 */
package unnamed;

import com.caverock.androidsvg.SVG;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_ParentFrameLayout;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Runs one of four load-completion actions chosen by kind. 0 turns a PictureRenderer into an SVG
 * sticker. 1 puts a Bitmap into an existing MM_CustomImageView. 2 puts a Drawable into a
 * Sticker. Any other value fills the selected frame slot with a Bitmap. owner and target must
 * match what that kind casts them to. Casts made before a try block throw to the caller.
 */
public final class StickerCallback implements ImageLoadCallback {
    /**
     * Chooses the branch in both callbacks. It is final, so one instance always handles the same
     * kind of result.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final String imagePath;

    /**
     * Fits kinds 0, 1 and the default, which cast owner to EditorFragment. The default kind
     * expects target to be an ArrayList of StickerData.
     */
    public StickerCallback(EditorFragment owner, Object target, String imagePath, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.imagePath = imagePath;
    }

    /**
     * Takes any owner; kind 2 casts it to Sticker.
     */
    public StickerCallback(Object owner, String imagePath, MM_StickerView stickerView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.imagePath = imagePath;
        // Kinds 0 and 2 cast target to MM_StickerView, so the sticker view passed here is what
        // they act on.
        this.target = stickerView;
    }

    /**
     * The fields are copied to locals before the switch, and each case casts them to the types its
     * kind needs.
     */
    @Override // unnamed.ImageLoadCallback
    public final boolean onResourceReady(Object loadedResult) {
        Object owner = this.owner;
        Object target = this.target;
        String imagePath = this.imagePath;
        switch (this.kind) {
            case 0:
                SVG pictureRenderer = (SVG) loadedResult;
                EditorFragment fragment = (EditorFragment) owner;
                Objects.toString(pictureRenderer);
                try {
                    ArrayList svgColorList = new ArrayList();
                    StickerDrawable svgSticker;
                    // With a view box, the sticker size comes from the rounded box and the
                    // document is set one pixel smaller. For example, a 200.4 × 99.6 box gives a
                    // 200 × 100 sticker and a 199 × 99 document.
                    if (pictureRenderer.getDocumentViewBox() != null) {
                        int bounds_width = Math.round(pictureRenderer.getDocumentViewBox().width());
                        int bounds_height = Math.round(pictureRenderer.getDocumentViewBox().height());
                        pictureRenderer.setDocumentWidth(bounds_width - 1);
                        pictureRenderer.setDocumentHeight(bounds_height - 1);
                        // Colours are collected from the renderer before it is drawn into a
                        // Picture, and they are kept on the sticker as svgColorList.
                        svgColorList.addAll(SvgColorCanvas.collectColors(pictureRenderer));
                        svgSticker = new StickerDrawable(new PictureDrawable(pictureRenderer.renderToPicture()), bounds_width, bounds_height);
                    } else {
                        // Without a view box, the declared document width and height are rounded
                        // and used unchanged as the sticker size.
                        int getWidth = Math.round(pictureRenderer.getDocumentWidth());
                        int getHeight = Math.round(pictureRenderer.getDocumentHeight());
                        svgColorList.addAll(SvgColorCanvas.collectColors(pictureRenderer));
                        svgSticker = new StickerDrawable(new PictureDrawable(pictureRenderer.renderToPicture()), getWidth, getHeight);
                    }
                    // activeTab is raised by one and the new value becomes the sticker id, so each
                    // SVG load gets the next number; for example, 4 becomes 5.
                    int random = fragment.activeTab + 1;
                    fragment.activeTab = random;
                    svgSticker.id = random;
                    svgSticker.url = imagePath;
                    svgSticker.setOpacity(100);
                    svgSticker.svgColorList = svgColorList;
                    // The SVG itself is kept as filterListener, so the sticker can be rendered
                    // again from the same document later.
                    svgSticker.filterListener = pictureRenderer;
                    svgSticker.stickerType = BackgroundState.SVG;
                    MM_StickerView mM_StickerView = (MM_StickerView) target;
                    mM_StickerView.getClass();
                    // Before the view has been laid out, the add is posted as a ParamTask carrying
                    // the sticker and the current activeTab. Afterwards it is added at once.
                    if (mM_StickerView.isLaidOut()) {
                        mM_StickerView.duplicateSticker(svgSticker, fragment.activeTab);
                    } else {
                        mM_StickerView.post(new ParamTask(mM_StickerView, svgSticker, fragment.activeTab, 9, false));
                    }
                    Objects.toString(fragment.templateJson.getSvgStickerJson());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
            case 1:
                Bitmap bitmap = (Bitmap) loadedResult;
                EditorFragment fragment2 = (EditorFragment) owner;
                MM_CustomImageView mM_CustomImageView = (MM_CustomImageView) target;
                try {
                    mM_CustomImageView.setUrl(imagePath);
                    mM_CustomImageView.setOpacity(100);
                    mM_CustomImageView.setStickerColorChange(true);
                    // A mutable ARGB_8888 copy is installed instead of the loaded bitmap, so later
                    // pixel changes act on that copy.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    fragment2.getClass();
                    mM_CustomImageView.setImage(copy);
                    mM_CustomImageView.refreshImage();
                    mM_CustomImageView.setStickerColorChange(true);
                    // Each setter gets its own getter's value. This applies the view's existing
                    // colour, blur, blend, filter and adjustment settings again to the newly set
                    // image.
                    mM_CustomImageView.setColor(mM_CustomImageView.getColor());
                    mM_CustomImageView.setStickerBlurChange(mM_CustomImageView.getStickerBlurChange());
                    MM_StickerView mM_StickerView2 = fragment2.frameStickerView;
                    if (mM_StickerView2 != null) {
                        // The sticker view's filters run only when the fragment has a
                        // frameStickerView; otherwise only the view's own setters apply.
                        mM_StickerView2.applyColorFilter(mM_CustomImageView.getColor(), mM_CustomImageView);
                    }
                    mM_CustomImageView.setStickerBlendFilter(mM_CustomImageView.getStickerBlendFilter());
                    mM_CustomImageView.setStickerFilterName(mM_CustomImageView.getStickerFilterName());
                    mM_CustomImageView.setStickerFilterValue(mM_CustomImageView.getStickerFilterValue());
                    mM_CustomImageView.setStickerBrightnessChange(mM_CustomImageView.getStickerBrightnessChange());
                    mM_CustomImageView.setStickerContrastChange(mM_CustomImageView.getStickerContrastChange());
                    mM_CustomImageView.setStickerExposureChange(mM_CustomImageView.getStickerExposureChange());
                    mM_CustomImageView.setStickerSaturationChange(mM_CustomImageView.getStickerSaturationChange());
                    mM_CustomImageView.setStickerWarmthChange(mM_CustomImageView.getStickerWarmthChange());
                    mM_CustomImageView.setStickerSharpnessChange(mM_CustomImageView.getStickerSharpnessChange());
                    mM_CustomImageView.setStickerHighlightChange(mM_CustomImageView.getStickerHighlightChange());
                    mM_CustomImageView.setStickerVignetteChange(mM_CustomImageView.getStickerVignetteChange());
                    MM_StickerView mM_StickerView3 = fragment2.frameStickerView;
                    if (mM_StickerView3 != null) {
                        mM_StickerView3.applyStickerAdjustments(mM_CustomImageView);
                    }
                    mM_CustomImageView.post(new DismissRunnable(this, 25));
                    // The fragment now treats this view as its current image before the border is
                    // reset.
                    fragment2.customImageView = mM_CustomImageView;
                    fragment2.resetBorderView();
                    imagePath.contains("U_Crop_Image_");
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
            case 2:
                Drawable drawable = (Drawable) loadedResult;
                Sticker stickerItem = (Sticker) owner;
                try {
                    stickerItem.url = imagePath;
                    // The sticker's url is set to the loaded path before the drawable is swapped
                    // in.
                    stickerItem.withColor(100);
                    // The drawable is set at the sticker's current width and height, so the
                    // replaced image keeps its size on screen.
                    stickerItem.withDrawableAt(drawable, stickerItem.getWidth(), stickerItem.getHeight());
                    ((MM_StickerView) target).replaceCurrentStickerSimple(stickerItem);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return false;
            default:
                Bitmap bitmap2 = (Bitmap) loadedResult;
                // Index into the StickerData list that is being searched.
                int i = 0;
                EditorFragment fragment3;
                while (true) {
                    // target is a list of StickerData; the loop looks for the entry whose id
                    // equals fragment.selectedIndex. Null entries are skipped. A caught exception
                    // moves on to the next entry.
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    // The fragment is assigned before the size check. Even an empty list exits the
                    // loop with fragment3 set, so the final onLoadFinished call has a fragment to
                    // use.
                    fragment3 = (EditorFragment) owner;
                    if (i >= size) {
                        break;
                    }
                    StickerData frameStickerJson = (StickerData) arrayList.get(i);
                    if (frameStickerJson != null && fragment3.selectedIndex == frameStickerJson.getId().intValue()) {
                        try {
                            // The slot's view is the child at id − 1; for example, id 3 reads
                            // child 2.
                            View childAt = fragment3.frameStickerView.getChildAt(frameStickerJson.getId().intValue() - 1);
                            if (childAt != null) {
                                // While the slot is being filled, the empty placeholder shows and
                                // the image view is hidden. They swap back once the setup is done.
                                childAt.setVisibility(View.VISIBLE);
                                MM_CustomImageView mM_CustomImageView2 = (MM_CustomImageView) childAt.findViewById(R.id.customImage);
                                RelativeLayout relativeLayout = (RelativeLayout) childAt.findViewById(R.id.layEmptyImage);
                                MM_ParentFrameLayout mM_ParentFrameLayout = (MM_ParentFrameLayout) childAt.findViewById(R.id.layAddImage);
                                if (relativeLayout != null) {
                                    relativeLayout.setVisibility(View.VISIBLE);
                                }
                                if (mM_CustomImageView2 != null) {
                                    mM_CustomImageView2.setVisibility(View.GONE);
                                }
                                // The bitmap is stored on the fragment as exportBitmap and
                                // installed from there, so the fragment keeps the bitmap this slot
                                // now shows.
                                fragment3.exportBitmap = bitmap2;
                                mM_CustomImageView2.setViewWidth(childAt.getWidth());
                                mM_CustomImageView2.setViewHeight(childAt.getHeight());
                                // The image view takes the fragment's frameStickerArea flag
                                // unchanged.
                                if (!fragment3.frameStickerArea) {
                                    mM_CustomImageView2.setFrameStickerArea(false);
                                } else {
                                    mM_CustomImageView2.setFrameStickerArea(true);
                                }
                                mM_CustomImageView2.setUrl(imagePath);
                                mM_CustomImageView2.setImage(fragment3.exportBitmap);
                                mM_CustomImageView2.setOpacity(100);
                                mM_CustomImageView2.setColor(-2);
                                mM_CustomImageView2.setScaleWidth(frameStickerJson.getWidth());
                                mM_CustomImageView2.setScaleHight(frameStickerJson.getHeight());
                                frameStickerJson.getAngle();
                                mM_CustomImageView2.setAngle(frameStickerJson.getAngle());
                                // A new photo in a slot gets fixed starting values: blur 0, Normal
                                // blend, no filter name, brightness through sharpness 50,
                                // highlight 100 and vignette 0. Nothing carries over from the
                                // previous image.
                                mM_CustomImageView2.setStickerBlurChange(0.0f);
                                mM_CustomImageView2.setStickerBlendFilter("Normal");
                                mM_CustomImageView2.setStickerFilterName("");
                                mM_CustomImageView2.setStickerFilterValue(-1);
                                mM_CustomImageView2.setStickerBrightnessChange(50.0f);
                                mM_CustomImageView2.setStickerContrastChange(50.0f);
                                mM_CustomImageView2.setStickerExposureChange(50.0f);
                                mM_CustomImageView2.setStickerSaturationChange(50.0f);
                                mM_CustomImageView2.setStickerWarmthChange(50.0f);
                                mM_CustomImageView2.setStickerSharpnessChange(50.0f);
                                mM_CustomImageView2.setStickerHighlightChange(100.0f);
                                mM_CustomImageView2.setStickerVignetteChange(0.0f);
                                MM_StickerView mM_StickerView4 = fragment3.frameStickerView;
                                if (mM_StickerView4 != null) {
                                    mM_StickerView4.applyStickerAdjustments(mM_CustomImageView2);
                                }
                                // selectedIndex2 is cleared to -1, and the filled view and slot
                                // become the fragment's current image and overlay before the frame
                                // is selected and the list refreshed.
                                fragment3.selectedIndex2 = -1;
                                fragment3.customImageView = mM_CustomImageView2;
                                fragment3.overlayView = childAt;
                                fragment3.selectFrame(fragment3.selectedIndex);
                                fragment3.refreshStickerList();
                                mM_CustomImageView2.applyTransform();
                                fragment3.resetBorderView();
                                if (relativeLayout != null) {
                                    relativeLayout.setVisibility(View.GONE);
                                }
                                mM_CustomImageView2.setVisibility(View.VISIBLE);
                                // The bundle carries the slot's sticker data under "logo_sticker"
                                // and the path under "filter_image" for notifyListener with code
                                // 9.
                                Bundle bundle = new Bundle();
                                fragment3.frameStickerView.getClass();
                                bundle.putSerializable("logo_sticker", MM_StickerView.buildStickerData(mM_CustomImageView2));
                                bundle.putString("filter_image", imagePath);
                                // hasPendingLoad is set to true when notifying, and a
                                // TaskRunnable3 is posted to run 100 ms later. While the flag is
                                // true, further fills skip the notification.
                                if (!fragment3.hasPendingLoad) {
                                    fragment3.notifyListener(9, bundle);
                                    fragment3.hasPendingLoad = true;
                                    new Handler().postDelayed(new TaskRunnable3(this, 3), 100L);
                                }
                                mM_CustomImageView2.post(new DismissRunnable(this, 29));
                            }
                            // The loop stops at the first matching entry, even when the slot has
                            // no child view.
                            break;
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                        }
                    }
                    i++;
                }
                // Runs whether or not an entry matched, so the fragment always hears that the load
                // finished.
                fragment3.onLoadFinished();
                return false;
        }
    }

    private final void onRelease(LoadError error) {
    }

    /**
     * Only the frame-slot kind reacts. It calls onLoadFinished on the fragment, as the success
     * path does.
     */
    @Override // unnamed.ImageLoadCallback
    public final void onLoadFailed(LoadError loadError) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                ((EditorFragment) this.owner).onLoadFinished();
                return;
        }
    }
}
