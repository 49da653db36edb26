/*
 * Fragment that lists featured marketing template categories in a vertical RecyclerView and opens
 * a chosen template in the editor. onCreate builds the API client, handler and refresh runnable.
 * onCreateView and onViewCreated then bind the views and listeners, wrap the items list in a
 * MixedItemAdapter and call showCategories(null). showCategories copies the featured entries into
 * categories and items, assigning cycling gradient ids; when given no data, it starts a fetch
 * instead. updateViewState switches between the list and the error layout. The view and resource
 * fields are cleared in onDestroyView, onDestroy and onDetach.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class MarketingFragment extends BaseFragment2 {
    public static final int INITIAL_INDEX = 0;
    public StickerApiClient loader;
    public RecyclerView recyclerView;
    public MixedItemAdapter adapter;
    public EditText searchField;
    public boolean pendingReload;
    public Activity activity;
    public MenuTemplate selectedTemplate;
    public Handler handler;
    public ActionRunnable2 refreshTask;
    public RelativeLayout errorView;
    public ProgressBar loadingBar;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The list handed to the adapter in onViewCreated. showCategories clears and refills this same
     * object in place. releaseResources sets it to null, so most uses check it for null first.
     */
    public ArrayList items = new ArrayList();
    /**
     * Featured categories from the latest showCategories call. The field is final, so the list is
     * cleared and refilled rather than replaced.
     */
    public final ArrayList categories = new ArrayList();

    /**
     * Next gradient id to assign. It persists across showCategories calls, so refreshes continue
     * the sequence instead of restarting at 0.
     */
    public int gradientIndex = 0;
    public String categoryName = "";
    public int retryCount = 0;
    /**
     * Ad-free purchase flag as recorded in onViewCreated or at the last change seen by onResume.
     * onResume compares against it to decide whether to redraw the list.
     */
    public boolean lastThemeState = false;

    /**
     * Runs from both onDestroy and onDetach, so it must tolerate running twice. Each step checks
     * its field for null and then nulls it.
     */
    public final void releaseResources() {
        Handler handler = this.handler;
        if (handler != null) {
            ActionRunnable2 refreshRunnable = this.refreshTask;
            if (refreshRunnable != null) {
                // Drops any pending posts of the refresh runnable from the handler's queue before
                // both references are released.
                handler.removeCallbacks(refreshRunnable);
                this.handler = null;
                this.refreshTask = null;
            }
        }
        MenuTemplate selectedTemplate = this.selectedTemplate;
        if (selectedTemplate != null) {
            this.selectedTemplate = null;
        }
        ArrayList items = this.items;
        if (items != null) {
            // Clearing before the reference is dropped empties the list for anything else that
            // still holds it.
            items.clear();
            this.items = null;
        }
    }

    /**
     * Builds an editor intent from the given template fields and starts it; tablets get the Tab
     * editor activity. Nothing happens when the host activity is no longer alive. Any exception
     * thrown while building or starting the intent is printed, not rethrown.
     */
    public final void openTemplateEditor(float sample_width, float sample_height, int is_offline, int json_id, int is_free_template, String json_obj, String sample_img, String multiple_images_obj, String template_name, ArrayList multiple_img_sequence) {
        Objects.toString(multiple_img_sequence);

        try {
            if (AppUtils.isContextAlive(this.activity)) {
                Intent intent;
                if (AppUtils.isTablet(this.activity)) {
                    intent = new Intent(this.activity, MM_EditActivity_v2Tab.class);
                } else {
                    intent = new Intent(this.activity, MM_EditActivity_v2.class);
                }

                intent.putExtra("json_obj", json_obj);
                intent.putExtra("is_offline", is_offline);
                intent.putExtra("sample_img", sample_img);
                intent.putExtra("sample_width", sample_width);
                intent.putExtra("sample_height", sample_height);
                intent.putExtra("multiple_images_obj", multiple_images_obj);
                intent.putExtra("multiple_img_sequence", multiple_img_sequence);
                // These four extras are the same on every launch from this fragment and mark the
                // editor session as a marketing-tab template.
                intent.putExtra("is_marketing_template", true);
                intent.putExtra("is_free_template", is_free_template);
                intent.putExtra("json_id", json_id);
                intent.putExtra("category_name", this.categoryName);
                intent.putExtra("template_name", template_name);
                intent.putExtra("is_from", "marketing_tab");
                intent.putExtra("template_type", "marketing");

                this.startActivity(intent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void openSelectedTemplate() {
        // Does nothing when no template is selected.
        if (this.selectedTemplate != null) {
            ArrayList sequence;
            // The pages sequence is comma-separated, so "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. Null
            // or empty yields an empty list, so the sequence extra is never null.
            String imageNameSequence = this.selectedTemplate.getPagesSequence();
            if (imageNameSequence == null || imageNameSequence.isEmpty()) {
                sequence = new ArrayList();
            } else {
                sequence = new ArrayList(Arrays.asList(imageNameSequence.split(",")));
            }

            // The variable is reused: from here on it holds the multiple-images value, not the
            // sequence.
            imageNameSequence = this.selectedTemplate.getMultipleImages();
            // Offline templates pass their whole object serialized to JSON with Gson and a json id
            // of 0. Online ones pass their json id and an empty string as the JSON.
            if (this.selectedTemplate.getIsOffline() == 1) {
                String jsonString = GsonProvider.getGson().toJson(this.selectedTemplate, MenuTemplate.class);
                String str4 = this.selectedTemplate.getSampleImg();
                this.openTemplateEditor(this.selectedTemplate.getWidth(), this.selectedTemplate.getHeight(), 1, 0, this.selectedTemplate.getIsFree(), jsonString, str4, imageNameSequence, this.selectedTemplate.getTemplateName(), sequence);
            } else {
                int jsonId = this.selectedTemplate.getJsonId();
                String str4 = this.selectedTemplate.getSampleImg();
                this.openTemplateEditor(this.selectedTemplate.getWidth(), this.selectedTemplate.getHeight(), 0, jsonId, this.selectedTemplate.getIsFree(), "", str4, imageNameSequence, this.selectedTemplate.getTemplateName(), sequence);
            }
        }

    }

    /**
     * With a non-empty category list, it keeps only the entries whose isFeatured is 1. Otherwise,
     * including the null passed from onViewCreated, it shows the refresh spinner and asks the
     * client to fetch. Any featured entries are then copied into items and the adapter is
     * notified.
     */
    public final void showCategories(CategoryResponse response) {
        ArrayList featured = this.categories;
        if (featured != null) {
            // Cleared up front. A response whose entries are all non-featured leaves categories
            // empty, and the display block below is skipped.
            featured.clear();
        }

        if (response != null && response.getData() != null && response.getData().getCategoryList() != null && !response.getData().getCategoryList().isEmpty()) {
            for (CategoryItem category : response.getData().getCategoryList()) {
                if (category.getIsFeatured() == 1) {
                    // Gradients cycle through 25 entries
                    if (this.gradientIndex == 25) {
                        this.gradientIndex = 0;
                    }

                    // Worked example: with gradientIndex at 24, the next featured entry gets 24
                    // and the one after wraps to 0.
                    category.setGradient_id(this.gradientIndex);
                    ++this.gradientIndex;
                    featured.add(category);
                }
            }
        } else {
            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }

            StickerApiClient client = this.loader;
            if (client != null) {
                // A new ServiceCallback for this fragment is stored in a static field shared by
                // all StickerApiClient instances, replacing any earlier one, before the fetch
                // starts.
                StickerApiClient.sharedCallback = new ServiceCallback(this);
                client.fetchStickers();
            }
        }

        if (featured != null && !featured.isEmpty()) {
            // A copy of categories is added, so items never shares its list object with
            // categories.
            ArrayList snapshot = new ArrayList(featured);
            // Skipped when items has been released or the fragment is not added; updateViewState
            // still runs in that case.
            if (this.items != null && this.isAdded()) {
                this.items.clear();
                MixedItemAdapter itemAdapter = this.adapter;
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }

                if (!snapshot.isEmpty()) {
                    this.items.addAll(snapshot);
                    itemAdapter = this.adapter;
                    if (itemAdapter != null) {
                        itemAdapter.notifyDataSetChanged();
                        RecyclerView list = this.recyclerView;
                        if (list != null) {
                            // The bottom-up layout animation is reloaded and scheduled on each
                            // refill, so every refresh replays the entrance animation.
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(list.getContext(), R.anim.layout_animation_from_bottom);
                            this.recyclerView.setLayoutAnimation(controller);
                            this.recyclerView.scheduleLayoutAnimation();
                        }
                    }

                    this.updateViewState();
                } else {
                    this.updateViewState();
                }
            } else {
                this.updateViewState();
            }
        }

    }

    /**
     * Stops the refresh spinner. When all three views exist, it shows the list if items has
     * entries and the error layout otherwise, and hides the loading bar in both cases. If any of
     * them is null, only the spinner call is made.
     */
    public final void updateViewState() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        RelativeLayout errorLayout = this.errorView;
        if (errorLayout != null && this.loadingBar != null && this.recyclerView != null) {
            if (this.items != null && this.items.size() != 0) {
                errorLayout.setVisibility(View.GONE);
                this.loadingBar.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                this.loadingBar.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Read after super.onAttach. The base class's hostActivity becomes the context used here
        // for intents, drawables and liveness checks.
        this.activity = this.hostActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built here rather than with the view, so the client outlives view recreation.
        this.loader = new StickerApiClient(this.hostActivity);
        this.handler = new Handler();
        this.refreshTask = new ActionRunnable2(this, 8);
        String mktCategoryId = this.getString(R.string.mkt_sub_category_id);
        // Integer.valueOf throws NumberFormatException if this resource string is not a decimal
        // integer, and that would abort onCreate.
        Integer.valueOf(mktCategoryId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_home_marketing, container, false);
        this.recyclerView = view.findViewById(R.id.listAllCategory);
        this.searchField = view.findViewById(R.id.editTextSearch);
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is disabled. The spinner is shown and hidden only through the
        // setRefreshing calls in showCategories and updateViewState.
        this.swipeRefresh.setEnabled(false);
        RecyclerView list = this.recyclerView;
        if (list != null) {
            // One object is registered as both the item-touch and the scroll listener. Its scroll
            // state and pointer id are set to 0 and -1 before registration.
            RecyclerTouchScrollListener touchScrollListener = new RecyclerTouchScrollListener();
            touchScrollListener.scrollState = 0;
            touchScrollListener.pointerId = -1;
            list.addOnItemTouchListener(touchScrollListener);
            list.addOnScrollListener(touchScrollListener);
        }
        this.errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        this.loadingBar = view.findViewById(R.id.errorProgressBar);
        labelError.setText(this.getString(R.string.err_error_list));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Drops the fragment's references to its views so they are not held past view destruction.
        // The adapter is detached from the list first, and its selection listener is cleared.
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }

        if (this.adapter != null) {
            this.adapter.selectedValue = null;
            this.adapter = null;
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }

        if (this.loadingBar != null) {
            this.loadingBar = null;
        }

        if (this.searchField != null) {
            this.searchField = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.lastThemeState != AppSettings.getInstance().isPurchaseAdFree()) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

            this.lastThemeState = AppSettings.getInstance().isPurchaseAdFree();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recorded here so that the first onResume after view creation sees no change and skips
        // the redraw.
        this.lastThemeState = AppSettings.getInstance().isPurchaseAdFree();
        this.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.activity, R.color.colorStart), ContextCompat.getColor(this.activity, R.color.colorAccent), ContextCompat.getColor(this.activity, R.color.colorEnd));
        this.swipeRefresh.setOnRefreshListener(new CallbackRouter(this, 0));
        this.errorView.setOnClickListener(new FragmentClickListener(this, 0));
        this.recyclerView.setNestedScrollingEnabled(false);
        this.searchField.setOnClickListener(new FragmentClickListener(this, 1));
        // The adapter is created only while the activity is alive. Otherwise adapter stays null,
        // and the later notify calls are skipped by their null checks.
        if (AppUtils.isContextAlive(this.activity) && this.recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
            Activity host = this.activity;
            Drawable placeholder = ContextCompat.getDrawable(host, R.drawable.ob_glide_app_img_loader_trans);
            // The adapter receives the same items object that showCategories later clears and
            // refills.
            MixedItemAdapter itemAdapter = new MixedItemAdapter(new ImageLoader(host, placeholder), host, this.items);
            this.adapter = itemAdapter;
            this.recyclerView.setAdapter(itemAdapter);
            itemAdapter.selectedValue = new SignInSuccessListener2(this, 28);
        }

        // A null response takes the fetch branch of showCategories, so the first display starts
        // with the spinner and a fetch request.
        this.showCategories(null);
    }

}
