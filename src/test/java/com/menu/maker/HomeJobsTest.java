/*
 * Exercises the home activity under Robolectric against a local menu server started once for the
 * whole class. The helpers read expected values from the server's JSON data: catalog names and ids
 * per sub-category, and template ids. They also open the home with the same extras the splash
 * passes, and pump the main looper while polling, since server replies land on other threads. Each
 * test opens a fresh home, waits for the server-fed lists to fill, clicks through lists laid out
 * at a fixed 1080x1920 size, and checks the started intent, the fragment or dialog shown, stored
 * preferences, or the server's call log. Several tests change app singletons before opening the
 * home, so that order of steps matters.
 */
package com.menu.maker;

import static com.menu.maker.support.JobSteps.data;
import static com.menu.maker.support.JobSteps.templateIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import menuserver.MenuServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdManager;
import unnamed.AppSettings;
import unnamed.InterstitialAdHandler;
import unnamed.CategoryListFragment;
import unnamed.DesignPagerFragment;
import unnamed.FeaturedCategoryFragment;
import unnamed.ListItem;
import unnamed.MarketingFragment;
import unnamed.MenuTemplate;
import unnamed.MyDesignFragment;
import unnamed.MyDesignViewHolder;
import unnamed.PremiumFragment;
import unnamed.RateDialog;
import unnamed.RateUsDialogPrefs;
import unnamed.RatioSizeDialog;
import unnamed.SampleImageListFragment;
import unnamed.SearchTemplateSheet;

