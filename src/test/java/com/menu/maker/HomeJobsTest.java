package com.menu.maker;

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

import com.menu.maker.support.TestServer;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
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
import unnamed.MarketingFragment;
import unnamed.MyDesignFragment;
import unnamed.MyDesignViewHolder;
import unnamed.RateDialog;
import unnamed.RateUsDialogPrefs;
import unnamed.RatioSizeDialog;
import unnamed.SampleImageListFragment;
import unnamed.SearchTemplateSheet;

/** The phone home's jobs (jobs.md §2), the home opened as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static final String CARD = "{\"json_id\":55,\"is_free\":1,\"is_offline\":0,\"total_pages\":1,\"width\":600,"
            + "\"height\":800,\"sample_image\":\"s.webp\",\"template_name\":\"Tpl\",\"catalog_name\":\"Cafe\"}";

    @Before
    public void server() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("doLoginForGuest", "{\"code\":200,\"data\":{\"session_token\":\"tok\"}}");
        TestServer.answer("getHomeCategories", "{\"code\":200,\"data\":{\"result\":["
                + "{\"catalog_id\":7,\"name\":\"Cafe\",\"is_featured\":1},{\"catalog_id\":9,\"name\":\"Bar\",\"is_featured\":1}]}}");
        TestServer.answer("getContentByCatalogId", "{\"code\":200,\"data\":{\"is_next_page\":false,\"template_list\":[" + CARD + "]}}");
    }

    private static MM_HomeCardMainActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_HomeCardMainActivity.class);
        intent.putExtra("is_come_from_deep_link", false);
        intent.putExtra("come_from_splash_screen", true);
        return Robolectric.buildActivity(MM_HomeCardMainActivity.class, intent).setup().get();
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(MM_HomeCardMainActivity home, Class<?> type) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** M1: the category strip comes from the server and each tab pages its catalog's templates. */
    @Test
    public void browseTemplatesByCategory() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        assertTrue(waitFor(() -> featured.tabItems.size() == 2 && !featured.tabItems.get(0).items.isEmpty()));
        assertEquals("Bar", featured.categories.get(1).getName());
        assertTrue(TestServer.requests().stream().anyMatch(r -> r.startsWith("getContentByCatalogId") && r.contains("\"catalog_id\":7")));
        assertTrue(featured.tabItems.get(0).items.stream().anyMatch(t -> t != null && t.getJsonId() == 55));
    }

    /** M1 error path: a failed category request shows the retry view instead of tabs. */
    @Test
    public void categoryErrorShowsRetry() throws Exception {
        TestServer.answer("getHomeCategories", "{\"code\":500,\"message\":\"down\"}");
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        assertTrue(waitFor(() -> featured.errorProgress.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, featured.errorView.getVisibility());
        assertTrue(featured.tabItems.isEmpty());
    }

    /** M2: a template tap goes through the card-click ad to the template preview with its json_id. */
    @Test
    public void openTemplate() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        FeaturedCategoryFragment featured = home.featuredFragment;
        assertTrue(waitFor(() -> featured.tabItems.size() == 2 && !featured.tabItems.get(0).items.isEmpty()));
        SampleImageListFragment page = featured.tabItems.get(0);
        click(page.imageList, page.items.indexOf(page.items.stream().filter(t -> t != null && t.getJsonId() == 55).findFirst().get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_EditActivity_v2.class.getName(), next.getComponent().getClassName());
        assertEquals(55, next.getIntExtra("json_id", -1));
    }

    /** M3: the category tab lists the categories; a tap shows that category's templates tab. */
    @Test
    public void categoryListOpensCategory() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        assertTrue(waitFor(() -> home.featuredFragment.categories.size() == 2));
        home.findViewById(R.id.btnCategory).performClick();
        CategoryListFragment list = (CategoryListFragment) shown(home, CategoryListFragment.class);
        assertTrue(waitFor(() -> list.featuredCategories.size() == 2));
        click(list.categoryList, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, MM_HomeCardMainActivity.currentTab);
        assertEquals(1, home.featuredFragment.viewPager.getCurrentItem());
    }

    /** M4: the marketing tab lists marketing catalogs; a free card opens the preview as marketing. */
    @Test
    public void marketingTemplateOpens() throws Exception {
        TestServer.answer("getCatalogsBySubCategoryId", "{\"code\":200,\"data\":{\"result\":["
                + "{\"catalog_id\":3,\"name\":\"Promo\",\"is_featured\":1,\"featured_cards\":[" + CARD + "]}]}}");
        MM_HomeCardMainActivity home = openHome();
        assertTrue(waitFor(() -> home.featuredFragment.categories.size() == 2));
        home.findViewById(R.id.btnMarketing).performClick();
        MarketingFragment marketing = (MarketingFragment) shown(home, MarketingFragment.class);
        assertTrue(waitFor(() -> marketing.items.size() == 1));
        click(((MyDesignViewHolder) layout(marketing.recyclerView).findViewHolderForAdapterPosition(0)).recyclerView, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(55, next.getIntExtra("json_id", -1));
        assertTrue(next.getBooleanExtra("is_marketing_template", false));
    }

    /** M14: a user without the ad-free purchase gets the card-click interstitial preloaded. */
    @Test
    public void preloadsCardClickAd() throws Exception {
        InterstitialAdHandler ads = AdManager.getInstance().getInterstitialHandler();
        ads.cardClickAd = null;
        openHome();
        assertTrue(waitFor(() -> ads.cardClickAd != null));
    }

    /** M5: the search box of the templates tab opens the template search sheet. */
    @Test
    public void searchOpensSearchSheet() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.featuredFragment.searchEditText.performClick();
        assertNotNull(shown(home, SearchTemplateSheet.class));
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
        assertTrue(pager.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyDesignFragment));
    }

    /** M8: the header's pro button opens a paywall. */
    @Test
    public void purchaseButtonOpensPaywall() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        int before = home.getSupportFragmentManager().getFragments().size();
        home.findViewById(R.id.btnPurchase).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().getFragments().size() > before);
    }

    /** M9 and M10: settings and more apps open the fragment host with their fragment. */
    @Test
    public void settingsAndMoreApps() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.findViewById(R.id.btnSetting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_BaseFragmentActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
        home.findViewById(R.id.btnMoreApp).performClick();
        assertEquals(6, shadowOf(home).getNextStartedActivity().getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
    }

    /** M11: on the first open the one-time "app moved" notice shows and is remembered. */
    @Test
    public void firstOpenShowsMovedNotice() throws Exception {
        openHome();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btnGotIt).performClick();
        assertTrue(!notice.isShowing());
        assertTrue(((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_lisi_to_designwiz_dialog_shown", false));
    }

    /** M11: with the testimonial offer on, the home asks the server for it and keeps its price. */
    @Test
    public void fetchesTestimonialOffer() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", (Object) "1"));
        TestServer.answer("getTestimonialDetails", "{\"code\":200,\"data\":{\"testimonial_url\":\"u\",\"price\":3,\"days\":7,\"is_paid\":1}}");
        openHome();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", (Object) "0"));
        assertTrue(waitFor(() -> AppSettings.getInstance().getTestimonialPrice() == 3));
    }

    /** M12: back asks once to press again before leaving. */
    @Test
    public void backAsksBeforeExit() throws Exception {
        MM_HomeCardMainActivity home = openHome();
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app_msg), ShadowToast.getTextOfLatestToast());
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
        assertTrue(!home.exitRequested);
    }
}
