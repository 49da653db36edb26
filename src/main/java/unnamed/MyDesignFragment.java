/*
 * Shows the user's saved designs in a staggered grid and loads them page by page on a single
 * background thread. onCreateView finds the views. onViewCreated wires the click listeners and
 * builds the layout manager and MyDesignAdapter. onResume starts the first page load, and
 * onLoadMore queues further pages. The adapter's hasPendingUpdate flag gates both loads: a request
 * is skipped while it is set. The executor is shut down in onDestroy, and views and helpers are
 * dropped in onDestroyView, onDestroy and onDetach, so callers check them for null before use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyDesignFragment
extends BaseFragment2
implements View.OnClickListener,
LoadMoreListener {
    /**
     * Host activity, copied from baseActivity in onAttach and nulled by clearReferences.
     */
    public Activity activity;
    public static final int LOADING_STATE_NONE = 0;
    /**
     * Built in onCreate from the host activity; the adapter gets a separate ImageLoader in
     * onViewCreated.
     */
    public ImageLoader sessionPrefs;
    /**
     * Ad-free purchase flag as of onCreate; onResume compares it with the current value to decide
     * whether to clear ImageCache.
     */
    public boolean darkModeAtCreate = false;

    /**
     * Drops the activity and helper references. It is called from both onDestroy and onDetach, so
     * it must tolerate fields that are already null.
     */
    public final void clearReferences() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.sessionPrefs != null) {
            this.sessionPrefs = null;
        }
        if (this.dataStore != null) {
            this.dataStore = null;
        }
        if (this.imageStore != null) {
            this.imageStore = null;
        }
        if (this.loadingState != null) {
            this.loadingState = null;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Until this runs, activity is null; onCreate comes after onAttach in the fragment
        // lifecycle, so it can use the value.
        this.activity = this.baseActivity;
    }

    @Override
    public final void onClick(View view) {
        view.getId();
        switch (view.getId()) {
            default: {
                return;
            }
            // Both create buttons open the size picker (RatioSizeDialog) for a new design, but only for the two home
            // activity types; any other host does nothing.
            case R.id.btnQRCreate: 
            case R.id.btnCreate: {
                if (!AppUtils.isContextAlive(this.activity)) return;
                Activity activity = this.activity;
                if (activity instanceof MM_HomeCardMainActivity) {
                    DialogManager.getInstance().showInfo((MM_HomeCardMainActivity) activity);
                    return;
                }
                if (!(activity instanceof MM_HomeCardMainActivityTab)) return;
                DialogManager.getInstance().showInfo((MM_HomeCardMainActivityTab) activity);
                return;
            }
            // The info screen has tablet and phone variants; the tablet check on getActivity()
            // picks which one starts.
            case R.id.btnInfo: {
                if (!AppUtils.isContextAlive(this.getActivity())) return;
                if (AppUtils.isTablet(this.getActivity())) {
                    this.startActivity(new Intent(this.getActivity(), MM_QRInfoScreenActivityTab.class));
                    return;
                }
                this.startActivity(new Intent(this.getActivity(), MM_QRInfoScreenActivity.class));
                return;
            }
            // btnBottomTop falls out of the switch into the scroll-to-top code below; every other
            // id returns inside the switch.
            case R.id.btnBottomTop: 
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) return;
        // Jumps to the first item without a smooth scroll.
        recyclerView.scrollToPosition(0);
        ImageView imageView = this.scrollTopButton;
        if (imageView == null) return;
        // The button is hidden only if it is not already gone.
        if (imageView.getVisibility() == View.GONE) return;
        this.scrollTopButton.setVisibility(View.GONE);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!AppUtils.isTablet(this.activity)) return;
        int orientation = configuration.orientation;
        // On tablets the span count follows orientation: landscape (2) gives 4 columns, portrait
        // (1) gives 3, and an undefined orientation gives 1. Phones return early and keep their
        // span count.
        int n = orientation == 2 ? 4 : (orientation == 1 ? 3 : 1);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanCount(n);
            }
        }

        // Re-expands bottomSheet, if one is set, so it fits the new configuration; this is skipped
        // when the fragment is not added.
        if (!AppUtils.isContextAlive(this.activity)) return;
        if (this.bottomSheet == null) return;
        if (!AppUtils.isTablet(this.activity)) return;
        if (!this.isAdded()) return;
        AppUtils.expandBottomSheet(this.activity, this.bottomSheet);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Relies on activity from onAttach; the helpers built here are released in
        // clearReferences.
        this.sessionPrefs = new ImageLoader(this.activity);
        this.imageStore = new ContentResolverHolder(this.activity);
        // Adds a breadcrumb line to Crashlytics crash logs.
        FirebaseCrashlytics.getInstance().log("HS");
        this.darkModeAtCreate = AppSettings.getInstance().isPurchaseAdFree();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // viewGroup.
        View view = layoutInflater.inflate(R.layout.mm_fragment_my_design, viewGroup, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.listAllImgByCat);
        this.emptyView = (RelativeLayout)view.findViewById(R.id.emptyView);
        this.createButton = (Button)view.findViewById(R.id.btnCreate);
        this.infoButton = (Button)view.findViewById(R.id.btnInfo);
        this.loadingText = (TextView)view.findViewById(R.id.tvLoading);
        this.scrollTopButton = (ImageView)view.findViewById(R.id.btnBottomTop);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After shutdown, already queued page tasks still run, but new submissions are rejected.
        this.executor.shutdown();
        this.clearReferences();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter lets the RecyclerView release its view holders. The view fields
        // are nulled because the hierarchy is gone while the fragment instance may live on.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        MyDesignAdapter myDesignAdapter = this.adapter;
        if (myDesignAdapter != null) {
            // Clearing the click listener drops the adapter's MultiEventListener, which was built
            // with this fragment.
            myDesignAdapter.clickListener = null;
            this.adapter = null;
        }
        // shapeItems is final, so it is emptied rather than nulled.
        ArrayList arrayList = this.shapeItems;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (this.loadingState == null) return;
        this.loadingState = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.clearReferences();
    }

    @Override
    public final void onLoadMore() {
        MyDesignAdapter myDesignAdapter = this.adapter;
        if (myDesignAdapter == null) return;
        if (myDesignAdapter.hasPendingUpdate) return;
        if (myDesignAdapter.flagP) return;
        this.adapter.hasPendingUpdate = true;
        ExecutorService executorService = this.executor;
        if (executorService == null) return;
        executorService.execute(new MyDesignPageLoadTask(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the ad-free state changed since it was recorded, the shared ImageCache is cleared and
        // the recorded value is updated, so the next resume compares against the new state.
        if (this.darkModeAtCreate != AppSettings.getInstance().isPurchaseAdFree()) {
            this.darkModeAtCreate = AppSettings.getInstance().isPurchaseAdFree();
            Hashtable hashtable = ImageCache.cache;
            if (hashtable != null) {
                hashtable.clear();
            }
        }
        if (!AppUtils.isContextAlive(this.activity)) return;
        if (!this.isAdded()) return;
        // Every resume asks for the first page again; loadInitialMyDesignData returns early while
        // a load is pending.
        try {
            this.loadInitialMyDesignData();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button button = this.createButton;
        if (button != null) {
            button.setOnClickListener(this);
        }
        if (this.scrollTopButton != null) {
            this.scrollTopButton.setOnClickListener(this);
        }
        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(this);
        }
        if (this.recyclerView != null) {
            boolean isTablet = AppUtils.isTablet(this.activity);
            // Uses the same span rule as onConfigurationChanged: 1 column on phones, 4 in tablet
            // landscape and 3 in tablet portrait.
            int n = 1;
            if (isTablet) {
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    n = 4;
                } else if (orientation == 1) {
                    n = 3;
                }
            }
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(n, StaggeredGridLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(layoutManager);
            Activity hostActivity = this.activity;
            // The adapter gets its own ImageLoader rather than sessionPrefs.
            ImageLoader appSettings = new ImageLoader(hostActivity);
            // pendingItems is passed as the adapter's item list.
            ArrayList arrayList = this.pendingItems;
            this.adapter = new MyDesignAdapter(appSettings, hostActivity, this.recyclerView, arrayList);
            this.recyclerView.setAdapter(this.adapter);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // Items animate in from the bottom on the next layout pass.
                LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_bottom);
                this.recyclerView.setLayoutAnimation(layoutAnimationController);
                this.recyclerView.scheduleLayoutAnimation();
            }
            this.adapter.clickListener = new MultiEventListener(this, 1);
        }
        // These lines sit outside the recyclerView block, so they need the adapter created above.
        this.adapter.shimmerHelper = new ListenerDispatcher(this, 9);
        // The fragment, a LoadMoreListener, becomes the adapter's scrollListener.
        this.adapter.scrollListener = this;
    }

    /**
     * Opens the tablet or phone editor for a saved design. n is sent as is_offline and n2 as
     * re_edit_id, json_id is always 0 and is_come_from_my_design is true. For example,
     * openEditor(1, 42) sends is_offline=1 and re_edit_id=42.
     */
    public final void openEditor(int n, int n2) {
        if (!AppUtils.isContextAlive(this.activity)) return;
        Intent intent = AppUtils.isTablet(this.activity) ? new Intent(this.activity, MM_EditActivity_v2Tab.class) : new Intent(this.activity, MM_EditActivity_v2.class);
        intent.putExtra("is_come_from_my_design", true);
        intent.putExtra("is_offline", n);
        intent.putExtra("json_id", 0);
        intent.putExtra("re_edit_id", n2);
        intent.putExtra("is_marketing_template", this.isMarketingTemplate);
        this.startActivity(intent);
    }

    /**
     * Made visible while a page load runs, through showLoading.
     */
    public TextView loadingText;
    public long lastRefreshTime = 0L;

    /**
     * Shows a one-button "Ok" dialog built from the two strings. It is shown only while
     * baseActivity is alive, and any error is printed and swallowed.
     */
    public final void showDialog(String string, String string2) {
        try {
            ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOk(string, string2, "Ok");
            dialog.callback = new AppCallbacks(0);
            if (!AppUtils.isContextAlive(this.baseActivity)) return;
            ConfirmDialogFragment2.showDialog(dialog, this.baseActivity);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    /**
     * Starts the first-page load. It sets the adapter's pending flag so repeated calls are
     * ignored, shows the loading text and queues MyDesignPageLoadTask mode 0. Without an executor
     * it instead hides the loading text and shows the empty view.
     */
    public final void loadInitialMyDesignData() {
        MyDesignAdapter myDesignAdapter = this.adapter;
        if (myDesignAdapter == null) return;
        if (myDesignAdapter.hasPendingUpdate) return;
        this.adapter.hasPendingUpdate = true;
        this.showLoading(true);
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.execute(new MyDesignPageLoadTask(this, 0));
            return;
        }
        this.showLoading(false);
        RelativeLayout relativeLayout = this.emptyView;
        if (relativeLayout == null) return;
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * true makes loadingText visible, and false sets it to GONE so it takes no layout space. Does
     * nothing while the view is absent.
     */
    public final void showLoading(boolean bl) {
        if (bl) {
            TextView textView = this.loadingText;
            if (textView == null) return;
            textView.setVisibility(View.VISIBLE);
            return;
        }
        TextView textView = this.loadingText;
        if (textView == null) return;
        textView.setVisibility(View.GONE);
    }

    /**
     * A single thread, so page tasks run one after another in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * All four lists are created in the constructor and never reassigned.
     */
    public final ArrayList shapeItems;
    public final ArrayList templateItems;
    public final ArrayList pendingItems;
    public final ArrayList selectedItems;
    public DesignRepository dataStore;
    public ContentResolverHolder imageStore;
    public Button createButton;
    public Button infoButton;
    public ImageView scrollTopButton;
    public MyDesignAdapter adapter;
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;
    public MultiPageJsonList loadingState;
    public int pendingCount;
    /**
     * Sent to the editor as is_marketing_template by openEditor.
     */
    public boolean isMarketingTemplate;
    public BottomSheetDialog bottomSheet;

    /**
     * Posts a message through the host activity: the phone home activity shows a snackbar, the
     * tablet home activity shows a tooltip, and any other host shows nothing. Errors are printed
     * and swallowed.
     */
    public static void showHomeMessage(MyDesignFragment myDesignFragment, String string) {
        // A null fragment throws NullPointerException here, before the try.
        myDesignFragment.getClass();
        try {
            if (!AppUtils.isContextAlive(myDesignFragment.baseActivity)) return;
            Activity activity = myDesignFragment.baseActivity;
            if (activity instanceof MM_HomeCardMainActivity) {
                ((MM_HomeCardMainActivity) activity).showSnackbar(string);
                return;
            }
            if (!(activity instanceof MM_HomeCardMainActivityTab)) return;
            ((MM_HomeCardMainActivityTab)activity).showTooltip(string);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The lists start empty, so they are non-null for the fragment's whole life.
     */
    public MyDesignFragment() {
        this.shapeItems = new ArrayList();
        this.templateItems = new ArrayList();
        this.pendingItems = new ArrayList();
        this.selectedItems = new ArrayList();
    }
}
