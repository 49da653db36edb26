package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The base of the app's alert dialogs (ConfirmDialogFragment2, OptionsDialogFragment): a
 * DialogFragment whose subclass builds the dialog for a context and receives its button clicks.
 * The caller sets the click handler (a DialogButtonCallback) as callback or listener; show and
 * showDialog put the dialog on an activity's fragment manager.
 */
public class AppDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /** True while one of these dialogs is on screen. */
    public static boolean isDialogShowing = false;

    public final int kind;
    public Object callback;
    public Object listener;
    public boolean outsideTouch = false;
    public boolean dismissOnClick = true;

    public AppDialog(int kind) {
        this.kind = kind;
    }

    /** The click handler the caller set, under either name. */
    public Object buttonCallback() {
        return callback != null ? callback : listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(requireContext());
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        dialog.setCanceledOnTouchOutside(outsideTouch);
        return dialog;
    }

    /** Builds the dialog; subclasses override this or onCreateDialog(Context). */
    public Dialog createDialog(Context context) {
        return onCreateDialog(context);
    }

    public Dialog onCreateDialog(Context context) {
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isDialogShowing = false;
        super.onDismiss(dialog);
    }

    /** Shows the dialog on the activity, unless the activity is gone or its state is saved. */
    public static void show(AppDialog dialog, Context activity) {
        if (dialog == null || !(activity instanceof FragmentActivity) || !AppUtils.isContextAlive(activity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        isDialogShowing = true;
        dialog.show(manager, dialog.getClass().getName());
    }

    public static void showDialog(AppDialog dialog, Context activity) {
        show(dialog, activity);
    }
}
