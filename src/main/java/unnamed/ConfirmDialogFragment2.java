/*
 * Builds a Material alert dialog from fragment arguments. Each static factory creates an empty
 * fragment and stores the title, message and three button labels in its arguments; the themed
 * variant also stores a theme and an outside-touch flag. createDialog later reads these back into
 * fields and builds the dialog, and onClick forwards button presses to the callback returned by
 * buttonCallback().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.menu.maker.R;

public class ConfirmDialogFragment2 extends AppDialog {

    /**
     * These defaults apply only until createDialog runs, which overwrites every field from the
     * arguments.
     */
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";
    public Boolean cancelable = false;
    public int theme = 0;

    public ConfirmDialogFragment2() {
        super(0);
    }

    /**
     * @param title   Title of Dialog
     * @param message Message of Dialog
     * @return Dialog
     */
    public static ConfirmDialogFragment2 ofOk(String title, String message, String oKText) {
        ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2();
        // The returned bundle then receives the button labels; an empty label means createDialog
        // skips that button, so this factory yields a dialog with only a positive button.
        Bundle bundle = com.facebook.ads.a.e("TITLE", title, "MSG", message);
        bundle.putString("OK", oKText);
        bundle.putString("CANCEL", "");
        bundle.putString("NEUTRAL", "");
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * @param title   Title of Dialog
     * @param message Message of Dialog
     * @return Dialog
     */
    public static ConfirmDialogFragment2 ofOkCancel(String title, String message, String oKText, String cancelText) {
        ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2();
        Bundle bundle = com.facebook.ads.a.e("TITLE", title, "MSG", message);
        bundle.putString("OK", oKText);
        bundle.putString("CANCEL", cancelText);
        bundle.putString("NEUTRAL", "");
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * @param title   Title of Dialog
     * @param message Message of Dialog
     * @return Dialog
     */
    public static ConfirmDialogFragment2 ofOkCancelNeutral(String title, String message, String oKText, String cancelText, String neutralText) {
        ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2();
        Bundle bundle = com.facebook.ads.a.e("TITLE", title, "MSG", message);
        bundle.putString("OK", oKText);
        bundle.putString("CANCEL", cancelText);
        bundle.putString("NEUTRAL", neutralText);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * @param title   Title of Dialog
     * @param message Message of Dialog
     * @return Dialog
     */
    public static ConfirmDialogFragment2 ofThemedOutsideTouch(String title, String message, String oKText, String cancelText) {
        ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2();
        Bundle bundle = com.facebook.ads.a.e("TITLE", title, "MSG", message);
        bundle.putString("OK", oKText);
        bundle.putString("CANCEL", cancelText);
        bundle.putString("NEUTRAL", "");
        // This is the only factory that stores THEME and OUTSIDE_TOUCH; for the others
        // createDialog reads them as 0 and false, which selects the default overlay and a
        // non-cancelable dialog.
        bundle.putInt("THEME", R.style.ThemeOverlay_App_MaterialAlertDialog_1);
        bundle.putBoolean("OUTSIDE_TOUCH", true);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public final Dialog createDialog(Context context) {
        Bundle bundle = getArguments();
        // Without arguments no dialog is built and null is returned.
        if (null != bundle) {

            title = bundle.getString("TITLE");
            message = bundle.getString("MSG");
            positiveText = bundle.getString("OK");
            negativeText = bundle.getString("CANCEL");
            neutralText = bundle.getString("NEUTRAL");
            neutralText = bundle.getString("NEUTRAL");
            theme = bundle.getInt("THEME");
            cancelable = bundle.getBoolean("OUTSIDE_TOUCH");

            // The same flag drives both the base class's outsideTouch and the builder's cancelable
            // setting.
            outsideTouch = cancelable;

            MaterialAlertDialogBuilder builder;
            if (theme != 0) {
                builder = new MaterialAlertDialogBuilder(context, theme);
            } else {
                builder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
            }

            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(cancelable);
            // getString gives null for a missing key, so these checks rely on the factories always
            // storing all three labels. For example, ofOkCancel("T", "M", "Yes", "No") stores an
            // empty neutral label, so only the Yes and No buttons are added.
            if (positiveText.length() != 0) {
                // Passing this as the listener routes every button press to onClick below.
                builder.setPositiveButton(positiveText, this);
            }
            if (negativeText.length() != 0) {
                builder.setNegativeButton(negativeText, this);
            }
            if (neutralText.length() != 0) {
                builder.setNeutralButton(neutralText, this);
            }

            // The dialog is returned without showing it; the fragment shows it once set up.
            return builder.create();
        }
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Presses are forwarded only when a callback exists, and dismissOnClick is cleared before
        // the callback runs.
        if (null != buttonCallback()) {
            dismissOnClick = false;
            ((DialogButtonCallback) buttonCallback()).onButtonClick(dialog, which);
        }
    }
}
