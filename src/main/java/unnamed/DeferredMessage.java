/*
 * Wraps a notification as a Runnable so it can run later. run reads host.fragment when it runs,
 * not at construction, and passes it code 10 with the stored bundle whatever type holds.
 */
package unnamed;

import android.os.Bundle;

/**
 * Hands message 10 with its bundle to the host's fragment.
 */
public final class DeferredMessage implements Runnable {
    public final int type;
    public final StickerEditorListener host;
    public final Bundle payload;

    public DeferredMessage(StickerEditorListener host, Bundle payload, int type) {
        this.type = type;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                host.fragment.notifyListener(10, payload);
                break;
            case 0:
                host.fragment.notifyListener(10, payload);
                break;
        }

    }
}
