/*
 * Applies a width and height to a RatioSizeDialog when run: it shows them as text, sets the card's
 * aspect ratio and stores both values. Nothing changes unless both sizes are positive, both views
 * exist and the dialog's context is alive.
 */
package unnamed;

public final class SizeUpdateRunnable implements Runnable {

    public final RatioSizeDialog dialog;
    public final float width;
    public final float height;

    public SizeUpdateRunnable(RatioSizeDialog editSizeDialog, float width, float height) {
        this.dialog = editSizeDialog;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        float width = this.width;
        if (width > 0.0f) {
            float height = this.height;
            if (height > 0.0f) {
                RatioSizeDialog editSizeDialog = this.dialog;
                if (editSizeDialog.sizeTextView != null && editSizeDialog.cardView != null && AppUtils.isContextAlive(editSizeDialog.context)) {
                    // The casts truncate the text only, so 1080.7 by 1920.2 shows as "1080 x 1920
                    // px ", while the ratio and the stored values keep the fractions.
                    String str = ((int) width) + " x " + ((int) height) + " px ";
                    editSizeDialog.sizeTextView.setText(str);
                    editSizeDialog.cardView.setAspectRatio(width / height, width, height);
                    editSizeDialog.widthValue = width;
                    editSizeDialog.heightValue = height;
                }
            }
        }
    }
}
