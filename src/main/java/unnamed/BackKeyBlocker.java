package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the home screen's testimonial dialogs (kind 0 the testimonial prompt, 1 the pro
 * one): the back key is consumed, so the dialog closes only through its own buttons.
 */
public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
