package unnamed;

/**
 * Posted by RatioSizeDialog after a tablet rotation. kind 0 runs on the next frame and rebinds the
 * size carousel for the new width; kind 1 runs 500 ms later and ends the rotation, so the scroll
 * listener reports the centred size again.
 */
public final class ConfigChangeRunnable implements Runnable {
    public final RatioSizeDialog dialog;
    public final int kind;

    public ConfigChangeRunnable(RatioSizeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (dialog.sizeAdapter != null) {
                dialog.sizeAdapter.notifyDataSetChanged();
            }
            return;
        }
        dialog.isRotating = false;
    }
}
