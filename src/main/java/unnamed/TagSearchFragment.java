/*
 * Runs a bottom-sheet search over menu templates, made of a text box with word autocompletion, a
 * flex-wrapped tag list, a row of suggested tags and a staggered grid of template results. A
 * search entered through applySearch clears the shared lists and then sends two requests: a paged
 * catalog search built from the search text plus any suggested tags, and a request for suggested
 * tags. When no session token is stored, loadSearchResults, loadTemplates and requestSuggestedTags
 * each first fetch one through requestSearchTags, passing a number that records which of them
 * asked. Results, footer markers and null progress placeholders live in lists shared by reference
 * with the adapters, so each change is followed by an adapter notification. The interstitial ad
 * callbacks end in openSelectedTemplate, which sends the stored selectedTemplate to the tablet or
 * phone editor activity.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.stream.JsonReader;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TagSearchFragment extends BaseBottomSheetFragment
        implements View.OnClickListener, OnLoadMoreListener, LoadMoreListener2, AdEventListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Handed to MixedItemAdapter by reference in onViewCreated, so it is final and is cleared and
     * refilled rather than replaced; an id of -11 marks a footer row and a null entry marks a
     * progress row.
     */
    public final ArrayList<ListItem> searchResults = new ArrayList<>();
    /**
     * Handed to TemplateAdapter by reference; as with searchResults, a jsonId of -11 marks a
     * footer and a trailing null marks a progress row, and both are stripped before a new page is
     * appended.
     */
    public final ArrayList<MenuTemplate> templateResults = new ArrayList<>();
    /**
     * Word list for the autocomplete dropdown, read from the en_words.json asset in onViewCreated;
     * it is set to an empty list whenever the asset is missing, empty or has no words.
     */
    public ArrayList<String> enWords = new ArrayList<>();
    /**
     * The category string actually sent to the search API, rebuilt by buildSearchCategory on each
     * request that has a session token, and reset to "" by the clear button.
     */
    public String searchCategory = "";
    public String searchText;
    /**
     * Text handed to the editor as search_text; it keeps the user's own search text even when
     * categoryPrefix replaces that text in searchCategory.
     */
    public String lastSearchText = "";
    public TemplateAdapter templateAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public TextView progressIndicator;
    public RelativeLayout laySearchResult;
    public LinearLayout layPopularTag;
    public LinearLayout layUserTag;
    public ImageView btnClear, searchIcon;
    public ProgressBar errorProgressBar;
    public RelativeLayout errorView;
    public ImageView btnBottomTop;
    /**
     * When non-empty, it takes the place of searchText at the front of searchCategory, but only
     * while suggested tags are present.
     */
    public String categoryPrefix = "";
    /**
     * Both ids are parsed from string resources in onAttach; the failover id is sent only with
     * catalog searches, not with template or suggested-tag requests.
     */
    public int subCategoryId = 0;
    public int failOverSubCategoryId = 0;
    public String isFrom;
    /**
     * Selected suggested tags, joined with ", " into the search category; raw type, shared with
     * suggestionAdapter as its hostView list.
     */
    public final ArrayList suggestedTags = new ArrayList<>();
    public final ArrayList suggestionList = new ArrayList<>();
    public MixedItemAdapter tagAdapter;
    public MenuAdapter suggestionAdapter;
    public Context context;
    public View rootView;
    public RecyclerView tagsRecyclerView;
    public AutoCompleteTextView searchedTag;
    public RelativeLayout emptyViewTemplate;
    public RecyclerView searchedResultRecycler;
    public RecyclerView listAllUserTag;
    public LinearLayout anchorView;
    public RelativeLayout errorViewTemplate;
    public ProgressBar errorProgressBarTemplate;
    /**
     * Ad-free state read in onCreate; onResume compares it with the current setting to decide
     * whether the template grid must rebind.
     */
    public boolean proEnabled = false;
    public int layoutMode = 0;
    public String searchPageTag = "";
    public View stripView;
    /**
     * Template read by openSelectedTemplate when the interstitial closes or fails to show.
     */
    public MenuTemplate selectedTemplate;
    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so each
     * show after a hide builds a new dialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Clears loading state and any footer from the tag list, then handles page 1. When nothing has
     * been loaded and the tag adapter exists, it calls showErrorView, which shows the error panel
     * only while searchResults is still empty.
     */
    public static void appendSearchPage(TagSearchFragment fragment, int pagenum) {
        fragment.removeSearchProgressItem();
        fragment.removeSearchFooter();
        if (pagenum == 1) {
            ArrayList<ListItem> results = fragment.searchResults;
            if ((results == null || results.size() == 0) && fragment.tagAdapter != null) {
                ArrayList<ListItem> items = new ArrayList<>();
                if (items.size() > 0) {
                    results.addAll(items);
                    MixedItemAdapter adapter = fragment.tagAdapter;
                    adapter.notifyItemInserted(((ArrayList) adapter.items).size());
                } else {
                    fragment.showErrorView();
                }
            }
        }
    }

    /**
     * Shows a snackbar anchored to anchorView, only while the context is alive, the scroll-to-top
     * button exists and the fragment is added; any exception is printed instead of thrown.
     */
    public static void showMessage(TagSearchFragment fragment, String message) {
        try {
            if (AppUtils.isContextAlive(fragment.context) && fragment.btnBottomTop != null && fragment.isAdded()) {
                AppUtils.showAnchoredSnackbar(fragment.getActivity(), fragment.btnBottomTop, fragment.anchorView, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the template error panel with its spinner hidden when there are no template results,
     * and hides both otherwise; each branch needs both views to be non-null.
     */
    public static void updateTemplateState(TagSearchFragment fragment) {
        ArrayList<MenuTemplate> results = fragment.templateResults;
        if (results != null && results.size() != 0) {
            fragment.hideTemplateError();
        } else {
            // Show template error view
            if (fragment.errorViewTemplate != null && fragment.errorProgressBarTemplate != null) {
                fragment.errorViewTemplate.setVisibility(View.VISIBLE);
                fragment.errorProgressBarTemplate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors appendSearchPage for the template grid: progress row and footer are removed first so
     * the page-1 emptiness check sees only real items. When stopLoadMore is true the adapter's
     * isLoading flag is cleared, so it can ask for another page, and a list update task is posted
     * to run after the current layout pass.
     */
    public static void appendTemplatePage(TagSearchFragment fragment, int pagenum, boolean stopLoadMore) {
        fragment.removeTemplateProgressItem();
        fragment.removeTemplateFooter();
        if (pagenum == 1) {
            ArrayList<MenuTemplate> results = fragment.templateResults;
            if (results == null || results.size() == 0) {
                ArrayList<MenuTemplate> items = new ArrayList<>();
                if (items.size() > 0) {
                    results.addAll(items);
                    TemplateAdapter adapter = fragment.templateAdapter;
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    updateTemplateState(fragment);
                }
            }
        }
        if (stopLoadMore) {
            fragment.templateAdapter.isLoading = Boolean.FALSE;
            fragment.searchedResultRecycler.post(new TagSearchListUpdateTask(fragment, 1));
        }
    }

    /**
     * Empties the tag list and reloads the first template page with the refresh spinner requested.
     */
    public static void clearSearchResults(TagSearchFragment fragment) {
        fragment.searchResults.clear();
        if (fragment.tagAdapter != null) {
            fragment.tagAdapter.notifyDataSetChanged();
        }
        fragment.loadTemplates(1, Boolean.TRUE);
    }

    /**
     * Hides the soft keyboard attached to the window of the given view; the view only supplies the
     * window token, so any attached view in the sheet works.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The two ids must be numeric strings; Integer.parseInt throws NumberFormatException otherwise
     * and attaching fails.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        subCategoryId = Integer.parseInt(getString(R.string.search_tag_cat_id));
        failOverSubCategoryId = Integer.parseInt(getString(R.string.mkt_sub_category_id));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        proEnabled = AppSettings.getInstance().isPurchaseAdFree();
        // The argument is optional; without it searchPageTag may become null, which onViewCreated
        // checks before applying a preset search.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchPageTag = bundle.getString("search_page_tag");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields; onDestroyView sets most of them back
        // to null, so later callbacks must check for null.
        rootView = inflater.inflate(R.layout.mm_fragment_search, container, false);
        anchorView = (LinearLayout) rootView.findViewById(R.id.anchorView);

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        // Disable swipe to refresh
        swipeRefresh.setEnabled(false);

        tagsRecyclerView = rootView.findViewById(R.id.tagsRecyclerView);
        layPopularTag = rootView.findViewById(R.id.layPopularTag);
        laySearchResult = rootView.findViewById(R.id.laySearchResult);
        searchedTag = rootView.findViewById(R.id.searchedTag);
        searchIcon = rootView.findViewById(R.id.search_icon);
        btnClear = rootView.findViewById(R.id.btn_clear);

        errorView = rootView.findViewById(R.id.errorView);
        emptyViewTemplate = rootView.findViewById(R.id.emptyView_template);

        errorProgressBar = rootView.findViewById(R.id.errorProgressBar);
        ((TextView) rootView.findViewById(R.id.labelError)).setText(getString(R.string.err_error_list));

        errorViewTemplate = rootView.findViewById(R.id.errorView_template);
        errorProgressBarTemplate = rootView.findViewById(R.id.errorProgressBar_template);
        ((TextView) rootView.findViewById(R.id.labelError_template)).setText(getString(R.string.err_error_list));

        searchIcon = rootView.findViewById(R.id.search_icon);
        searchedResultRecycler = rootView.findViewById(R.id.searchedResultRecycler);
        btnBottomTop = rootView.findViewById(R.id.btnBottomTop);
        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        listAllUserTag = rootView.findViewById(R.id.listAllUserTag);
        layUserTag = rootView.findViewById(R.id.layUserTag);
        stripView = rootView.findViewById(R.id.stripView);

        swipeRefresh.setEnabled(false);
        // The cancel layout is optional in the layout file, and cancelLayout is assigned only when
        // it exists.
        LinearLayout layCancel = rootView.findViewById(R.id.layCancel);
        if (layCancel != null) {
            cancelLayout = layCancel;
        }
        layoutMode = AppSettings.getInstance().getTotalDesignCount();

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listener is attached only when its view is present in the inflated layout.
        if (view.findViewById(R.id.mainLayout) != null) {
            view.findViewById(R.id.mainLayout).setOnClickListener(new SheetClickListener(this, 1));
        }
        if (view.findViewById(R.id.linearInternal) != null) {
            view.findViewById(R.id.linearInternal).setOnClickListener(new ClickConsumer(1));
        }

        // launch interstitial ad
        if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
        }

        // The sheet opens on the popular-tags panel; loadSearchResults swaps it for the results
        // panel when a search is sent.
        if (laySearchResult != null) {
            laySearchResult.setVisibility(View.GONE);
        }
        if (layPopularTag != null) {
            layPopularTag.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorStart),
                ContextCompat.getColor(this.context, R.color.colorAccent), ContextCompat.getColor(this.context, R.color.colorEnd));
        //Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new TagSearchItemListener(this));

        // The preset tag is applied before the text watcher is added further down. The setText
        // calls here therefore never reach MultiTextWatcher.
        if (searchPageTag != null && !searchPageTag.isEmpty() && AppUtils.isContextAlive(this.context)) {
            // This preset search runs before templateAdapter and suggestionAdapter are created
            // below, so the null checks in resetSearch, loadSearchResults and
            // refreshSuggestionAdapter are what keep this path from failing; the network responses
            // arrive later, after setup has finished.
            searchedTag.setText(searchPageTag);
            applySearch(searchPageTag);
            hideSuggestions();
            hideKeyboard(this.context, view);
        }

        // Add the listener to RecyclerView
        DisallowInterceptTouchListener itemTouchListener = new DisallowInterceptTouchListener(1);

        if (searchedResultRecycler != null) {
            searchedResultRecycler.addOnItemTouchListener(itemTouchListener);
        }
        if (listAllUserTag != null) {
            listAllUserTag.addOnItemTouchListener(itemTouchListener);
        }

        searchedTag.setOnEditorActionListener(new SearchEditorActionListener(this, view, 1));
        searchedTag.addTextChangedListener(new MultiTextWatcher(this, 3));

        errorView.setOnClickListener(new SheetClickListener(this, 2));
        errorViewTemplate.setOnClickListener(new SheetClickListener(this, 3));
        if (btnBottomTop != null) {
            btnBottomTop.setOnClickListener(new SheetClickListener(this, 0));
        }

        btnClear.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        // Each branch below assigns a list, so this.enWords is never null afterwards, even when
        // the asset is missing or its JSON has no words.
        enWords.clear();
        // Load en_words.json
        ArrayList<String> enWords;
        if (AppUtils.isContextAlive(this.context)) {
            String jsonString = AssetReader.readAsset(this.context, "en_words.json");
            if (!jsonString.isEmpty()) {
                JsonReader reader = new JsonReader(new StringReader(jsonString));
                // Lenient parsing lets Gson accept slightly malformed JSON in the asset instead of
                // throwing.
                reader.setLenient(true);
                EnWordsResponse node = GsonProvider.getGson().fromJson(reader, EnWordsResponse.class);

                enWords = node != null && node.getEnWords() != null
                        ? node.getEnWords()
                        : new ArrayList<>();
            } else {
                enWords = new ArrayList<>();
            }
        } else {
            enWords = new ArrayList<>();
        }

        this.enWords = enWords;
        enWords.size();

        // The flexbox manager wraps tag chips onto new rows, and the adapter keeps the same
        // searchResults instance, so later add, remove and clear calls on that list are what the
        // adapter shows.
        if (tagsRecyclerView != null) {
            searchResults.clear();
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.context);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            tagsRecyclerView.setLayoutManager(flexboxLayoutManager);
            // Create adapter
            tagAdapter = new MixedItemAdapter(searchResults);
            tagAdapter.primaryData = new TemplateSource(this, 29);
            tagAdapter.secondaryContext = new TagSelectionListener(this);
            tagAdapter.tagListener = tagAdapter.secondaryContext;
            tagsRecyclerView.setAdapter(tagAdapter);
        }

        // Initial load
        new Handler().postDelayed(new TagSearchListUpdateTask(this, 0), 500L);
        if (searchedResultRecycler != null) {
            // Column count depends on device and orientation: 4 on a landscape tablet, 3 on a
            // portrait tablet and 1 on a phone; onConfigurationChanged keeps the tablet counts in
            // step on rotation.
            if (AppUtils.isTablet(this.context)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    StaggeredGridLayoutManager i = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    searchedResultRecycler.setLayoutManager(i);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    StaggeredGridLayoutManager i = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    searchedResultRecycler.setLayoutManager(i);
                }
            } else {
                StaggeredGridLayoutManager i = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                searchedResultRecycler.setLayoutManager(i);
            }
        }
        if (searchedResultRecycler != null) {
            templateAdapter = new TemplateAdapter(new ImageLoader(this.context, ContextCompat.getDrawable(this.context, R.drawable.ob_glide_app_img_loader_trans)), getActivity(), searchedResultRecycler, templateResults);
            searchedResultRecycler.setAdapter(templateAdapter);
        }
        templateAdapter.listener = new TagSearchItemListener(this);
        templateAdapter.shareCallback = new ImageCategoryHandler(this, 26);
        // The fragment itself receives load-more events from the grid and sends them to
        // onLoadMore.
        templateAdapter.loadMoreListener = this;

        // The suggestion limit comes from remote config and defaults to 2 when no config object
        // exists; with 0 or less, no suggestion adapter is built here and requestSuggestedTags
        // sends nothing.
        FirebaseRemoteConfig o = RemoteConfigManager.getInstance().remoteConfig;
        int n = o != null ? (int) o.getDouble("android_user_intentive_tags_suggestion_limit") : 2;
        if (n > 0) {
            if (AppUtils.isContextAlive(getActivity()) && isAdded() && listAllUserTag != null) {
                if (layUserTag != null) {
                    layUserTag.setVisibility(View.VISIBLE);
                }
                if (suggestionList != null) {
                    suggestionList.clear();
                }
                if (suggestedTags != null) {
                    suggestedTags.clear();
                }

                // Initialize adapter
                suggestionAdapter = new MenuAdapter(4);
                // The three list fields start empty and are refilled by refreshSuggestionAdapter.
                suggestionAdapter.items = new ArrayList<>();
                suggestionAdapter.hostView = new ArrayList<>();
                suggestionAdapter.context = new ArrayList<>();
                suggestionAdapter.recyclerView = listAllUserTag;
                // Set click listener
                suggestionAdapter.viewHolder = new CallbackRouter(this, 1);

                Context appContext = getActivity().getApplicationContext();
                // The suggested tags scroll sideways in one row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);

                // Set up RecyclerView
                if (listAllUserTag != null) {
                    listAllUserTag.setLayoutManager(linearLayoutManager);
                    listAllUserTag.setAdapter(suggestionAdapter);
                    listAllUserTag.smoothScrollToPosition(0);
                }
            }
        }

        // Autocomplete is set up only when the word list has entries; a threshold of 1 opens the
        // dropdown after the first typed character.
        if (searchedTag != null && enWords != null && !enWords.isEmpty() && AppUtils.isContextAlive(this.context)) {
            SearchSuggestionAdapter searchSuggestionAdapter = new SearchSuggestionAdapter(this.context, searchedTag, enWords);
            searchSuggestionAdapter.tagClickListener = new TagSelectionListener(this);
            searchedTag.setThreshold(1);
            searchedTag.setAdapter(searchSuggestionAdapter);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        try {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // A peek height of 0 with the expanded state opens the sheet at full height,
                    // with no half-open step.
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).
                                findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                            bottomSheetBehavior.setPeekHeight(0);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    // On releases newer than Android 11 the bars become transparent and the window
                    // may draw behind them; on older ones the navigation bar is white and the
                    // content is laid out behind both bars with system UI flags.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureSystemBars(window);
                    }
                    // Adjust-resize makes the window shrink when the keyboard opens, so the search
                    // field and results stay reachable.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View view = window.getDecorView();
                        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                        // Dark status-bar icons are turned off and dark navigation-bar icons on,
                        // to suit the sheet's colours.
                        controller.setAppearanceLightStatusBars(false);
                        controller.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            // The insets listener is attached only on the same newer releases that draw edge to
            // edge above, where the sheet content has to handle system bar insets itself.
            if (rootView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    if (rootView.findViewById(R.id.mainLayout) != null) {
                        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView.findViewById(R.id.mainLayout),
                                new BottomSheetInsetsListener(this));
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure in window setup is printed, and the sheet stays open with whatever
            // styling was applied up to that point.
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change column count on rotation; a phone keeps its single column.
        if (AppUtils.isTablet(this.context) && searchedResultRecycler != null) {
            // Handle orientation change for tablets
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final RecyclerView.LayoutManager layoutManager = searchedResultRecycler.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).setSpanCount(4);
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                final RecyclerView.LayoutManager layoutManager = searchedResultRecycler.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).setSpanCount(3);
                }
            }
            // Refresh grid layout to adjust item sizes
            if (templateAdapter != null) {
                // A full rebind lets each template cell resize to the new column width.
                templateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The clear button resets the box and returns to popular tags; the search icon runs the
        // trimmed text as a search and does nothing when it is empty.
        if (id != R.id.btn_clear) {
            if (id == R.id.search_icon && searchedTag != null && AppUtils.isContextAlive(context)) {
                String query = searchedTag.getText().toString().trim();
                if (!query.isEmpty()) {
                    applySearch(query);
                    hideSuggestions();
                    hideKeyboard(context, searchIcon);
                }
            }
        } else {
            if (searchedTag != null) {
                // Unlike the preset tag in onViewCreated, this setText runs after MultiTextWatcher
                // has been added, so the watcher sees the cleared text.
                searchedTag.setText("");
            }
            if (layPopularTag != null) {
                layPopularTag.setVisibility(View.VISIBLE);
            }
            if (laySearchResult != null) {
                laySearchResult.setVisibility(View.GONE);
            }
            // Clearing these makes a later editor launch carry an empty search_text until the next
            // search builds them again.
            searchCategory = "";
            lastSearchText = "";
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached before the adapter reference is dropped, and the shared lists are
        // emptied so the next onViewCreated starts from nothing.
        if (tagAdapter != null) {
            tagAdapter.primaryData = null;
            tagAdapter.tagListener = null;
            tagAdapter = null;
        }
        if (searchResults != null) {
            searchResults.clear();
        }
        if (templateResults != null) {
            templateResults.clear();
        }
        if (suggestionList != null) {
            suggestionList.clear();
        }
        if (suggestedTags != null) {
            suggestedTags.clear();
        }

        if (tagsRecyclerView != null) {
            tagsRecyclerView.setAdapter(null);
            tagsRecyclerView = null;
        }
        if (btnClear != null) {
            btnClear = null;
        }
        if (searchIcon != null) {
            searchIcon = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        // Removing the autocomplete adapter releases the word list and its click listener along
        // with the text box.
        if (searchedTag != null) {
            searchedTag.setAdapter(null);
            searchedTag = null;
        }

        if (errorView != null) {
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (errorViewTemplate != null) {
            errorViewTemplate = null;
        }
        if (errorProgressBarTemplate != null) {
            errorProgressBarTemplate = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // refresh pro status
        if (AppSettings.getInstance().isPurchaseAdFree() != proEnabled) {
            proEnabled = AppSettings.getInstance().isPurchaseAdFree();
            if (templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both onDestroy and onDetach reset this flag and null the context, so later isAdded or
        // isContextAlive checks in the request methods receive a null context.
        DialogManager.templatesShowing = false;
        if (context != null) {
            context = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        DialogManager.templatesShowing = false;
        if (context != null) {
            context = null;
        }
    }

    /**
     * Sends one page of the catalog search. The refresh spinner is shown when showRefresh is true
     * or when page 1 is requested with an empty grid. With no stored session token, it hands off
     * to requestSearchTags with type 1 and returns before any state changes. Otherwise it rebuilds
     * searchCategory, asks for 20 items per page on tablets and 10 on phones, and shows the
     * results panel before sending the request.
     */
    public final void loadSearchResults(final Integer pageNumber, Boolean showRefresh) {
        try {
            removeTemplateFooter();

            if (showRefresh || (pageNumber == 1 && templateResults.size() == 0)) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
            String sessionToken = AppSettings.getInstance().getSessionToken();

            // Checked before buildSearchCategory, so a token fetch leaves searchCategory and
            // lastSearchText unchanged.
            if (sessionToken == null || sessionToken.length() == 0) {
                requestSearchTags(pageNumber, showRefresh, 1);
                return;
            }
            this.searchCategory = buildSearchCategory();
            final CatalogRequest requestData = new CatalogRequest();
            requestData.setSubCategoryId(subCategoryId);
            requestData.setFailOverSubCategoryId(failOverSubCategoryId);
            requestData.setSearchCategory(searchCategory);
            requestData.setPage(pageNumber);
            requestData.setItemCount(AppUtils.isTablet(this.context) ? 20 : 10);
            requestData.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
            requestData.setPlatform(AppConstants.platform);
            requestData.setCountryCode(MultiTypeHelper.getEmptyInstance().getCountry());
            String json = GsonProvider.getGson().toJson(requestData, CatalogRequest.class);

            // Reset load more
            if (templateAdapter != null) {
                // Clearing isLastPage before each request lets the grid ask for more pages again
                // after a new search.
                templateAdapter.isLastPage = Boolean.FALSE;
            }
            // Set up headers with Authorization token
            final Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            final String requestUrl = AppConstants.searchResultsUrl;
            if (layPopularTag != null) {
                layPopularTag.setVisibility(View.GONE);
            }
            if (laySearchResult != null) {
                laySearchResult.setVisibility(View.VISIBLE);
            }
            final ApiRequest request = new ApiRequest(requestUrl, json, SearchResponse.class,
                    headers, new SearchResponseListener(this, pageNumber),
                    new SearchErrorListener(this, pageNumber, showRefresh));
            if (AppUtils.isContextAlive(this.context)) {
                request.addParam("api_name", requestUrl);
                request.addParam("request_json", json);

                // Use custom cache duration and clear
                request.setShouldCache(true);
                // With caching on, a response is kept for 24 × 60 × 60 × 1000 = 86,400,000 ms, one
                // day; with caching off, any cached entry for this request's cache key is
                // invalidated before it is sent.
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    long cacheDuration = 24L * 60 * 60 * 1000;
                    request.setCacheDuration(cacheDuration);
                } else {
                    ObjectHolder.getInstance(this.context.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                final int TIMEOUT_MS = AppConstants.requestTimeoutMs;
                final int MAX_RETRIES = 1;
                final float BACKOFF_MULT = 1f;
                // Volley's DefaultRetryPolicy with a retry count of 1 allows one retry after the
                // first attempt fails or times out.
                request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULT));
                ObjectHolder.getInstance(this.context).addRequest(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the query from searchText and the selected suggested tags. For example, with
     * searchText "italian" and tags [pasta, pizza], both searchCategory and lastSearchText become
     * "italian, pasta, pizza". If categoryPrefix is "food", searchCategory becomes "food, pasta,
     * pizza" while lastSearchText stays "italian, pasta, pizza". With no tags, both are just
     * searchText.
     */
    public final String buildSearchCategory() {
        final int suggestedTagCount = suggestedTags.size();
        if (suggestedTagCount > 0) {
            final String tags = TextUtils.join(", ", suggestedTags);
            if (categoryPrefix != null && !categoryPrefix.isEmpty()) {
                searchCategory = categoryPrefix + ", " + tags;
            } else {
                searchCategory = searchText + ", " + tags;
            }
            lastSearchText = searchText + ", " + tags;
        } else {
            searchCategory = searchText;
            lastSearchText = searchCategory;
        }

        return searchCategory;
    }

    /**
     * Loads a page of templates, not a search: a fixed page size of 10, the template flag set to 1
     * and only the sub-category id, with no search text. A missing session token sends it to
     * requestSearchTags with type 0.
     */
    public final void loadTemplates(final Integer pageNumber, Boolean showRefresh) {
        removeSearchFooter();
        if (!showRefresh && pageNumber == 1) {
            searchResults.size();
        }
        // show progress indicator
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
        String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.isEmpty()) {
            requestSearchTags(pageNumber, showRefresh, 0);
            return;
        }
        final CatalogRequest requestData = new CatalogRequest();
        requestData.setPage(pageNumber);
        requestData.setItemCount(10);
        requestData.setIsTemplate(1);
        requestData.setSubCategoryId(subCategoryId);
        requestData.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
        String json = GsonProvider.getGson().toJson(requestData, CatalogRequest.class);
        // Set up headers with Authorization token
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);
        final String requestUrl = AppConstants.templatesUrl;
        final ApiRequest request = new ApiRequest(requestUrl, json, SearchTagResponse.class,
                headers, new ItemsResponseListener(this, pageNumber),
                new TagSearchTemplatesErrorListener(this, pageNumber, showRefresh));
        if (AppUtils.isContextAlive(this.context)) {
            request.addParam("api_name", requestUrl);
            request.addParam("request_json", json);
            // Use custom cache duration and clear
            request.setShouldCache(true);
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                long cacheDuration = 24L * 60 * 60 * 1000;
                request.setCacheDuration(cacheDuration);
            } else {
                ObjectHolder.getInstance(this.context).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            final int TIMEOUT_MS = AppConstants.requestTimeoutMs;
            final int MAX_RETRIES = 1;
            final float BACKOFF_MULT = 1f;
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULT));
            ObjectHolder.getInstance(this.context).addRequest(request);
        }
    }

    /**
     * Fetches a session token with an empty JSON body and no headers, and it is never cached. The
     * requestType tells the listeners which caller asked: 0 comes from loadTemplates, 1 from
     * loadSearchResults and 2 from requestSuggestedTags; the page number and refresh flag are
     * passed along with it. It is sent only while the context is alive and the fragment is added.
     */
    public final void requestSearchTags(final Integer pageNumber, Boolean showRefresh, int requestType) {
        final Request request = new ApiRequest(AppConstants.apiSessionUrl, "{}", SessionTokenResponse.class,
                null, new SessionResponseListener(this, requestType, pageNumber, showRefresh),
                new TagSearchSessionErrorListener(this, requestType, pageNumber));
        if (AppUtils.isContextAlive(this.context) && isAdded()) {
            request.setShouldCache(false);
            final int TIMEOUT_MS = AppConstants.requestTimeoutMs;
            final int MAX_RETRIES = 1;
            final float BACKOFF_MULT = 1f;
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULT));
            ObjectHolder.getInstance(this.context).addRequest(request);
        }
    }

    /**
     * Asks for suggested tags matching the current searchCategory. resetSearch calls
     * loadSearchResults first, and with a token present that has just rebuilt searchCategory from
     * the cleared tag list, so "pizza" typed by the user is sent as "pizza". A missing token goes
     * to requestSearchTags with type 2.
     */
    public final void requestSuggestedTags(final Integer pageNumber, Boolean showRefresh) {
        FirebaseRemoteConfig o = RemoteConfigManager.getInstance().remoteConfig;
        int n = o != null ? (int) o.getDouble("android_user_intentive_tags_suggestion_limit") : 2;
        if (n > 0) {
            String sessionToken = AppSettings.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                requestSearchTags(pageNumber, showRefresh, 2);
                return;
            }
            final SearchRequest requestData = new SearchRequest();
            requestData.setSearch(searchCategory);
            requestData.setSubCategoryId(subCategoryId);
            if (AppSettings.getInstance() != null) {
                requestData.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                requestData.setIsCacheEnable(1);
            }
            String json = GsonProvider.getGson().toJson(requestData, SearchRequest.class);
            final String requestUrl = AppConstants.suggestedTagsUrl;
            // Set up headers with Authorization token
            final Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            final ApiRequest request = new ApiRequest(requestUrl, json, SearchTagResponse.class,
                    headers, new MoreItemsResponseListener(this),
                    new ApiErrorListener(this, pageNumber, showRefresh, requestUrl));
            // Handle request if fragment is attached and context is alive
            if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                request.addParam("api_name", requestUrl);
                request.addParam("request_json", json);
                // Use custom cache duration and clear
                request.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    long cacheDuration = 24L * 60 * 60 * 1000;
                    request.setCacheDuration(cacheDuration);
                } else {
                    ObjectHolder.getInstance(getActivity().getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                final int TIMEOUT_MS = AppConstants.requestTimeoutMs;
                final int MAX_RETRIES = 1;
                final float BACKOFF_MULT = 1f;
                request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULT));
                ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(request);
            }
        }
    }

    /**
     * Splits the comma-separated page order into a list, so "3,1,2" becomes [3, 1, 2], and an
     * empty or missing value gives an empty list. Offline templates are passed whole as JSON with
     * a json id of 0; online ones pass an empty JSON string and their json id, so the editor can
     * fetch them.
     */
    public final void openSelectedTemplate() {
        MenuTemplate template = selectedTemplate;
        if (template != null) {
            String pagesSequence = template.getPagesSequence();
            ArrayList<String> sequence = pagesSequence != null && !pagesSequence.isEmpty()
                    ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
            String multipleImages = selectedTemplate.getMultipleImages();
            if (selectedTemplate.getIsOffline().intValue() == 1) {
                launchEditor(1, 0, GsonProvider.getGson().toJson(selectedTemplate, MenuTemplate.class), multipleImages,
                        sequence, selectedTemplate.getSampleImg(), selectedTemplate.getWidth(),
                        selectedTemplate.getHeight(), selectedTemplate.getIsFree(),
                        selectedTemplate.getTemplateName(), selectedTemplate.getCatalogName());
            } else {
                launchEditor(0, selectedTemplate.getJsonId(), "", multipleImages, sequence,
                        selectedTemplate.getSampleImg(), selectedTemplate.getWidth(), selectedTemplate.getHeight(),
                        selectedTemplate.getIsFree(), selectedTemplate.getTemplateName(),
                        selectedTemplate.getCatalogName());
            }
        }
    }

    /**
     * Puts the text in the box with the cursor at its end, stores it in searchText before
     * resetSearch so buildSearchCategory reads the new value, then closes the dropdown and the
     * keyboard. Exceptions are printed rather than thrown.
     */
    public final void applySearch(String text) {
        try {
            if (AppUtils.isContextAlive(this.context)) {
                btnClear.setVisibility(View.VISIBLE);
                searchedTag.setText(text);
                searchedTag.setSelection(text.length());  // move cursor to end
                this.searchText = text;
                resetSearch();
                hideSuggestions();
                hideKeyboard(context, searchedTag);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Order matters here: suggested tags are cleared before loadSearchResults so the first page is
     * searched on the plain text alone, and the suggestion row is hidden until new tags arrive.
     */
    public final void resetSearch() {
        templateResults.clear();
        if (templateAdapter != null) {
            templateAdapter.notifyDataSetChanged();
        }
        // ---------- reset intent tags ----------
        if (suggestionList != null) {
            suggestionList.clear();
        }
        if (suggestedTags != null) {
            suggestedTags.clear();
        }
        // ---------- refresh user tags ----------
        refreshSuggestionAdapter();
        toggleSuggestionsView(false);
        loadSearchResults(1, Boolean.FALSE);
        requestSuggestedTags(1, Boolean.TRUE);
    }

    /**
     * true shows the suggestion container with the tag list kept invisible. If the strip is not
     * yet visible, it slides down and an animation-end listener takes over; otherwise a task is
     * posted on the list to run after its next layout. false hides both the container and the
     * strip.
     */
    public final void toggleSuggestionsView(boolean visibility) {
        if (visibility) {
            if (layUserTag != null) {
                layUserTag.setVisibility(View.VISIBLE);
                if (listAllUserTag != null) {
                    // INVISIBLE rather than GONE keeps the list's space in the layout, so the row
                    // does not jump when it appears.
                    listAllUserTag.setVisibility(View.INVISIBLE);
                }
                if (stripView != null && stripView.getVisibility() != View.VISIBLE) {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
                        stripView.startAnimation(animation);
                        stripView.setVisibility(View.VISIBLE);
                        animation.setAnimationListener(new AnimationEndListener(this, 2));
                    }
                } else {
                    if (listAllUserTag != null) {
                        listAllUserTag.setVisibility(View.INVISIBLE);
                        listAllUserTag.post(new DelayedTask(21, this, listAllUserTag));
                    }
                }
            }
        } else {
            if (layUserTag != null) {
                layUserTag.setVisibility(View.GONE);
            }
            if (stripView != null) {
                stripView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the tag error panel with its spinner hidden only while no tags are loaded; with tags
     * present it hides the panel instead.
     */
    public final void showErrorView() {
        if (searchResults != null && searchResults.size() != 0) {
            hideErrorView();
        } else {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the tablet or phone editor activity with the template details as extras. is_pro is the
     * reverse of isFree as a string, so isFree 0 gives "1" and 1 gives "0", and template_id is
     * jsonId as text. Nothing happens when the context is no longer alive, and launch failures are
     * printed.
     */
    public final void launchEditor(int isOffline, int jsonId, String jsonObj, String multipleImagesObj, ArrayList multipleImgSequence, String sampleImg, float width, float height, int isFree, String templateName, String categoryName) {
        try {
            if (AppUtils.isContextAlive(context)) {
                Intent intent;
                if (AppUtils.isTablet(context)) {
                    intent = new Intent(context, MM_EditActivity_v2Tab.class);
                } else {
                    intent = new Intent(context, MM_EditActivity_v2.class);
                }
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("multiple_images_obj", multipleImagesObj);
                intent.putExtra("multiple_img_sequence", multipleImgSequence);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("is_marketing_template", false);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_from", isFrom);
                intent.putExtra("template_type", "menu");
                // user search text
                intent.putExtra("search_text", lastSearchText);
                intent.putExtra("template_id", "" + jsonId);
                intent.putExtra("is_pro", "" + (isFree == 0 ? 1 : 0));
                startActivity(intent);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Removes the footer marker (jsonId -11) when it is the last or second-to-last item. For
     * example, with five items and the marker at index 3, that item is removed and position 3 is
     * notified, which is size 4 minus 1 after the removal. A marker at index 4 is removed and
     * position 4, the new size, is notified.
     */
    public final void removeTemplateFooter() {
        try {
            if (templateResults.size() > 0 && templateResults.get(templateResults.size() - 1) != null &&
                    templateResults.get(templateResults.size() - 1).getJsonId() != null &&
                    templateResults.get(templateResults.size() - 1).getJsonId() == -11) {
                templateResults.remove(templateResults.size() - 1);
                templateAdapter.notifyItemRemoved(templateResults.size());
            } else if (templateResults.size() > 1 && templateResults.get(templateResults.size() - 2) != null &&
                    templateResults.get(templateResults.size() - 2).getJsonId() != null &&
                    templateResults.get(templateResults.size() - 2).getJsonId() == -11) {
                templateResults.remove(templateResults.size() - 2);
                templateAdapter.notifyItemRemoved(templateResults.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same footer search as removeTemplateFooter, using the ListItem id and needing a live tag
     * adapter; without an adapter, the list is left unchanged.
     */
    public final void removeSearchFooter() {
        try {
            if (searchResults.size() > 0 && searchResults.get(searchResults.size() - 1) != null &&
                    searchResults.get(searchResults.size() - 1).getId() != null &&
                    searchResults.get(searchResults.size() - 1).getId() == -11 && tagAdapter != null) {
                searchResults.remove(searchResults.size() - 1);
                tagAdapter.notifyItemRemoved(searchResults.size());
            } else if (searchResults.size() > 1 && searchResults.get(searchResults.size() - 2) != null &&
                    searchResults.get(searchResults.size() - 2).getId() != null &&
                    searchResults.get(searchResults.size() - 2).getId() == -11 && tagAdapter != null) {
                searchResults.remove(searchResults.size() - 2);
                tagAdapter.notifyItemRemoved(searchResults.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * After the removal, the list size equals the old last index, so that index is the position
     * reported to the adapter.
     */
    public final void removeSearchProgressItem() {
        hideLoadingIndicators();
        // drop a trailing null placeholder item
        if (searchResults.size() > 0 && CrashReporter.itemFromEnd(1, searchResults) == null && tagAdapter != null) {
            try {
                searchResults.remove(searchResults.size() - 1);
                tagAdapter.notifyItemRemoved(searchResults.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Same as removeSearchProgressItem for the template grid; any failure during removal or
     * notification is caught and printed.
     */
    public final void removeTemplateProgressItem() {
        hideLoadingIndicators();
        // drop a trailing null placeholder item
        if (templateResults.size() > 0 && CrashReporter.itemFromEnd(1, templateResults) == null) {
            try {
                templateResults.remove(templateResults.size() - 1);
                templateAdapter.notifyItemRemoved(templateResults.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void hideLoadingIndicators() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void hideErrorView() {
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void hideTemplateError() {
        if (errorViewTemplate != null && errorProgressBarTemplate != null) {
            errorViewTemplate.setVisibility(View.GONE);
            errorProgressBarTemplate.setVisibility(View.GONE);
        }
    }

    /**
     * A list update task is posted first. When showBanner is true the next catalog page is
     * requested without the refresh spinner; otherwise a second update task is posted instead of a
     * request.
     */
    @Override
    public final void onLoadMore(int pagenum, Boolean showBanner) {
        searchedResultRecycler.post(new TagSearchListUpdateTask(this, 2));
        if (showBanner) {
            loadSearchResults(pagenum, Boolean.FALSE);
        } else {
            searchedResultRecycler.post(new TagSearchListUpdateTask(this, 3));
        }
    }

    @Override
    public final void onAdImpression() {
    }

    /** The interstitial is loading: the loading dialog shows until it is clicked or closed. */
    @Override
    public final void onAdLoaded() {
        showProgressDialog();
    }

    @Override
    public final void onAdClicked() {
        // A click on the ad hides the loading dialog without opening the template; the template
        // opens later through onAdClosed.
        hideProgressDialog();
    }

    /**
     * Both onAdFailedToShow and onAdClosed open the template, so the editor opens whether or not
     * an ad is shown.
     */
    @Override
    public final void onAdFailedToShow() {
        openSelectedTemplate();
    }

    /**
     * Builds a non-cancelable spinner dialog the first time and shows it, and later only shows the
     * existing dialog again if it is not already showing.
     */
    public final void showProgressDialog() {
        String msg = getString(R.string.loading_ad);
        if (progressDialog == null && !msg.isEmpty()) {
            progressDialog = new ProgressDialog(context, R.style.RoundedProgressDialog);
            progressDialog.setMessage(msg);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public final void onAdClosed() {
        openSelectedTemplate();
    }

    public final void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                // A failed dismiss, for example on a window that is already gone, is ignored, and
                // the finally block still clears the reference.
                progressDialog.dismiss();
            } catch (Exception ignored) {
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * Points the adapter at the current tag lists and rebuilds its combined context list with
     * selected tags first, then suggestions. With suggestedTags [vegan] and suggestionList [salad,
     * soup], the combined list becomes [vegan, salad, soup]. It does nothing while the adapter is
     * null, which is the case when the remote-config limit is 0 or less.
     */
    public final void refreshSuggestionAdapter() {
        if (this.suggestionAdapter != null && this.suggestedTags != null && this.suggestionList != null) {
            this.suggestionAdapter.items = suggestionList;
            this.suggestionAdapter.hostView = suggestedTags;

            // Clear and repopulate the menuItems
            ArrayList menuItems = (ArrayList) this.suggestionAdapter.context;

            if (menuItems != null) {
                menuItems.clear();
                menuItems.addAll((ArrayList) this.suggestionAdapter.hostView);
                menuItems.addAll(this.suggestionAdapter.items);
                // Notify data changed
                suggestionAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void hideSuggestions() {
        // Closes only the autocomplete dropdown; the text stays in the box.
        if (searchedTag != null) {
            searchedTag.dismissDropDown();
        }
    }
}
