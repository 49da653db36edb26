package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_ParentFrameLayout;
import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Places a frame-image view (mm_frame_image, already added to the frame sticker view) that is not
 * a re-edit (StickerLayoutRunnable handles those): the frame's saved position and size, which
 * refer to the editor canvas (refWidth x refHeight), are scaled to the sticker view's size and its
 * angle applied. Kind 1 carries the loaded Bitmap, shown in the frame (its first draw a quarter of
 * the frame, the frame's saved adjustments and colour applied); kind 0 carries the frame's
 * StickerData and has no image yet, so the "add image" placeholder shows. Both get the frame's
 * touch, frame-layout and placeholder click listeners.
 */
public final class StickerImageRunnable implements Runnable {
    public final MM_StickerView stickerView;
    public final View hostView;
    public final Object content;
    public final int id;
    public final float posX;
    public final float posY;
    public final float refWidth;
    public final float refHeight;
    public final float baseScale;
    public final double rotation;
    public final int kind;

    public StickerImageRunnable(MM_StickerView stickerView, View hostView, Object content, int id, float posX, float posY,
                                float refWidth, float refHeight, float baseScale, double rotation, int kind) {
        this.stickerView = stickerView;
        this.hostView = hostView;
        this.content = content;
        this.id = id;
        this.posX = posX;
        this.posY = posY;
        this.refWidth = refWidth;
        this.refHeight = refHeight;
        this.baseScale = baseScale;
        this.rotation = rotation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both reference sizes must be positive, which keeps the scale divisions finite.
        if (stickerView == null || hostView == null || refWidth <= 0.0F || refHeight <= 0.0F) {
            return;
        }
        MM_CustomImageView customImage = (MM_CustomImageView) hostView.findViewById(R.id.customImage);
        MM_ParentFrameLayout layAddImage = (MM_ParentFrameLayout) hostView.findViewById(R.id.layAddImage);
        RelativeLayout layEmptyImage = (RelativeLayout) hostView.findViewById(R.id.layEmptyImage);
        if (customImage == null) {
            return;
        }
        float scaleX = stickerView.getWidth() / refWidth;
        float scaleY = stickerView.getHeight() / refHeight;
        // A 1 pixel shift with 2 extra pixels of size leaves a 1 pixel margin on every side, as
        // for re-edited frames.
        hostView.setX(posX * scaleX - 1.0F);
        hostView.setY(posY * scaleY - 1.0F);
        int scaledWidth = (int) Math.ceil(scaleX * customImage.stickerWidth);
        int scaledHeight = (int) Math.ceil(scaleY * customImage.stickerHeight);
        if (hostView.getLayoutParams() != null) {
            hostView.getLayoutParams().width = scaledWidth + 2;
            hostView.getLayoutParams().height = scaledHeight + 2;
        }
        hostView.setRotation((float) rotation);
        hostView.requestLayout();
        customImage.setViewWidth(scaledWidth);
        customImage.setViewHeight(scaledHeight);
        if (kind == 1 && content instanceof Bitmap) {
            if (layAddImage != null) {
                layAddImage.setVisibility(View.VISIBLE);
            }
            if (layEmptyImage != null) {
                layEmptyImage.setVisibility(View.GONE);
            }
            customImage.setVisibility(View.VISIBLE);
            customImage.setImage((Bitmap) content);
            customImage.setStickerFirstTimeDrawWidth(scaledWidth / 4.0F);
            customImage.setStickerFirstTimeDrawHeight(scaledHeight / 4.0F);
            stickerView.applyStickerAdjustments(customImage);
            stickerView.applyColorFilter(customImage.getColor(), customImage);
        } else {
            customImage.setHasImage(false);
            customImage.setVisibility(View.GONE);
            if (layEmptyImage != null) {
                layEmptyImage.setVisibility(View.VISIBLE);
            }
        }
        customImage.setInCurrentFrameStickerArea(false);
        customImage.setOnStickerOperationListener(new StickerCallbacks(stickerView, customImage, 0));
        if (layAddImage != null) {
            layAddImage.setFrameId(customImage.getImgId());
            layAddImage.setOnParentVideoFrameLayoutOperationListener(new TaggedDispatcher(stickerView, 18, customImage, false));
        }
        if (layEmptyImage != null) {
            layEmptyImage.setOnClickListener(new EmptyImageClickListener(stickerView, customImage, 0));
        }
        stickerView.invalidate();
    }
}
