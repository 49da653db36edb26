package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.menu.maker.core.obgallarylib.activity.PhotoPickerActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

/**
 * One listener whose job follows its host. For the two picker screens (PhotoPickerActivity or
 * PhotoPickerFragment) it is the photo grid's selection listener: any change of the selection
 * refreshes the host's "n / max selected" counter. For the font screen (ObFontMainActivity) it
 * answers the "need permission" dialog: positive opens this app's settings page, and the screen
 * re-checks on its return. For the free-trial paywall (FreeTrialFragment) it is the trial-success
 * sheet's callback: once the sheet is done, the paywall closes (onSuccess).
 */
public final class ImageSelectionListener implements PhotoSelectionListener, DialogButtonCallback {
    public final Object host;

    public ImageSelectionListener(Object host) {
        this.host = host;
    }

    @Override
    public void notifySelection() {
        refreshCounter();
    }

    @Override
    public void notifyChange() {
        refreshCounter();
    }

    public void refreshCounter() {
        if (host instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) host).updateSelectionCounter();
        } else if (host instanceof PhotoPickerFragment) {
            PhotoPickerFragment.updateSelectionCounter((PhotoPickerFragment) host);
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
        ObFontMainActivity fontActivity = (ObFontMainActivity) host;
        if (which == DialogInterface.BUTTON_POSITIVE && AppState.isValidContext(fontActivity)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", fontActivity.getPackageName(), null));
            fontActivity.startActivityForResult(intent, ObFontMainActivity.REQUEST_PERMISSION);
        }
    }

    public void onSuccess() {
        if (host instanceof FreeTrialFragment) {
            ((FreeTrialFragment) host).closeSafely();
        }
    }
}
