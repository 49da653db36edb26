/*
 * Forwards args to the host's fragment through notifyListener, choosing the notification code by
 * mode: 3 for mode 0, 6 for every other mode.
 */
package unnamed;

import android.os.Bundle;

public final class ViewStateRunnable implements Runnable {
    public final StickerEditorListener2 host;
    public final Bundle args;
    public final int mode;

    public ViewStateRunnable(StickerEditorListener2 host, Bundle args, int mode) {
        this.host = host;
        this.args = args;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The mode picks which panel is shown
        switch (this.mode) {
            case 0:
                this.host.fragment.notifyListener(3, this.args);
                break;
            case 1:
                this.host.fragment.notifyListener(6, this.args);
                break;
            // Same notification as mode 1, followed by clearing the fragment's card1 flag.
            default:
                StickerEditorListener2 host = this.host;
                host.fragment.notifyListener(6, args);
                host.fragment.card1 = false;
                break;
        }
    }
}
