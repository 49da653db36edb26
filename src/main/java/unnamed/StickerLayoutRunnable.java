/*
 * Places one sticker's host view inside a sticker view, mapping its saved position and size from a
 * reference canvas onto the view's current size. It then loads the bitmap into the host's custom
 * image, either restores that image's saved inner placement or posts a MatrixUpdater for it, wires
 * the sticker, frame and empty-slot listeners, and redraws. When either reference dimension is not
 * positive, run changes nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_ParentFrameLayout;
import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class StickerLayoutRunnable implements Runnable {
    public final MM_StickerView stickerView;
    public final StickerData stickerData;
    public final View hostView;
    public final Bitmap bitmap;
    public final float posX;
    public final float posY;
    public final float refWidth;
    public final float refHeight;
    public final double rotation;
    public final int index;
    public final float[] points;
    public final float width;
    public final float height;

    public StickerLayoutRunnable(
            MM_StickerView stickerView,
            StickerData stickerData,
            View hostView,
            Bitmap bitmap,
            int ignored1,
            float posX,
            float posY,
            float ignored2,
            float ignored3,
            float refWidth,
            float refHeight,
            float ignored4,
            double rotation,
            int index,
            float[] points,
            float width,
            float height
    ) {
        this.stickerView = stickerView;
        this.stickerData = stickerData;
        this.hostView = hostView;
        this.bitmap = bitmap;
        this.posX = posX;
        this.posY = posY;
        this.refWidth = refWidth;
        this.refHeight = refHeight;
        this.rotation = rotation;
        this.index = index;
        this.points = points;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        MM_StickerView stickerView = this.stickerView;
        // Calling getClass throws a NullPointerException at once if the sticker view is null.
        stickerView.getClass();
        // Both reference dimensions must be positive; a zero would give an infinite scale and a
        // negative one would mirror positions.
        if (this.refWidth > 0.0F) {
            float refHeight = this.refHeight;
            if (refHeight > 0.0F) {
                View it = this.hostView;
                MM_CustomImageView customImage = (MM_CustomImageView)it.findViewById(R.id.customImage);
                MM_ParentFrameLayout layAddImage = (MM_ParentFrameLayout)it.findViewById(R.id.layAddImage);
                RelativeLayout layEmptyImage = (RelativeLayout)it.findViewById(R.id.layEmptyImage);
                // The visibility swap happens only when both layouts were found in the host.
                if (layAddImage != null && layEmptyImage != null) {
                    layAddImage.setVisibility(View.VISIBLE);
                    layEmptyImage.setVisibility(View.GONE);
                }

                float viewWidth = (float)stickerView.getWidth();
                float viewHeight = (float)stickerView.getHeight();
                // Example: a view 1080 wide with refWidth 540 gives scaleX 2, so posX 100 becomes
                // x 200 and the host sits at 199.
                float scaleX = viewWidth / this.refWidth;
                float scaleY = viewHeight / this.refHeight;
                float xPos = this.posX * scaleX;
                float yPos = this.posY * scaleY;
                // Shifting left and up by one pixel and widening by two below leaves a one-pixel
                // margin on every side of the scaled content.
                it.setX(xPos - 1.0F);
                it.setY(yPos - 1.0F);
                // Ceil rounds up, so scaleX 2 with width 50.3 gives 100.6 and then 101.
                int scaledWidth = (int)Math.ceil((double)(scaleX * this.width));
                int scaledHeight = (int)Math.ceil((double)(scaleY * this.height));
                it.getLayoutParams().width = scaledWidth + 2;
                it.getLayoutParams().height = scaledHeight + 2;
                it.setRotation((float)this.rotation);
                it.requestLayout();
                customImage.setHasImage(true);
                customImage.setImage(this.bitmap);
                // The first draw uses a quarter of the scaled box, so a width of 101 gives 25.25.
                customImage.setStickerFirstTimeDrawWidth((float)scaledWidth / (float)4);
                customImage.setStickerFirstTimeDrawHeight((float)scaledHeight / (float)4);
                StickerData data = this.stickerData;
                // The saved inner placement is reused only when all five values are present; if
                // any one is missing, placement goes to a MatrixUpdater posted with index, points
                // and bitmap.
                if (data.getImageXPos() != null && data.getImageYPos() != null && data.getImageWidth() != null && data.getImageHeight() != null && data.getImageAngle() != null) {
                    customImage.setViewWidth((float)scaledWidth);
                    customImage.setViewHeight((float)scaledHeight);
                    // These saved values are applied as stored, without scaleX or scaleY, unlike
                    // the host's position and size.
                    customImage.setX(data.getImageXPos());
                    customImage.setY(data.getImageYPos());
                    customImage.getLayoutParams().width = data.getImageWidth();
                    customImage.getLayoutParams().height = data.getImageHeight();
                    customImage.setRotation(data.getImageAngle());
                    customImage.requestLayout();
                } else {
                    customImage.post(new MatrixUpdater(this.index, customImage, this.points, this.bitmap));
                }

                customImage.setInCurrentFrameStickerArea(false);
                // Both calls come after setImage, so they act on the image that now holds the new
                // bitmap.
                stickerView.applyStickerAdjustments(customImage);
                stickerView.applyColorFilter(customImage.getColor(), customImage);
                // The frame layout takes the image's id, so the two share one identifier.
                layAddImage.setFrameId(customImage.getImgId());
                customImage.setOnStickerOperationListener(new StickerCallbacks(stickerView, customImage, 0));
                layAddImage.setOnParentVideoFrameLayoutOperationListener(new TaggedDispatcher(stickerView, 18, customImage, false));
                // layEmptyImage may be missing from the host, so its click listener is set only
                // when it was found.
                if (layEmptyImage != null) {
                    layEmptyImage.setOnClickListener(new EmptyImageClickListener(stickerView, customImage, 0));
                }

                // Invalidating makes the sticker view redraw after the layout and image changes
                // above.
                stickerView.invalidate();
            }
        }

    }
}
