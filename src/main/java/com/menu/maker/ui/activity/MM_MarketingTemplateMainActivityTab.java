/*
 * Presents featured template categories as tabs above a view pager, giving each category one
 * SampleImgListFragment page, and handles ad callbacks around opening a template. onCreate takes
 * the catalog id, QR image file, menu-template flag and poster-QR flag from the intent, binds the
 * shared layout and calls loadCategories(null). That call puts a MultiTypeHandler into
 * StickerApiClient's static sharedCallback and starts a fetch. A non-empty response is filtered to
 * featured items with catalog ids, which replace categories, rebuild the pages and tab adapter,
 * and select the page for the requested catalog. Ad events show or dismiss a loading dialog or
 * open a template on the primary page.
 */
package com.menu.maker.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.a;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyViewPager;
import com.menu.maker.ui.view.MM_RecyclerTabLayout;

import java.util.ArrayList;

import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.AdTrigger;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.InHouseAdStore;
import unnamed.BaseActivity;
import unnamed.CategoryItem;
import unnamed.CategoryResponse;
import unnamed.DialogUtils;
import unnamed.ItemSelectionListener;
import unnamed.MarketingPagerAdapter;
import unnamed.MarketingTabClickListener;
import unnamed.MultiTypeHandler;
import unnamed.ScreenPageChangeHandler;
import unnamed.PaywallManager;
import unnamed.SampleImgListFragment;
import unnamed.StickerApiClient;
import unnamed.TabAdapter;

/**
 * Acts as its own header click handler, as the ad event listener, and as the tab adapter's item
 * listener.
 */
public class MM_MarketingTemplateMainActivityTab extends BaseActivity implements View.OnClickListener, AdEventListener, ItemSelectionListener {
    /**
     * Fixed, final copy of the class name; unlike tag it is not touched by onDestroy.
     */
    public static final String TAG = "MM_MarketingTemplateMainActivityTab";
    public static String tag = MM_MarketingTemplateMainActivityTab.class.getSimpleName();
    public MarketingPagerAdapter pagerAdapter;

    public MM_RecyclerTabLayout tabLayout;
    public MM_MyViewPager viewPager;
    public LinearLayout anchorLayout;

    public ImageView moreAppButton;
    public ImageView backButton;
    public ImageView proButton;

    public TextView titleView;

    public EditText searchEditText;

    public TabAdapter tabAdapter;

    /**
     * Created lazily by onAdLoaded and reused afterwards until onDestroy drops it.
     */
    public ProgressDialog progressDialog;

    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public TextView progressIndicator;

    /**
     * Cleared at the start of every loadCategories call, then filled with the items marked
     * featured (isFeatured equal to 1), in response order.
     */
    public final ArrayList<CategoryItem> featuredCategories = new ArrayList<CategoryItem>();
    /**
     * Shared by the tab adapter and the pager, and replaced only when a load yields at least one
     * featured item with a catalog id, so tab i and page i always name the same category.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
    /**
     * Refilled on each successful load with one page fragment per category, in category order.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Built before the try in onCreate, so it exists even when later setup throws.
     */
    public StickerApiClient adHelper;

    /**
     * The handler this activity put into StickerApiClient.sharedCallback; onDestroy compares it
     * against that static slot.
     */
    private MultiTypeHandler stickerCallback;

    /**
     * Position in categories of the page that matched catalogId; unchanged (0 initially) when
     * nothing matches.
     */
    public int selectedPosition;

    /**
     * Handed to every page fragment; it becomes null when the intent has no replace_qr_image_file
     * extra, because getStringExtra returns null then.
     */
    public String replaceQrImageFile = "";
    /**
     * Not reset between loads, so a second response continues numbering where the first stopped.
     */
    public int gradientId = 0;
    /**
     * Catalog whose page is opened first; it defaults to 0 when the extra is absent.
     */
    public int catalogId = 0;
    /**
     * Only a menu_template extra equal to 1 selects the menu-template title and hint; 0 or
     * anything else selects the marketing texts.
     */
    public final int menuTemplateCode = 1;
    public int menuTemplate = 0;
    /**
     * Passed to openTemplate on the primary fragment after an ad closes or fails to show.
     */
    public boolean is_poster_qr = false;

