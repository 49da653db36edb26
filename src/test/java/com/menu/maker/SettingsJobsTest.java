/*
 * Robolectric tests that drive the settings screen and its paywalls by opening
 * MM_BaseFragmentActivity, its tablet variant or MM_HomeCardMainActivity, clicking views, and then
 * checking started intents, shown dialogs, hosted fragments, AppSettings values and the MenuServer
 * call log. Most tests open settings with screen code 1 through open(int), act with click, and use
 * settle to pump the main looper while real time passes so background work can post its results.
 * State outlives a single test: MenuServer runs for the whole class, test purchases sit in static
 * BillingClient state, and AppSettings and BillingManager are singletons. setUp and tearDown empty
 * the test purchases and the sign-in property for that reason. Tests that check server calls
 * record MenuServer.log().size() before acting and read only later entries through answeredSince.
 */
package com.menu.maker;

import static com.menu.maker.support.JobSteps.answeredSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.fragment.setting.MM_PrivacyPolicyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.function.Predicate;

import com.menu.maker.support.JobSteps;

import menuserver.MenuServer;

import unnamed.AboutUsFragment;
import unnamed.ChangeMenuFragment;
import unnamed.PreTrialEnableFragment;
import unnamed.SettingFragment;
import unnamed.SignupFragment;
import unnamed.AppDialog;
import unnamed.AppSettings;
import unnamed.BillingManager;
import unnamed.ConfirmDialogFragment2;
import unnamed.FeedbackFragment;
import unnamed.FreeTrialFragment;
import unnamed.LookExpensivePurchaseDialog;
import unnamed.PremiumFragment;
import unnamed.PreTrialSuccessDialog;
import unnamed.PurchaseSuccessDialogFragment;
import unnamed.YearlyOfferFragment;
import unnamed.RateDialog;
import unnamed.SignInDialog;

