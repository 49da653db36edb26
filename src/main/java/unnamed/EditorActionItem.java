/*
 * Answers a rating dialog's callbacks for one of two editor activities, chosen by mode. Rating
 * changes only update value in memory. commitValue, sendFeedback and openStoreLink save that value
 * as the star count through AppSettings. The last two then launch an external intent through a
 * result launcher held by the activity. markRatingGiven writes a separate true flag through the
 * shared preferences editor. Only sendFeedback and openStoreLink touch target, so a mismatch
 * between mode and owner shows up as a ClassCastException only there.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

import java.util.List;

/**
 * The rating-dialog listener of an editor screen. Mode 1 casts target to MM_EditActivity_v2 and
 * every other mode casts it to MM_EditActivity_v2Tab, so the owner passed in must match the mode.
 */
public final class EditorActionItem implements RateDialogListener {

    /**
     * Last rating passed to onRatingChanged, or 0.0f before any change. It is read and saved by
     * commitValue, sendFeedback and openStoreLink.
     */
    public float value;

    /**
     * Owner activity, held as Object and cast in each call according to mode. It is kept for as
     * long as this listener lives.
     */
    public final Object target;

    /**
     * 1 selects the MM_EditActivity_v2 branch in every switch. Any other number, including 0 or a
     * negative one, falls to default and the MM_EditActivity_v2Tab branch.
     */
    public final int mode;

    public EditorActionItem(BaseActivity owner, int mode) {
        this.mode = mode;
        target = owner;
    }

