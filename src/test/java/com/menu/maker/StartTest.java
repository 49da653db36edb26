package com.menu.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.menu.maker.support.JobSteps.bindBilling;
import static com.menu.maker.support.JobSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_SplashActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import menuserver.MenuServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import unnamed.FeaturedCategoryFragment;
import unnamed.FreeTrialFragment;
import unnamed.PremiumFragment;
import unnamed.RemoteConfigManager;

/**
 * The start: brings up the manifest's launcher activity under the manifest's Application, as
 * Android starts the app, with the server stand-in running and the host's part in place (the Play
 * Store's billing service answered by the billing stand-in); lets the main looper run the app's
 * own timers and routes through the first-run onboarding to home, pressing only the buttons a
 * user presses, and saves a PNG of each screen reached into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTest.DeviceStorageStats.class)
public class StartTest {
    private static final File SCREENS = new File("target/screens");
    /** Everything printed (stdout, stderr, android.util.Log), from before the Application starts. */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /** The device's storage figures for the app, which Robolectric does not answer by uid. */
    @Implements(StorageStatsManager.class)
    public static class DeviceStorageStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
            return ReflectionHelpers.callConstructor(StorageStats.class);
        }
    }

    private int shots;

    /** Each test reads the log of its own run (the trial route's paywall logs what the start does not see). */
    @After
    public void forgetLog() {
        LOG.reset();
    }

    @BeforeClass
    public static void server() throws Exception {
        System.setOut(tee(System.out));
        System.setErr(tee(System.err));
        System.setProperty("robolectric.logging", "stdout");
        MenuServer.start();
    }

    private static PrintStream tee(PrintStream to) {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                to.write(b);
                LOG.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                to.write(b, off, len);
                LOG.write(b, off, len);
            }
        }, true);
    }

    /** Draws the view's window as a 1080 x 1920 screen shows it and saves it as N-name.png. */
    private void shot(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(SCREENS, ++shots + "-" + name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out);
    }

    private void shot(Activity activity) throws Exception {
        shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    /** Opens the activity the app started, as Android would, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main looper (the server answers on other threads) until done, at most 10 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void startRunsFromSplashThroughOnboardingToHome() throws Exception {
        SCREENS.mkdirs();
        // The device as a phone has it: a primary storage volume and OpenGL ES 3.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", app.getFilesDir(), "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x30000;
        shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles);
        bindBilling();

        // The launcher Android resolves from the manifest, built with the intent that names it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        MM_SplashActivity splash = (MM_SplashActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        shot(splash);
        assertTrue(splash.appVersion.isShown() && splash.appVersion.getText().length() > 0);
        assertTrue(splash.progressBar.isShown());

        // The splash timer runs out and the app routes a first run to its intro.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(7));
        MM_IntroActivity intro = next(splash, MM_IntroActivity.class);
        ShadowLooper.idleMainLooper();
        shot(intro);
        assertTrue(shown(intro, R.id.viewpager) && shown(intro, R.id.layBtnNext) && shown(intro, R.id.btnSkip));

        // The intro's next button leads on to the trust screen.
        intro.findViewById(R.id.layBtnNext).performClick();
        MM_BaseFragmentActivity trust = next(intro, MM_BaseFragmentActivity.class);
        ShadowLooper.idleMainLooper();
        shot(trust);
        assertTrue(shown(trust, R.id.btnStartCreating));

        // Its start button opens the paywall; closing that goes home.
        trust.findViewById(R.id.btnStartCreating).performClick();
        ShadowLooper.idleMainLooper();
        PremiumFragment paywall = (PremiumFragment) trust.getSupportFragmentManager()
                .findFragmentByTag(PremiumFragment.class.getName());
        assertTrue(paywall.getDialog().isShowing());
        shot(paywall.getDialog().getWindow().getDecorView(), PremiumFragment.class.getSimpleName());
        paywall.requireView().findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();

        // Home asks the server for its categories and the first one's templates.
        MM_HomeCardMainActivity home = next(trust, MM_HomeCardMainActivity.class);
        FeaturedCategoryFragment featured = home.featuredFragment;
        idleUntil(() -> !featured.tabItems.isEmpty() && !featured.tabItems.get(0).items.isEmpty());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shot(home);
        assertTrue(shown(home, R.id.llBottom) && featured.tabItems.get(0).imageList.isShown());
        System.out.println("server calls answered: " + MenuServer.log());

        // No exception logged on the way (each with its first stack line).
        String[] lines = LOG.toString().split("\n");
        List<String> unknown = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            String entry = lines[i] + (i + 1 < lines.length ? " " + lines[i + 1].trim() : "");
            if (lines[i].matches("^\\.?(Caused by: )?[\\w$.]+(Exception|Error|Throwable)(: .*)?$|^E/.*")) {
                unknown.add(entry);
            }
        }
        assertTrue("exceptions logged:\n" + String.join("\n", unknown), unknown.isEmpty());
    }

    /**
     * The start with Remote Config's free-trial onboarding on, for a user the store offers the
     * yearly trial: the trust screen (as the intro opens it) leads to the pre-trial screen, which
     * shows the trial's days from the store's offer and, once its switch animation has played,
     * opens the free-trial paywall; closing that goes home.
     */
    @Test
    public void trialStartRunsThroughPreTrialScreenToPaywallThenHome() throws Exception {
        SCREENS.mkdirs();
        Map<String, Object> remote = new HashMap<>();
        remote.put(RemoteConfigManager.KEY_ONBOARDING_CONFIG, "{\"is_show_onboarding_trust\":1}");
        remote.put(RemoteConfigManager.KEY_FREE_TRIAL_CONFIG,
                "{\"is_show_onboarding_pre_free_trial\":1,\"is_show_yearly_trial_on_onboarding\":1}");
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(remote);
        bindBilling();
        Application app = RuntimeEnvironment.getApplication();
        MM_BaseFragmentActivity trust = Robolectric.buildActivity(MM_BaseFragmentActivity.class,
                new Intent(app, MM_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 20)
                        .putExtra("come_from_splash_screen", true)).setup().get();
        ShadowLooper.idleMainLooper();
        trust.findViewById(R.id.btnStartCreating).performClick();

        MM_BaseFragmentActivity preTrial = next(trust, MM_BaseFragmentActivity.class);
        assertEquals("Your 7 Days free trial", ((TextView) preTrial.findViewById(R.id.txtTitle)).getText().toString());
        shot(preTrial.getWindow().getDecorView(), "trial-PreTrialEnableFragment");
        assertTrue(waitFor(() -> preTrial.getSupportFragmentManager().findFragmentByTag(FreeTrialFragment.class.getName()) != null));
        FreeTrialFragment paywall = (FreeTrialFragment) preTrial.getSupportFragmentManager()
                .findFragmentByTag(FreeTrialFragment.class.getName());
        assertNotNull(paywall);
        shadowOf(preTrial.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shot(paywall.getDialog().getWindow().getDecorView(), "trial-FreeTrialFragment");
        paywall.requireView().findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();
        next(preTrial, MM_HomeCardMainActivity.class);
    }
}