/** The phone home's jobs (jobs.md §2), the home opened as the splash opens it, against the app-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Runs once before any test; every test opens a home that makes server calls, so the server
     * must already be listening.
     */
    @BeforeClass
    public static void server() throws Exception {
        MenuServer.start();
    }

    /** The names of a template sub-category's catalogs in the data, in order. */
    private static List<String> catalogNames(int subCategoryId) throws Exception {
        // Keeps the catalogs whose sub_category_id matches, in file order, so the result can be
        // compared with tab order; no match gives an empty list.
        List<String> names = new ArrayList<>();
        for (JsonElement catalog : data("catalogs.json").getAsJsonArray("catalogs")) {
            if (catalog.getAsJsonObject().get("sub_category_id").getAsInt() == subCategoryId) {
                names.add(catalog.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Returns the id of the first catalog whose name matches exactly, or -1 when none does, so
     * names are expected to be unique in the data.
     */
    private static int catalogIdOf(String name) throws Exception {
        for (JsonElement catalog : data("catalogs.json").getAsJsonArray("catalogs")) {
            if (catalog.getAsJsonObject().get("name").getAsString().equals(name)) {
                return catalog.getAsJsonObject().get("catalog_id").getAsInt();
            }
        }
        return -1;
    }

    /**
     * The extras make the launch look like one from the splash and not a deep link; setup() drives
     * create, start and resume, so the fragments are attached when the activity is returned.
     */
    private static MM_HomeCardMainActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_HomeCardMainActivity.class);
        intent.putExtra("is_come_from_deep_link", false);
        intent.putExtra("come_from_splash_screen", true);
        return Robolectric.buildActivity(MM_HomeCardMainActivity.class, intent).setup().get();
    }

    /**
     * Polls at most 100 rounds of idling the main looper and then sleeping 100 ms, about ten
     * seconds in all; the idling runs callbacks posted from network threads.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // A last idle and check after the loop lets a result that arrived during the final sleep
        // still count; a timeout returns false, so assertTrue fails instead of hanging.
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out; without this,
     * findViewHolderForAdapterPosition returns null even for loaded items.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The position must be a valid adapter position: scrolling brings it into the laid-out range,
     * otherwise the holder is null and the click throws.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work the click posted, such as fragment transactions or activity starts,
        // before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles first so pending fragment transactions commit, then looks the fragment up by the
     * class's full name as its tag; null if nothing was added under that tag.
     */
    private static Fragment shown(MM_HomeCardMainActivity home, Class<?> type) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** M1: the category strip comes from the server and each tab pages its catalog's templates. */
    @Test
    public void browseTemplatesByCategory() throws Exception {
        // The expected tabs come from sub-category 3 in the data, so the test follows changes to
        // catalogs.json.
        List<String> names = catalogNames(3);
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        // Waits for both the full tab count and the first tab's items, because tabs and their
        // pages load in separate steps.
        assertTrue(waitFor(() -> featured.tabItems.size() == names.size() && !featured.tabItems.get(0).items.isEmpty()));
        assertEquals(names.get(1), featured.categories.get(1).getName());
        assertTrue(MenuServer.log().contains("getContentByCatalogId 200"));
        List<Integer> shown = new ArrayList<>();
        // Only entries with a positive json id are compared, so null slots and rows without an id
        // do not break the match.
        featured.tabItems.get(0).items.stream().filter(t -> t != null && t.getJsonId() > 0).forEach(t -> shown.add(t.getJsonId()));
        assertEquals(templateIds(catalogIdOf(names.get(0))), shown);
    }

    /** M1 error path: a token the server never gave gets a 401 carrying a new one, and the strip still loads. */
    @Test
    public void categoryRequestWithUnknownTokenGetsNewToken() throws Exception {
        int count = catalogNames(3).size();
        AppSettings.getInstance().setSessionToken("not-a-token-of-the-server");
        // The server log is kept for the whole class run, so this offset limits the checks to
        // calls made by this home.
        int before = MenuServer.log().size();
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        assertTrue(waitFor(() -> featured.tabItems.size() == count));
        List<String> calls = MenuServer.log().subList(before, MenuServer.log().size());
        assertTrue(calls.indexOf("getHomeCategories 401") >= 0);
        // A 200 logged after the first 401 shows the category request was retried and succeeded
        // once the token was rejected.
        assertTrue(calls.lastIndexOf("getHomeCategories 200") > calls.indexOf("getHomeCategories 401"));
        assertTrue(!"not-a-token-of-the-server".equals(AppSettings.getInstance().getSessionToken()));
        // The error view stays hidden because the retry recovered the strip.
        assertEquals(View.GONE, featured.errorView.getVisibility());
    }

    /** M2: a template tap goes through the card-click ad to the template preview with its json_id. */
    @Test
    public void openTemplate() throws Exception {
        int count = catalogNames(3).size();
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        assertTrue(waitFor(() -> featured.tabItems.size() == count && !featured.tabItems.get(0).items.isEmpty()));
        SampleImageListFragment page = featured.tabItems.get(0);
        int jsonId = templateIds(catalogIdOf(featured.categories.get(0).getName())).get(0);
        // Looks up the tapped item's index in the page's own list, since nulls or other rows there
        // make it differ from its index in templateIds.
        click(page.imageList, page.items.indexOf(page.items.stream().filter(t -> t != null && t.getJsonId() == jsonId).findFirst().get()));
        // Advances the looper clock by six seconds so delayed work between the tap and the launch,
        // such as the ad step, runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_EditActivity_v2.class.getName(), next.getComponent().getClassName());
        assertEquals(jsonId, next.getIntExtra("json_id", -1));
    }

    /** M3: the category tab lists the categories; a tap shows that category's templates tab. */
    @Test
    public void categoryListOpensCategory() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        int count = catalogNames(3).size();
        // Waits until the home has its categories, since the category tab lists the same ones.
        assertTrue(waitFor(() -> home.featuredFragment.categories.size() == count));
        home.findViewById(R.id.btnCategory).performClick();
        CategoryListFragment list = (CategoryListFragment) shown(home, CategoryListFragment.class);
        assertTrue(waitFor(() -> list.featuredCategories.size() == count));
        // Taps the second category, index 1, so the expected tab index below is 1 rather than the
        // default 0.
        click(list.categoryList, 1);
        ShadowLooper.idleMainLooper();
        // currentTab is static, so its value outlives this activity and can carry over to later
        // tests.
        assertEquals(1, MM_HomeCardMainActivity.currentTab);
        assertEquals(1, home.featuredFragment.viewPager.getCurrentItem());
    }

    /** M4: the marketing tab lists marketing catalogs; a free card opens the preview as marketing. */
    @Test
    public void marketingTemplateOpens() throws Exception {
        // Sub-category 9 gives the expected marketing rows; sub-category 3 is only used to know
        // when the home has loaded.
        List<String> names = catalogNames(9);
        int count = catalogNames(3).size();
        MM_HomeCardMainActivity home = openHome();
        assertTrue(waitFor(() -> home.featuredFragment.categories.size() == count));
        home.findViewById(R.id.btnMarketing).performClick();
        MarketingFragment marketing = (MarketingFragment) shown(home, MarketingFragment.class);
        assertTrue(waitFor(() -> marketing.items.size() == names.size()));
        // Each marketing row is a MyDesignViewHolder holding its own RecyclerView, so the outer
        // list is laid out to reach row 0 and the first card in that row's inner list is tapped.
        click(((MyDesignViewHolder) layout(marketing.recyclerView).findViewHolderForAdapterPosition(0)).recyclerView, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals((int) templateIds(catalogIdOf(names.get(0))).get(0), next.getIntExtra("json_id", -1));
        // The launch must mark the template as marketing, which sets it apart from a template
        // opened from the templates tab.
        assertTrue(next.getBooleanExtra("is_marketing_template", false));
    }

    /** M14: a user without the ad-free purchase gets the card-click interstitial preloaded. */
    @Test
    public void preloadsCardClickAd() throws Exception {
        InterstitialAdHandler ads = AdManager.getInstance().getInterstitialHandler();
        // Clearing the ad first means the wait sees a preload started by this home, not an ad left
        // over from an earlier test.
        ads.cardClickAd = null;
        openHome();
        assertTrue(waitFor(() -> ads.cardClickAd != null));
    }

    /** M5: the search box of the templates tab opens the template search sheet: popular tags, then a search. */
    @Test
    public void searchOpensSearchSheet() throws Exception {
        List<Integer> pizza = new ArrayList<>();
        // Scans ids 10000 to 10099 in the data folder, relative to the working directory; matching
        // the quoted tag means a tag such as "pizzas" does not count, and the expected list ends
        // up in ascending id order.
        for (int jsonId = 10000; jsonId < 10100; jsonId++) {
            if (Files.exists(Paths.get("stubs/server/data/templates", jsonId + ".json"))
                    && data(jsonId + ".json").get("tags").toString().contains("\"pizza\"")) {
                pizza.add(jsonId);
            }
        }
        MM_HomeCardMainActivity home = openHome();
        home.featuredFragment.searchEditText.performClick();
        SearchTemplateSheet sheet = (SearchTemplateSheet) shown(home, SearchTemplateSheet.class);
        assertNotNull(sheet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the sheet asks for its popular tags after 500 ms
        // Waits for ListItem tag rows, which shows the popular-tag request came back before
        // searching.
        assertTrue(waitFor(() -> sheet.tagList.stream().anyMatch(t -> t instanceof ListItem)));
        sheet.performSearch("pizza");
        assertTrue(waitFor(() -> sheet.templateList.stream().anyMatch(t -> t instanceof MenuTemplate)));
        List<Integer> found = new ArrayList<>();
        // Skips non-template rows and non-positive ids, so only real results are compared with the
        // expected ids in order.
        sheet.templateList.stream().filter(t -> t instanceof MenuTemplate && ((MenuTemplate) t).getJsonId() > 0)
                .forEach(t -> found.add(((MenuTemplate) t).getJsonId()));
        assertEquals(pizza, found);
    }

    /** M6: the toolbar's button opens the blank-design size dialog. */
    @Test
    public void createBlankDesignOpensSizeDialog() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.findViewById(R.id.imgTabSearch).performClick();
        assertNotNull(shown(home, RatioSizeDialog.class));
    }

    /** M7: the My Designs tab shows the designs pager with My Projects. */
    @Test
    public void myDesignsTab() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.findViewById(R.id.btnMyDesign).performClick();
        DesignPagerFragment pager = (DesignPagerFragment) shown(home, DesignPagerFragment.class);
        assertTrue(pager.isVisible());
        // My Projects counts as shown when the pager's child fragment manager holds a
        // MyDesignFragment.
        assertTrue(pager.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyDesignFragment));
    }

    /** M8: the header's pro button opens a paywall. */
    @Test
    public void purchaseButtonOpensPaywall() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        // The paywall type is not fixed here, so a rise in the number of attached fragments is
        // taken as proof that one opened.
        int before = home.getSupportFragmentManager().getFragments().size();
        home.findViewById(R.id.btnPurchase).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().getFragments().size() > before);
    }

    /**
     * M9 and M10: settings and more apps open the fragment host with their fragment. More apps
     * syncs the app family's active in-house apps (Poster Maker and Invitation Maker in
     * data/account/advertise.json) and caches their images; reopened, it lists them.
     */
    @Test
    public void settingsAndMoreApps() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.findViewById(R.id.btnSetting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_BaseFragmentActivity.class.getName(), settings.getComponent().getClassName());
        // The fragment host chooses its fragment from this extra: 1 for settings here and 6 for
        // more apps below.
        assertEquals(1, settings.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
        home.findViewById(R.id.btnMoreApp).performClick();
        Intent moreApps = shadowOf(home).getNextStartedActivity();
        assertEquals(6, moreApps.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
        // The first launch syncs and caches the apps; the activity is not kept, only its side
        // effect in the content provider.
        Robolectric.buildActivity(MM_BaseFragmentActivity.class, moreApps).setup();
        // Waits until both in-house apps have their banner and logo cached, since only then does a
        // reopen list them.
        assertTrue(waitFor(() -> cachedApps() == 2));
        // A second launch with the same intent reads the cached rows, which is what the list
        // assertion checks.
        MM_BaseFragmentActivity again = Robolectric.buildActivity(MM_BaseFragmentActivity.class, moreApps).setup().get();
        RecyclerView apps = again.findViewById(R.id.listAllApp);
        assertTrue(waitFor(() -> apps.getAdapter().getItemCount() == 2));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Scrolling and idling per position binds that row's holder so its name can be read.
            apps.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            names.add(((android.widget.TextView) apps.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtAppName)).getText().toString());
        }
        // Sorting makes the check independent of the order the adapter uses.
        Collections.sort(names);
        assertEquals(List.of("Invitation Maker", "Poster Maker"), names);
    }

    /** The stored in-house apps whose banner and logo are cached. */
    private static int cachedApps() {
        // Counts rows of the advertise table with both cache flags set to 1; a null cursor counts
        // as zero, and try-with-resources closes the cursor.
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                com.menu.maker.core.database.providers.MM_ContentProvider.advertiseUri, null,
                "is_banner_cache = 1 AND is_logo_cache = 1", null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    /** M11: on the first open the one-time "app moved" notice shows and is remembered. */
    @Test
    public void firstOpenShowsMovedNotice() throws Exception {
        openHome();
        // On a first open this notice is the latest dialog shown.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btnGotIt).performClick();
        assertTrue(!notice.isShowing());
        // The stored flag is what keeps the notice from showing again on a later open.
        assertTrue(((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_lisi_to_designwiz_dialog_shown", false));
    }

    /** M11: with the testimonial offer on, the home asks the server for it and keeps its price. */
    @Test
    public void fetchesTestimonialOffer() throws Exception {
        // The default must be set before the home starts, because the home reads the flag at
        // start-up.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", (Object) "1"));
        // The expected price is that of the first offer in the data.
        int price = data("testimonial.json").getAsJsonArray("offers").get(0).getAsJsonObject().get("price").getAsInt();
        openHome();
        // Switched back off right after the home has read it, so later tests run without the
        // offer.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", (Object) "0"));
        assertTrue(waitFor(() -> AppSettings.getInstance().getTestimonialPrice() == price));
        assertTrue(MenuServer.log().contains("getTestimonialDetails 200"));
    }

    /**
     * M11: a paying user's later open (the "app moved" notice already seen, exact alarms not
     * allowed) asks for exact alarms; Allow opens the system setting for result 261125, and the
     * return from it (alarms now allowed) asks for the notification permission.
     */
    @Test
    public void laterOpenAsksForExactAlarmsThenNotifications() throws Exception {
        SharedPreferences prefs = (SharedPreferences) AppSettings.getInstance().preferences;
        // Written with commit, which is synchronous, so the home sees the notice as already seen
        // when it starts.
        prefs.edit().putBoolean("is_lisi_to_designwiz_dialog_shown", true).commit();
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // With the ad-free purchase set, this open takes the paying-user path that asks for exact
        // alarms.
        AppSettings.getInstance().setPurchaseAdFree(true);
        MM_HomeCardMainActivity paid = openHome();
        assertTrue(paid.alertDialog != null && paid.alertDialog.isShowing());
        paid.alertDialog.findViewById(R.id.txtViewRE_Yes).performClick();
        assertTrue(!paid.alertDialog.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(paid).getNextStartedActivityForResult();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.intent.getAction());
        assertEquals(261125, settings.requestCode);
        // Alarms are allowed before the result is delivered, because the return path checks them
        // again before moving on to notifications.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Delivers the settings result to the activity as if the user came back from the system
        // screen.
        shadowOf(paid).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(AppSettings.getInstance().isNotificationPermissionAsked());
    }

    /** M12: back asks once to press again before leaving. */
    @Test
    public void backAsksBeforeExit() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app_msg), ShadowToast.getTextOfLatestToast());
        // The flag records the first press, so a second back press can leave.
        assertTrue(home.exitRequested);
    }

    /** M13: after enough launches, back offers the rate dialog instead. */
    @Test
    public void backOffersRateDialog() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        ((SharedPreferences) RateUsDialogPrefs.getInstance().preferences).edit()
                .putInt(RateUsDialogPrefs.KEY_LAUNCHES, 5).commit();
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        // Showing the rate dialog takes the place of the exit prompt, so no exit is requested.
        assertTrue(!home.exitRequested);
    }

    /** M2: a locked one-page template opens the paywall; once it closes, the template opens in the preview (which keeps its own pro lock). */
    @Test
    public void lockedTemplateOpensPaywallThenPreview() throws Exception {
        int count = catalogNames(3).size();
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        assertTrue(waitFor(() -> featured.tabItems.size() == count && !featured.tabItems.get(1).items.isEmpty()));
        SampleImageListFragment page = featured.tabItems.get(1);
        // Picks the first template of the second catalog whose data has is_free 0; a file that
        // cannot be read counts as not locked, and get() throws if no locked template exists.
        int jsonId = templateIds(catalogIdOf(featured.categories.get(1).getName())).stream()
                .filter(id -> { try { return data(id + ".json").get("is_free").getAsInt() == 0; } catch (Exception e) { return false; } })
                .findFirst().get();
        click(page.imageList, page.items.indexOf(page.items.stream().filter(t -> t != null && t.getJsonId() == jsonId).findFirst().get()));
        PremiumFragment paywall = (PremiumFragment) shown(home, PremiumFragment.class);
        // Closing the paywall goes straight on to the preview, so the started intent is read
        // without advancing the clock.
        paywall.requireView().findViewById(R.id.btnClose).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_EditActivity_v2.class.getName(), next.getComponent().getClassName());
        assertEquals(jsonId, next.getIntExtra("json_id", -1));
    }
}
