/*
 * Builds a confirmation dialog from strings kept in the fragment's arguments Bundle and passes
 * button presses on to an optional listener. newInstance stores the title, message and button
 * labels under fixed keys. onCreateDialog calls createDialog, which reads them back, picks a
 * Material or platform alert builder from a global flag, and adds only the buttons whose label is
 * non-empty. Every button reports to onClick, which hands the dialog and the button constant to
 * the listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A confirmation dialog with a title, a message and up to three buttons.
 */
public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public String title = "";
    public String message = "";
    public String positiveButtonText = "";
    public String negativeButtonText = "";
    public String neutralButtonText = "";

    /**
     * Plain field that is not kept in the arguments Bundle, so each instance must have it
     * assigned; while it is null, button presses reach no one.
     */
    public ConfirmDialogButtonListener listener;

    public static ConfirmDialogFragment newInstance(String title, String message, String positiveButtonText, String negativeButtonText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = com.facebook.ads.a.e("TITLE", title, "MSG", message);
        args.putString("OK", positiveButtonText);
        args.putString("CANCEL", negativeButtonText);
        // The neutral label is stored empty, so dialogs made through newInstance never get a
        // neutral button in createDialog.
        args.putString("NEUTRAL", "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return this.createDialog(this.getActivity());
    }

    public final Dialog createDialog(Context context) {
        Bundle bundle = this.getArguments();
        // Without an arguments Bundle no dialog is built and null is returned.
        if (bundle != null) {
            this.title = bundle.getString("TITLE");
            this.message = bundle.getString("MSG");
            this.positiveButtonText = bundle.getString("OK");
            this.negativeButtonText = bundle.getString("CANCEL");
            this.neutralButtonText = bundle.getString("NEUTRAL");
            // A global flag chooses between the themed Material builder and the platform
            // AlertDialog builder; both branches set the same title, message and buttons and mark
            // the builder non-cancelable.
            if (AnalyticsHub.getInstance().useMaterialDialog) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, com.menu.maker.R.style.ObCSThemeOverlay_App_MaterialAlertDialog);
                builder.setTitle(this.title);
                builder.setMessage(this.message);
                builder.setCancelable(false);
                // An empty label skips that button, e.g. newInstance(t, m, "OK", "") gives a
                // dialog with only a positive button.
                if (this.positiveButtonText.length() != 0)
                    builder.setPositiveButton(this.positiveButtonText, this);
                if (this.negativeButtonText.length() != 0)
                    builder.setNegativeButton(this.negativeButtonText, this);
                if (this.neutralButtonText.length() != 0)
                    builder.setNeutralButton(this.neutralButtonText, this);
                builder.setCancelable(false);
                // The Material builder's dialog is returned without showing it.
                return builder.create();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle(this.title);
                builder.setMessage(this.message);
                builder.setCancelable(false);
                if (this.positiveButtonText.length() != 0)
                    builder.setPositiveButton(this.positiveButtonText, this);
                if (this.negativeButtonText.length() != 0)
                    builder.setNegativeButton(this.negativeButtonText, this);
                if (this.neutralButtonText.length() != 0)
                    builder.setNeutralButton(this.neutralButtonText, this);
                AlertDialog dialog = builder.create();
                // Only this branch also turns off canceling the dialog by a touch outside it.
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        }
        AppServiceConfig.log();
        return null;
    }


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AppServiceConfig.log();
        if (listener != null) {
            listener.onButtonClick(dialog, i);
        }
    }
}
