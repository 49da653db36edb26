package com.menu.maker;

import static com.menu.maker.support.JobSteps.answeredSince;
import static com.menu.maker.support.JobSteps.bindBilling;
import static com.menu.maker.support.JobSteps.idle;
import static com.menu.maker.support.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.menu.maker.core.obgallarylib.activity.PhotoPickerActivity;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.core.fcm.OBFirebaseMessagingService;
import com.menu.maker.core.reminder.broadcastreceiver.AlarmReceiver;
import com.menu.maker.core.worker.AutoSaveWorker;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;

import com.menu.maker.support.JobSteps;

import menuserver.MenuServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AppServiceConfig;
import unnamed.AppSettings;
import unnamed.AutoSaveState;
import unnamed.BillingManager;
import unnamed.DateHelper;
import unnamed.DesignRepository;
import unnamed.LookExpensivePurchaseDialog;
import unnamed.MultiPageJsonList;
import unnamed.PremiumFragment;
import unnamed.SettingFragment;
import unnamed.TextEditDialog;

/**
 * The jobs Android itself starts (jobs.md section 0): the Application, the push service, the alarm
 * receiver, the auto-save worker, the content provider and the splash maintenance tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's server stand-in, started before the Application is created. */
    @BeforeClass
    public static void server() throws Exception {
        MenuServer.start();
    }

    /** The app's process ends with each test: its billing connection, which BillingManager keeps in this JVM, closes. */
    @After
    public void processEnds() {
        BillingManager.getInstance().endConnection();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    /** True when the server answered "endpoint status" after the first `from` calls of its log. */
    private static boolean answered(String call, int from) {
        return answeredSince(from).contains(call);
    }

    /** The settings screen (MM_BaseFragmentActivity code 1) and its SettingFragment. */
    private SettingFragment settings() {
        MM_BaseFragmentActivity activity = Robolectric.buildActivity(MM_BaseFragmentActivity.class,
                new Intent(app, MM_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1)).setup().get();
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getName());
    }

    /** The app signs up at the server (settings' sign-up request) and keeps the user token it gets. */
    private void signUp(SettingFragment settings) throws InterruptedException {
        AppSettings.getInstance().setQrCodeSessionToken("");
        settings.sendSignUpRequest();
        assertTrue(waitFor(() -> !AppSettings.getInstance().getQrCodeSessionToken().isEmpty()));
    }

    /** H1: the manifest's Application sets up the config, prefs, launch counter and cache flag. */
    @Test
    public void applicationStartInitialisesGlobals() {
        assertTrue(AppServiceConfig.serviceUrl.startsWith(System.getProperty(MenuServer.ROOT_PROPERTY) + "/"));
        assertEquals("", prefs().getString("menu_category", null));
        assertTrue(prefs().getBoolean("is_cache_cleared", false));
        assertTrue(prefs().contains("open_notification"));
        assertEquals(1, app.getSharedPreferences(app.getPackageName() + ".obrateusdialog", 0)
                .getInt("obrateusdialog_number_of_app_launches", 0));
    }

    /** H3: a push message with a body becomes notification 0 that opens the launcher screen. */
    @Test
    public void pushMessageShowsNotificationOpeningSplash() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Hello").putExtra("gcm.notification.body", "New menus");
        Robolectric.buildService(OBFirebaseMessagingService.class, push).create().startCommand(0, 1);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(n);
        assertEquals("New menus", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MM_SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** H4: a new push token is stored and, with a QR/user token, registered at the server. */
    @Test
    public void newPushTokenIsRegisteredWithServer() throws Exception {
        signUp(settings());
        int from = MenuServer.log().size();
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-123");
        Robolectric.buildService(OBFirebaseMessagingService.class, token).create().startCommand(0, 1);
        assertEquals("fcm-123", prefs().getString("fcm_token", null));
        assertTrue(waitFor(() -> answered("registerUserDevice 200", from)));
    }

    /** H3/H4 branches: a data-only push shows nothing; a token without a user token is only kept. */
    @Test
    public void dataOnlyPushAndTokenWithoutUserPostNothing() throws Exception {
        int from = MenuServer.log().size();
        Robolectric.buildService(OBFirebaseMessagingService.class,
                new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("redirect_type", "106")).create().startCommand(0, 1);
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
        Robolectric.buildService(OBFirebaseMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-9")).create().startCommand(0, 1);
        assertEquals("fcm-9", prefs().getString("fcm_token", null));
        assertFalse(waitFor(() -> answeredSince(from).stream()
                .anyMatch(call -> call.startsWith("registerUserDevice"))));
    }

    /**
     * H5 rule: with the trial plan restored from settings, the daily inactivity alarm (code 333)
     * notifies at three idle days since the last use the splash recorded, not at two, and arms
     * itself again for tomorrow.
     */
    @Test
    public void inactivityReminderNeedsThreeIdleDays() throws Exception {
        bindBilling();
        BillingClient.clearTestPurchases();
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"" + app.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)
                + "\",\"purchaseToken\":\"h5\",\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA.H5\"}", "sig"));
        try {
            settings().requireView().findViewById(R.id.btnRestorePurchase).performClick();
            assertTrue(waitFor(() -> AppSettings.getInstance().isFreeTrialActive(app)));
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (int days : new int[] {2, 3}) {
                prefs().edit().putString("app_use_date", DateHelper.dateFormat.format(
                        new Date(System.currentTimeMillis() - days * 86_400_000L))).commit();
                app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("code", 333));
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(days == 3, shadowOf(notifications).getNotification(3730) != null);
            }
        } finally {
            BillingClient.clearTestPurchases();
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar next = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("code", 0) == 333) {
                next.setTimeInMillis(alarm.getTriggerAtMs());
            }
        }
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * H6: with the manifest's providers created as Android creates them, WorkManager starts through
     * its startup provider; a text added in the editor (opened on a blank design from home's size
     * dialog) is written to that design's row by AutoSaveWorker, which the editor enqueues.
     */
    @Test
    public void editorEditIsAutoSavedToDesignRow() throws Exception {
        JobSteps.startProviders();
        MM_EditorActivity editor = JobSteps.blankEditor();
        int id = editor.getIntent().getBundleExtra("bundle").getInt("re_edit_id");
        editor.findViewById(R.id.btnAddText).performClick();
        idle(1000);
        TextEditDialog text = (TextEditDialog) editor.getSupportFragmentManager().findFragmentByTag(TextEditDialog.class.getName());
        ((EditText) text.requireView().findViewById(R.id.ipText)).setText("Soup of the day");
        text.requireView().findViewById(R.id.btnOk).performClick();
        assertTrue(waitFor(() -> designJson(id).contains("Soup of the day")));
    }

    private String designJson(int id) {
        try (Cursor c = app.getContentResolver().query(MM_ContentProvider.CONTENT_URI, null, "id = ?",
                new String[] {String.valueOf(id)}, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("json_data")) : "";
        }
    }

    /** Makes and runs the auto-save worker as WorkManager does (its factory, its parameters). */
    private void runAutoSaveWorker() throws Exception {
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList("auto_save_worker_request"), new WorkerParameters.RuntimeExtras(), 1,
                direct, new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, AutoSaveWorker.class.getName(), params);
        assertTrue(worker.startWork().get() instanceof ListenableWorker.Result.Success);
    }

    /** H6 rule: auto-save only updates an existing row; for a missing one it inserts nothing. */
    @Test
    public void autoSaveNeverInsertsMissingRow() throws Exception {
        MultiPageJsonList pages = new MultiPageJsonList();
        pages.setJsonListObjArrayList(new ArrayList<>());
        AutoSaveState.getInstance().setMultiPageJsonList(pages);
        AutoSaveState.getInstance().setReEditId(987654);
        int before = designRows();
        runAutoSaveWorker();
        assertEquals(before, designRows());
    }

    private int designRows() {
        try (Cursor c = app.getContentResolver().query(MM_ContentProvider.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** H8: the splash counts the designs, records the use date and deletes unreferenced samples. */
    @Test
    public void splashMaintenanceCountsDesignsAndCleansFiles() throws Exception {
        File dir = new File(app.getFilesDir(), "MenuMaker");
        dir.mkdirs();
        File kept = new File(dir, "sample_image_kept.jpg");
        File stale = new File(dir, "sample_image_stale.jpg");
        File pdf = new File(dir, "old.pdf");
        for (File f : new File[] {kept, stale, pdf}) {
            assertTrue(f.createNewFile());
        }
        new DesignRepository(app).insertDesign("{\"sampleImg\":\"" + kept.getAbsolutePath() + "\"}");
        prefs().edit().putInt("total_design_count", 0).commit();
        int rows = designRows();
        Robolectric.buildActivity(MM_SplashActivity.class).create();
        assertTrue(waitFor(() -> prefs().getInt("total_design_count", 0) == rows && !stale.exists()
                && prefs().contains("app_use_date")));
        assertTrue(kept.exists());
        assertFalse(pdf.exists());
    }

    /** H9: a deep link 106 given to the splash opens that template's preview from home. */
    @Test
    public void deepLinkOpensTemplatePreviewFromHome() {
        Intent link = new Intent(app, MM_SplashActivity.class).putExtra("redirect_type", "106").putExtra("redirect_id", "42");
        Robolectric.buildActivity(MM_SplashActivity.class, link).create();
        ActivityController<MM_HomeCardMainActivity> home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup();
        home.newIntent(new Intent(app, MM_HomeCardMainActivity.class));
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(MM_EditActivity_v2.class.getName())) {
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(42, next.getIntExtra("json_id", 0));
    }

    /**
     * BILL without the host's part (no Play Store billing service answers the app's bind intent):
     * the app's bind at its start finds nothing, billing stays unavailable (disconnected), and a
     * restore from settings leaves the user unpaid though the store stand-in holds a purchase.
     */
    @Test
    public void restoreWithoutPlayStoreBillingLeavesUserUnpaid() throws Exception {
        BillingClient.clearTestPurchases();
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"menu_maker_yearly\",\"purchaseToken\":\"nb\","
                + "\"purchaseState\":0,\"autoRenewing\":true,\"orderId\":\"GPA.NB\"}", "sig"));
        try {
            SettingFragment settings = settings();
            settings.requireView().findViewById(R.id.btnRestorePurchase).performClick();
            idle(2000);
            assertEquals(0, BillingManager.getInstance().billingClient.connectionState);
            assertFalse(AppSettings.getInstance().isPurchaseAdFree());
        } finally {
            BillingClient.clearTestPurchases();
        }
    }

    /**
     * BILL without the host's part, from the paywall's "Looks expensive?" link: the plan sheet's
     * query finds no billing service, its retries run out on the backoff, and the sheet stays open
     * with its retry message instead of restarting the connection on the same stack.
     */
    @Test
    public void looksExpensiveWithoutPlayStoreBillingRunsOutItsRetries() {
        MM_BaseFragmentActivity activity = Robolectric.buildActivity(MM_BaseFragmentActivity.class,
                new Intent(app, MM_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1)).setup().get();
        activity.findViewById(R.id.layTitle).performClick();
        idle(1000);
        PremiumFragment paywall = (PremiumFragment) activity.getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());
        paywall.requireView().findViewById(R.id.cardLooksExpensive).performClick();
        idle(20000);
        LookExpensivePurchaseDialog sheet = (LookExpensivePurchaseDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LookExpensivePurchaseDialog.class.getName());
        assertTrue(sheet.isAdded());
        assertTrue(sheet.snackbar.isShown());
        assertFalse(AppSettings.getInstance().isPurchaseAdFree());
    }

    /**
     * The photo picker screen (declared in the manifest; no screen of the app starts it) opens on
     * the device's photos: on API 33+ it needs no storage permission, so its grid is set up at once
     * and the counter shows the picks against the maximum the intent asks for.
     */
    @Test
    public void photoPickerOpensOnItsGrid() {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                new Intent(app, PhotoPickerActivity.class).putExtra("PARAM_MAX_COUNT", 3)).setup().get();
        assertFalse(picker.findViewById(R.id.layGrantPermission).isShown());
        assertNotNull(((RecyclerView) picker.findViewById(R.id.recycler_view)).getAdapter());
        assertTrue(picker.findViewById(R.id.btnFooterCounter).isShown());
        assertEquals(app.getString(R.string.obgallerylib_selection_counter, 3, 0),
                ((TextView) picker.findViewById(R.id.btnFooterCounter)).getText().toString());
    }

    /**
     * H13: the recommended-apps screen syncs the in-house ad list (stubs/server/data/account/
     * advertise.json, the app's sub-category 1) into the provider's ad table; an ad held from an
     * earlier sync that the server has withdrawn (103) is deleted.
     */
    @Test
    public void recommendedAppsSyncsAdvertiseTable() throws Exception {
        ContentValues held = new ContentValues();
        held.put("adv_id", 103);
        held.put("adv_name", "Logo Maker");
        app.getContentResolver().insert(MM_ContentProvider.advertiseUri, held);
        Robolectric.buildActivity(MM_BaseFragmentActivity.class,
                new Intent(app, MM_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 6)).setup();
        assertTrue(waitFor(() -> "2026-01-06 08:00:00".equals(prefs().getString("advertise_last_sync", null))));
        assertEquals("Poster Maker", advertiseName(101));
        assertEquals("Invitation Maker", advertiseName(102));
        assertNull(advertiseName(103));
        assertNull(advertiseName(201));
    }

    /**
     * H13: at app start (Application onCreate, with the catalog session token of an earlier run)
     * the font config asks the server for the font families deleted since the last sync (from "0")
     * and drops them from its stored font list: stubs/server/data/graphics/catalogs.json marks
     * family 702 deleted, 701 stays; the server's sync time is kept for the next start.
     */
    @Test
    public void appStartDropsServerDeletedFonts() throws Exception {
        Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup();
        assertTrue(waitFor(() -> !AppSettings.getInstance().getSessionToken().isEmpty()));
        unnamed.ActionDispatcher fonts = unnamed.ActionDispatcher.getInstance();
        fonts.saveFontListJson("{\"data\":{\"font_family\":[{\"catalog_id\":701,\"name\":\"Mono\"},"
                + "{\"catalog_id\":702,\"name\":\"Retired script\"}]}}");
        int from = MenuServer.log().size();
        ((com.menu.maker.ui.MenuMakerApplication) app).onCreate();
        assertTrue(waitFor(() -> answered("getDeletedFontList 200", from)));
        assertTrue(waitFor(() -> !fonts.getFontListJson().contains("702")));
        assertTrue(fonts.getFontListJson().contains("701"));
        assertTrue(((SharedPreferences) fonts.primary).getString("ob_deleted_font_sync_time", "0").matches("\\d{4}-.*"));
    }

    private String advertiseName(int id) {
        try (Cursor c = app.getContentResolver().query(MM_ContentProvider.advertiseUri, null, "adv_id = ?",
                new String[] {String.valueOf(id)}, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("adv_name")) : null;
        }
    }
}