    @Override
    public void onShown() {
        // Neither branch changes value or the settings, so showing the dialog has no effect on
        // state.
        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                break;
        }
    }

    @Override
    public void onRatingChanged(float newValue) {
        // The rating is only kept in memory. A rating that is changed and then dismissed is never
        // saved, because onDismissed writes nothing.
        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                value = newValue;
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                value = newValue;
                break;
        }
    }


    @Override
    public void onDismissed() {
        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                break;
        }
    }

    /**
     * Saves the current value as the star count. Until onRatingChanged is called, this is whatever
     * value holds: 0 for the screen constructor.
     */
    @Override
    public void commitValue() {

        // Both modes save the same value; mode matters only in methods that cast target.
        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                AppSettings.getInstance().setHopeRatingGivenStarCount(value);
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                AppSettings.getInstance().setHopeRatingGivenStarCount(value);
                break;
        }


    }

    @Override
    public void markRatingGiven() {

        // AppSettings keeps its editor untyped, so it must be a SharedPreferences.Editor or the
        // cast fails. apply updates memory at once and writes to disk in the background, so the UI
        // thread does not wait.
        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                AppSettings tabSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) tabSettings.editor).putBoolean("rating_given_star_count", true);
                ((SharedPreferences.Editor) tabSettings.editor).apply();
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                AppSettings editSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) editSettings.editor).putBoolean("rating_given_star_count", true);
                ((SharedPreferences.Editor) editSettings.editor).apply();
                break;
        }

    }

    @Override
    public void sendFeedback(String feedbackBody) {

        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                // The star count is saved before the intent is built, so it is kept even when no
                // handler exists and only the toast appears.
                AppSettings.getInstance().setHopeRatingGivenStarCount(value);

                String[] EMAIL_ADDRESS_CONST =
                        {"help@support.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                // The message/rfc822 type together with EXTRA_EMAIL asks for an email composer.
                // EXTRA_EMAIL expects a String array, hence the one-element array.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, EMAIL_ADDRESS_CONST);

                // The app name is wrapped in the subject: an app name X gives "FeedBack (X)".
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "FeedBack (" + ((MM_EditActivity_v2Tab) target).getString(R.string.app_name) + ")");

                // This pins the intent to a single mail package; when that package is absent, the
                // resolveActivity check below returns null.
                emailIntent.setPackage("com.google.android.gm");

                String deviceInfo = AppUtils.buildDeviceInfo(((MM_EditActivity_v2Tab) target), value);

                // The device details follow the user's text with no separator added here. A null
                // feedbackBody becomes the text "null" through string concatenation.
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        feedbackBody +
                                deviceInfo);

                // Checking for a handler first avoids the ActivityNotFoundException that launching
                // an unmatched intent would throw. The launch goes through the activity's
                // registered galleryLauncher.
                if (emailIntent.resolveActivity(((MM_EditActivity_v2Tab) target).getPackageManager()) != null) {
                    ((MM_EditActivity_v2Tab) target).galleryLauncher.launch(emailIntent);
                } else {
                    Toast.makeText((MM_EditActivity_v2Tab) target, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                // Same steps as the default branch, but cast to MM_EditActivity_v2 and launched
                // through its documentLauncher.
                AppSettings.getInstance().setHopeRatingGivenStarCount(value);

                String[] EMAIL_ADDRESS =
                        {"help@support.example"};
                Intent emailIntent1 = new Intent(Intent.ACTION_SEND);

                emailIntent1.setType("message/rfc822");
                emailIntent1.putExtra(Intent.EXTRA_EMAIL, EMAIL_ADDRESS);


                emailIntent1.putExtra(Intent.EXTRA_SUBJECT,
                        "FeedBack (" + ((MM_EditActivity_v2) target).getString(R.string.app_name) + ")");

                emailIntent1.setPackage("com.google.android.gm");

                String deviceInfo1 = AppUtils.buildDeviceInfo(((MM_EditActivity_v2) target), value);

                emailIntent1.putExtra(Intent.EXTRA_TEXT, feedbackBody + deviceInfo1);

                if (emailIntent1.resolveActivity(((MM_EditActivity_v2) target).getPackageManager()) != null) {
                    ((MM_EditActivity_v2) target).documentLauncher.launch(emailIntent1);
                } else {
                    Toast.makeText(((MM_EditActivity_v2) target), R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                break;
        }

    }


    @Override
    public void openStoreLink() {
        switch (mode) {
            default:
                int tabZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                // The star count is saved even when the activity is no longer alive and nothing
                // opens.
                AppSettings.getInstance().setHopeRatingGivenStarCount(value);

                // When the owner activity is not alive, no intent is launched and no toast is
                // shown.
                if (AppUtils.isActivityAlive((MM_EditActivity_v2Tab) target)) {
                    // The app_content_provider string fills the id query value of a fixed store
                    // page address.
                    final String uri = String.format("http://play.google.com/store/apps/details?id=%s",
                            (((MM_EditActivity_v2Tab) target).getString(R.string.app_content_provider)));

                    try {
                        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShowTitle(true);
                        builder.setUrlBarHidingEnabled(true);
                        // OR-ing with 0xFF000000 forces full alpha, so a color resource of
                        // 0x00336699 becomes 0xFF336699 and the toolbar is never translucent.
                        int toolbarColor = 0xFF000000 | ContextCompat.getColor(((MM_EditActivity_v2Tab) target), R.color.colorStart);
                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());
                        final CustomTabsIntent intent = builder.build();
                        // The custom tab's own intent is launched directly, so its package and
                        // data are set by hand below.
                        Intent launchIntent = intent.intent;

                        // Play links go to the store app when it is installed, otherwise to Chrome or the default handler.
                        if ((uri.startsWith("http://play.google.com/") || uri.startsWith("https://play.google.com/"))
                                && AppUtils.isPackageEnabled(((MM_EditActivity_v2Tab) target).getPackageManager(), "com.android.vending")) {
                            launchIntent.setPackage("com.android.vending");
                            launchIntent.setData(Uri.parse(uri));
                        } else {
                            // Because uri is always built with the http store prefix, this branch
                            // runs only when the store package is not enabled. If the browser
                            // package is not enabled either, no package is set and the system
                            // picks a handler.
                            if (AppUtils.isPackageEnabled(((MM_EditActivity_v2Tab) target).getPackageManager(), "com.android.chrome")) {
                                launchIntent.setPackage("com.android.chrome");
                                launchIntent.setData(Uri.parse(uri));
                            } else {
                                launchIntent.setData(Uri.parse(uri));
                            }
                        }

                        ((MM_EditActivity_v2Tab) target).imagePickerLauncher.launch(launchIntent);
                    } catch (Throwable e) {
                        // Any failure while building or launching ends in a toast, shown only if
                        // the context is still alive. The star count was already saved either way.
                        if (AppUtils.isContextAlive((MM_EditActivity_v2Tab) target)) {
                            Toast.makeText(((MM_EditActivity_v2Tab) target), R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 1:
                int editZeroValue = MM_EditActivity_v2.zeroValue;
                // Mirrors the default branch for MM_EditActivity_v2 and launches through its
                // mediaLauncher.
                AppSettings.getInstance().setHopeRatingGivenStarCount(value);

                if (AppUtils.isActivityAlive((MM_EditActivity_v2) target)) {
                    final String uri = String.format("http://play.google.com/store/apps/details?id=%s",
                            (((MM_EditActivity_v2) target).getString(R.string.app_content_provider)));

                    try {
                        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShowTitle(true);
                        builder.setUrlBarHidingEnabled(true);
                        int toolbarColor = 0xFF000000 | ContextCompat.getColor(((MM_EditActivity_v2) target), R.color.colorStart);
                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());
                        final CustomTabsIntent intent = builder.build();
                        Intent launchIntent = intent.intent;

                        if ((uri.startsWith("http://play.google.com/") || uri.startsWith("https://play.google.com/"))
                                && AppUtils.isPackageEnabled(((MM_EditActivity_v2) target).getPackageManager(), "com.android.vending")) {
                            launchIntent.setPackage("com.android.vending");
                            launchIntent.setData(Uri.parse(uri));
                        } else {
                            if (AppUtils.isPackageEnabled(((MM_EditActivity_v2) target).getPackageManager(), "com.android.chrome")) {
                                launchIntent.setPackage("com.android.chrome");
                                launchIntent.setData(Uri.parse(uri));
                            } else {
                                launchIntent.setData(Uri.parse(uri));
                            }
                        }

                        ((MM_EditActivity_v2) target).mediaLauncher.launch(launchIntent);
                    } catch (Throwable e) {
                        if (AppUtils.isContextAlive((MM_EditActivity_v2) target)) {
                            Toast.makeText(((MM_EditActivity_v2) target), R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

}