    public MM_MarketingTemplateMainActivityTab() {
        super(0);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The header buttons are matched by view id, and each handled branch returns so that only
        // one action runs.
        if (id == R.id.btnBack) {
            onBackPressed();
            return;
        }
        if (id == R.id.btnMoreApp) {
            InHouseAdStore.getInstance().openMoreApps(this);
            return;
        }
        if (id == R.id.btnPro) {
            Bundle bundle = a.e("come_from", "header", "is_from", "marketing_category_screen");
            PaywallManager.getInstance().showStartupPaywall(this, bundle);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adHelper = new StickerApiClient(this);
        try {

            // Defaults apply when an extra is missing: 0 for the two ints and false for
            // is_poster_qr.
            this.catalogId = getIntent().getIntExtra("catalog_id", 0);
            this.replaceQrImageFile = getIntent().getStringExtra("replace_qr_image_file");
            this.menuTemplate = getIntent().getIntExtra("menu_template", 0);
            this.is_poster_qr = getIntent().getBooleanExtra("is_poster_qr", false);

            setContentView(R.layout.mm_activity_main);
            DialogUtils.applyInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.anchorView));

            this.anchorLayout = findViewById(R.id.anchorView);
            this.viewPager = findViewById(R.id.viewpager);
            this.tabLayout = findViewById(R.id.recyclerTabLayout);
            this.moreAppButton = findViewById(R.id.btnMoreApp);
            this.proButton = findViewById(R.id.btnPro);

            this.titleView = findViewById(R.id.txtAppTitle);
            this.backButton = findViewById(R.id.btnBack);

            this.searchEditText = findViewById(R.id.editTextSearch);
            this.progressIndicator = findViewById(R.id.txtProgressIndicator);
            this.errorView = findViewById(R.id.errorView);
            TextView labelError = findViewById(R.id.labelError);
            this.errorProgressBar = findViewById(R.id.errorProgressBar);

            labelError.setText(getString(R.string.err_error_list));

            this.errorView.setOnClickListener(new MarketingTabClickListener(this, 0));

            this.searchEditText.setOnClickListener(new MarketingTabClickListener(this, 1));


            // No interstitial is requested for ad-free purchasers or when AdManager.getInstance()
            // returns null.
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
                }
            }
            viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 8));

            this.moreAppButton.setOnClickListener(this);
            this.proButton.setOnClickListener(this);
            this.backButton.setOnClickListener(this);
            // Both views must exist before the title and hint are chosen.
            if (!(this.titleView == null || this.searchEditText == null)) {
                if (this.menuTemplate == menuTemplateCode) {
                    this.titleView.setText(getString(R.string.menu_templates));
                    this.searchEditText.setHint(getString(R.string.search_menu_template));
                } else {
                    this.titleView.setText(getString(R.string.marketing));
                    this.searchEditText.setHint(getString(R.string.search_marketing_template));
                }
            }
            try {
                // With a repeat count of -1 the pulse loops without end; an animation error is
                // printed without stopping setup.
                YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(this.moreAppButton);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Passing null triggers a fetch and then an early return, since no featured items can
            // come from a null response.
            loadCategories(null);
        } catch (Throwable th) {
            // A setup exception is printed and swallowed; views bound before it keep working and
            // the rest stay null.
            th.printStackTrace();
        }
    }

    /**
     * Turns a category response into tabs and pages, or starts a new fetch when the response has
     * no category list. Nothing changes when there are no featured items or no pager. categories
     * is replaced only if some featured item has a catalog id; if none has one, the old list is
     * kept and the error view reflects whether it is empty.
     */
    public final void loadCategories(CategoryResponse categoryResponse) {

        if (featuredCategories != null) {
            featuredCategories.clear();
        }

        // A null response, a missing data object, a missing list and an empty list all lead to a
        // fresh fetch.
        if (categoryResponse == null || categoryResponse.getData() == null || categoryResponse.getData().getCategoryList() == null || categoryResponse.getData().getCategoryList().isEmpty()) {
            if (adHelper != null) {
                // Kept in the field as well as the static slot so onDestroy can check ownership.
                stickerCallback = new MultiTypeHandler(this, 28);
                StickerApiClient.sharedCallback = stickerCallback;
                adHelper.fetchStickers();
            }

        } else {
            for (CategoryItem categoryItem : categoryResponse.getData().getCategoryList()) {
                // Any value other than exactly 1 leaves the item out of the featured list.
                if (categoryItem.getIsFeatured() == 1) {
                    // Gradient ids cycle through 25 values
                    if (gradientId == 25) {
                        gradientId = 0;
                    }
                    // Ids wrap after 24: starting from 0, 26 featured items receive 0 through 24
                    // and then 0, leaving gradientId at 1.
                    categoryItem.setGradient_id(gradientId);
                    gradientId++;
                    featuredCategories.add(categoryItem);
                }
            }
        }

        // An empty list here means either a fetch was just started or the response held no
        // featured items; existing pages and tabs remain.
        if (featuredCategories == null || featuredCategories.isEmpty()) {
            return;
        }

        // Without a pager the method stops before replacing categories.
        if (categories == null || viewPager == null) {
            return;
        }


        // Each page fragment is built from getCatalogId().intValue(), so items lacking a catalog
        // id are filtered out first.
        ArrayList<CategoryItem> nonNullList = new ArrayList<>();
        for (CategoryItem item : featuredCategories) {
            if (item.getCatalogId() != null) {
                nonNullList.add(item);
            }
        }

        if (!nonNullList.isEmpty()) {
            categories.clear();
            categories.addAll(nonNullList);
        }


        // The progress text is hidden and the error view updated either way; an empty list stops
        // before any page is built.
        if (!categories.isEmpty()) {

            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.GONE);
            }
            updateErrorView();
        } else {
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.GONE);
            }
            updateErrorView();
            return;
        }

        if (this.viewPager != null) {
            try {
                // A new adapter is made on every successful load; the fragments list is refilled
                // between its creation and setAdapter.
                pagerAdapter = new MarketingPagerAdapter(this, getSupportFragmentManager());

                // Fragments follow the category order so pages line up with tabs. Every category
                // here has a catalog id, as only those are copied into categories.
                fragments.clear();
                for (int i = 0; i < this.categories.size(); i++) {
                    fragments.add(SampleImgListFragment.newInstance(categories.get(i).getCatalogId().intValue(), this.replaceQrImageFile, categories.get(i).getName()));
                }
                this.viewPager.setAdapter(pagerAdapter);
                if (this.tabLayout != null) {
                    // The tabs are linked to the pager only after its new adapter is in place.
                    this.tabLayout.setUpWithViewPager(this.viewPager);
                }
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Throwable th) {
                // An error while building pages is printed, and tab setup below still runs.
                th.printStackTrace();
            }
        }



        if (this.tabLayout != null && AppUtils.isContextAlive(this)) {
            // The adapter gets the selectedPosition from before the catalog search below, with
            // this activity as its listener.
            this.tabAdapter = new TabAdapter(1, this.categories);
            this.tabAdapter.selectedPosition = this.selectedPosition;
            this.tabAdapter.listener = this;
            this.tabLayout.setAdapter(this.tabAdapter);
        }

        if (this.viewPager != null) {
            // The earliest matching category is chosen: catalogId 30 with catalog ids [5, 12, 30]
            // shows page 2 and sets selectedPosition to 2; no match leaves both as they were.
            for (int i = 0; i < this.categories.size(); i++) {
                if (this.categories.get(i).getCatalogId() != null && this.categories.get(i).getCatalogId().intValue() == this.catalogId) {
                    this.viewPager.setCurrentItem(i);
                    this.selectedPosition = i;
                    return;
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position, String data) {
    }

    @Override
    public final void onItemClick(View view, int position) {
    }

    /**
     * Tabs and pages come from the same categories list, so the tapped position maps directly to a
     * page.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(position);
        }
    }

    /**
     * Stops the ad timer and releases the callback slot, pager, listeners and dialog.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        // Clears the static slot only when it still holds this activity's handler, leaving one
        // that a later instance registered.
        if (StickerApiClient.sharedCallback == stickerCallback) {
            StickerApiClient.sharedCallback = null;
        }

        // After this, refreshFragment and onItemClick find null references and do nothing.
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (this.moreAppButton != null) {
            this.moreAppButton.setOnClickListener(null);
            this.moreAppButton = null;
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
        if (this.searchEditText != null) {
            this.searchEditText.setOnClickListener(null);
            this.searchEditText = null;
        }
        // Dismissing before dropping the reference keeps the dialog from staying on the finishing
        // window.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.progressDialog != null) {
            this.progressDialog = null;
        }

        if (tag != null) {
            tag = null;
        }
        if (this.catalogId != 0) {
            this.catalogId = 0;
        }
    }

    /**
     * Handled the same way as a closed ad.
     */
    @Override
    public final void onAdFailedToShow() {
        refreshFragment();
    }

    /**
     * Has an effect only while a pager adapter exists; it casts that adapter's primaryFragment and
     * calls openTemplate with the poster-QR flag from the intent.
     */
    public final void refreshFragment() {
        if (pagerAdapter != null) {
            SampleImgListFragment fragment = (SampleImgListFragment) pagerAdapter.primaryFragment;
            if (fragment != null) {
                fragment.openTemplate(is_poster_qr);
            }
        }
    }

    @Override
    public final void onItemChecked(int position, Boolean isDownloaded) {
    }

    /**
     * The ad timer pauses here and resumes in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }

        if (AppSettings.getInstance().isPurchaseAdFree()) {

            if (this.moreAppButton != null) {
                this.moreAppButton.setVisibility(View.GONE);
            }
        } else {

            if (this.moreAppButton != null) {
                this.moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }

        if (AppSettings.getInstance().isPurchaseAdFree()) {

            if (this.moreAppButton != null) {
                this.moreAppButton.setVisibility(View.GONE);
            }
        } else {

            if (this.moreAppButton != null) {
                this.moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One non-cancelable spinner is reused: it is created and shown when absent, only re-labelled
     * when already showing, and shown again when previously dismissed.
     */
    @Override
    public final void onAdLoaded() {
        if (AppUtils.isContextAlive(this)) {
            try {
                if (AppUtils.isContextAlive(this)) {
                    if (this.progressDialog == null) {
                        this.progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                        this.progressDialog.setMessage(getString(R.string.loading_ad));
                        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        this.progressDialog.setIndeterminate(true);
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.show();
                    } else if (this.progressDialog.isShowing()) {
                        this.progressDialog.setMessage(getString(R.string.loading_ad));
                    } else if (!this.progressDialog.isShowing()) {
                        this.progressDialog.setMessage(getString(R.string.loading_ad));
                        this.progressDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdImpression() {
    }

    /**
     * Dismisses without discarding, so the next onAdLoaded can reuse the dialog.
     */
    @Override
    public final void onAdClicked() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final void onAdClosed() {
        refreshFragment();
    }

    /**
     * The error view is visible only when categories is empty; the error progress bar is hidden
     * either way, and nothing runs if either view is missing.
     */
    public final void updateErrorView() {
        if (errorView != null && errorProgressBar != null) {
            if (categories == null || categories.isEmpty()) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
