/*
 * Runnable that either shows the BillingManager's wait dialog (kind 0) or dismisses it (any other
 * kind), working on the manager's activity, progressDialog and waitMessage fields.
 */
package unnamed;

import android.app.ProgressDialog;

import com.menu.maker.R;

public final class ProgressDialogRunnable implements Runnable {
    public final int kind;
    public final BillingManager manager;
    public ProgressDialogRunnable(BillingManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Nothing is shown unless the manager's activity is alive and neither destroyed
                // nor finishing, since showing a dialog on a dead activity window fails.
                if (BillingManager.isContextAlive(this.manager.activity) && !this.manager.activity.isDestroyed() && !this.manager.activity.isFinishing()) {
                    // An existing dialog is reused only if its owner activity is still alive;
                    // otherwise a fresh one replaces it.
                    if (this.manager.progressDialog != null && BillingManager.isContextAlive(this.manager.progressDialog.getOwnerActivity())) {
                        // Message and owner are refreshed in both branches, so a reused dialog
                        // shows the current waitMessage; show is called only when it is hidden.
                        if (this.manager.progressDialog.isShowing()) {
                            this.manager.progressDialog.setMessage(this.manager.waitMessage);
                            this.manager.progressDialog.setOwnerActivity(this.manager.activity);
                        } else if (!this.manager.progressDialog.isShowing()) {
                            this.manager.progressDialog.setMessage(this.manager.waitMessage);
                            this.manager.progressDialog.setOwnerActivity(this.manager.activity);
                            this.manager.progressDialog.show();
                        }
                    } else {
                        this.manager.progressDialog = new ProgressDialog(this.manager.activity, R.style.RoundedProgressDialog);
                        this.manager.progressDialog.setMessage(this.manager.waitMessage);
                        this.manager.progressDialog.setOwnerActivity(this.manager.activity);
                        // Style 0 is the spinner style; being indeterminate and non-cancelable,
                        // the dialog stays up past the back key until a non-zero kind dismisses
                        // it.
                        this.manager.progressDialog.setProgressStyle(0);
                        this.manager.progressDialog.setIndeterminate(true);
                        this.manager.progressDialog.setCancelable(false);
                        this.manager.progressDialog.show();
                    }
                }
                return;
            default:
                // Dismissal does nothing when there is no dialog or it is already hidden; the
                // dialog object stays referenced by the manager.
                if (this.manager.progressDialog != null && this.manager.progressDialog.isShowing()) {
                    this.manager.progressDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
