/*
 * Shows a titled list of choices plus a Cancel button and forwards the user's pick to a button
 * callback. newInstance stores the choices, title and cancel flag in the arguments. onCreateDialog
 * reads them back into fields and builds the dialog with this fragment as click listener. onClick
 * checks the tapped index against the stored choices.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.menu.maker.R;

import java.util.ArrayList;

public class OptionsDialogFragment extends AppDialog {
    public ArrayList<String> options;
    public String title;
    public boolean cancelable = true;

    public OptionsDialogFragment() {
        super(0);
    }

    /**
     * The cancel flag is always stored as false, so a dialog made here cannot be dismissed by back
     * press or an outside tap.
     */
    public static OptionsDialogFragment newInstance(String title, ArrayList<String> itemsNames) {
        OptionsDialogFragment dialog = new OptionsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("stockOptions", itemsNames);
        arguments.putSerializable("title", title);
        arguments.putSerializable("cancelable", Boolean.FALSE);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Context context) {
        Bundle arguments = getArguments();
        // No arguments, or a null or empty choice list below, means no dialog is built and null is
        // returned.
        if (arguments == null) {
            return null;
        }
        options = (ArrayList) arguments.getSerializable("stockOptions");
        title = arguments.getString("title");
        cancelable = getArguments().getBoolean("cancelable");
        if (options != null && options.size() > 0) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
            builder.setTitle(title);
            String[] items = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                items[i] = options.get(i);
            }
            // Item taps and the Cancel button both arrive in onClick through this fragment.
            builder.setItems(items, this);
            builder.setNegativeButton("Cancel", this);
            builder.setCancelable(cancelable);
            return builder.create();
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Item indices run from 0 to size minus one; -2 is DialogInterface.BUTTON_NEGATIVE, the
        // Cancel button, handled by the second branch.
        if (which > -1 && which < this.options.size()) {
            this.options.get(which);
            DialogButtonCallback callback = (DialogButtonCallback) buttonCallback();
            if (callback != null) {
                AppDialog.isDialogShowing = false;
                callback.onButtonClick(dialogInterface, which);
            }
        } else if (which == -2) {
            DialogButtonCallback callback2 = (DialogButtonCallback) buttonCallback();
            if (callback2 != null) {
                AppDialog.isDialogShowing = false;
                callback2.onButtonClick(dialogInterface, which);
            }
        }
    }
}
