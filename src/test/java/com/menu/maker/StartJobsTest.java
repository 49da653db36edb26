/*
 * Robolectric tests that drive the app's start-up screens end to end: splash routing, onboarding
 * intro, trust screen, paywalls, settings guides and the full-screen preview. A typical test seeds
 * remote-config defaults with remote(), runs the splash with launch(), which returns the Intent
 * the splash started, and hands that Intent to open() to build the next screen, so each screen's
 * output becomes the next screen's input. Preferences in AppSettings and the app-open count carry
 * over between launches within a test, which is why a second launch can take a different route
 * from the first. Each test calls remote() before its first launch, because the routes it asserts
 * depend on those flags.
 */
package com.menu.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieDrawable;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_SplashActivity;
import com.menu.maker.ui.user_guide.how_to_use.MM_HowToUseActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivity;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivity;
import com.menu.maker.support.JobSteps;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppSettings;
import unnamed.FreeTrialFragment;
import unnamed.HowToUseOneFragment;
import unnamed.HowToUseThreeFragment;
import unnamed.HowToUseTwoFragment;
import unnamed.PremiumFragment;
import unnamed.PreviewImage;
import unnamed.RemoteConfigManager;

/** Splash and onboarding, guides and the full-screen preview, run from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Stores both strings as remote-config defaults under the onboarding and free-trial keys,
     * passing them unchanged. The onboarding string is JSON whose keys switch individual
     * onboarding screens on with the value 1.
     */
    private static void remote(String onboarding, String freeTrial) {
        Map<String, Object> values = new HashMap<>();
        values.put(RemoteConfigManager.KEY_ONBOARDING_CONFIG, onboarding);
        values.put(RemoteConfigManager.KEY_FREE_TRIAL_CONFIG, freeTrial);
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(values);
    }

    /**
     * Casts the AppSettings preferences field so tests can read the flags that activities write,
     * such as is_welcome_guide_show, is_login and is_first_time_how_to_use.
     */
    private static SharedPreferences prefs() {
        return (SharedPreferences) AppSettings.getInstance().preferences;
    }

    /** Runs the splash as Android does (6 s timer on the main looper) and returns what it started. */
    private static Intent launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MM_SplashActivity.class));
    }

    /**
     * Each call builds a new splash, so calling it twice in one test models two app starts that
     * share the same stored preferences. getNextStartedActivity removes the Intent it returns, so
     * only the first Intent the splash started is handed back.
     */
    private static Intent launch(Intent intent) {
        Activity splash = Robolectric.buildActivity(MM_SplashActivity.class, intent).setup().get();
        // Advancing the main-looper clock one second past the 6 s splash timer makes its delayed
        // task run; the following idle runs anything that task posted in turn.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(7));
        ShadowLooper.idleMainLooper();
        // A finishing splash shows that it handed off to another screen rather than staying open.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** S1: a first launch with the intro on opens the intro; the next launch goes straight home. */
    @Test
    public void splashRoutesFirstToIntroThenHome() {
        // Only the intro flag is on, so the first launch is expected to route to the intro screen.
        remote("{\"is_show_onboarding_intro\":1}", "");
        Intent first = launch();
        assertEquals(MM_IntroActivity.class.getName(), first.getComponent().getClassName());
        // The count is 1 here and 2 after the second launch below, so each launch adds one; the
        // welcome-guide flag set on the way to the intro is what sends the second launch home.
        assertEquals(1, AppSettings.getInstance().getAppOpenCount());
        assertTrue(prefs().getBoolean("is_welcome_guide_show", false));
        Intent second = launch();
        assertEquals(MM_HomeCardMainActivity.class.getName(), second.getComponent().getClassName());
        // The home Intent from a plain second launch carries come_from_splash_screen, and the
        // launch also sets is_login.
        assertTrue(second.getBooleanExtra("come_from_splash_screen", false));
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals(2, AppSettings.getInstance().getAppOpenCount());
    }

    /** S1 rules: a deep link or notification launch skips onboarding and carries its flags home. */
    @Test
    public void splashDeepLinkSkipsOnboardingToHome() {
        remote("{\"is_show_onboarding_intro\":1}", "");
        // The intro flag is still on, yet the redirect_type and redirect_id extras send the launch
        // straight home, so a link takes priority over onboarding.
        Intent home = launch(new Intent(RuntimeEnvironment.getApplication(), MM_SplashActivity.class)
                .putExtra("redirect_type", "106").putExtra("redirect_id", "55")
                .putExtra("is_come_from_free_trial_notification", true));
        assertEquals(MM_HomeCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_come_from_deep_link", false));
        assertTrue(home.getBooleanExtra("is_come_from_free_trial_notification", false));
        // The welcome-guide flag stays unset because the intro was never shown on this route.
        assertTrue(!prefs().getBoolean("is_welcome_guide_show", false));
    }

    /**
     * S1/S2 from home: a first start from a deep link skips the intro; on a later start, closing
     * the home's startup paywall shows the intro, now marked seen.
     */
    @Test
    public void closedStartupPaywallShowsTheIntroNotYetSeen() {
        // No onboarding flag is on, so the splash's own routing never picks the intro here.
        remote("{}", "");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MM_SplashActivity.class)
                .putExtra("redirect_type", "106").putExtra("redirect_id", "55");
        // First start from the link; this home is built only so the app has one start behind it,
        // and its result is not inspected.
        Robolectric.buildActivity(MM_HomeCardMainActivity.class, launch(link)).setup();
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class, launch(link)).setup().get();
        // 300 ms of looper time lets the home post and commit its startup paywall before it is
        // looked up by tag.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(300));
        PremiumFragment paywall = (PremiumFragment) home.getSupportFragmentManager()
                .findFragmentByTag(PremiumFragment.class.getName());
        paywall.requireView().findViewById(R.id.btnClose).performClick();
        // Closing the startup paywall on this start opens the intro and marks the welcome guide
        // seen.
        assertNotNull(JobSteps.started(home, MM_IntroActivity.class));
        assertTrue(prefs().getBoolean("is_welcome_guide_show", false));
        // Third start: with the intro already seen, closing the paywall opens the linked item
        // instead.
        MM_HomeCardMainActivity later = Robolectric.buildActivity(MM_HomeCardMainActivity.class, launch(link)).setup().get();
        shadowOf(later.getMainLooper()).idleFor(Duration.ofMillis(300));
        PremiumFragment again = (PremiumFragment) later.getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());
        again.requireView().findViewById(R.id.btnClose).performClick();
        Intent preview = shadowOf(later).getNextStartedActivity();
        // The redirect_id extra was the string "55" and arrives as the int extra json_id 55, so
        // the value is parsed on the way.
        assertEquals(55, preview.getIntExtra("json_id", -1));
    }

    /**
     * Checking the class name first makes a wrong route fail with a clear mismatch rather than
     * later inside activity setup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** S2: the intro slides by itself; its next button leads on to the trust screen. */
    @Test
    public void introSlidesThenOpensTrustScreen() {
        // Intro and trust flags on; the launch must land on the phone intro for open() to pass.
        remote("{\"is_show_onboarding_intro\":1,\"is_show_onboarding_trust\":1}", "");
        MM_IntroActivity intro = open(MM_IntroActivity.class, launch());
        // Six seconds of looper time let the intro's automatic slide move the pager from page 0 to
        // page 1.
        shadowOf(intro.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.viewpager)).getCurrentItem());
        intro.findViewById(R.id.layBtnNext).performClick();
        Intent trust = shadowOf(intro).getNextStartedActivity();
        // EXTRA_FRAGMENT_SIGNUP 20 is the value the trust screen is opened with, and the intro
        // finishes itself as it starts it.
        assertEquals(20, trust.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertTrue(intro.isFinishing());
    }

    /** S2 on a tablet: the splash opens the tablet intro, whose next button leads to the tablet trust screen. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
    public void tabletIntroOpensTabletTrustScreen() {
        // The sw800dp qualifier in the config makes the splash choose the tablet intro, and the
        // intro then choose the tablet trust screen.
        remote("{\"is_show_onboarding_intro\":1,\"is_show_onboarding_trust\":1}", "");
        MM_IntroActivityTab intro = open(MM_IntroActivityTab.class, launch());
        intro.findViewById(R.id.layBtnNext).performClick();
        Intent trust = shadowOf(intro).getNextStartedActivity();
        assertEquals(MM_BaseFragmentActivityTab.class.getName(), trust.getComponent().getClassName());
        assertEquals(20, trust.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    /** S3: the trust screen's start button opens the paywall; closing it goes home. */
    @Test
    public void trustScreenStartCreatingOpensPaywallThenHome() {
        // Intro off, trust and paywall on, so the splash goes straight to the trust screen.
        remote("{\"is_show_onboarding_trust\":1,\"is_show_onboarding_paywall\":1}", "");
        FragmentActivity trust = open(MM_BaseFragmentActivity.class, launch());
        trust.findViewById(R.id.btnStartCreating).performClick();
        // Idling commits the fragment transaction started by the click before the paywall is
        // looked up by its class-name tag.
        ShadowLooper.idleMainLooper();
        PremiumFragment paywall = (PremiumFragment) trust.getSupportFragmentManager()
                .findFragmentByTag(PremiumFragment.class.getName());
        assertNotNull(paywall);
        // The purchase sheet is dismissed through its method rather than a button; that dismissal
        // is what starts home.
        paywall.dismissPurchaseSheet();
        Intent home = shadowOf(trust).getNextStartedActivity();
        assertEquals(MM_HomeCardMainActivity.class.getName(), home.getComponent().getClassName());
        // Home opened from this path is marked come_from_pre_trial.
        assertTrue(home.getBooleanExtra("come_from_pre_trial", false));
    }

    /** S4: the pre-trial screen plays its switch animation, shows the free-trial paywall; closing it goes home. */
    @Test
    public void preTrialScreenContinuesToFreeTrialPaywall() {
        // The pre-trial screen is built directly with value 21 and come_from_splash_screen set,
        // without running the splash first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 21).putExtra("come_from_splash_screen", true);
        FragmentActivity preTrial = Robolectric.buildActivity(MM_BaseFragmentActivity.class, intent).setup().get();
        // 300 ms of looper time let the screen start its switch animation.
        shadowOf(preTrial.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The switch has no animation file (none came with the sources, and Lottie lacks okio here):
        // end its animation as a played one ends.
        LottieDrawable drawable = ReflectionHelpers.getField(preTrial.findViewById(R.id.lottieSwitch), "lottieDrawable");
        drawable.endAnimation();
        // One second of looper time then runs whatever the screen posts after the animation ends,
        // including adding the free-trial fragment.
        shadowOf(preTrial.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FreeTrialFragment paywall = (FreeTrialFragment) preTrial.getSupportFragmentManager()
                .findFragmentByTag(FreeTrialFragment.class.getName());
        paywall.closeButton.performClick();
        Intent home = shadowOf(preTrial).getNextStartedActivity();
        assertEquals(MM_HomeCardMainActivity.class.getName(), home.getComponent().getClassName());
        // Closing the free-trial paywall both starts home and finishes the pre-trial screen.
        assertTrue(preTrial.isFinishing());
    }

    /** Opens Settings as the home screen's settings button does, clicks a guide entry, and opens what it started. */
    private static <T extends Activity> T fromSettings(int buttonId, Class<T> guide) {
        // EXTRA_FRAGMENT_SIGNUP 1 opens the settings screen inside the shared fragment activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        Activity settings = Robolectric.buildActivity(MM_BaseFragmentActivity.class, intent).setup().get();
        // Idling commits the settings fragment so the guide buttons exist before findViewById.
        ShadowLooper.idleMainLooper();
        settings.findViewById(buttonId).performClick();
        // open() also asserts that the button started the expected guide class.
        return open(guide, shadowOf(settings).getNextStartedActivity());
    }

    /** G1: the QR info screen lists its eight entries and closes. */
    @Test
    public void qrInfoListsEightEntries() {
        MM_QRInfoScreenActivity info = fromSettings(R.id.btnQrGuide, MM_QRInfoScreenActivity.class);
        // The adapter count is checked rather than laid-out rows, so all eight entries count even
        // if not all are on screen.
        assertEquals(8, ((RecyclerView) info.findViewById(R.id.recyclerviewQrInfo)).getAdapter().getItemCount());
        info.findViewById(R.id.btnClose).performClick();
        assertTrue(info.isFinishing());
    }

    /** G2: settings' app-info entry opens the info cards, the first one under its title; close closes. */
    @Test
    public void appInfoShowsItsCardsAndCloses() {
        MM_MenuMakerInfoScreenActivity info = fromSettings(R.id.btnHowToUseMenuMaker, MM_MenuMakerInfoScreenActivity.class);
        // The first laid-out row must show the first info string as its title.
        View first = ((RecyclerView) info.findViewById(R.id.recyclerviewQrInfo)).getChildAt(0);
        assertEquals(info.getString(R.string.menu_maker_info_msg_1),
                ((TextView) first.findViewById(R.id.txtTitleInfo)).getText().toString());
        info.findViewById(R.id.btnClose).performClick();
        assertTrue(info.isFinishing());
    }

    /** G3: how-to-use pages through its three pages, each showing its picture; Next on the last one reads Done and closes. */
    @Test
    public void howToUsePagesToDone() {
        MM_HowToUseActivity guide = fromSettings(R.id.btnUserGuide, MM_HowToUseActivity.class);
        // A non-null drawable on each page's image view shows that the page's picture was set;
        // fragments are indexed by page position.
        assertNotNull(((HowToUseOneFragment) guide.pagerAdapter.fragments.get(0)).guideImage.getDrawable());
        guide.btnNext.performClick();
        assertNotNull(((HowToUseTwoFragment) guide.pagerAdapter.fragments.get(1)).guide1Image.getDrawable());
        guide.btnNext.performClick();
        // Idling lets the pager settle on page 2 before the label is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertNotNull(((HowToUseThreeFragment) guide.pagerAdapter.fragments.get(2)).guideImage.getDrawable());
        // On the last page the next button's label reads Done, and one more click finishes the
        // guide instead of paging.
        assertEquals("Done", guide.btnNext.getText().toString());
        guide.btnNext.performClick();
        assertTrue(guide.isFinishing());
    }

    /** G4: the menu user guide pages through its twelve pages and Get Start closes it. */
    @Test
    public void userGuidePagesAndGetStartCloses() {
        MM_UserGuideSettingActivity guide = fromSettings(R.id.btnHowToUseMenu, MM_UserGuideSettingActivity.class);
        // Twelve pages come from the adapter count, not from the pages shown.
        assertEquals(12, guide.viewPager.getAdapter().getCount());
        guide.nextText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, guide.viewPager.getCurrentItem());
        // The default passed is true, so this passes only when the guide has stored false for
        // is_first_time_how_to_use.
        assertTrue(!prefs().getBoolean("is_first_time_how_to_use", true));
        guide.getStartButton.performClick();
        assertTrue(guide.isFinishing());
    }

    /** P1: the full-screen preview shows each page, a thumbnail tap turns the page, holding zoom-in zooms. */
    @Test
    public void fullScreenPreviewPagesAndZooms() throws Exception {
        // Two real 60×90 PNG files are written to the cache directory so the preview has actual
        // images to decode.
        ArrayList<PreviewImage> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PreviewImage page = new PreviewImage();
            page.setSampleImage(file.getAbsolutePath());
            page.setWidth(60);
            page.setHeight(90);
            pages.add(page);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_FullScreenActivity.class)
                .putExtra("bundle", new Bundle()).putExtra("preview_img_path_list", pages);
        MM_FullScreenActivity preview = Robolectric.buildActivity(MM_FullScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, preview.viewPager.getAdapter().getItemCount());
        // The pager's first child is the RecyclerView it pages with, which gives access to the
        // holder of each page.
        RecyclerView pager = (RecyclerView) preview.viewPager.getChildAt(0);
        ImageView firstPage = (ImageView) pager.findViewHolderForAdapterPosition(0).itemView;
        // Decoding finishes in real time rather than looper time, so this polls up to 50 times at
        // 100 ms (about 5 s) until the first page shows a bitmap 90 pixels high, the height of the
        // written file.
        for (int i = 0; i < 50 && !(firstPage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) firstPage.getDrawable()).getBitmap().getHeight() == 90); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(90, ((BitmapDrawable) firstPage.getDrawable()).getBitmap().getHeight());
        // Scrolling the thumbnail strip and idling 100 ms makes the holder for position 1 exist
        // before it is looked up and clicked.
        preview.previewRecycler.scrollToPosition(1);
        shadowOf(preview.getMainLooper()).idleFor(Duration.ofMillis(100));
        preview.previewRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, preview.viewPager.getCurrentItem());
        // The zoom-in button is held down for 500 ms of looper time; a zoom above 1.0 after
        // release shows that holding kept zooming.
        preview.zoomInButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(preview.getMainLooper()).idleFor(Duration.ofMillis(500));
        preview.zoomInButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(preview.zoomLayout.getCurrentZoom() > 1.0f);
    }

    /** A zoom-button press that the system cancels (a parent takes the gesture) stops zooming, as a lift does. */
    @Test
    public void fullScreenZoomStopsOnCancelledPress() throws Exception {
        PreviewImage page = new PreviewImage();
        // JobSteps.png supplies a 60×90 PNG file, as the loop in the previous test builds by hand.
        page.setSampleImage(JobSteps.png("page.png", 60, 90).getAbsolutePath());
        page.setWidth(60);
        page.setHeight(90);
        ArrayList<PreviewImage> pages = new ArrayList<>();
        pages.add(page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_FullScreenActivity.class)
                .putExtra("bundle", new Bundle()).putExtra("preview_img_path_list", pages);
        MM_FullScreenActivity preview = Robolectric.buildActivity(MM_FullScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The starting zoom is recorded so the zoom after the cancelled press can be compared with
        // it exactly, with a tolerance of 0.
        float zoom = preview.zoomLayout.getCurrentZoom();
        preview.zoomInButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // ACTION_CANCEL arrives straight after ACTION_DOWN, so any zoom-in held over the next 500
        // ms would change the zoom and fail the comparison.
        preview.zoomInButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(preview.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(zoom, preview.zoomLayout.getCurrentZoom(), 0f);
        assertTrue(!preview.zoomInButton.isPressed());
    }
}
