package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One small listener in three roles, picked by the constructor: it forwards a closed promo
 * paywall to an OnFinishedListener (PaywallManager), answers the notification-permission confirm
 * dialog of PreTrialSuccessDialog (the positive button opens the app's notification settings), and
 * activates the remote config once its fetch has completed (MenuMakerApplication).
 */
public final class DismissListener implements DialogClickListener, DialogButtonCallback, OnCompleteListener {
    /** The wrapped finish listener, the dialog or the remote config manager. */
    public final Object listener;

    public DismissListener(OnFinishedListener listener) {
        this.listener = listener;
    }

    public DismissListener(PreTrialSuccessDialog dialog) {
        this.listener = dialog;
    }

    public DismissListener(RemoteConfigManager remoteConfigManager) {
        this.listener = remoteConfigManager;
    }

    @Override
    public void onDialogClosed() {
        if (listener instanceof OnFinishedListener) {
            ((OnFinishedListener) listener).onFinished();
        }
    }

    @Override
    public void onDialogDismissed(FragmentActivity activity) {
        onDialogClosed();
    }

    /**
     * A colour of an SVG's palette picked in a colour list (ClickDispatcher's default action). None
     * of the roles above takes a colour, so the pick is not passed on.
     */
    public void onColorSelected(int position, SVGColor color) {
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE ("Allow"); "Not now" only closes the dialog.
     */
    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && listener instanceof PreTrialSuccessDialog) {
            PreTrialSuccessDialog.openNotificationSettings((PreTrialSuccessDialog) listener);
        }
    }

    /**
     * A successful fetch is activated, so the next reads see the fetched values. A failed fetch
     * keeps the defaults and the last activated values.
     */
    @Override
    public void onComplete(@NonNull Task task) {
        if (listener instanceof RemoteConfigManager && task.isSuccessful()) {
            RemoteConfigManager manager = (RemoteConfigManager) listener;
            if (manager.remoteConfig != null) {
                manager.remoteConfig.activate();
            }
        }
    }
}
