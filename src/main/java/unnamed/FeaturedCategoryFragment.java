/*
 * Shows featured categories as tabs over a ViewPager of SampleImageListFragment pages.
 * onViewCreated wires the click and page-change handlers, then calls loadCategories with null.
 * That call registers a CategoryFetchCallback in a static field and asks StickerApiClient to
 * fetch. A non-empty response passed to loadCategories keeps only the featured entries, gives each
 * a cycling gradient id, and may put a synthetic "Featured" entry first. It then builds the page
 * fragments, the pager adapter once per view, and a new TabAdapter each time. onResume moves the
 * pager to the tab whose catalog id equals selectedCatalogId.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_RecyclerTabLayout;

import java.util.ArrayList;

public class FeaturedCategoryFragment extends BaseFragment2 implements ItemSelectionListener {
    /**
     * Position of the Featured page in tabItems; the page exists only when
     * is_featured_category_required parses as true.
     */
    public static final int FEATURED_TAB_INDEX = 0;

    public StickerApiClient categoryLoader;

    public ViewPager viewPager;
    public TextView errorLabel;
    public TextView loadingText;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;
    public EditText searchEditText;
    public MM_RecyclerTabLayout tabLayout;

    /**
     * Featured entries of the latest response; cleared at the start of every loadCategories call,
     * so a null or empty response leaves it empty.
     */
    public final ArrayList<CategoryItem> featuredCategories = new ArrayList<CategoryItem>();
    /**
     * Source of both tab and page order: the optional Featured placeholder followed by the
     * featured entries, so index i here is page i and tab i.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
    public final ArrayList<SampleImageListFragment> tabItems = new ArrayList<SampleImageListFragment>();
    /**
     * Starts at -1 until selectCatalog sets it; selectCurrentTab leaves the pager alone when no
     * category has this id.
     */
    public int selectedCatalogId = -1;
    /**
     * Cycles through 0..24 and is not reset between loads, so a second load continues numbering
     * where the first stopped.
     */
    public int gradientIndex = 0;
    public TitledTabPagerAdapter pagerAdapter;
    /**
     * Last index chosen through selectCurrentTab; copied into each new TabAdapter as its selected
     * position.
     */
    public int selectedTabIndex;
    public TabAdapter tabAdapter;

    public void onItemChecked(int score, Boolean triggerState) {
    }

    /**
     * TabAdapter is given this fragment as listener; the index is used directly as a page index,
     * which holds because tabs and pages come from the same categories list.
     */
    public void onItemClick(int selectedIndex, Object itemData) {
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(selectedIndex);
        }
    }

    public void onItemClick(int selectedIndex, String label) {
    }

    public void onItemClick(View item, int selectedIndex) {
    }

    /**
     * Hides the error view and its progress bar.
     */
    public void hideErrorView() {
        // Skips work when onDestroyView has cleared the views or the context is no longer alive.
        if (errorView != null && errorProgress != null && AppUtils.isContextAlive(context)) {
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the featured categories of the response and builds the tab
     * adapter and page adapter from them. Without data, requests the
     * categories from the loader.
     */
    public void loadCategories(CategoryResponse categoryResponse) {
        if (featuredCategories != null) {
            featuredCategories.clear();
        }

        // A missing level or an empty list counts as no data; onViewCreated always takes this path
        // by passing null.
        if (categoryResponse == null || categoryResponse.getData() == null || categoryResponse.getData().getCategoryList() == null || categoryResponse.getData().getCategoryList().isEmpty()) {
            if (categoryLoader != null) {
                if (loadingText != null) {
                    loadingText.setVisibility(View.VISIBLE);
                }
                // Assigned before the fetch starts; because the field is static, it is shared by
                // every instance and the last assignment wins.
                StickerApiClient.sharedCallback = new CategoryFetchCallback(this, 1);
                categoryLoader.fetchMarketplaceStickers();
            }
        } else {
            for (CategoryItem categoryResponse1 : categoryResponse.getData().getCategoryList()) {

                // The flag is unboxed, so a null flag throws; only items flagged 1 are kept, e.g.
                // flags [1,0,1] keep items 0 and 2 with consecutive gradient ids.
                if (categoryResponse1.getIsFeatured().intValue() == 1) {
                    // Wrapping at 25 keeps ids in 0..24: the 26th featured item gets 0 again.
                    if (gradientIndex == 25) {
                        gradientIndex = 0;
                    }
                    categoryResponse1.setGradient_id(gradientIndex);
                    gradientIndex++;
                    featuredCategories.add(categoryResponse1);
                }
            }
        }

        if (featuredCategories != null && !featuredCategories.isEmpty()) {
            ArrayList<CategoryItem> copy = new ArrayList<>(featuredCategories);

            if (!copy.isEmpty()) {
                // Cleared before rebuilding so repeated loads do not duplicate tabs.
                categories.clear();
                // Boolean.parseBoolean is true only for "true" in any case; any other resource
                // text means no Featured tab.
                if (Boolean.parseBoolean(getString(R.string.is_featured_category_required))) {
                    categories.add(0, new CategoryItem(Integer.valueOf(-1), "Featured", Integer.valueOf(0)));
                }

                categories.addAll(copy);

                final ViewPager viewPager = FeaturedCategoryFragment.this.viewPager;

                // Pages are rebuilt only while the activity is alive; otherwise categories changes
                // but the existing pages and adapter stay as they were.
                if (AppUtils.isContextAlive(getActivity())) {
                    tabItems.clear();
                    boolean isFeaturedRequired = Boolean.parseBoolean(getString(R.string.is_featured_category_required));
                    if (isFeaturedRequired) {
                        SampleImageListFragment frg = SampleImageListFragment.newInstance("", 0, 1, true);
                        tabItems.add(FEATURED_TAB_INDEX, frg);
                    }

                    // Starting at 1 when the placeholder exists keeps tabItems aligned with
                    // categories, e.g. placeholder plus 3 featured gives 4 categories and 4 pages.
                    int start_index = isFeaturedRequired ? 1 : 0;
                    for (int index = start_index; index < categories.size(); index++) {
                        // Exactly one page gets true for the last argument: the Featured page when
                        // it exists, else the first category page.
                        SampleImageListFragment frg = SampleImageListFragment.newInstance(categories.get(index).getName(), categories.get(index).getCatalogId(), 0, !isFeaturedRequired && index == 0);
                        tabItems.add(frg);
                    }
                    // The page adapter is created and attached once per view. Later loads refill
                    // tabItems and notify the existing adapter.
                    if (pagerAdapter == null && viewPager != null) {
                        TitledTabPagerAdapter tabPagerAdapter = new TitledTabPagerAdapter(this, getParentFragmentManager());

                        pagerAdapter = tabPagerAdapter;
                        viewPager.setAdapter(pagerAdapter);
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                        if (this.tabLayout != null) {
                            // The tab layout is bound to the pager only when a new adapter is
                            // attached; later loads just notify.
                            this.tabLayout.setUpWithViewPager(viewPager);
                        }
                    } else if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }


                }

                // A fresh TabAdapter is built on every load, carrying over the previous selection
                // through selectedTabIndex.
                if (tabLayout != null && AppUtils.isContextAlive(context)) {
                    tabAdapter = new TabAdapter(0, (ArrayList) categories);
                    tabAdapter.selectedPosition = selectedTabIndex;
                    tabAdapter.listener = this;
                    tabLayout.setAdapter(tabAdapter);
                }

                hideErrorView();
            } else if (errorView != null && errorProgress != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scrolls the ViewPager to the tab whose catalog ID matches
     * {@link #selectedCatalogId}. No-op if the catalog is not found.
     */
    public void selectCurrentTab() {
        // Linear search by catalog id, skipping null ids; from onResume with no categories loaded
        // yet, nothing changes.
        if (this.viewPager != null) {
            int targetIndex = -1;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCatalogId() != null
                        && categories.get(i).getCatalogId().intValue() == selectedCatalogId) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex >= 0) {
                this.viewPager.setCurrentItem(targetIndex);
                // Remembered so the next TabAdapter built by loadCategories highlights the same
                // tab.
                selectedTabIndex = targetIndex;
            }

        }
    }

    /**
     * Updates {@link #selectedCatalogId} from the given category item.
     */
    public void selectCatalog(CategoryItem category) {
        if (category != null) {
            // The Integer id is unboxed into the int field, so a null catalog id throws here.
            selectedCatalogId = category.getCatalogId();
        }
    }

    public void onReset2() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment instance, before any view exists; loadCategories falls back to
        // it when it has no data.
        categoryLoader = new StickerApiClient(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mm_fragment_featured_sample_img_list, container, false);

        viewPager = (ViewPager) root.findViewById(R.id.viewpagerHome);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        loadingText = (TextView) root.findViewById(R.id.txtProgressIndicator);
        tabLayout = (MM_RecyclerTabLayout) root.findViewById(R.id.recyclerTabLayout);
        searchEditText = (EditText) root.findViewById(R.id.editTextSearch);
        errorView = (RelativeLayout) root.findViewById(R.id.errorView);

        errorLabel = (TextView) root.findViewById(R.id.labelError);
        errorProgress = (ProgressBar) root.findViewById(R.id.errorProgressBar);
        errorLabel.setText(getString(R.string.err_error_list));
        return root;
    }

    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter and empties the lists it is built from; featuredCategories is left
        // until the next load clears it.
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (categories != null) {
            categories.clear();
        }
        if (tabItems != null) {
            tabItems.clear();
        }

    }



    /**
     * Clears view references and pagerAdapter so the next view gets a fresh adapter; loadingText,
     * errorLabel and tabLayout are left for onCreateView to reassign.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (errorView != null) {
            errorView = null;
        }

        if (errorProgress != null) {
            errorProgress = null;
        }

        if (searchEditText != null) {
            searchEditText = null;
        }

        if (viewPager != null) {
            viewPager = null;
        }
        pagerAdapter = null;


    }



    /**
     * Same cleanup as onDestroy, repeated when the fragment leaves its host.
     */
    public void onDetach() {
        super.onDetach();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (categories != null) {
            categories.clear();
        }
        if (tabItems != null) {
            tabItems.clear();
        }
    }

    /**
     * Auto-selects the current tab when the fragment resumes.
     */
    public void onResume() {
        super.onResume();
        selectCurrentTab();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorView.setOnClickListener(new ClickAdapter(this, 0));
        searchEditText.setOnClickListener(new ClickAdapter(this, 1));
        viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 2));
        // Runs after all handlers are set and the views from onCreateView exist, since the load
        // touches them.
        loadCategories((CategoryResponse) null);
    }
}
