/*
 * Callback for a dialog button click, with the dialog and button.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogButtonCallback {
   void onButtonClick(DialogInterface dialog, int which);
}
