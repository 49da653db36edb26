package unnamed;

import android.content.DialogInterface;

/**
 * Receives a dialog button press, with which giving the button or item value from DialogInterface.
 */
public interface ConfirmDialogButtonListener {
    void onButtonClick(DialogInterface dialog, int which);
}
