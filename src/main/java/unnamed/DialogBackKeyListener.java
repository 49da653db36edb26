package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back-key handler of the purchase, offer and QR dialogs. Only the release of the back key is
 * consumed: it runs the owner's close action while the owner is still alive. The press and other
 * keys return false.
 */
public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final Object owner;
    public final DialogBackAction action;

    public DialogBackKeyListener(Object owner, DialogBackAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (owner instanceof androidx.fragment.app.Fragment && !((androidx.fragment.app.Fragment) owner).isAdded()) {
            return true;
        }
        if (action != null) {
            action.dismissDialog();
        }
        return true;
    }
}
