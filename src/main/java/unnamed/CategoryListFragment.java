/*
 * Shows the featured sticker categories in a vertical RecyclerView with pull-to-refresh, a search
 * box and separate error and empty views. onCreate builds the cache, content and fetch helpers
 * from the activity captured in onAttach, onCreateView binds the views, and onViewCreated wires
 * the listeners and a MenuAdapter over featuredCategories before calling populateCategories(null).
 * That first call has no data, so it starts a fetch. When a response has categories,
 * populateCategories keeps only the featured items, numbers their gradients and positions, and
 * refills featuredCategories in place so the adapter sees the change. A click on an item passes
 * its CategoryItem to whichever of the two home activities hosts the fragment.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryListFragment extends BaseFragment2 implements ItemSelectionListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Scratch list of the featured items from the latest response. It is cleared at the start of
     * every populateCategories call and then copied into featuredCategories, so items from an
     * earlier response never pile up.
     */
    public final ArrayList allCategories = new ArrayList();
    public final ArrayList featuredCategories = new ArrayList<>();
    public RecyclerView categoryList;
    public MenuAdapter categoryAdapter;
    public RelativeLayout emptyView;
    public ImageLoader imageLoader;
    /**
     * Next gradient preset number. It lives across calls, so a second response continues the cycle
     * where the first stopped; for example, after three featured items the next one gets 3.
     */
    public int gradientIndex = 0;
    public StickerApiClient categoryLoader;
    public RelativeLayout errorView;
    public ProgressBar loadingBar;
    public RelativeLayout searchLayout;
    public EditText searchInput;
    public SwipeRefreshLayout refreshLayout;
    public Activity activity;
    public ImageView clearButton;
    public CatalogCache cacheHelper;
    public ContentResolverHolder dataHelper;

    public CategoryListFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a plain Activity. onDetach and onDestroy set it to null, which is why the UI
        // helpers below check it with AppUtils.isContextAlive before use.
        this.activity = this.baseActivity;
        Integer.valueOf(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every helper here is built from the activity captured in onAttach, which Android runs
        // before onCreate.
        CatalogCache cache = new CatalogCache(this.activity);
        this.activity.getContentResolver();
        this.cacheHelper = cache;
        this.dataHelper = new ContentResolverHolder(this.activity);
        this.imageLoader = new ImageLoader(this.activity);
        this.categoryLoader = new StickerApiClient(this.baseActivity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_category_list, parent, false);
        this.categoryList = view.findViewById(R.id.listAllCategory);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.searchLayout = view.findViewById(R.id.laySearch);
        this.searchInput = view.findViewById(R.id.searchIP);
        this.refreshLayout = view.findViewById(R.id.swipeRefresh);
        this.refreshLayout.setEnabled(true);
        this.clearButton = view.findViewById(R.id.btn_clear);
        this.errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        this.loadingBar = view.findViewById(R.id.errorProgressBar);
        labelError.setText(this.getString(R.string.err_error_list));
        // A LinearLayoutManager built with no orientation argument lays its items out vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this.activity.getApplicationContext());
        this.categoryList.setLayoutManager(manager);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this.activity, R.color.colorStart), ContextCompat.getColor(this.activity, R.color.colorAccent), ContextCompat.getColor(this.activity, R.color.colorEnd));
        this.refreshLayout.setOnRefreshListener(new ImageCategoryHandler(this, 24));
        this.errorView.setOnClickListener(new CategoryClickListener(this, 0));
        // findViewById returns null when the layout has no view with that id, so the clear button
        // gets a listener only if it was found.
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(new CategoryClickListener(this, 1));
        }
        this.searchInput.addTextChangedListener(new MultiTextWatcher(this, 2));
        this.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 0));
        if (this.categoryList != null) {
            // adapter.items is the same list object as featuredCategories. Changes to
            // featuredCategories show through the adapter, and hostView (all categories, the search
            // source) must be refilled from
            // items after each change.
            MenuAdapter adapter = new MenuAdapter(0);
            adapter.hostView = new ArrayList<>();
            new ArrayList<>();
            adapter.context = new ArrayList<>();
            adapter.items = this.featuredCategories;
            // onDestroyView sets imageLoader to null, but onCreate does not run again when only
            // the view is recreated, so the loader is rebuilt here before the adapter gets it.
            if (this.imageLoader == null) {
                this.imageLoader = new ImageLoader(this.activity);
            }
            adapter.viewHolder = this.imageLoader;
            this.categoryAdapter = adapter;
            // Registering this fragment as the listener lets the adapter reach the
            // ItemSelectionListener methods below. onDestroyView clears it again.
            adapter.listener = this;
            this.categoryList.setAdapter(adapter);
        }
        // A null response always takes the fetch branch of populateCategories, so the first
        // display waits for that fetch.
        this.populateCategories(null);
    }

    /**
     * A null response, missing data, or an empty category list starts a request whose callback is
     * CategoryFetchCallback. Otherwise only items with isFeatured == 1 are kept.
     */
    public final void populateCategories(CategoryResponse response) {
        if (this.allCategories != null) {
            this.allCategories.clear();
        }
        // flag stays true unless the response has a non-empty category list. True means fetch
        // rather than display.
        boolean flag = true;
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().getCategoryList() != null) {
                    if (!response.getData().getCategoryList().isEmpty()) {
                        flag = false;
                    }
                }
            }
        }
        if (flag) {
            // Without a loader nothing is fetched. allCategories is then empty, so the display
            // step below is skipped and the views keep their current state.
            if (this.categoryLoader != null) {
                if (this.refreshLayout != null) {
                    this.refreshLayout.setRefreshing(true);
                }
                // sharedCallback is static, so setting it replaces any callback left by an earlier
                // request. It must be set before the fetch starts.
                StickerApiClient.sharedCallback = new CategoryFetchCallback(this, 0);
                this.categoryLoader.fetchMarketplaceStickers();
            }
        } else {
            Iterator iterator = response.getData().getCategoryList().iterator();
            while (iterator.hasNext()) {
                CategoryItem item = (CategoryItem) iterator.next();
                // Items whose isFeatured is anything but 1 are dropped and do not use up a
                // gradient number.
                if (item.getIsFeatured() == 1) {
                    // gradients cycle through 25 presets
                    if (this.gradientIndex == 25) {
                        this.gradientIndex = 0;
                    }
                    item.setGradient_id(this.gradientIndex);
                    ++this.gradientIndex;
                    this.allCategories.add(item);
                }
            }
        }
        // When no featured item was collected, which includes every call that has just started a
        // fetch, this block is skipped and the list keeps showing what it had.
        if (this.allCategories != null && !this.allCategories.isEmpty()) {
            ArrayList copy = new ArrayList(this.allCategories);
            // isAdded guards against touching the views after the fragment has left its activity.
            // A detached fragment falls through to showEmptyState.
            if (this.featuredCategories != null && isAdded()) {
                this.featuredCategories.clear();
                if (this.categoryAdapter != null) {
                    // The list is emptied and the adapter notified first. Then hostView is synced
                    // with the now-empty items, so the search source holds no stale entries.
                    this.categoryAdapter.notifyDataSetChanged();
                    MenuAdapter adapter = this.categoryAdapter;
                    ArrayList filtered = (ArrayList) adapter.hostView;
                    filtered.clear();
                    filtered.addAll(adapter.items);
                }
                // The list is refilled only when the adapter, the list and the empty view all
                // exist. Otherwise the error state is shown even though data arrived.
                if (!copy.isEmpty() && this.categoryAdapter != null && this.categoryList != null && this.emptyView != null) {
                    this.featuredCategories.addAll(copy);
                    this.categoryAdapter.notifyItemInserted(this.categoryAdapter.items.size());
                    MenuAdapter adapter = this.categoryAdapter;
                    ArrayList filtered = (ArrayList) adapter.hostView;
                    filtered.clear();
                    filtered.addAll(adapter.items);
                    this.hideLoading();
                    this.emptyView.setVisibility(View.GONE);
                    this.categoryList.setVisibility(View.VISIBLE);
                    // Each item records its position; for example, the third featured item gets
                    // index 2. This is redone after every refill.
                    if (!this.featuredCategories.isEmpty()) {
                        for (int i = 0; i < this.featuredCategories.size(); i++) {
                            ((CategoryItem) this.featuredCategories.get(i)).setIndex(i);
                        }
                    }
                    final RecyclerView recyclerView = this.categoryList;
                    if (recyclerView != null) {
                        // The layout animation is loaded and scheduled on every refill, so the
                        // rows slide in from the bottom each time the list is rebuilt.
                        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation((Context) recyclerView.getContext(), R.anim.layout_animation_from_bottom);
                        this.categoryList.setLayoutAnimation(animation);
                        this.categoryList.scheduleLayoutAnimation();
                    }
                } else {
                    this.showEmptyState();
                }
            } else {
                this.showEmptyState();
            }
        }
    }

    /**
     * If the list already has items, only the loading and error views are hidden. If it has none,
     * the error view is shown, its progress bar is hidden and the empty view is hidden.
     */
    public final void showEmptyState() {
        if (this.featuredCategories != null && this.featuredCategories.size() != 0) {
            this.hideLoading();
        } else if (this.errorView != null && this.loadingBar != null && this.emptyView != null) {
            this.featuredCategories.size();
            this.errorView.setVisibility(View.VISIBLE);
            this.loadingBar.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public final void hideLoading() {
        // Both views must exist and the activity must be alive. After onDestroyView the views are
        // null, so the call does nothing.
        if (this.errorView != null && this.loadingBar != null && AppUtils.isContextAlive(this.activity)) {
            this.errorView.setVisibility(View.GONE);
            this.loadingBar.setVisibility(View.GONE);
        }
    }

    public final void hideKeyboard() {
        if (AppUtils.isContextAlive(this.activity)) {
            if (this.searchInput != null) {
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is
                // closed through the search box's window token.
                InputMethodManager imm = (InputMethodManager) this.requireActivity().getSystemService("input_method");
                imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void onDetach() {
        // onDetach and onDestroy drop the same three references. Each checks for null first, so
        // whichever runs second does nothing.
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.cacheHelper != null) {
            this.cacheHelper = null;
        }
        if (this.dataHelper != null) {
            this.dataHelper = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.cacheHelper != null) {
            this.cacheHelper = null;
        }
        if (this.dataHelper != null) {
            this.dataHelper = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached from the RecyclerView and its listener cleared before both
        // fields are nulled, so neither side still refers to this fragment or its old views once
        // the view is gone.
        if (this.categoryList != null) {
            this.categoryList.setAdapter(null);
            this.categoryList = null;
        }
        if (this.categoryAdapter != null) {
            this.categoryAdapter.listener = null;
            this.categoryAdapter = null;
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        if (this.errorView != null) {
            this.errorView = null;
        }
        if (this.loadingBar != null) {
            this.loadingBar = null;
        }
        if (this.searchLayout != null) {
            this.searchLayout = null;
        }
        if (this.searchInput != null) {
            this.searchInput = null;
        }
        if (this.refreshLayout != null) {
            this.refreshLayout = null;
        }
        // featuredCategories is final, so it is only emptied here. onViewCreated attaches it to a
        // new adapter when the view is rebuilt.
        if (this.featuredCategories != null) {
            this.featuredCategories.clear();
        }
        if (this.clearButton != null) {
            this.clearButton = null;
        }
    }

    @Override
    public final void onItemClick(View view, int pos) {
    }

    @Override
    public final void onItemClick(final int pos, Object item) {
        // Any Throwable, such as a ClassCastException when item is not a CategoryItem, is printed
        // and swallowed rather than ending the click handling with an exception.
        try {
            hideKeyboard();
            CategoryItem categoryItem = (CategoryItem) item;
            // The target depends on the type of the host activity. Under any other activity, the
            // click only closes the keyboard.
            if (this.activity instanceof MM_HomeCardMainActivity) {
                ((MM_HomeCardMainActivity) this.activity).selectTemplatesTab(categoryItem);
            } else if (this.activity instanceof MM_HomeCardMainActivityTab) {
                ((MM_HomeCardMainActivityTab) this.activity).showCategoryItem(categoryItem);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onItemChecked(int pos, Boolean result) {
        // A true result hides the list behind the empty view, and false reverses that. Nothing
        // happens before the views exist or after onDestroyView.
        if (this.emptyView != null && this.categoryList != null) {
            if (result) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.categoryList.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.GONE);
                this.categoryList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final void onItemClick(int position, String value) {
    }
}
