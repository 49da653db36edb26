package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Declared abstract and holds only static members, so callers use it through the class name and
 * never create an instance.
 */
public abstract class AppUtils {

    /**
     * Shared formatter for plain dates, used by getCurrentDate; the fixed US locale keeps the
     * four-digit year, month and day in ASCII digits joined by hyphens, whatever the device
     * language.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Shared date-time formatter in the device locale; convertUtcToLocal switches its time zone on
     * every call, so any other code formatting with this field sees whichever zone the last call
     * left set.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat dateTimeForNotificationFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());

    /**
     * Shares one image through a chooser, with a promotion line and store link as the text extra;
     * an unusable path, no matching app, or a failure while launching each end without a share.
     */
    public static void shareImage(final Activity activity, final String imgPath, final String editorPackageName) {

        if (imgPath != null && imgPath.startsWith("content://")) {

            final Uri uri = Uri.parse(imgPath);

            // FileUtils.isUriAccessible decides whether the Uri can be opened; when it can't, the
            // user sees the no-image message and no intent is built.
            if (!FileUtils.isUriAccessible(activity, uri)) {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            } else {
                try {

                    String uriString = uri.toString();

                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    // NEW_TASK lets the chooser start as its own task; unlike shareImageReadOnly,
                    // no read-grant flag is added here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    intent.setType("image/*");

                    // editorPackageName must not be null; an empty string leaves the intent open
                    // to every matching app, while a package name pins it to that one app.
                    if (editorPackageName.length() > 0) {
                        intent.setPackage(editorPackageName);
                    }

                    // share_email_body is a format string whose placeholder receives the app name;
                    // the store link for this package is appended after a space to form the text
                    // extra.
                    String subject = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name));

                    String replaceTxt = subject + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

                    intent.putExtra(Intent.EXTRA_TEXT, replaceTxt);

                    // Resolving before launching keeps a missing handler from throwing; a target
                    // that isn't exported can't be started from here, so it is treated like no app
                    // found.
                    ActivityInfo resolveInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());

                    if (resolveInfo == null || !resolveInfo.exported) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    }

                } catch (Exception e) {
                    // Any failure while building or launching is only printed; the user gets no
                    // message in that case.
                    e.printStackTrace();
                }
            }

        } else {

            // getRealPath turns the given string into a file path; a null result or a path to a
            // missing file ends at the no-image toast below.
            String realPathFromURI = FileUtils.getRealPath(imgPath);

            if (realPathFromURI != null && FileUtils.fileExists(realPathFromURI)) {

                try {

                    final Uri uri = FileProvider.getUriForFile(activity, "com.menu.maker.provider", new File(realPathFromURI.replace("file://", "").trim()));

                    String uriString = uri.toString();

                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    intent.setType("image/*");

                    if (editorPackageName.length() > 0) {
                        intent.setPackage(editorPackageName);
                    }

                    String subject = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name));

                    String replaceTxt = subject + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

                    intent.putExtra(Intent.EXTRA_TEXT, replaceTxt);


                    ActivityInfo resolveInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());

                    // Same resolve rule as the content branch: no handler or a non-exported one
                    // shows the no-app message instead of the chooser.
                    if (resolveInfo == null || !resolveInfo.exported) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Converts each path to a content Uri, keeps only those FileUtils.isUriAccessible accepts, and
     * shares them together through one chooser; unusable entries are dropped without a message, so
     * three paths with one missing file share two images.
     */
    public static void shareMultipleImages(Activity activity, ArrayList<String> ids, String editorPackageName) {

        // A dead activity, a null list or an empty list all end in the no-image toast without
        // building anything.
        if (isContextAlive(activity) && ids != null && ids.size() > 0) {

            ArrayList<Uri> uris = new ArrayList<>();

            for (String imgPath : ids) {

                if (imgPath != null && !imgPath.isEmpty()) {

                    Uri uri;
                    if (imgPath.startsWith("content://")) {
                        uri = Uri.parse(imgPath);
                    } else {

                        // When getRealPath returns null, the replace call throws and the catch
                        // turns that into a null Uri, so the entry is skipped rather than ending
                        // the loop.
                        String realPathFromURI = FileUtils.getRealPath(imgPath);
                        try {
                            uri = FileProvider.getUriForFile(activity, "com.menu.maker.provider", new File(realPathFromURI.replace("file://", "").trim()));
                        } catch (Exception e) {
                            uri = null;
                        }
                    }

                    // Content strings and converted file paths pass the same accessibility check
                    // before joining the list.
                    if (uri != null && FileUtils.isUriAccessible(activity, uri)) {
                        uris.add(uri);
                    }
                }

            }


            // Reached when every entry was null, empty or unusable.
            if (uris.size() <= 0) {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            } else {
                try {

                    Intent shareIntent = new Intent();

                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    shareIntent.setType("image/*");

                    // The whole list goes into one EXTRA_STREAM, which ACTION_SEND_MULTIPLE
                    // expects as a parcelable array list.
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                    if (editorPackageName.length() > 0) {
                        shareIntent.setPackage(editorPackageName);
                    }

                    String subject = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name));

                    String replaceTxt = subject + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

                    shareIntent.putExtra(Intent.EXTRA_TEXT, replaceTxt);

                    ActivityInfo resolveInfo = shareIntent.resolveActivityInfo(activity.getPackageManager(), shareIntent.getFlags());

                    // One resolve check covers the whole batch; if it fails, none of the images is
                    // shared.
                    if (resolveInfo == null || !resolveInfo.exported) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same flow as shareImage with the PDF MIME type, except that a non-content path is checked
     * with fileExists and wrapped as given, without first going through getRealPath.
     */
    public static void sharePdf(final Activity activity, String imgPath, String editorPackageName) {

        if (imgPath != null && imgPath.startsWith("content://")) {

            final Uri uri = Uri.parse(imgPath);

            if (!FileUtils.isUriAccessible(activity, uri)) {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            } else {
                try {

                    String uriString = uri.toString();

                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    intent.setType("application/pdf");

                    if (editorPackageName.length() > 0) {
                        intent.setPackage(editorPackageName);
                    }

                    String subject = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name));

                    String replaceTxt = subject + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

                    intent.putExtra(Intent.EXTRA_TEXT, replaceTxt);

                    ActivityInfo resolveInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());

                    if (resolveInfo == null || !resolveInfo.exported) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {

            String file_path = imgPath;

            if (FileUtils.fileExists(file_path)) {

                try {
                    final Uri uri = FileProvider.getUriForFile(activity, "com.menu.maker.provider", new File(file_path.replace("file://", "").trim()));

                    String uriString = uri.toString();

                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    intent.setType("application/pdf");

                    if (editorPackageName.length() > 0) {
                        intent.setPackage(editorPackageName);
                    }

                    String subject = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name));

                    String replaceTxt = subject + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

                    intent.putExtra(Intent.EXTRA_TEXT, replaceTxt);


                    ActivityInfo resolveInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());

                    if (resolveInfo == null || !resolveInfo.exported) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Builds one content Uri the same way shareMultipleImages does and shares it with a read
     * grant, so the receiving app can open the Uri; no NEW_TASK flag is added, so the chooser
     * starts in the caller's task.
     */
    public static void shareImageReadOnly(Activity activity, String imgPath, String editorPackageName) {

        if (isContextAlive(activity) && imgPath != null && !imgPath.isEmpty()) {

            Uri uri;
            if (imgPath.startsWith("content://")) {
                uri = Uri.parse(imgPath);
            } else {
                String realPathFromURI = FileUtils.getRealPath(imgPath);
                try {
                    uri = FileProvider.getUriForFile(activity, "com.menu.maker.provider", new File(realPathFromURI.replace("file://", "").trim()));
                } catch (Exception e) {
                    uri = null;
                }
            }

            // Both a failed conversion and an inaccessible Uri show the same no-image message as
            // the outer null or empty check.
            if (uri != null && FileUtils.isUriAccessible(activity, uri)) {

                try {

                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_SEND);

                    // FLAG_GRANT_READ_URI_PERMISSION gives the chosen app read access to this Uri
                    // only, without write access.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent.setType("image/*");

                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    if (editorPackageName.length() > 0) {
                        intent.setPackage(editorPackageName);
                    }

                    String subject = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name));

                    String replaceTxt = subject + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

                    intent.putExtra(Intent.EXTRA_TEXT, replaceTxt);

                    ActivityInfo resolveInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());

                    if (resolveInfo == null || !resolveInfo.exported) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    } else {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shares plain text with a subject; txt must be non-null because it is tested with equals, and
     * an empty txt is replaced by the promotion line with the store link.
     */
    public static void shareText(final Activity activity, String txt, String subject) {

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (txt.equals("")) {
            String replaceTxt = String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name)) + " " + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, replaceTxt);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, txt);
        }
        // No resolve check is made here; the ActivityNotFoundException catch is what turns a
        // missing handler into the no-app message.
        try {
            activity.startActivity(Intent.createChooser(intent, "Share with.."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a custom-layout toast at the bottom centre, lifted 95 pixels from the edge; the layout
     * must contain a TextView with id text, which receives msg. Nothing is shown for a finishing
     * or destroyed activity.
     */
    public static void showSuccessToast(Activity activity, String msg) {


        if (isContextAlive(activity)) {
            LayoutInflater inflater = activity.getLayoutInflater();

            if (inflater != null) {


                // Inflated with a null parent because the toast window, not a view hierarchy of
                // the activity, holds this view.
                View view = inflater.inflate(R.layout.mm_logi_successfull_toast, null);

                TextView text = view.findViewById(R.id.text);

                text.setText(msg);


                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 95);
                toast.setView(view);
                toast.show();

            }
        }


    }

    /**
     * Posts a DelayedSnackbar to parentView's message queue with a 100 ms delay; the inputs are
     * checked here, at posting time, not when the runnable runs.
     */
    public static void showSnackbarDelayed(Activity activity, View parentView, String msg) {

        if (parentView != null && isContextAlive(activity) && msg != null && !msg.isEmpty()) {
            parentView.postDelayed(new DelayedSnackbar(activity, parentView, msg), 100);
        }

    }

    /**
     * Long snackbar; anything thrown while making or showing it, such as Snackbar.make finding no
     * suitable parent for the view, is caught and printed.
     */
    public static void showSnackbar(Activity activity, View parentView, String msg) {

        try {

            if (AppUtils.isContextAlive(activity) && parentView != null && msg != null && !msg.isEmpty()) {
                Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG).show();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Short-duration variant with no catch, so an exception from Snackbar.make reaches the caller;
     * it accepts any Context, and only an Activity context can fail the liveness check.
     */
    public static void showShortSnackbar(Context activity, String msg, View parentView) {

        if (parentView != null && isContextAlive(activity) && msg != null && !msg.isEmpty()) {
            Snackbar.make(parentView, msg, Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as showSnackbar but takes any Context; note the argument order, with the message before
     * the parent view.
     */
    public static void showSnackbarSafe(Context context, String msg, View parentView) {

        try {

            if (isContextAlive(context) && parentView != null && msg != null && !msg.isEmpty()) {
                Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG).show();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires an anchor view, so the snackbar sits above it instead of at the bottom edge; the
     * material text view is capped at two lines, so a longer message is cut rather than growing
     * the bar.
     */
    public static void showSnackbarTwoLines(Activity activity, View parentView, View anchorView, String msg) {

        try {

            if (isContextAlive(activity) && parentView != null && anchorView != null && msg != null && !msg.isEmpty()) {

                Snackbar mSnackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG);

                mSnackbar.setAnchorView(anchorView);

                if (mSnackbar.getView() != null) {
                    TextView mainTextView = mSnackbar.getView().findViewById(R.id.snackbar_text);
                    if (mainTextView != null) {
                        mainTextView.setMaxLines(2);
                    }
                }

                mSnackbar.show();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The anchor is optional here: a null anchorView shows an ordinary bottom snackbar. There is
     * no catch, unlike showAnchoredSnackbarSafe, which also skips the snackbar altogether when the
     * anchor is null.
     */
    public static void showAnchoredSnackbar(Context context, View parentView, View anchorView, String msg) {

        if (parentView != null && isContextAlive(context) && msg != null && !msg.isEmpty()) {
            Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG);

            if (anchorView != null) {
                snackbar.setAnchorView(anchorView);
            }

            snackbar.show();
        }

    }

    public static void showAnchoredSnackbarSafe(Context context, View parentView, View anchorView, String msg) {

        try {

            if (isContextAlive(context) && parentView != null && anchorView != null && msg != null && !msg.isEmpty()) {
                Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(anchorView);
                snackbar.show();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs an analytics event named by the fixed prefix plus from, so from = home gives
     * testimonial_click_from_home; an empty from logs nothing and a null from throws.
     */
    public static void logTestimonialClick(String from) {

        if (!from.isEmpty()) {

            String firebaseKey = "testimonial_click_from_" + from;

            PurchaseAnalytics.getInstance().logAnalyticsEvent(firebaseKey, null);
        }

    }

    /**
     * Same naming rule with the dialog-close prefix; an empty from logs nothing.
     */
    public static void logTestimonialDialogClose(String from) {

        if (!from.isEmpty()) {

            String firebaseKey = "testimonial_dialog_close_from_" + from;

            PurchaseAnalytics.getInstance().logAnalyticsEvent(firebaseKey, null);
        }

    }

    /**
     * Same naming rule with the dialog-open prefix; an empty from logs nothing.
     */
    public static void logTestimonialDialogOpen(String from) {

        if (!from.isEmpty()) {

            String firebaseKey = "testimonial_dialog_open_from_" + from;

            PurchaseAnalytics.getInstance().logAnalyticsEvent(firebaseKey, null);
        }

    }

    /**
     * Hands a formatErrorMessage report naming getValidColorCode() to CrashReporter for the
     * Crashlytics instance; parseColor calls this for every code it turns into white.
     */
    public static void logInvalidColorCode(String colorCode) {


        // log error to firebase
        String errorMsg = formatErrorMessage("getValidColorCode()", "Color code is not valid, color code: " + colorCode);

        if (FirebaseCrashlytics.getInstance() != null) {
            CrashReporter.reportToCrashlytics(errorMsg, FirebaseCrashlytics.getInstance());
        }

    }

    /**
     * Writes a breadcrumb line, prefixed with the value of lolooo, to the Crashlytics log before
     * recording the throwable, so the record carries that line as context.
     */
    public static void logFatalException(Throwable throwable) {
        if (FirebaseCrashlytics.getInstance() != null) {
            String lolooo = "uL";
            FirebaseCrashlytics.getInstance().log(lolooo + ": throwFatalException");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Four-row report used by logInvalidColorCode and colorStringsToIntArray; the title and app
     * name rows are fixed text and only the function and error rows vary.
     */
    public static String formatErrorMessage(String methodName, String error) {

        return "Title : AppUtils\n" +
                "Function : " + methodName + "\n" +
                "error : " + error + "\n" +
                "App_name : Poster Maker";
    }

    /**
     * The msg parameter fills the App_name row while debugMessage fills Message;
     * billingResponseCode is printed as its plain integer.
     */
    public static String formatInAppBillingError(String methodName, String externalMethodName, String errorMessage, int billingResponseCode, String msg, String debugMessage) {

        return "Title : InAppBilling\n" +
                "Function : " + methodName + "\n" +
                "Callback : " + externalMethodName + "\n" +
                "Error : " + errorMessage + "\n" +

                "Error_code : " + billingResponseCode + "\n" +
                "App_name : " + msg + "\n" +
                "Message : " + debugMessage;

    }

    /**
     * All five values are printed as given, one per row, between a fixed title row and a fixed
     * error row.
     */
    public static String formatPrefixUrlError(String apiName, String apiRequest, String isPrefixTagFound, String isPrefixUrlEmpty, String apiResponse) {
        return "TITLE : Prefix url not found\n" +
                "API_NAME : " + apiName + "\n" +
                "API_REQUEST : " + apiRequest + "\n" +
                "IS_PREFIX_TAG_FOUND : " + isPrefixTagFound + "\n" +
                "IS_PREFIX_URL_EMPTY : " + isPrefixUrlEmpty + "\n" +
                "ERROR : Prefix url not found\n" +
                "API_RESPONSE : " + apiResponse;
    }

    /**
     * Records a non-fatal Crashlytics exception whose message is a snapshot of the billing state;
     * nothing is recorded for a dead activity, a null or empty msg, or an empty currentProcess,
     * which must also be non-null.
     */
    public static void recordBillingError(Activity activity, String currentProcess, String msg) {

        if (AppUtils.isActivityAlive(activity)) {

            if (msg != null && !msg.isEmpty() && !currentProcess.isEmpty()) {

                // BillingManager and AppSettings are read when this line runs, so the report shows
                // the connection flag, busy flag, connection state name, product ids, ad-free
                // status and network state as they are at recording time.
                String log = "\nVersion: " + 4 +
                        "\nScreen_Name: " + currentProcess +
                        "\n" + msg +
                        "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2() +
                        "\nis Billing Client Process status: " + BillingManager.getInstance().busy +
                        "\nBillingClient Connection State: " + BillingManager.getInstance().getConnectionStateName() +
                        "\nProduct Price List: " + BillingManager.getInstance().getProductIds() +
                        "\nIs User PRO: " + AppSettings.getInstance().isPurchaseAdFree() +
                        "\nIs User Online: " + AppUtils.isNetworkAvailable(activity);

                // Wrapping the text in a new Throwable makes it appear as a non-fatal issue whose
                // stack points at this method.
                FirebaseCrashlytics.getInstance().recordException(new Throwable(log));
            }

        }

    }

    /**
     * Same report as recordBillingError with an extra Utils Name row marking BillingUtils as the
     * source.
     */
    public static void recordBillingUtilsError(Activity activity, String currentProcess, String msg) {

        if (AppUtils.isActivityAlive(activity)) {

            if (msg != null && !msg.isEmpty() && !currentProcess.isEmpty()) {

                String log = "\nVersion: " + 4 +
                        "\nScreen_Name: " + currentProcess +
                        "\nUtils Name: BillingUtils" +
                        "\n" + msg +
                        "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2() +
                        "\nis Billing Client Process status: " + BillingManager.getInstance().busy +
                        "\nBillingClient Connection State: " + BillingManager.getInstance().getConnectionStateName() +
                        "\nProduct Price List: " + BillingManager.getInstance().getProductIds() +
                        "\nIs User PRO: " + AppSettings.getInstance().isPurchaseAdFree() +
                        "\nIs User Online: " + AppUtils.isNetworkAvailable(activity);

                FirebaseCrashlytics.getInstance().recordException(new Throwable(log));
            }

        }

    }

    /**
     * Same report as recordBillingUtilsError, but recorded only when at least one of three holds:
     * client not connected, empty product id list, or busy flag false.
     */
    public static void recordBillingUtilsErrorIfNeeded(Activity activity, String currentProcess, String msg) {

        if (AppUtils.isActivityAlive(activity)) {

            if (msg != null && !msg.isEmpty() && !currentProcess.isEmpty()) {

                // nothing to report while connected, busy and with a loaded product list
                if (!BillingManager.getInstance().isBillingClientConnected2() ||
                        BillingManager.getInstance().getProductIds().isEmpty() || !BillingManager.getInstance().busy) {

                    String log = "\nVersion: " + 4 +
                            "\nScreen_Name: " + currentProcess +
                            "\nUtils Name: BillingUtils" +
                            "\n" + msg +
                            "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2() +
                            "\nis Billing Client Process status: " + BillingManager.getInstance().busy +
                            "\nBillingClient Connection State: " + BillingManager.getInstance().getConnectionStateName() +
                            "\nProduct Price List: " + BillingManager.getInstance().getProductIds() +
                            "\nIs User PRO: " + AppSettings.getInstance().isPurchaseAdFree() +
                            "\nIs User Online: " + AppUtils.isNetworkAvailable(activity);

                    FirebaseCrashlytics.getInstance().recordException(new Throwable(log));
                }
            }

        }

    }

    /**
     * Same content and conditions as recordBillingUtilsError; only the method name differs for
     * callers.
     */
    public static void recordBillingUtilsIssue(Activity activity, String currentProcess, String msg) {

        if (AppUtils.isActivityAlive(activity)) {

            if (msg != null && !msg.isEmpty() && !currentProcess.isEmpty()) {

                String log = "\nVersion: " + 4 +
                        "\nScreen_Name: " + currentProcess +
                        "\nUtils Name: BillingUtils" +
                        "\n" + msg +
                        "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2() +
                        "\nis Billing Client Process status: " + BillingManager.getInstance().busy +
                        "\nBillingClient Connection State: " + BillingManager.getInstance().getConnectionStateName() +
                        "\nProduct Price List: " + BillingManager.getInstance().getProductIds() +
                        "\nIs User PRO: " + AppSettings.getInstance().isPurchaseAdFree() +
                        "\nIs User Online: " + AppUtils.isNetworkAvailable(activity);

                FirebaseCrashlytics.getInstance().recordException(new Throwable(log));
            }

        }

    }

    // INTERACTION
    public static void copyToClipboard(Activity activity, String text) {
        // A null text or a dead activity copies nothing.
        if (isContextAlive(activity) && text != null) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument of newPlainText is the clip's label, not a message shown to the
            // user.
            ClipData clip = ClipData.newPlainText("Copied to clipboard!", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Builds a multi-row diagnostic for a failed function; isUserLogin is always written as false,
     * and the exception rows are added only when e is non-null, so with a null e the string ends
     * in a newline.
     */
    public static String formatFunctionErrorDetails(androidx.fragment.app.FragmentActivity activity,
                                                    String functionName, String process,
                                                    String firebaseQuery, String developerMessage,
                                                    final Exception e) {

        String errorMsg = "FunctionName : " + functionName + "\n" +
                "CurrentProcess : " + process + "\n" +
                "queryType : " + firebaseQuery + "\n" +
                "DeveloperMessage : " + developerMessage + "\n" +
                "isInternet : " + isNetworkAvailable(activity) + "\n" +
                "isUserLogin : false\n";


        if (e != null) {
            errorMsg += "LocalMessage : " + e.getLocalizedMessage() + "\n";
            errorMsg += "Exception : " + e.toString();
        }

        return errorMsg;

    }

    /**
     * Builds the info block appended to support mails: a tag such as [ US ][ P ] joins the
     * upper-cased network country code with P for an ad-free purchase or F otherwise, after app
     * name, package and version, followed by model and OS release.
     */
    public static String buildAppInfo(Activity activity) {

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service a single space takes the place of the country code inside
        // the brackets.
        String countryCode = tm != null ? tm.getNetworkCountryIso().toUpperCase() : " ";

        countryCode = "[ " + countryCode + " ]" + "[ " +
                (AppSettings.getInstance().isPurchaseAdFree() ? "P" : "F")
                + " ]";

        String report = "\n\n";
        report += "App Name: " + activity.getString(R.string.menu_maker_by_designwiz) + "\n";
        // The package name comes from the context held by MultiTypeHelper's empty instance, cast
        // to Context, not from the activity passed in.
        report += "App Package Name: " + ((Context) MultiTypeHelper.getEmptyInstance().context).getApplicationContext().getPackageName() + "\n";
        report += "App Version: " + MultiTypeHelper.getEmptyInstance().getVersionName() + "  " + countryCode + "\n";
        report += "Device Platform: Android(" + Build.MODEL + ")" + "\n";
        report += "Device OS: " + Build.VERSION.RELEASE;

        return report;

    }

    public static String formatDeveloperMessage(String currentProcess, String developerMessage) {

        return "FunctionName : " + currentProcess + "\n" +
                "DeveloperMessage : " + developerMessage;
    }

    /**
     * Same as buildAppInfo but takes any Context and adds a scale ratio tag; a ratio of 0 or less,
     * as sendEmailWithDeviceInfo passes, leaves the tag out, while 1.5 gives [1.5] before the
     * country tag.
     */
    public static String buildDeviceInfo(Context context, float scaleRatio) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm != null ? tm.getNetworkCountryIso().toUpperCase() : " ";

        countryCode = "[ " + countryCode + " ]" + "[ " +
                (AppSettings.getInstance().isPurchaseAdFree() ? "P" : "F")
                + " ]";

        String scaleRatioStr = "";
        if (scaleRatio > 0) {
            scaleRatioStr = "[" + scaleRatio + "]";
        }

        String report = "\n\n";
        report += "App Name: " + context.getString(R.string.menu_maker_by_designwiz) + "\n";
        report += "App Package Name: " + ((Context) MultiTypeHelper.getEmptyInstance().context).getApplicationContext().getPackageName() + "\n";
        report += "App Version: " + MultiTypeHelper.getEmptyInstance().getVersionName() + " " + scaleRatioStr + " " + countryCode + "\n";
        report += "Device Platform: Android(" + Build.MODEL + ")" + "\n";
        report += "Device OS: " + Build.VERSION.RELEASE;

        return report;

    }

    /**
     * Report for a file Uri that failed, listing numbered device facts from Build,
     * MultiTypeHelper, Locale and TimeZone; uri and values must be non-null because their toString
     * is called.
     */
    public static String buildFileUriErrorInfo(String screenName, Uri uri, ContentValues values) {

        String report = "ScreenName : " + screenName + "\n";

        report += "Device Info : ";
        final MultiTypeHelper multiTypeHelper = MultiTypeHelper.getEmptyInstance();

        report += "\n1) Platform: Android";
        report += "\n2) getDeviceModelName: " + Build.MODEL;
        report += "\n3) getDeviceVendorName: " + Build.MANUFACTURER;
        report += "\n4) getOSVersion: " + Build.VERSION.RELEASE;
        report += "\n5) getResolution: " + multiTypeHelper.getResolution();
        report += "\n6) getCountry: " + multiTypeHelper.getCountry();
        report += "\n7) getLanguage: " + Locale.getDefault().getLanguage();
        report += "\n8) getLocaleCode: NA";
        report += "\n9) getTimeZone: " + TimeZone.getDefault().getID();
        // The screenLayout size bits at SCREENLAYOUT_SIZE_LARGE or above count as tablet, so large
        // and xlarge screens report tablet and small and normal ones report phone.
        report += "\n10) getDeviceType: " + ((((Context) multiTypeHelper.context).getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone");

        report += "\nDeveloperMessage : Uri hasn't Authenticate.\n";
        report += "File Uri : " + uri.toString() + "\n";
        report += "ContentValues : " + values.toString() + "\n";

        return report;

    }

    // Moves the last byte of an eight-digit hex color to the front ("#RRGGBBAA" to "#AARRGGBB");
    // a six-digit code is returned without its '#'
    public static String toRgbaHex(String colorHex) {

        try {

            if (colorHex != null && !colorHex.isEmpty()) {

                // substring(1) drops the first character without checking it, so the code is
                // expected to start with '#'.
                String hex = colorHex.substring(1);

                if (hex.length() == 6) {

                    return hex;

                } else {

                    // Example: #11223344 gives value 0x11223344, read as r 0x11, g 0x22, b 0x33
                    // and a 0x44, and returns #44112233. Any length other than six takes this
                    // path, and non-hex text throws into the catch.
                    long value = Long.parseLong(hex, 16);

                    long r = (value >> 24 & 0xFF);
                    long g = (value >> 16 & 0xFF);
                    long b = (value >> 8 & 0xFF);
                    long a = (value & 0xFF);

                    return String.format("#%08X", (a << 24) | (r << 16) | (g << 8) | b);

                }

            }

        } catch (Throwable ignore) {
        }

        // Returned for null, empty or unparseable input.
        return "#000000FF";

    }

    /**
     * On tablets only, narrows the dialog's bottom sheet and opens it fully expanded; on phones
     * the sheet keeps its default size and state, and a missing design_bottom_sheet view leaves
     * the dialog untouched.
     */
    public static void expandBottomSheet(Activity activity, BottomSheetDialog bottomSheetDialog) {

        if (isContextAlive(activity) && bottomSheetDialog != null) {

            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

            if (AppUtils.isTablet(activity) && bottomSheet != null && isContextAlive(activity)) {

                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // The shorter screen side is used so the width doesn't change with rotation: a
                // 1200 by 1920 pixel screen gives 1200 / 1.5 = 800 pixels wide in either
                // orientation.
                int screenWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                float screenRatio = 1.5f;

                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                layoutParams.width = (int) (screenWidth / screenRatio);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                bottomSheet.setLayoutParams(layoutParams);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With skipCollapsed, a downward drag hides the sheet instead of stopping at the
                // peek height.
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(true);

            }

        }

    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string as UTC and reformats it in the device zone; an
     * unparseable string is printed and returned unchanged, and utcTime must be non-null.
     */
    public static String convertUtcToLocal(String utcTime) {

        // The shared formatter's zone is set to UTC before parsing and to the default before
        // formatting; when parsing fails the formatter stays in UTC.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date = dateTimeFormat.parse(utcTime);
            dateTimeFormat.setTimeZone(TimeZone.getDefault());

            return dateTimeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return utcTime;

    }

    public static String ensureHttpPrefix(String url) {

        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }

        return url;
    }

    /**
     * Formats all 32 bits, alpha first, in lowercase; opaque red 0xFFFF0000, negative as an int,
     * prints as #ffff0000 because %x shows the two's complement bits.
     */
    public static String colorToHex(int color) {
        return String.format("#%08x", color);
    }

    /**
     * Today in the device's default time zone, since nothing in this class changes dateFormat's
     * zone.
     */
    public static String getCurrentDate() {

        Date date = new Date();

        return dateFormat.format(date);

    }

    /**
     * Returns null for a dead activity, so callers must check the result before setting it on a
     * RecyclerView.
     */
    public static GridLayoutManager createGridLayoutManager(Activity activity, int spanCount) {

        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, spanCount);
        }

        return null;
    }

    public static Typeface loadTypeface(Context context, String path) {

        if (path != null && !path.isEmpty()) {

            if (path.startsWith("fonts/")) {

                try {

                    AssetManager am = FontConfigManager.getInstance().getAssetManager(context);

                    return Typeface.createFromAsset(am, path);

                } catch (Throwable e) {
                    e.printStackTrace();
                    return Typeface.DEFAULT;
                }

            } else {

                File file = new File(path.replace("file://", ""));

                if (file.exists()) {
                    try {
                        return Typeface.createFromFile(String.valueOf(file));
                    } catch (Exception e) {
                        e.toString();
                        return Typeface.DEFAULT;
                    }
                }

                return Typeface.DEFAULT;

            }

        } else {
            return Typeface.DEFAULT;
        }

    }

    /**
     * Accepts #RRGGBB or #AARRGGBB, the same without '#', a negative decimal int, and 0;
     * everything else goes to logInvalidColorCode and becomes opaque white. Examples: #FF0000 and
     * FF0000 both give red, #-16777216 gives -16777216 (opaque black), and 12345 gives white.
     */
    public static int parseColor(String colorCode) {

        if (colorCode != null && !colorCode.isEmpty()) {

            // A negative int written with a leading '#' has every '#' removed so the decimal
            // branch below can take it.
            if (colorCode.startsWith("#-")) {
                colorCode = colorCode.replace("#", "");
            }

            // case valid which can parse color
            if (colorCode.startsWith("#") && colorCode.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                return Color.parseColor(colorCode);
            } else if (colorCode.matches("^-\\d*\\.?\\d+$")) {
                try {
                    return Integer.parseInt(colorCode);
                } catch (NumberFormatException e) {
                    logInvalidColorCode(colorCode);
                    return Color.parseColor("#ffffff");
                }
            } else {


                // case color code is with out # sign, add #  and  then try to parse it
                if (!colorCode.startsWith("#")) {

                    // add android transparency too
                    if (colorCode.equals("0")) {
                        // A plain 0 returns 0, fully transparent, instead of being treated as a
                        // too-short hex code.
                        return Integer.parseInt(colorCode);
                    }

                    // A bare hex string gets '#' prepended; only six or eight hex digits then
                    // pass, so 12345 fails and is logged with the added '#'.
                    String finalColorCode = "#" + colorCode;
                    if (finalColorCode.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {

                        try {
                            return Color.parseColor(finalColorCode);
                        } catch (NumberFormatException e) {

                            // invalid color code
                            // just log into firebase

                            logInvalidColorCode(finalColorCode);
                            return Color.parseColor("#ffffff");
                        }

                    } else {

                        // invalid color code
                        // just log into firebase
                        logInvalidColorCode(finalColorCode);
                        return Color.parseColor("#ffffff");

                    }


                } else {

                    // invalid color code
                    // just log into firebase
                    logInvalidColorCode(colorCode);
                    // Reached for a code that starts with '#' but isn't six or eight hex digits,
                    // such as #FFF.
                    return Color.parseColor("#ffffff");

                }

            }

        } else {

            // invalid color code
            // just log into firebase
            logInvalidColorCode(colorCode);
            // When colorCode was null, logInvalidColorCode receives null and the report text reads
            // null.
            return Color.parseColor("#ffffff");
        }

    }

    /**
     * Longer than five characters: only a missing '#' is added, without checking the digits, so
     * #FFFFF comes back as is. Five or fewer: the code without any '#' is replaced by its String
     * hash as eight hex digits. Null or empty gives an empty string.
     */
    public static String normalizeColorCode(String colorCode) {

        if (colorCode != null && !colorCode.isEmpty()) {

            // long enough to be a color code, make sure it starts with #
            if (colorCode.length() > 5) {
                if (!colorCode.startsWith("#")) {
                    colorCode = "#" + colorCode;
                }
            } else {

                // too short to be a color code, derive one from its hash
                int color = colorCode.replace("#", "").hashCode();
                // Example: abc has hash 96354, which is 0x17862, so it becomes #00017862; a
                // negative hash prints as its eight-digit two's complement.
                colorCode = String.format("#%08x", (color));

            }

            return colorCode;
        }

        return "";

    }

    /**
     * True only for a live activity whose active network reports connected; a dead activity gives
     * false without querying the service.
     */
    public static boolean isNetworkAvailable(Activity activity) {

        if (isContextAlive(activity)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        return false;
    }

    /**
     * Each link in the chain is null-checked; a non-Activity context always passes the liveness
     * part.
     */
    public static boolean isLandscape(Context context) {

        return AppUtils.isContextAlive(context) && context.getResources() != null
                && context.getResources().getConfiguration() != null &&
                context.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Flags 0 ask for no extra metadata; an uninstalled package raises NameNotFoundException and
     * counts as not enabled, while an installed but disabled one returns false through ai.enabled.
     */
    public static boolean isPackageEnabled(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, 0);
            return ai.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Without an ActivityManager the answer stays true; an unsupported device is also reported to
     * Crashlytics with its device info and reported GL ES version string.
     */
    public static boolean isOpenGlEs2Supported(BaseActivity activity) {

        boolean supported = true;

        ActivityManager activityManager
                = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {

            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

            // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 or more
            // means 2.0 or later.
            supported = (configurationInfo.reqGlEsVersion >= 0x20000);
            if (!supported) {

                String errorMsg = "Title : " +
                        "OpenGL ES 2.0 is not supported on this phone.\n" +
                        "Function : " + "isSupporedOpenELGS()\n" +
                        "deviceInfo : " + MultiTypeHelper.getEmptyInstance().buildDeviceInfo() + "\n" +
                        "openGLESversion : " + configurationInfo.getGlEsVersion() + "\n" +
                        "App_name : " + "Poster Maker" + "\n";

                if (FirebaseCrashlytics.getInstance() != null) {
                    CrashReporter.reportToCrashlytics(errorMsg, FirebaseCrashlytics.getInstance());
                }

            }

        }

        return supported;
    }

    /**
     * Reads the isTablet boolean resource, whose value resource qualifiers can set per screen
     * configuration; a null context gives false.
     */
    public static boolean isTablet(Context context) {

        boolean isTablet = false;

        if (context != null) {
            final Resources resources = context.getResources();
            return resources.getBoolean(R.bool.isTablet);
        }

        return isTablet;

    }

    /**
     * Unlike isContextAlive, this accepts only an Activity; both treat null, finishing and
     * destroyed as not alive.
     */
    public static boolean isActivityAlive(final Activity activity) {

        if (activity == null) {
            return false;
        }

        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Gate used by many helpers here: an Activity must be neither finishing nor destroyed, while
     * any other Context, such as an application context, always counts as alive.
     */
    public static boolean isContextAlive(Context context) {

        if (context == null) {
            return false;
        } else {

            if (context instanceof Activity) {
                return !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
            } else {
                return true;
            }
        }
    }

    // LAUNCH APP
    public static void openPlayStore(BaseActivity activity, String packageName) {

        try {

            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            activity.startActivity(intent);

        } catch (android.content.ActivityNotFoundException anfe) {

            AppUtils.openUrl(activity, "http://play.google.com/store/apps/details?id=" + packageName);

        }

    }

    /**
     * Prepares a mail to the support address through one fixed mail package, with errorHeading as
     * subject and a body of text, then the buildAppInfo block, then a Support id line unless
     * supportId is -1. Without that mail package, a toast says no application was found.
     */
    public static void sendSupportEmail(Activity activity, String errorHeading, String text, int supportId) {

        if (AppUtils.isContextAlive(activity)) {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, errorHeading);
            emailIntent.setPackage("com.google.android.gm");

            // -1 means no support id: supportId 42 appends a Support id: 42 line after the info
            // block, while -1 leaves it out.
            if (supportId != -1) {

                if (text != null && !text.isEmpty()) {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text + "" + buildAppInfo(activity) + "\nSupport id: " + supportId);
                } else {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, buildAppInfo(activity) + "\nSupport id: " + supportId);
                }

            } else {

                if (text != null && !text.isEmpty()) {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text + "" + buildAppInfo(activity));
                } else {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "" + buildAppInfo(activity));
                }

            }

            // resolveActivity returns null when the pinned package can't handle the intent, so a
            // launch that would throw is replaced by the toast.
            ComponentName emailApp = emailIntent.resolveActivity(activity.getPackageManager());

            if (emailApp != null) {

                activity.startActivity(emailIntent);

            } else {
                Toast.makeText(activity, "No application found to perform this action.", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Opens url in a Custom Tab coloured from colorStart. Store links prefer the store package,
     * then the browser package, then the default handler; other links prefer the browser package,
     * then the default. A missing handler shows the no-app toast, and other errors are printed.
     */
    public static void openUrl(Activity activity, String url) {

        try {

            if (!isContextAlive(activity)) {
                return;
            }

            // build a custom tab intent with the app colour as toolbar colour
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(true);
            int color = ContextCompat.getColor(activity, R.color.colorStart);
            // Clearing and then setting the top byte forces full opacity whatever alpha the
            // resource has: 0x80336699 becomes 0xFF336699.
            color = color & 0x00FFFFFF;
            color = color | 0xFF000000;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build());
            CustomTabsIntent customTabsIntent = builder.build();

            Uri uri = Uri.parse(url);

            Objects.toString(uri);

            // Only these two exact prefixes count as store links; a mixed-case host or another
            // subdomain takes the general branch.
            if (url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) {

                PackageManager pm = activity.getPackageManager();

                if (isPackageEnabled(pm, "com.android.vending")) {
                    // Setting the package on the Custom Tab's intent makes launchUrl target that
                    // app; if it can't take the intent, the ActivityNotFoundException catch below
                    // shows the toast.
                    customTabsIntent.intent.setPackage("com.android.vending");
                    customTabsIntent.launchUrl(activity, uri);
                } else {

                    if (isPackageEnabled(pm, "com.android.chrome")) {
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(activity, uri);
                    } else {
                        customTabsIntent.launchUrl(activity, uri);
                    }

                }

            } else {

                PackageManager pm = activity.getPackageManager();

                if (isPackageEnabled(pm, "com.android.chrome")) {

                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(activity, uri);

                } else {
                    customTabsIntent.launchUrl(activity, uri);
                }

            }

        } catch (ActivityNotFoundException e) {

            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like sendEmailWithAppInfo but using buildDeviceInfo with ratio 0, so there is no ratio tag;
     * there is no liveness check here.
     */
    public static void sendEmailWithDeviceInfo(Activity activity, String errorHeading, String text) {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, errorHeading);
        emailIntent.setPackage("com.google.android.gm");

        emailIntent.putExtra(Intent.EXTRA_TEXT, text + "" + buildDeviceInfo(activity, 0));

        ComponentName emailApp = emailIntent.resolveActivity(activity.getPackageManager());
        // Without the pinned mail package nothing happens and no message is shown.
        if (emailApp != null) {
            activity.startActivity(emailIntent);
        }

    }

    /**
     * The body is text followed directly by the buildAppInfo block, which begins with two
     * newlines; a dead activity or a missing mail package sends nothing and shows no message.
     */
    public static void sendEmailWithAppInfo(Activity activity, String errorHeading, String text) {

        if (isContextAlive(activity)) {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, errorHeading);
            emailIntent.setPackage("com.google.android.gm");

            emailIntent.putExtra(Intent.EXTRA_TEXT, text + "" + buildAppInfo(activity));

            ComponentName emailApp = emailIntent.resolveActivity(activity.getPackageManager());
            if (emailApp != null) {
                activity.startActivity(emailIntent);
            }

        }

    }

    /**
     * imgPath is parsed as a Uri without conversion, so it must already be a Uri string; no read
     * grant is added. A handler that doesn't resolve or isn't exported gives the no-app toast.
     */
    public static void openPdf(Activity activity, String imgPath) {

        Objects.toString(activity);

        try {

            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setDataAndType(Uri.parse(imgPath), "application/pdf");

            ActivityInfo resolveInfo = myIntent.resolveActivityInfo(activity.getPackageManager(), myIntent.getFlags());

            if (resolveInfo == null || !resolveInfo.exported) {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            } else {
                activity.startActivity(myIntent);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Drops alpha and prints six uppercase hex digits per entry: 0xFF112233 becomes #112233, and
     * the output has the same length and order as rgb.
     */
    public static String[] intArrayToColorStrings(int[] rgb) {
        String[] colors = new String[rgb.length];
        int counter = 0;

        for (int color : rgb) {
            try {
                colors[counter] = String.format("#%06X", 0xFFFFFF & color);
                counter++;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a number: " + color + " at index " + counter, e);
            }
        }

        return colors;
    }

    /**
     * Returns one int per input string, in order: each string goes through normalizeColorCode, and
     * any result that isn't '#' plus six or eight hex digits becomes opaque white and is reported,
     * so the array never shrinks. ff0000 parses to red, while abc becomes #00017862 and parses as
     * a fully transparent colour.
     */
    public static int[] colorStringsToIntArray(String[] colors_str) {

        int[] colors = new int[colors_str.length];
        int counter = 0;

        for (String colorString : colors_str) {

            String colorCode = normalizeColorCode(colorString);

            if (colorCode != null && !colorCode.isEmpty() && colorCode.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                try {
                    // normalizeColorCode runs a second time here; on an already normalized code,
                    // which starts with '#' and is longer than five characters, it returns the
                    // same string.
                    colors[counter] = Color.parseColor(normalizeColorCode(colorCode));
                    counter++;
                } catch (NumberFormatException e) {

                    // invalid color code, failed to parse color, add white color into Array instead
                    colors[counter] = Color.parseColor("#ffffff");
                    counter++;

                    String errorMsg = formatErrorMessage("parseStringColorArrayToIntArray()", "Color is not valid : color code = " + colorString);

                    if (FirebaseCrashlytics.getInstance() != null) {
                        CrashReporter.reportToCrashlytics(errorMsg, FirebaseCrashlytics.getInstance());
                    }

                }
            } else {

                // invalid color code, add white color into Array instead
                colors[counter] = Color.parseColor("#ffffff");
                counter++;

                String errorMsg = formatErrorMessage("parseStringColorArrayToIntArray()", "Color is not valid : color code = " + colorString);

                if (FirebaseCrashlytics.getInstance() != null) {
                    CrashReporter.reportToCrashlytics(errorMsg, FirebaseCrashlytics.getInstance());
                }

            }


        }


        return colors;
    }


    /** A web address with its spaces escaped, so Uri.parse keeps the whole path. */
    public static String encodeUrl(String url) {
        // Trims first and replaces only spaces, so a b.png with surrounding blanks becomes
        // a%20b.png; other reserved characters pass through unchanged.
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /** The Crashlytics message for a MediaStore insert that could not be made. */
    public static String buildInsertErrorMessage(String caller, Uri contentUri, ContentValues values) {
        // Each argument is concatenated rather than dereferenced, so a null Uri or ContentValues
        // prints as null instead of throwing.
        return "TITLE : MediaStore insert failed\n" +
                "CALLER : " + caller + "\n" +
                "CONTENT_URI : " + contentUri + "\n" +
                "VALUES : " + values;
    }

    /** Trace point of the image list responses; writes one debug line. */
    public static void logStatus() {
        android.util.Log.d("AppUtils", "image list response");
    }
}