/**
 * Settings (job 14) and paywalls (job 15): MM_BaseFragmentActivity opened with the
 * EXTRA_FRAGMENT_SIGNUP code the callers set, run through the click handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** The app's server stand-in, started before the Application is created. */
    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test in the class, so its log keeps growing across tests; each
        // test that checks calls notes the log size first and only looks at entries after it.
        MenuServer.start();
    }

    @Before
    public void setUp() {
        // Test purchases are held in static state shared by all tests, so they are emptied before
        // this test binds billing.
        BillingClient.clearTestPurchases();
        JobSteps.bindBilling();
    }

    @After
    public void tearDown() {
        // signIn sets this JVM-wide system property; clearing it stops a later test from signing
        // in with this test's account.
        System.clearProperty("menumaker.signin.email");
        BillingClient.clearTestPurchases();
    }

    /**
     * setup() drives the activity through create, start and resume; idling the main looper
     * afterwards runs posted work such as fragment transactions, so callers can look up hosted
     * fragments straight away.
     */
    private static MM_BaseFragmentActivity open(Intent intent) {
        MM_BaseFragmentActivity activity = Robolectric.buildActivity(MM_BaseFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Codes used in this class: 1 opens settings, 7 the privacy policy, and 19, 20 and 21 the
     * screens checked in otherCodesHostTheirScreens; the tablet settings start about us with 5.
     */
    private static MM_BaseFragmentActivity open(int code) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", code));
    }

    /** Clicks and lets the main looper and background work run for up to a second. */
    private static void click(View view) throws InterruptedException {
        // performClick runs the listener synchronously; anything the listener posts or hands to
        // another thread is left to settle.
        view.performClick();
        settle(1000);
    }

    /**
     * Sleeps for real in 50 ms steps so worker threads can finish, and drains the main looper on
     * each step; for example, settle(1000) makes 20 sleep steps and 21 idles, and settle(200)
     * makes 4 steps. A zero or negative duration only idles once.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Fragment hosted(MM_BaseFragmentActivity activity, Class<?> type) {
        // Looks the fragment up by a tag equal to the class's full name and returns null when
        // nothing was added under that tag, which the assertNotNull checks rely on.
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The first view under root (depth first) that matches. */
    private static View find(View root, Predicate<View> match) {
        // Pre-order search: the root is tested before its children, so a matching ViewGroup wins
        // over anything inside it; null when no view matches.
        if (match.test(root)) {
            return root;
        }
        // For a view that is not a ViewGroup, the instanceof check fails first and the loop never
        // runs.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A phone with Gmail, where the app sends its support mails. */
    private static void installGmail() {
        // Registers a compose activity with an ACTION_SEND filter for the message/rfc822 type, so
        // mail intents resolve to it; tests that expect a mail intent call this before opening the
        // screen.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType declares a checked exception; the type here is a constant, so the
            // exception is turned into an AssertionError that fails the test if it is ever thrown.
            filter.addDataType("message/rfc822");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(gmail, filter);
    }

    @Test
    public void restoreFindsNothingUnpaidAndUnlocksATestPurchase() throws Exception {
        // With no test purchases, restore must leave the user unpaid and show the
        // nothing-to-restore text somewhere in the window; the same button then unlocks once a
        // yearly purchase is added.
        MM_BaseFragmentActivity activity = open(1);
        click(activity.findViewById(R.id.btnRestorePurchase));
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        String nothing = activity.getString(R.string.purchase_text_nothing_to_restore);
        assertNotNull(find(activity.getWindow().getDecorView(), v -> v instanceof TextView && nothing.contentEquals(((TextView) v).getText())));

        // Each purchase carries a product id, token, state, auto-renew flag and order id, with
        // "sig" as its signature.
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"menu_maker_yearly\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA.1\"}", "sig"));
        click(activity.findViewById(R.id.btnRestorePurchase));
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
    }

    /** Signs in from settings through the sign-in sheet's Google button; null: no account set. */
    private static void signIn(MM_BaseFragmentActivity activity, String email) throws Exception {
        if (email == null) {
            System.clearProperty("menumaker.signin.email");
        } else {
            System.setProperty("menumaker.signin.email", email);
        }
        // Opens the sign-in sheet; the sheet is then found by its class-name tag.
        click(activity.findViewById(R.id.btnSignIn));
        SignInDialog dialog = (SignInDialog) activity.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
        click(dialog.requireView().findViewById(R.id.btnGoogleSignIn));
        // The Google button starts an activity that Robolectric only records; the test builds that
        // intent's SignInHubActivity itself and hands its result code and intent back to settings,
        // as the system would on return.
        Intent hub = shadowOf(activity).getNextStartedActivity();
        SignInHubActivity account = Robolectric.buildActivity(SignInHubActivity.class, hub).setup().get();
        shadowOf(activity).receiveResult(hub, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        // Three seconds let the server sign-in call finish and the settings views update.
        settle(3000);
    }

    @Test
    public void signInSendsTheAccountToTheServerAndSignOutClearsIt() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        int from = MenuServer.log().size();
        signIn(activity, "chef@example.com");
        // Log entries read as a method name followed by the HTTP status.
        assertTrue(answeredSince(from).contains("doSignInBySocial 200"));
        // The session token is non-empty after sign-in and the empty string after sign-out, as the
        // later assertions check.
        assertFalse(AppSettings.getInstance().getQrCodeSessionToken().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.laySignOut).getVisibility());

        click(activity.findViewById(R.id.btnSignOut));
        AppDialog confirm = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment2.class.getName());
        // Confirms sign-out through the positive button of the confirmation dialog, found by its
        // ConfirmDialogFragment2 tag.
        click(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle(2000);
        assertTrue(answeredSince(from).contains("getSubscriptionStatus 200"));
        assertEquals("", AppSettings.getInstance().getQrCodeSessionToken());
        assertEquals(View.GONE, activity.findViewById(R.id.laySignOut).getVisibility());
    }

    @Test
    public void signInWithoutAnAccountIsCancelled() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        int from = MenuServer.log().size();
        signIn(activity, null);
        // Nothing logged since the start may begin with doSignInBySocial, so no sign-in request
        // reached the server.
        assertTrue(answeredSince(from).stream().noneMatch(call -> call.startsWith("doSignInBySocial")));
        assertEquals("", AppSettings.getInstance().getQrCodeSessionToken());
        assertEquals(View.GONE, activity.findViewById(R.id.laySignOut).getVisibility());
    }

    @Test
    public void feedbackSendsAnEmail() throws Exception {
        installGmail();
        MM_BaseFragmentActivity settings = open(1);
        click(settings.findViewById(R.id.btnFeedBack));
        // The feedback button starts another MM_BaseFragmentActivity; the test opens that recorded
        // intent itself to reach the feedback screen.
        MM_BaseFragmentActivity activity = open(shadowOf(settings).getNextStartedActivity());
        assertNotNull(hosted(activity, FeedbackFragment.class));
        click(activity.findViewById(R.id.btnSubmit));
        // Submitting with empty feedback must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.feedback)).setText("More fonts please");
        click(activity.findViewById(R.id.btnSubmit));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // startsWith allows further text after what the user typed.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("More fonts please"));
    }

    @Test
    public void aboutUsOpensAndLinksTheEmail() throws Exception {
        installGmail();
        MM_BaseFragmentActivity settings = open(1);
        click(settings.findViewById(R.id.btnAboutUs));
        MM_BaseFragmentActivity activity = open(shadowOf(settings).getNextStartedActivity());
        assertNotNull(hosted(activity, AboutUsFragment.class));
        click(activity.findViewById(R.id.abtEmail));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail is aimed at the Gmail package registered by installGmail.
        assertEquals("com.google.android.gm", mail.getPackage());
    }

    @Test
    public void shareGuidesLinksAndPrivacyOpen() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        // Each started intent is read right after its click, because getNextStartedActivity takes
        // intents from a queue in launch order.
        click(activity.findViewById(R.id.btnShare));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity.findViewById(R.id.btnQrGuide));
        assertEquals(MM_QRInfoScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btnTutorialVideo));
        assertEquals(activity.getString(R.string.OB_TUTORIAL_VIDEO_LINK), shadowOf(activity).getNextStartedActivity().getDataString());
        // Code 7 is opened in a fresh activity, not from a settings click.
        assertNotNull(hosted(open(7), MM_PrivacyPolicyFragment.class));
    }

    /** T5: delete account's yes signs the account out as sign-out does, then tells where it is deleted. */
    @Test
    public void deleteAccountSignsOutAndShowsTheDeletionNotice() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        signIn(activity, "owner@example.com");
        // The delete-account row is checked as visible only after sign-in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layDeleteAccount).getVisibility());
        int from = MenuServer.log().size();
        click(activity.findViewById(R.id.btnDeleteAccount));
        AppDialog confirm = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment2.class.getName());
        click(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle(1000);
        assertTrue(answeredSince(from).contains("getSubscriptionStatus 200"));
        assertEquals("", AppSettings.getInstance().getQrCodeSessionToken());
        assertEquals(View.GONE, activity.findViewById(R.id.laySignOut).getVisibility());
        // The deletion notice is picked from all shown dialogs by having a btnShowMe view; get()
        // fails the test if there is none.
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btnShowMe) != null).findFirst().get();
        click(notice.findViewById(R.id.btnShowMe));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy-policy"));
    }

    @Test
    public void rateUsShowsTheRateDialog() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        click(activity.findViewById(R.id.btnRateUs));
        // getLatestDialog returns the most recently shown dialog, which must be the rate dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationSwitchOpensSystemSettings() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        View toggle = activity.findViewById(R.id.switchNotification);
        // Only a down event is sent, not a click: the settings intent is expected from the touch
        // alone. The event is at (1, 1) with zero down time, event time and meta state.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle(200);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The extra names this app's package, so the notification settings open on its own page.
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void otherCodesHostTheirScreens() throws Exception {
        // Each code opens its own activity, checked by the fragment hosted under the class-name
        // tag.
        assertNotNull(hosted(open(19), ChangeMenuFragment.class));
        assertNotNull(hosted(open(20), SignupFragment.class));
        assertNotNull(hosted(open(21), PreTrialEnableFragment.class));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void tabletSettingsHostTheSettingScreen() throws Exception {
        // The intent has no component; buildActivity supplies the tab activity class.
        MM_BaseFragmentActivityTab tab = Robolectric.buildActivity(MM_BaseFragmentActivityTab.class,
                new Intent().putExtra("EXTRA_FRAGMENT_SIGNUP", 1)).setup().get();
        assertNotNull(tab.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getName()));
        click(tab.findViewById(R.id.btnAboutUs));
        Intent about = shadowOf(tab).getNextStartedActivity();
        assertEquals(MM_BaseFragmentActivityTab.class.getName(), about.getComponent().getClassName());
        // On tablets, about us starts the tab activity again with code 5 instead of opening a
        // fragment in place.
        assertEquals(5, about.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }
    @Test
    public void rateDialogLowRatingMailsFeedbackHighRatingOpensTheStore() throws Exception {
        installGmail();
        MM_BaseFragmentActivity activity = open(1);
        click(activity.findViewById(R.id.btnRateUs));
        RateDialog low = (RateDialog) ShadowDialog.getLatestDialog();
        View root = low.getWindow().getDecorView();
        // The rating callback is called directly, with fromUser true; 2 stars takes the mail path
        // carrying the typed text, while 5 stars later opens the store.
        low.onRatingChanged((RatingBar) find(root, v -> v instanceof RatingBar), 2f, true);
        ((EditText) find(root, v -> v instanceof EditText)).setText("Needs dark mode");
        // The submit control is found by its "submit" tag, not by an id.
        click(root.findViewWithTag("submit"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Needs dark mode"));

        // A new dialog is opened for the high rating; getLatestDialog now returns that one rather
        // than the first.
        click(activity.findViewById(R.id.btnRateUs));
        RateDialog high = (RateDialog) ShadowDialog.getLatestDialog();
        high.onRatingChanged((RatingBar) find(high.getWindow().getDecorView(), v -> v instanceof RatingBar), 5f, true);
        settle(200);
        // The store page address is built from the app's package name, and the dialog closes after
        // the high rating.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(high.isShowing());
    }

    @Test
    public void exactAlarmDialogOpensTheAlarmSetting() throws Exception {
        // Exact alarms are denied before settings opens, so the ask dialog is already showing once
        // open returns.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MM_BaseFragmentActivity activity = open(1);
        // The ask dialog is picked by having its yes view.
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txtViewRE_Yes) != null).findFirst().get();
        click(ask.findViewById(R.id.txtViewRE_Yes));
        Intent alarms = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", alarms.getAction());
        // The data URI is "package:" followed by the package name, which points the system page at
        // this app.
        assertEquals("package:" + activity.getPackageName(), alarms.getDataString());
    }

    /** A yearly subscription the billing stand-in reports as owned once a test adds it. */
    private static Purchase yearlyPurchase(String token) throws Exception {
        // The token is also used in the order id, so "b5" gives "GPA.b5"; no purchase time is set.
        return new Purchase("{\"productId\":\"menu_maker_yearly\",\"purchaseToken\":\"" + token + "\","
                + "\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA." + token + "\"}", "sig");
    }

    /**
     * The store completes the next purchase flow with this purchase. BillingManager is a static
     * singleton whose billing client may come from an earlier test, whose receivers Robolectric
     * has since dropped: they are registered again with this test's Application, as one process
     * would have them.
     */
    private static void storeCompletesNextFlowWith(Purchase purchase) {
        BillingClient.completeNextFlowWith(purchase);
        // client is null when billing never connected in this process, and then there are no
        // receivers to register again.
        unnamed.BillingBroadcast client = BillingManager.getInstance().billingClient;
        if (client != null) {
            // Both receivers are marked unregistered before register() is called again for this
            // test's Application.
            client.broadcastManager.purchasesReceiver.registered = false;
            client.broadcastManager.secondaryReceiver.registered = false;
            client.broadcastManager.register();
        }
    }

    /** Clicks without letting the looper run: true when the click launched the store's purchase flow. */
    private static boolean launchesPurchaseFlow(View button) {
        // The flag is read before the looper runs, so it shows the flow the click started before
        // that flow ends; after settle it must be false again.
        button.performClick();
        return BillingManager.getInstance().flowInProgress;
    }

    @Test
    public void premiumPurchaseLaunchesTheStoreFlowAndARestoredPurchaseClosesIt() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        // Tapping the title opens the paywall on the settings screen.
        click(activity.findViewById(R.id.layTitle));
        PremiumFragment paywall = (PremiumFragment) hosted(activity, PremiumFragment.class);
        // The first Button found in the paywall view is the one that starts the purchase.
        assertTrue(launchesPurchaseFlow(find(paywall.requireView(), v -> v instanceof Button)));
        // With no completion set, the flow ends without a purchase: the flag clears, the user
        // stays unpaid and the paywall stays up.
        settle(1000);
        assertFalse(BillingManager.getInstance().flowInProgress);
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        assertTrue(paywall.isAdded());
        // The restore link is matched by its exact English text, so this lookup depends on the
        // default locale.
        View restore = find(paywall.requireView(), v -> v instanceof TextView && "Restore Purchase".contentEquals(((TextView) v).getText()));
        click(restore);
        String nothing = activity.getString(R.string.purchase_text_nothing_to_restore);
        // The nothing-to-restore text shows in the paywall dialog's own window, not in the
        // activity's.
        assertNotNull(find(paywall.getDialog().getWindow().getDecorView(), v -> v instanceof TextView && nothing.contentEquals(((TextView) v).getText())));
        BillingClient.addTestPurchase(yearlyPurchase("b5"));
        click(restore);
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        // Once restore finds an owned plan, the user is paid and the paywall is removed.
        assertFalse(paywall.isAdded());
    }

    /**
     * B3: the paywall's "looks expensive" link opens the plan sheet; a cancelled flow there leaves
     * the user unpaid; a bought plan comes back to the paywall, which offers the testimonial, then
     * the success sheet, whose OK leaves the user paid with the paywall closed.
     */
    @Test
    public void looksExpensiveSheetOpensFromThePaywallAndHandsItsPurchaseBack() throws Exception {
        // Testimonials are enabled through the Remote Config default, so a purchase is followed by
        // the testimonial dialog.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", "1"));
        MM_BaseFragmentActivity activity = open(1);
        click(activity.findViewById(R.id.layTitle));
        PremiumFragment paywall = (PremiumFragment) hosted(activity, PremiumFragment.class);
        click(paywall.requireView().findViewById(R.id.cardLooksExpensive));
        LookExpensivePurchaseDialog sheet = (LookExpensivePurchaseDialog) hosted(activity, LookExpensivePurchaseDialog.class);
        // Without a completion set, the one-year option starts a flow that ends unpaid and leaves
        // the sheet in place.
        assertTrue(launchesPurchaseFlow(sheet.requireView().findViewById(R.id.layParentOneYear)));
        settle(1000);
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        assertTrue(sheet.isAdded());

        // The completion must be set before the purchase click, because it applies to the next
        // flow started.
        storeCompletesNextFlowWith(yearlyPurchase("b3"));
        click(sheet.requireView().findViewById(R.id.btnSubsPurchase));
        settle(1000);
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        assertFalse(sheet.isAdded());
        // The testimonial is the latest dialog shown; closing it leads on to the success sheet.
        Dialog testimonial = ShadowDialog.getLatestDialog();
        click(testimonial.findViewById(R.id.btnClose));
        assertFalse(testimonial.isShowing());
        PurchaseSuccessDialogFragment success = (PurchaseSuccessDialogFragment) hosted(activity, PurchaseSuccessDialogFragment.class);
        click(success.requireView().findViewById(R.id.btnOk));
        assertFalse(paywall.isAdded());
    }

    @Test
    public void trialPaywallPurchaseLaunchesTheStoreFlowAndARestoredPlanIsPaid() throws Exception {
        // This paywall config makes the title tap open FreeTrialFragment, as the cast below
        // expects.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("paywall_config_json",
                "{\"is_show_trial_paywall_common\":0,\"is_show_two_plan_paywall_common\":1}"));
        MM_BaseFragmentActivity activity = open(1);
        click(activity.findViewById(R.id.layTitle));
        FreeTrialFragment paywall = (FreeTrialFragment) hosted(activity, FreeTrialFragment.class);
        assertNotNull(paywall.testimonialPager.getAdapter()); // with no testimonials in Remote Config
        View root = paywall.getDialog().getWindow().getDecorView();
        // The yearly card is selected before laySubsPurchase starts the flow.
        click(root.findViewById(R.id.cardYearly));
        assertTrue(launchesPurchaseFlow(root.findViewById(R.id.laySubsPurchase)));
        settle(1000);
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        assertTrue(paywall.isAdded());
        BillingClient.addTestPurchase(yearlyPurchase("b1"));
        // Restore is read from the same decor view and finds the yearly plan added just before;
        // close then removes the paywall.
        click(root.findViewById(R.id.txtRestore));
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        click(root.findViewById(R.id.btnClose));
        assertFalse(paywall.isAdded());
    }

    @Test
    public void yearlyOfferPurchaseLaunchesTheStoreFlowAndSeesAnOwnedPlan() throws Exception {
        // Writes this flag to the preferences file named after the package in mode 0 before home
        // starts; commit() writes synchronously, so home reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putBoolean("is_lisi_to_designwiz_dialog_shown", true).commit();
        // Opened from the free-trial notification extra, home shows the yearly offer, which the
        // test finds by its class-name tag.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), MM_HomeCardMainActivity.class)
                .putExtra("is_come_from_free_trial_notification", true);
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class, notice).setup().get();
        settle(500);
        YearlyOfferFragment offer = (YearlyOfferFragment) home.getSupportFragmentManager().findFragmentByTag(YearlyOfferFragment.class.getName());
        assertTrue(launchesPurchaseFlow(offer.requireView().findViewById(R.id.btnOfferPurchase)));
        settle(1000);
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        assertTrue(offer.isAdded());

        BillingClient.addTestPurchase(yearlyPurchase("b2"));
        // A second home activity, built after the purchase is added, is given two seconds to find
        // the owned plan and mark the user paid.
        MM_HomeCardMainActivity again = Robolectric.buildActivity(MM_HomeCardMainActivity.class, notice).setup().get();
        settle(2000);
        YearlyOfferFragment owned = (YearlyOfferFragment) again.getSupportFragmentManager().findFragmentByTag(YearlyOfferFragment.class.getName());
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        click(owned.requireView().findViewById(R.id.btnClose));
        assertFalse(owned.isAdded());
    }

    /** T16: a restored trial keeps its order id as the trial's id and reports it to the server once. */
    @Test
    public void restoredTrialStoresItsIdAndReportsTheTransactionOnce() throws Exception {
        // This Remote Config default turns on the trial's transaction call to the server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("free_trial_transaction_api_call_enable", "1"));
        MM_BaseFragmentActivity activity = open(1);
        int from = MenuServer.log().size();
        // The product id comes from the twelve-month trial string resource, so the purchase counts
        // as a trial.
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"" + activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)
                + "\",\"purchaseToken\":\"t16\",\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA.T16\"}", "sig"));
        click(activity.findViewById(R.id.btnRestorePurchase));
        // Restore runs twice, yet saveAppInstanceId must appear exactly once among the entries
        // after from.
        click(activity.findViewById(R.id.btnRestorePurchase));
        // The trial id is the purchase's order id.
        assertEquals("GPA.T16", AppSettings.getInstance().getSubscriberId());
        assertEquals(1, answeredSince(from).stream().filter("saveAppInstanceId 200"::equals).count());
    }

    /** H10, not signed in: home asks the store on resume, and a plan the store no longer has is not paid. */
    @Test
    public void planGoneFromTheStoreEndsAdFreeOnHomeResume() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        // The plan is first made paid through restore; after the store list is emptied, a new home
        // activity with no extras must end ad-free on resume.
        BillingClient.addTestPurchase(yearlyPurchase("h10"));
        click(activity.findViewById(R.id.btnRestorePurchase));
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        BillingClient.clearTestPurchases();
        Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup();
        settle(1000);
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
    }

    /**
     * H10/H11/B6, signed in: a restored plan's receipt reaches the server, which answers the plan's
     * end (purchase time plus a week); once it has passed, home resume validates with the server,
     * the plan is no longer paid and home offers to renew it.
     */
    @Test
    public void signedInPlanExpiredOnTheServerEndsAdFreeOnHomeResume() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        signIn(activity, "weekly@example.com");
        int from = MenuServer.log().size();
        // Bought one week minus six seconds ago: bought = now − 604,800,000 + 6,000, so the stored
        // end, bought + 604,800,000, is about six seconds from now.
        long bought = System.currentTimeMillis() - 7 * 86_400_000L + 6000;
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"menu_maker_weekly\",\"purchaseToken\":\"w1\",\"purchaseTime\":"
                + bought + ",\"purchaseState\":0,\"autoRenewing\":false,\"orderId\":\"GPA.w1\"}", "sig"));
        // Restore, while signed in, sends the receipt; the server's answer sets the stored end
        // date checked below.
        click(activity.findViewById(R.id.btnRestorePurchase));
        assertTrue(answeredSince(from).contains("saveReceipt 200"));
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        // Reads the preference through the AppSettings preferences field, with 0 when it is
        // absent.
        long expiry = AppSettings.getInstance().preferences.getLong("expired_purchase_time_in_millis", 0);
        assertEquals(bought + 7 * 86_400_000L, expiry);
        BillingClient.clearTestPurchases();
        // Sleeps in 100 ms steps until the wall clock passes the stored end, about six seconds of
        // real time.
        while (System.currentTimeMillis() <= expiry) {
            Thread.sleep(100);
        }
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup().get();
        settle(1000);
        // A verifyPurchase entry shows that home checked the plan with the server on resume.
        assertTrue(answeredSince(from).contains("verifyPurchase 200"));
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        // The latest dialog must offer a renew button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnRenew));
    }

    /** B6, signed in: a plan bought on the paywall sends its receipt, and the plan end the server answers is stored. */
    @Test
    public void signedInPaywallPurchaseSendsItsReceipt() throws Exception {
        MM_BaseFragmentActivity activity = open(1);
        signIn(activity, "buyer@example.com");
        int from = MenuServer.log().size();
        click(activity.findViewById(R.id.layTitle));
        PremiumFragment paywall = (PremiumFragment) hosted(activity, PremiumFragment.class);
        // The purchase time is now, so the stored end must lie strictly later.
        long bought = System.currentTimeMillis();
        storeCompletesNextFlowWith(new Purchase("{\"productId\":\"menu_maker_yearly\",\"purchaseToken\":\"b6\",\"purchaseTime\":"
                + bought + ",\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA.b6\"}", "sig"));
        // With the completion set, the click's one-second settle is enough for the purchase, the
        // receipt call and the stored end date.
        click(find(paywall.requireView(), v -> v instanceof Button));
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        assertTrue(answeredSince(from).contains("saveReceipt 200"));
        assertTrue(AppSettings.getInstance().preferences.getLong("expired_purchase_time_in_millis", 0) > bought);
    }

    /** B2/B5: the store completes the offer's purchase; the plan is paid and the success dialog shows. */
    @Test
    public void yearlyOfferPurchaseCompletesAndShowsTheSuccessDialog() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putBoolean("is_lisi_to_designwiz_dialog_shown", true).commit();
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MM_HomeCardMainActivity.class)
                        .putExtra("is_come_from_free_trial_notification", true)).setup().get();
        settle(500);
        YearlyOfferFragment offer = (YearlyOfferFragment) home.getSupportFragmentManager().findFragmentByTag(YearlyOfferFragment.class.getName());
        storeCompletesNextFlowWith(yearlyPurchase("b5y"));
        click(offer.requireView().findViewById(R.id.btnOfferPurchase));
        settle(1000);
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        // setUp emptied the purchase list, so the completed flow leaves exactly this one purchase
        // in it.
        assertEquals(1, BillingClient.getTestPurchases().size());
        PurchaseSuccessDialogFragment success = (PurchaseSuccessDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(PurchaseSuccessDialogFragment.class.getName());
        assertNotNull(success);
        click(success.requireView().findViewById(R.id.btnOk));
        assertFalse(success.isAdded());
        // OK on the success dialog removes both the dialog and the offer.
        assertFalse(offer.isAdded());
    }

    /** B1/B5: the store completes the trial's purchase; the trial success dialog shows and reminders are set. */
    @Test
    public void trialPurchaseCompletesAndShowsThePreTrialSuccessDialog() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("paywall_config_json",
                "{\"is_show_trial_paywall_common\":0,\"is_show_two_plan_paywall_common\":1}"));
        MM_BaseFragmentActivity activity = open(1);
        // Alarms are counted before the purchase so the reminder's alarm can be told apart.
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) activity.getSystemService(android.content.Context.ALARM_SERVICE));
        int alarmsBefore = alarms.getScheduledAlarms().size();
        click(activity.findViewById(R.id.layTitle));
        FreeTrialFragment paywall = (FreeTrialFragment) hosted(activity, FreeTrialFragment.class);
        View root = paywall.getDialog().getWindow().getDecorView();
        click(root.findViewById(R.id.cardYearly));
        storeCompletesNextFlowWith(new Purchase("{\"productId\":\"" + activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)
                + "\",\"purchaseToken\":\"b5t\",\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA.b5t\"}", "sig"));
        click(root.findViewById(R.id.laySubsPurchase));
        settle(1000);
        assertTrue(AppSettings.getInstance().isPurchaseAdFree());
        // The trial purchase id is the order id of the completed purchase.
        assertEquals("GPA.b5t", AppSettings.getInstance().getFreeTrialPurchaseId());
        PreTrialSuccessDialog success = (PreTrialSuccessDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PreTrialSuccessDialog.class.getName());
        assertNotNull(success);
        assertTrue(success.getDialog().isShowing());
        long reminder = RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .getLong("free_trial_notification_time", 0);
        // The reminder must be stored more than 47 hours (169,200,000 ms) ahead.
        assertTrue(reminder > System.currentTimeMillis() + 47 * 3600_000L);
        // The trial purchase schedules exactly one new alarm.
        assertEquals(alarmsBefore + 1, alarms.getScheduledAlarms().size());

        // Exact alarms are denied before Start designing, so the reminder dialog is expected
        // instead of the usual path.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        click(success.requireView().findViewById(R.id.btnStartDesigning));
        String ask = activity.getString(R.string.pre_trial_reminder_dialog_title);
        // The reminder dialog is matched by its title view holding the pre-trial reminder title
        // text.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.txtReminderTitle) != null
                && ask.contentEquals(((TextView) d.findViewById(R.id.txtReminderTitle)).getText())));
        // Fires the scheduled alarm whose saved intent has a code extra of 444 by sending its
        // PendingIntent directly; get() fails the test if no such alarm was set.
        alarms.getScheduledAlarms().stream().filter(a -> shadowOf(a.operation).getSavedIntent().getIntExtra("code", 0) == 444)
                .findFirst().get().operation.send();
        settle(200);
        // Firing the alarm must post a notification with id 3731.
        assertNotNull(shadowOf((android.app.NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(3731));
    }

    /** T10/T11: the privacy policy, testimonial and customer-story links open in the browser. */
    @Test
    public void externalLinksOpenTheirPages() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", "1"));
        MM_BaseFragmentActivity activity = open(1);
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Each button is clicked in turn, and every intent it started is collected before the next
        // click.
        for (int id : new int[] {R.id.btnPrivacyPolicy, R.id.btnMoreApp, R.id.btnTestimonial, R.id.btnCustomerStories}) {
            click(activity.findViewById(id));
            // Drains the started-activity queue; String.valueOf turns null data into the text
            // "null" so the list can still hold it.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                opened.add(String.valueOf(started.getDataString()));
            }
        }
        assertTrue(opened.toString(), opened.stream().anyMatch(url -> url.contains("privacy-policy")));
        assertEquals(4, opened.size()); // btnMoreApp starts one too; its data is null (not yet traced)
        // The testimonial page address is read from AppSettings with the activity as context.
        assertTrue(opened.toString(), opened.contains(AppSettings.getInstance().getTestimonialUrl(activity)));
        assertTrue(opened.toString(), opened.contains(activity.getString(R.string.OB_CUSTOMER_STORIES_LINK)));
    }
}
