/*
 * Bottom sheet with a three-page swipeable pager (a promo video page, a QR poster page and a QR
 * print page) and a dot indicator. Two links to share screens, shareTabsAdapter and
 * shareActivityTabs, are set from outside; on cancel each link that is set makes its screen either
 * call its Google sign-in or picker step, when no last signed-in account is found, or possibly
 * show its follow-up dialogs, and then the sheet closes. DialogManager.filterShowing is reset on
 * cancel, destroy and detach, and onDestroy also releases the shared PlayerManager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.view.MM_MyViewPager;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

public class QrPosterBottomSheet extends BaseBottomSheetFragment
        implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public View rootView;
    public Context context;
    public TextView appTitle;
    public TextView cancelButton;
    public TabPagerAdapter pagerAdapter;
    public PageIndicatorView indicator;
    public MM_MyViewPager pager;
    /**
     * Link to one share screen; its target must be a ShareImgDialogClickListener, as onClick casts
     * it.
     */
    public MultiEventListener shareTabsAdapter;
    /**
     * Link to the tab share screen; its target must be a ShareDialogClickListener holding
     * shareTab.
     */
    public ListenerDispatcher shareActivityTabs;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only btnCancel acts. Each non-null link is handled in turn, so with both set both
        // screens react before the sheet closes.
        int viewId = view.getId();
        if (viewId == R.id.btnCancel) {
            if (this.shareTabsAdapter != null) {
                String tag = MM_ShareImgActivity.TAG;
                // target must be a ShareImgDialogClickListener, or this cast throws.
                ShareImgDialogClickListener adapter = (ShareImgDialogClickListener) this.shareTabsAdapter.target;
                if (AppUtils.isContextAlive(adapter.activity)) {
                    // Without a last signed-in account the screen's showPicker runs. Otherwise
                    // startup dialogs run only when the rate dialog is enabled remotely,
                    // showRateDialog returns false and no paywall was shown; showRateDialog is
                    // called only when that flag is on.
                    if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(adapter.activity)) {
                        adapter.activity.showPicker();
                    } else if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !adapter.activity.showRateDialog() && !adapter.activity.paywallShown) {
                        adapter.activity.showStartupDialogs();
                    }
                }
            }

            if (this.shareActivityTabs != null) {
                String tag = MM_ShareImgActivityTab.logTag;
                ShareDialogClickListener dialog = (ShareDialogClickListener) this.shareActivityTabs.target;
                if (AppUtils.isContextAlive(dialog.shareTab)) {
                    // Same rules for the tab screen: requestGoogleSignIn without an account, else
                    // gift dialogs when the rate dialog is enabled, showRateDialog returns false
                    // and no promo was shown.
                    if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(dialog.shareTab)) {
                        dialog.shareTab.requestGoogleSignIn();
                    } else if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !dialog.shareTab.showRateDialog() && !dialog.shareTab.promoShown) {
                        dialog.shareTab.showGiftDialogs();
                    }
                }
            }

            // Reset before dismissing so another sheet of this kind may open; onDestroy and
            // onDetach reset it as well.
            DialogManager.filterShowing = false;

            try {
                if (this.isAdded()) {
                    this.dismissAllowingStateLoss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // On tablets the sheet is expanded again after each configuration change, as it is on
        // creation.
        if (AppUtils.isContextAlive(this.getActivity()) && this.getDialog() != null && this.getDialog() instanceof BottomSheetDialog && AppUtils.isTablet(this.getActivity())) {
            AppUtils.expandBottomSheet(this.getActivity(), (BottomSheetDialog) this.getDialog());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(0, R.style.BSDStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only looks up views; cancelLayout is a field of the base class.
        this.rootView = layoutInflater.inflate(R.layout.mm_qr_poster_bottom_dailog, viewGroup, false);
        this.cancelButton = this.rootView.findViewById(R.id.btnCancel);
        this.appTitle = this.rootView.findViewById(R.id.txt_app_title);
        this.indicator = this.rootView.findViewById(R.id.circleAdvIndicator);
        this.pager = this.rootView.findViewById(R.id.viewpager);
        LinearLayout layCancel = this.rootView.findViewById(R.id.layCancel);
        if (layCancel != null) {
            this.cancelLayout = layCancel;
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the shared PlayerManager when the sheet is destroyed.
        PlayerManager.getInstance().release();
        DialogManager.filterShowing = false;
        if (this.context != null) {
            this.context = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.appTitle != null) {
            this.appTitle = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        DialogManager.filterShowing = false;
        if (this.context != null) {
            this.context = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // rootView must already be set by onCreateView, since findViewById is called on it
        // directly.
        DialogUtils.setupBottomSheet(this.getDialog(), this.rootView.findViewById(R.id.mainLayout));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }

        // Pages and their empty titles are added only when both indicator and pager exist;
        // otherwise the adapter stays empty and is never attached.
        this.pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), 5);
        if (this.indicator != null && this.pager != null) {
            this.pagerAdapter.fragments.add(new PromoVideoFragment());
            this.pagerAdapter.titles.add("");
            this.pagerAdapter.fragments.add(new QrPosterFragment());
            this.pagerAdapter.titles.add("");
            this.pagerAdapter.fragments.add(new QrPosterPrintFragment());
            this.pagerAdapter.titles.add("");
            this.pager.setAdapter(this.pagerAdapter);
            this.indicator.setViewPager(this.pager);
            this.indicator.setAnimationType(AnimationType.SCALE);
            // A limit of 3 covers all three pages, so none is destroyed while swiping.
            this.pager.setOffscreenPageLimit(3);
            this.pager.addOnPageChangeListener(new VideoPagerListener(4));
        }

        if (AppUtils.isContextAlive(this.getActivity()) && this.getDialog() != null && this.getDialog() instanceof BottomSheetDialog && AppUtils.isTablet(this.getActivity())) {
            AppUtils.expandBottomSheet(this.getActivity(), (BottomSheetDialog) this.getDialog());
        }
    }
}
