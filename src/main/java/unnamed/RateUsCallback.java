/*
 * One callback object for MyQrFragment in three roles. onButtonClick, on the positive button,
 * builds and shows a rate dialog with a feedback button and narrows it on tablets. runInBackground
 * saves the fragment's current QR design as JSON. It updates the row when the stored id still
 * exists; otherwise it inserts the design and takes the new id. onResult asks a
 * DesignPagerFragment parent to refresh its QR tab.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;

public final class RateUsCallback
        implements DialogButtonCallback, CancelListener, ResultCallback5 {
    public final MyQrFragment owner;

    public RateUsCallback(MyQrFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int button) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons, or an activity that is no longer
        // alive, do nothing.
        if (button == -1 && AppUtils.isContextAlive(this.owner.baseActivity)) {
            MyQrFragment fragment = this.owner;

            try {
                if (AppUtils.isContextAlive(fragment.baseActivity)) {
                    RateDialogBuilder builder = new RateDialogBuilder(fragment.baseActivity);
                    // Marks the dialog as opened by the user, hides the later button and shows the
                    // feedback one. The store link is built from the package name, and
                    // FragmentCallbacks receives the dialog's events.
                    builder.isFromUserAction = true;

                    builder.icon = ContextCompat.getDrawable(fragment.baseActivity, R.drawable.ob_rate_us_app_logo_with_shadow);
                    builder.title = fragment.getString(R.string.app_name);
                    builder.showLaterButton = false;
                    builder.showFeedbackButton = true;
                    builder.storeUrl = "http://play.google.com/store/apps/details?id=" + fragment.baseActivity.getPackageName();
                    builder.listener = new FragmentCallbacks(fragment);

                    RateDialog dialog = builder.build();

                    // The animation style is applied only when the dialog has a window.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }

                    dialog.show(AnimationType.LOTTIE);

                    // The back-key listener is attached after show.
                    dialog.setOnKeyListener(new RateDialogBackKeyListener(dialog, 3));
                    Activity activity = fragment.baseActivity;

                    // On tablets the dialog gets a fraction of the screen width
                    if (AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity)) {
                        Display display = null;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
                        if (AppUtils.isContextAlive(activity) && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                            display = activity.getWindowManager().getDefaultDisplay();
                        }

                        Window window = dialog.getWindow();
                        if (display != null && window != null && window.getAttributes() != null) {
                            display.getMetrics(displayMetrics);
                            layoutParams.copyFrom(window.getAttributes());
                            // Example: a tablet 1600 px wide in landscape gets 0.3 × 1600 = 480
                            // px, and one 1200 px wide in portrait gets 0.5 × 1200 = 600 px. The
                            // int cast truncates any fraction.
                            float widthRatio = 0.9F;
                            if (AppUtils.isTablet(activity)) {
                                widthRatio = AppUtils.isLandscape(activity) ? 0.3F : 0.5F;
                            }

                            layoutParams.width = (int) ((float) displayMetrics.widthPixels * widthRatio);
                            window.setAttributes(layoutParams);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure while building, showing or sizing the dialog is printed and
                // swallowed.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResult(Object result) {
        // The result is only cast, so it must be a Boolean or null or the cast throws. Its value
        // does not affect the refresh.
        result = (Boolean) result;
        Fragment parentFragment = this.owner.getParentFragment();

        if (parentFragment != null && parentFragment instanceof DesignPagerFragment) {
            ((DesignPagerFragment) parentFragment).refreshQrTab();
        }

    }

    @Override
    public void runInBackground() {
        MyQrFragment fragment = this.owner;
        // A null id or an id of -1 skips the save entirely, as do a missing design, local store or
        // database.
        if (fragment.currentQr != null && fragment.qrLocalStore != null && fragment.qrDatabase != null && (fragment.currentQr.getReEdit_Id() != null && fragment.currentQr.getReEdit_Id().intValue() != -1)) {
            // Update the stored design if it is still there, else insert it again
            if (ViewHelpers.existsInProvider(fragment.currentQr.getReEdit_Id().intValue(), fragment.qrLocalStore, MM_ContentProvider.CONTENT_URI, "id")) {
                DesignRepository repository = this.owner.qrDatabase;

                if (repository != null && this.owner.currentQr != null) {
                    // The whole design object is serialised with the shared Gson instance and
                    // replaces the stored JSON for that id.
                    String json = GsonProvider.getGson().toJson(this.owner.currentQr);
                    repository.updateDesignJson(this.owner.currentQr.getReEdit_Id(), json);
                }
            } else {
                DesignRepository repository = this.owner.qrDatabase;
                if (repository != null && this.owner.currentQr != null) {
                    String json = GsonProvider.getGson().toJson(this.owner.currentQr);

                    // insertDesign returns the new id as a String. parseInt throws if it is not
                    // numeric. currentQr takes the new id, so a later save updates this row.
                    this.owner.currentQr.setReEdit_Id(Integer.parseInt(repository.insertDesign(json)));

                }

            }
        }

    }
}
