package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * A custom {@link ResourceTarget} that handles the rendering of stickers to the editing canvas.
 * <p>
 * The loaded resource is a {@link SVG} that is rendered into a picture and placed on the
 * editor's sticker view.
 */
public final class SvgStickerRenderTarget extends ResourceTarget {

    public final EditorFragment fragment;
    public final float width, height;
    public final SvgStickerData sticker;
    public final int stickerIndex;
    public final float posX, posY, rotation;

    /**
     * Constructs a new sticker target.
     *
     * @param editor   The editor fragment acting as the UI host.
     * @param w        The calculated desired width.
     * @param h        The calculated desired height.
     * @param element  The data model.
     * @param index    The sticker index.
     * @param dx       The X translation.
     * @param dy       The Y translation.
     * @param radAngle The rotation angle.
     */
    public SvgStickerRenderTarget(EditorFragment editor, float w, float h,
                                SvgStickerData element, int index, float dx, float dy, float radAngle) {
        this.fragment = editor; this.width = w; this.height = h; this.sticker = element;
        this.stickerIndex = index; this.posX = dx; this.posY = dy; this.rotation = radAngle;
    }

    /**
     * Called when the sticker resource is ready.
     *
     * @param resource   The loaded vector object ({@link SVG}).
     * @param transition The transition effect applied.
     */
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // This cast is outside the try block, so a resource that is not an SVG throws to the
        // caller instead of being printed.
        SVG sc = (SVG) resource;
        float targetHeight = this.height;
        float targetWidth = this.width;
        SvgStickerData element = this.sticker;
        EditorFragment fragment1 = fragment;
        try {

            // The picture is rendered one unit smaller on each axis than the drawable bounds. For
            // example, a 200 x 100 target gives a 199 x 99 picture inside 200 x 100 bounds.
            sc.setDocumentWidth((targetWidth - 1));
            sc.setDocumentHeight((targetHeight - 1));
            sc.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);
            Picture pic = SvgColorCanvas.render(sc, element.getSvgColors());

            PictureDrawable drawableImage = new PictureDrawable(pic);

            // The size is truncated to int, so 120.7 becomes 120.
            final StickerDrawable pb = new StickerDrawable(drawableImage, (int) targetWidth, (int) targetHeight);

            pb.layer = this.stickerIndex;

            pb.svgCanvas = sc;
            pb.stickerImage = element.getStickerImage();

            pb.svgColorList = element.getSvgColors();

            final MM_StickerView overlay = fragment1.stickerView2;

            // Set before either placement path, so both an immediate and a posted restore use the
            // current canvas size.
            overlay.baseWidth = fragment1.canvasWidth;
            overlay.baseHeight = fragment1.canvasHeight;

            // Before layout the view has no size, so placement is posted to run after layout. Once
            // laid out, the sticker is restored at once.
            if (overlay.isLaidOut()) {
                overlay.restoreSticker(pb, element, pb.layer, posX, posY, fragment1.canvasWidth, fragment1.canvasHeight, rotation);
            } else {
                overlay.post(new StickerDrawablePlacementTask(
                        overlay, pb, element, pb.layer, posX,
                        posY, fragment1.canvasWidth, fragment1.canvasHeight, rotation, 4));
            }

            // refresh the sticker colour fragment if it is the visible page
            if (AppUtils.isContextAlive(fragment1.getActivity()) && fragment1.isAdded()) {
                FragmentManager support = fragment1.getActivity().getSupportFragmentManager();
                if (support != null) {
                    // The fragment is looked up by its class name used as the tag. If it was added
                    // under another tag, no refresh happens.
                    final StickerOptionsFragment vb = (StickerOptionsFragment) support.findFragmentByTag(StickerOptionsFragment.class.getName());
                    if (vb != null && AppUtils.isContextAlive(vb.getActivity())) {
                        vb.getActivity().getSupportFragmentManager();
                        final TitledTabPagerAdapter adapter = vb.adapter;
                        Fragment fragment = null;
                        if (adapter != null) {
                            fragment = adapter.primaryFragment;
                        }
                        if (adapter != null && fragment != null) {
                            if (fragment instanceof StickerColorFragment) {
                                StickerColorFragment cf = (StickerColorFragment) fragment;
                                cf.refreshColors();
                            }
                        }
                    }
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
    }
}
