package com.menu.maker.ui.QR_Code.activity;

import unnamed.AdTrigger;
import unnamed.BannerPosition;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.view.MM_MyViewPager;

import java.util.ArrayList;

import unnamed.AdEventListener;
import unnamed.BaseActivity;
import unnamed.AppConstants;
import unnamed.AppSettings;
import unnamed.AdManager;
import unnamed.CategoryItem;
import unnamed.CategoryResponse;
import unnamed.GsonProvider;
import unnamed.LayoutReadyRunnable;
import unnamed.InHouseAdStore;
import unnamed.AppUtils;
import unnamed.SearchTemplateSheet;
import unnamed.SampleImageListFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One tab per cached category, each page a SampleImageListFragment. As the ad listener, it opens the
 * editor once an interstitial closes or is reported not ready.
 */
@SuppressWarnings("deprecation")
public class MM_SeeAllMenuTemplateActivity
        extends BaseActivity
        implements View.OnClickListener, AdEventListener {

    public static String TAG = "MM_SeeAllMenuTemplateActivity";
    public ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public ProgressDialog progressDialog;
    public ImageView moreAppButton, backButton, proButton;
    public EditText searchEditText;
    public TabLayout tabLayout;
    public MM_MyViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    public FrameLayout bannerAdContainer;
    public int catalogId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra leaves 0. loadCategories uses a local of the same name, so the pages
            // never read this field.
            catalogId = getIntent().getIntExtra("catalog_id", 0);
            setContentView(R.layout.mm_see_all_menu_template_activity);

            viewPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tabs);
            // This runs before any adapter is set. TabLayout rebuilds its tabs from the pager's
            // titles whenever the adapter is replaced or notified.
            tabLayout.setupWithViewPager(viewPager);
            moreAppButton = findViewById(R.id.btnMoreApp);
            proButton = findViewById(R.id.btnPro);
            backButton = findViewById(R.id.btnBack);
            searchEditText = findViewById(R.id.editTextSearch);
            bannerAdContainer = findViewById(R.id.bannerAdView);

            searchEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.println(Log.INFO, TAG, "onClick: click Edit Text ");
                    try {
                        SearchTemplateSheet searchDialogFragment = new SearchTemplateSheet();
                        searchDialogFragment.setCancelable(true);
                        if (!searchDialogFragment.isAdded()) {
                            searchDialogFragment.show(getSupportFragmentManager(), SearchTemplateSheet.class.getName());
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            // Ads load only for users who have not purchased. The banner also needs a network; the
            // interstitial request does not check for one.
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                if (AppUtils.isNetworkAvailable(this)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, BannerPosition.BOTTOM);
                }
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(AdTrigger.SAVE);
                }
            }
            // An empty placeholder until loadCategories installs a new adapter.
            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Posted rather than run at once. When tabs are rebuilt, the first tab is
                    // selected before loadCategories sets its custom view, so an immediate call
                    // would find no strip to show.
                    tabLayout.post(new ShowStripRunnable(tab));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tabLayout.post(new HideStripRunnable(tab));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            moreAppButton.setOnClickListener(this);
            proButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            try {
                YoYo.with(Techniques.Pulse)
                        .duration(700)
                        .repeat(YoYo.INFINITE)
                        .playOn(moreAppButton);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Must follow listener registration so the first tab selected by the rebuild gets its
            // strip.
            loadCategories();
            if (viewPager != null) {
                viewPager.post(new LayoutReadyRunnable(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.println(Log.INFO, TAG, "onResume Call.");
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }

        // Rechecked on every resume so a purchase made on another screen hides the banner and the
        // more-apps button on return.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
        } else {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.VISIBLE);
            }
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.println(Log.INFO, TAG, "onPause Call.");
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }

        // Same visibility rule as onResume.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
        } else {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.VISIBLE);
            }
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            case R.id.btnPro: {
                Intent proIntent = new Intent(MM_SeeAllMenuTemplateActivity.this,
                        MM_BaseFragmentActivity.class);
                proIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                startActivity(proIntent);
                break;
            }
            case R.id.btnMoreApp: {
                InHouseAdStore.getInstance().openMoreApps(MM_SeeAllMenuTemplateActivity.this);
                break;
            }
        }
    }

    /**
     * Builds pages and tabs from the category JSON cached under "menu_category". An empty or
     * missing cache makes Gson return null. The current list is then kept, and nothing is rebuilt
     * while it is still empty.
     */
    public void loadCategories() {
        if (categories != null) {
            String jsonData = AppSettings.getInstance().preferences.getString("menu_category", "");
            Log.println(Log.INFO, TAG, "getAllDBCategory: jsonData : " + jsonData);
            CategoryResponse categoryResponse = GsonProvider.getGson().fromJson(jsonData,
                    CategoryResponse.class);
            ArrayList<CategoryItem> categoryList = null;
            if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().getCategoryList() != null) {
                categoryList = categoryResponse.getData().getCategoryList();
            }
            // Replaced only by a non-empty list, so an empty cached list never clears categories
            // already shown.
            if (categoryList != null && categoryList.size() > 0) {
                categories.clear();
                categories.addAll(categoryList);
            }

            if (categories.size() > 0) {
                try {
                    // A fresh adapter makes the pager drop fragments from earlier loads. getItem
                    // indexes fragments by position and getCount uses categories.size(), so both
                    // lists must stay the same length.
                    pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    fragments.clear();
                    for (int j = 0; j < categories.size(); j++) {
                        int orientation = AppConstants.DEFAULT_ORIENTATION;
                        int catalogId = categories.get(j).getCatalogId();
                        Fragment fragment = new SampleImageListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("bg_image_res", "{}");
                        bundle.putInt("orientation", orientation);
                        bundle.putInt("catalog_id", catalogId);
                        bundle.putInt("is_featured", 0);
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    if (pagerAdapter != null) {
                        // Triggers the tab rebuild; getTabAt(i) below relies on the tabs existing
                        // by now.
                        pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (tabLayout != null) {
                    if (categories != null) {
                        for (int i = 0; i < categories.size(); i++) {

                            LayoutInflater inflater = LayoutInflater.from(this);
                            CardView cardView = (CardView) inflater.inflate(R.layout.mm_card_categories, null);
                            TextView categoryName = cardView.findViewById(R.id.categoryName);
                            RelativeLayout layCategory = cardView.findViewById(R.id.layCategory);
                            ImageView imgBottomStrip = cardView.findViewById(R.id.imgBottomStrip);
                            categoryName.setText(categories.get(i).getName());

                            ArrayList<String> cardsColorList = new ArrayList<String>();
                            // stripColors is a field, so these seven colors are appended again for
                            // every tab and every load. The list is always the same seven
                            // repeated.
                            stripColors.add("#FF3B30");
                            stripColors.add("#FF9500");
                            stripColors.add("#34C759");
                            stripColors.add("#5AC8FA");
                            stripColors.add("#007AFF");
                            stripColors.add("#5856D6");
                            stripColors.add("#FF2D55");

                            for (int iCardColor = 0; iCardColor < stripColors.size(); iCardColor++) {
                                cardsColorList.add(stripColors.get(iCardColor));
                            }
                            // Wrap the tab index into the color list range
                            int iColor = i;
                            while (iColor > (cardsColorList.size() - 1)) {
                                iColor = iColor - cardsColorList.size();
                            }
                            // Since the list repeats the seven colors, entry k is color k mod 7.
                            // Tab 9 maps to entry 9, the third color #34C759.
                            layCategory.setBackgroundColor(Color.parseColor(cardsColorList.get(iColor)));
                            // Null when the tab count differs from the category count; such a tab
                            // keeps the default view.
                            if (tabLayout.getTabAt(i) != null) {
                                tabLayout.getTabAt(i).setCustomView(cardView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Grows with every tab built; cleared only in onDestroy.
     */
    public ArrayList<String> stripColors = new ArrayList<String>();

    public ArrayList<String> titleList = new ArrayList<String>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.println(Log.INFO, TAG, "onDestroy()");
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        // The adapter is detached so the pager releases its fragment references when the activity
        // goes.
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (moreAppButton != null) {
            moreAppButton.setOnClickListener(null);
            moreAppButton = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (searchEditText != null) {
            searchEditText.setOnClickListener(null);
            searchEditText = null;
        }
        if (tabLayout != null) {
            // Listeners are removed first so removing the tabs fires no unselect callbacks that
            // post HideStripRunnable.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
        if (TAG != null) {
            TAG = null;
        }
        if (catalogId != 0) {
            catalogId = 0;
        }
        if (stripColors != null) {
            stripColors.clear();
            stripColors = null;
        }
        if (titleList != null) {
            titleList.clear();
            titleList = null;
        }
    }

    @Override
    public void onAdLoaded() {
        showProgressDialog();
    }

    @Override
    public void onAdClicked() {
        hideProgressDialog();
    }

    @Override
    public void onAdFailedToShow() {
        notLoadedYetGoAhead();
    }

    @Override
    public void onAdImpression() {
    }

    public void showProgressDialog() {
        Log.println(Log.INFO, TAG, " showProgressDialog : ");
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                if (AppUtils.isNetworkAvailable(this)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                        progressDialog.setMessage(getString(R.string.loading_ad));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else if (progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.loading_ad));
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.loading_ad));
                        progressDialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void hideProgressDialog() {
        Log.println(Log.INFO, TAG, " hideProgressDialog : ");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void notLoadedYetGoAhead() {
        Log.println(Log.INFO, TAG, " notLoadedYetGoAhead : ");
        navigateToEditCard();
    }

    @Override
    public void onAdClosed() {
        Log.println(Log.INFO, TAG, "mInterstitialAd - onAdClosed()");
        navigateToEditCard();
    }

    public void onAdFailedToLoad() {
        Log.println(Log.INFO, TAG, "mInterstitialAd - onAdFailedToLoad()");
    }

    /**
     * Opens the editor on whichever page the pager last made primary. It does nothing before the
     * first setPrimaryItem call. The cast holds because loadCategories only adds SampleImageListFragment
     * pages.
     */
    public void navigateToEditCard() {
        Log.println(Log.INFO, TAG, "gotoEditCard");
        if (pagerAdapter != null) {
            SampleImageListFragment fragment =
                    (SampleImageListFragment) pagerAdapter.currentFragment;
            if (fragment != null) {
                fragment.openTemplate();
            }
        }
    }

    /**
     * Pages come from the outer fragments list; setPrimaryItem tracks which one is in view.
     */
    public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public Fragment currentFragment;
        public SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 0);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Keyed by position and removed in destroyItem, so it holds only pages that currently
            // exist.
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public CharSequence getPageTitle(int position) {
            // A null name gives an empty tab title. An out-of-range position still throws.
            return (categories != null && categories.get(position) != null && categories.get(position).getName() != null) ?
                    categories.get(position).getName() : "";
        }

        @Override
        public void setPrimaryItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
            // Updated before the superclass call so navigateToEditCard sees the visible page.
            if (currentFragment != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
