package unnamed;

import android.content.DialogInterface;

/**
 * ChangeMenuFragment's re-edit helpers. As a TaskRunner job it saves the design that held the QR
 * code before (QRSelectedJsonObj, its QR fields already blanked) back under its re-edit id. As the
 * listener of the token-error dialog, the positive button ("Sign in") starts the Google sign-in
 * again.
 */
public final class ReEditTask implements CancelListener, DialogButtonCallback {
    public final ChangeMenuFragment fragment;

    public ReEditTask(ChangeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground() {
        MultiPageJsonList design = fragment.QRSelectedJsonObj;
        if (design == null || design.getReEdit_Id() == null || design.getReEdit_Id() == -1) {
            return;
        }
        fragment.getDesignRepository().updateDesignJson(design.getReEdit_Id(), GsonProvider.getGson().toJson(design));
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1 && AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            ChangeMenuFragment.checkConnectionAndSignIn(fragment);
        }
    }
}
