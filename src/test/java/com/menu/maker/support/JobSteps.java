package com.menu.maker.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.work.impl.WorkManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.play_billing.BillingServiceStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import menuserver.MenuServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.BillingManager;
import unnamed.BillingRequestType;
import unnamed.RatioSizeDialog;
import unnamed.SyncReason2;

/** Steps the job tests share: the host's part, waiting on the main looper, the server's call log, sign-in, a blank design and test data. */
public final class JobSteps {
    private JobSteps() {
    }

    /**
     * The host's part of billing, as a phone with the Play Store has it: the store's billing
     * service resolves for the app's bind intent, and the bind is answered with the billing
     * stand-in. The Application bound at its start, before this was in place, and found no service
     * (BILLING_UNAVAILABLE); it binds again through its own start call (MenuMakerApplication's
     * startConnection), after the end of a connection an earlier test left (one JVM stands for many
     * app starts), and the step waits until the store's products are known.
     */
    public static void bindBilling() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, store);
        ComponentName service = new ComponentName(store.serviceInfo.packageName, store.serviceInfo.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(service), service,
                new BillingServiceStandIn());
        BillingManager billing = BillingManager.getInstance();
        if (billing.billingClient != null) { // its receivers went with the earlier test's Application
            billing.billingClient.broadcastManager.purchasesReceiver.registered = false;
            billing.billingClient.broadcastManager.secondaryReceiver.registered = false;
        }
        billing.endConnection();
        billing.startConnection(false, BillingRequestType.QUERY_INVENTORY, SyncReason2.INITIAL_SYNC);
        waitFor(() -> billing.billingClient.isReady() && !billing.busy && !billing.productDetailsMap.isEmpty());
    }

    /**
     * The host's part at a process start: each content provider the manifest declares is created,
     * as Android creates them before the Application's onCreate, so WorkManager starts through its
     * own startup provider (a WorkManager of an earlier test in this JVM is dropped first).
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(null);
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Runs the main looper, letting background work and the server's answers arrive, until done
     * (~10 s real time). done is asked once a step and its last answer is returned, so a condition
     * that consumes what it finds (started) may be given.
     */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; ; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            if (i == 200) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Advances the main looper by the given time in 50 ms steps. */
    public static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The server calls answered after the first `from` of its (JVM-wide) log, as "endpoint status" (a copy: the server adds to the log meanwhile). */
    public static List<String> answeredSince(int from) {
        List<String> log = new ArrayList<>(MenuServer.log());
        return log.subList(Math.min(from, log.size()), log.size());
    }

    /** The next started activity of the given class, consuming it and any started before it. */
    public static Intent started(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** A paying user (ad-free), who may make a QR menu of any design. */
    public static void makePro() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putBoolean("is_purchase_ad_free", true).commit();
    }

    /** The Google sign-in stand-in signs in this account (menumaker.signin.email), as the QR jobs need. */
    public static void googleSignIn(String email) {
        System.setProperty("menumaker.signin.email", email);
        try {
            GoogleSignIn.signInFromSetting(RuntimeEnvironment.getApplication());
        } finally {
            System.clearProperty("menumaker.signin.email");
        }
    }

    /**
     * The Google sign-in screen the given screen started (the sign-in stand-in's hub) signs in this
     * account (menumaker.signin.email), and its result goes back to that screen, as Android hands it.
     */
    public static void answerGoogleSignIn(Activity screen, String email) {
        Intent google = shadowOf(screen).getNextStartedActivity();
        System.setProperty("menumaker.signin.email", email);
        try {
            Activity hub = Robolectric.buildActivity(SignInHubActivity.class, google).setup().get();
            shadowOf(screen).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        } finally {
            System.clearProperty("menumaker.signin.email");
        }
    }

    /**
     * Opens MM_EditorActivity on a blank design as a user does: home's size button opens
     * RatioSizeDialog, whose Next stores a blank design row of its first size and, after its ad,
     * sends the editor intent.
     */
    public static MM_EditorActivity blankEditor() {
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup().get();
        home.findViewById(R.id.imgTabSearch).performClick();
        idle(1000);
        home.getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName())
                .requireView().findViewById(R.id.btn_next).performClick();
        Intent open = null;
        for (int i = 0; i < 10 && open == null; i++) {
            idle(1000); // the ad after Next
            open = started(home, MM_EditorActivity.class);
        }
        MM_EditorActivity editor = Robolectric.buildActivity(MM_EditorActivity.class, open).setup().get();
        idle(2000);
        return editor;
    }

    /** A file of the stand-in's template data. */
    public static JsonObject data(String path) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/templates", path)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The json ids of a catalog's templates in the data, in order. */
    public static List<Integer> templateIds(int catalogId) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int jsonId = 10000; jsonId < 10100; jsonId++) {
            if (Files.exists(Paths.get("stubs/server/data/templates", jsonId + ".json"))
                    && data(jsonId + ".json").get("catalog_id").getAsInt() == catalogId) {
                ids.add(jsonId);
            }
        }
        return ids;
    }

    /** A blank PNG of the given size in the app's cache folder. */
    public static File png(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
