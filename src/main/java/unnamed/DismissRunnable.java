package unnamed;

/**
 * Posted runnable of three owners, picked by kind: 0 closes the progress dialog of the my-art
 * picker (PickerFragment), 13 repeats the held step of the FlipPanelFragment buttons and posts
 * itself again after holdDelay, and 25 and 29 (posted on a custom or frame image once it is set
 * up, target a StickerCallback) close the editor page's progress dialog.
 */
public final class DismissRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DismissRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((PickerFragment) target).dismissProgress();
                return;
            case 13: {
                FlipPanelFragment panel = (FlipPanelFragment) target;
                // direction 0 is the left (down) button, step the right (up) one; -1 means released.
                if (panel.direction == 0) {
                    panel.stepDown();
                } else if (panel.direction == panel.step) {
                    panel.stepUp();
                } else {
                    return;
                }
                if (panel.handler != null) {
                    panel.handler.postDelayed(this, panel.holdDelay);
                }
                return;
            }
            default: {
                Object owner = ((StickerCallback) target).owner;
                if (owner instanceof EditorFragment) {
                    ((EditorFragment) owner).hideProgressDialog();
                }
            }
        }
    }
}
