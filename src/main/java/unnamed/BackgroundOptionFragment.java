/*
 * Shows a bottom sheet where the user picks an editor background: stock templates, a photo, a
 * solid colour or a gradient. Each tab click swaps a child fragment into R.id.content through
 * showFragment and records the kind of pick in the static sourceType (1 stock, 2 colour, 4
 * gradient). When the user confirms, requestRewardedAction either applies the pick at once for
 * ad-free users or shows a rewarded ad first. The ad callbacks then route back to
 * notifyRewardedFragment or onRewardedAdDismissed, which read the current child fragment's
 * selection and forward it through applyOutcome to the MenuEditorFragment listener. The listener
 * must be assigned before onCreate runs, or the sheet dismisses itself.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

import java.util.ArrayList;

public class BackgroundOptionFragment extends BaseBottomSheetFragment implements View.OnClickListener, AdEventListener, AuthListener, RewardCallback {

    public View rootView;
    public Context appContext;
    public float sampleWidth;
    public float sampleHeight;
    public MenuEditorFragment listener;
    /**
     * Static, so every instance shares it. onViewCreated resets it to 1 for that reason. The
     * values follow the picker kind (1, 2, 4), not the tab index, so the gradient tab has
     * sourceType 4 but selectedIndex 3.
     */
    public static int sourceType = 1;
    public ImageView gradientIcon;
    public LinearLayout anchorView;
    public TextView titleText, cancelText;
    public LinearLayoutCompat stockButton, gradientButton, photoButton, colorButton;
    public TextView stockLabel, gradientLabel, photoLabel, colorLabel;
    public ImageView stockIcon, photoIcon, colorIcon;
    /**
     * Tab index of the highlighted tab (0 stock, 1 photo, 2 colour, 3 gradient). onClick compares
     * against it so that a tap on the tab already shown does not rebuild its child fragment.
     */
    public int selectedIndex = 0;
    /**
     * Created lazily by onAdLoaded and always set back to null by hideLoading, so a non-null value
     * means a spinner may still be on screen.
     */
    public android.app.ProgressDialog loadingDialog;
    public ImageView searchIcon;
    public Handler handler;
    /**
     * Posted 500 ms after a search tap, through handler.
     */
    public ActivityTaskA delayedTask;
    /**
     * Set on the first search tap so that further taps are ignored until it is cleared.
     */
    public boolean searchClicked;
    /**
     * Set by onRewardEarned and consumed once by onRewardedAdDismissed, so a reward is only acted
     * on when the ad is closed.
     */
    public boolean rewardEarned = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the progress dialog and toasts. onDetach and onDestroy set it back to
        // null.
        appContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);

        Bundle arg = getArguments();
        if (arg != null) {
            // Bundle.getFloat returns 0f for a missing key, so absent sizes reach
            // CatalogListFragment as 0.
            sampleWidth = arg.getFloat("sample_width");
            sampleHeight = arg.getFloat("sample_height");
        }

        // Without a listener, no pick could be delivered, so the sheet closes right away.
        if (listener == null) {
            dismissSafely();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mm_fragment_background_opt_main, container, false);
        anchorView = rootView.findViewById(R.id.anchorView);
        searchIcon = rootView.findViewById(R.id.btnSearchSticker);

        cancelText = rootView.findViewById(R.id.btnCancel);

        stockButton = rootView.findViewById(R.id.btnBgStock);
        photoButton = rootView.findViewById(R.id.btnBgPhoto);
        colorButton = rootView.findViewById(R.id.btnBgColor);
        gradientButton = rootView.findViewById(R.id.btnBgGradient);

        // Initialize labels
        stockLabel = rootView.findViewById(R.id.tvBgStock);
        photoLabel = rootView.findViewById(R.id.tvBgPhoto);
        colorLabel = rootView.findViewById(R.id.tvBgColor);
        gradientLabel = rootView.findViewById(R.id.tvBgGradient);

        // Initialize icons
        stockIcon = rootView.findViewById(R.id.imgBgStock);
        photoIcon = rootView.findViewById(R.id.imgBgPhoto);
        colorIcon = rootView.findViewById(R.id.imgBgColor);
        gradientIcon = rootView.findViewById(R.id.imgBgGradient);

        titleText = rootView.findViewById(R.id.txtAppTitle);

        // The cancel row is stored on an inherited field only when the layout contains it, so a
        // previously assigned value is not overwritten with null.
        LinearLayout cancelLayout = rootView.findViewById(R.id.layCancel);
        if (cancelLayout != null) {
            this.cancelLayout = cancelLayout;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset because the static value may still hold the kind from an earlier sheet, and the
        // stock catalogue is the tab shown first.
        sourceType = 1;

        // Ads are prepared only for users who have not bought ad-free. An interstitial is
        // requested, and a rewarded ad is loaded only when none is ready. Before that load, this
        // fragment is set as the handler's callback so that the load events arrive here.
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdTrigger.INSIDE_EDITOR);
            }
            if (AdManager.getInstance() != null) {
                PriceFormatter.logDebug("r80", " isAdLoadedRewardedAd : ");
                if (!AdManager.getInstance().getRewardedHandler().isAdLoaded()) {
                    PriceFormatter.logDebug("r80", " loadRewardedVideoAd : ");
                    RewardedAdHandler rewardedHandler = AdManager.getInstance().getRewardedHandler();
                    PriceFormatter.logDebug("oJ", "loadRewardedVideoAd: ");
                    PriceFormatter.logDebug("oJ", "setAdHandlerListener: ");
                    rewardedHandler.callbackFragment = this;
                    rewardedHandler.loadAd();
                }
            }
        }

        if (cancelText != null) {
            cancelText.setOnClickListener(this);
        }

        if (gradientButton != null) {
            gradientButton.setOnClickListener(this);
        }
        if (colorButton != null) {
            colorButton.setOnClickListener(this);
        }
        if (photoButton != null) {
            photoButton.setOnClickListener(this);
        }
        if (stockButton != null) {
            stockButton.setOnClickListener(this);
        }
        if (searchIcon != null) {
            searchIcon.setOnClickListener(this);
        }

        //Load Templates Fragment By Default
        CatalogListFragment catalogListFragment = new CatalogListFragment();
        Bundle arg = new Bundle();
        arg.putFloat("sample_width", sampleWidth);
        arg.putFloat("sample_height", sampleHeight);
        catalogListFragment.setArguments(arg);
        showFragment(catalogListFragment);
        updateTabSelection(0);
        // new Handler() binds to the Looper of the thread running onViewCreated, which is the main
        // thread.
        handler=new Handler();
        delayedTask =new ActivityTaskA(this,25);
    }

    /**
     * Each fragment is tagged with its class name. notifyRewardedFragment and
     * onRewardedAdDismissed rely on that tag to find the active picker. The fragment is only
     * committed while the activity is alive and this sheet is attached. commitAllowingStateLoss
     * and the catch-all let a late tab switch be lost instead of crashing.
     */
    public void showFragment(BaseFragment2 aFr) {
        try {
            FragmentActivity activity = getActivity();
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                FragmentManager childManager = getChildFragmentManager();
                if (childManager != null) {
                    FragmentTransaction ft = childManager.beginTransaction();
                    ft.addToBackStack(aFr.getClass().getName());
                    ft.replace(R.id.content, aFr, aFr.getClass().getName());
                    ft.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /* Safely dismiss the fragment */
    public void dismissSafely() {
        // Cleared before the isAdded check, so the flag is reset even when the sheet is already
        // detached.
        DialogManager.selectorShowing = false;
        try {
            if (isAdded()) {
                hideLoading();
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks exactly one action in priority order: non-empty text first, then an id other than
     * -2207 or -1, then a gradient. For example, the colour path passes ("", selectedColor, null)
     * and reaches dispatchAction. The gradient path passes ("", -1, gradient), which skips the id
     * branch and reaches onMenuEvent. With no listener, nothing happens.
     */
    public void applyOutcome(final String text, final int id, final GradientInfo gradientInfo) {
        if (listener != null) {
            if (text != null && !text.isEmpty()) {
                listener.applyText(text);
            } else if(id != -2207 && id != -1){
                listener.dispatchAction(id);
            } else if(gradientInfo != null) {
                listener.onMenuEvent(gradientInfo);
            }
        }
    }

    /**
     * Errors from dismiss are swallowed, and the field is cleared in finally either way, so the
     * next onAdLoaded builds a fresh dialog.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                // Ignored
            } finally {
                loadingDialog = null;
            }
        }
    }

    /**
     * Shows a non-cancelable spinner with the loading text. The first call creates it, and later
     * calls only show it again if it was hidden. Nothing is shown once the fragment is detached.
     */
    @Override
    public void onAdLoaded() {
        if (!isAdded()) return;
        String text = getString(R.string.loading_ad);
        if (loadingDialog == null && !text.isEmpty()) {
            loadingDialog = new android.app.ProgressDialog(appContext, R.style.RoundedProgressDialog);
            loadingDialog.setMessage(text);
            loadingDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onAdImpression() {

    }

    /**
     * The spinner is removed once the user taps the ad.
     */
    @Override
    public void onAdClicked() {
        hideLoading();
    }

    /**
     * Closing the ad applies the current pick through the sourceType switch.
     */
    @Override
    public void onAdClosed() {
        notifyRewardedFragment();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }

    /**
     * The message is shown only while the context is alive, the sheet is attached and the message
     * is non-empty.
     */
    @Override
    public void onError(String message, AdError error) {
        if (AppUtils.isContextAlive(appContext) && isAdded() && message != null && message.length() > 0) {
            // Notify the user
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pick is still applied when the rewarded ad cannot be shown.
     */
    @Override
    public void onAdFailedToShow() {
        notifyRewardedFragment();
    }

    @Override
    public void onRewardEarned(RewardItem item) {
        rewardEarned = true;
    }

    /**
     * Runs only after an earned reward. A colour or gradient pick is then applied. For a stock
     * template the unlock is persisted through AppSettings, the first matching list item is marked
     * free and the adapter is refreshed, and then cropping starts for the selected template.
     */
    @Override
    public void onRewardedAdDismissed() {
        if (rewardEarned) {
            // The flag is cleared first, so a later dismissal without a new reward does nothing.
            rewardEarned = false;
            // Colour and gradient picks need no unlock step and go straight to
            // notifyRewardedFragment.
            if (sourceType != 1) {
                notifyRewardedFragment();
                return;
            }
            FragmentManager childManager = getChildFragmentManager();
            if (childManager != null) {
                CatalogListFragment catalogFragment = (CatalogListFragment)
                        childManager.findFragmentByTag(CatalogListFragment.class.getName());
                if (catalogFragment != null && catalogFragment.pagerAdapter != null) {
                    // primaryItem is the pager page currently in front. Only a
                    // TemplateListFragment page carries a template selection.
                    Fragment currentFragment = catalogFragment.pagerAdapter.primaryItem;
                    if (currentFragment != null && currentFragment instanceof TemplateListFragment) {
                        TemplateListFragment templateFragment = (TemplateListFragment) currentFragment;
                        // Mark the rewarded image as free
                        AppSettings.getInstance().addStickerFreeId(templateFragment.selectedImgId);
                        if (templateFragment.adapter != null) {
                            // Only the first item whose image id equals selectedImgId is marked
                            // free. The persisted free id covers the rest. Items with a null id
                            // are skipped.
                            for (BackgroundItem item : (ArrayList<BackgroundItem>) templateFragment.items) {
                                if (item != null && item.getImgId() != null && item.getImgId().equals(Integer.valueOf(templateFragment.selectedImgId))) {
                                    item.setIsFree(1);
                                    break;
                                }
                            }
                            templateFragment.adapter.notifyDataSetChanged();
                        }
                        templateFragment.startCrop();
                    }
                }
            }
        }
    }

    /**
     * Every tab is first reset to its unselected icon and white label, and then only the tab at
     * index is highlighted. For example, updateTabSelection(2) leaves stock, photo and gradient
     * unselected, shows the selected colour icon with a grey label and sets the title to
     * selectColor. Index 1 (photo) changes no title, so the previous title stays. An index outside
     * 0–3 leaves all tabs unselected.
     */
    public void updateTabSelection(int index) {
        selectedIndex = index;

        // Reset all tabs
        if (stockIcon != null && stockLabel != null) {
            stockIcon.setImageResource(R.drawable.ic_unselected_stock);
            stockLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (photoIcon != null && photoLabel != null) {
            photoIcon.setImageResource(R.drawable.ic_unselected_photo);
            photoLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (colorIcon != null && colorLabel != null) {
            colorIcon.setImageResource(R.drawable.ic_unselected_color);
            colorLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (gradientIcon != null && gradientLabel != null) {
            gradientIcon.setImageResource(R.drawable.ic_unselected_gradient);
            gradientLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }

        // Highlight selected tab
        switch (index) {
            case 0:
                if (stockIcon != null && stockLabel != null && titleText != null) {
                    stockIcon.setImageResource(R.drawable.ic_selected_stock);
                    stockLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                    titleText.setText(getString(R.string.selectImage));
                }
                break;
            case 1:
                if (photoIcon != null && photoLabel != null && titleText != null) {
                    photoIcon.setImageResource(R.drawable.ic_selected_photo);
                    photoLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                }
                break;
            case 2:
                if (colorIcon != null && colorLabel != null) {
                    colorIcon.setImageResource(R.drawable.ic_selected_color);
                    colorLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                    titleText.setText(getString(R.string.selectColor));
                }
                break;
            case 3:
                if (gradientIcon != null && gradientLabel != null&& titleText != null) {
                    gradientIcon.setImageResource(R.drawable.ic_selected_gradient);
                    gradientLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                    titleText.setText(getString(R.string.selectGradient));
                }
                break;
        }
    }

    /**
     * Dispatches on the shared sourceType. For 1, it starts cropping on the template page
     * currently in front. For 2 and 4, it reads the picker's selectedColor or selectedGradient,
     * sends it through applyOutcome and dismisses. Any other value does nothing. Each picker is
     * looked up by the class-name tag that showFragment gives it.
     */
    public void notifyRewardedFragment() {
        if (!isAdded()) return;

        FragmentManager childManager = getChildFragmentManager();
        if (childManager == null) return;

        // Handle rewarded image editing with switch
        switch (sourceType) {
            case 1:
                CatalogListFragment artScr = (CatalogListFragment)
                        childManager.findFragmentByTag(CatalogListFragment.class.getName());

                if (artScr != null) {
                    {
                        if (artScr.pagerAdapter != null) {
                            Fragment currentFragment = artScr.pagerAdapter.primaryItem;
                            if (currentFragment != null && currentFragment instanceof TemplateListFragment) {
                                ((TemplateListFragment) currentFragment).startCrop();
                            }
                        }
                    }
                }
                break;

            case 2:
                ColorPickerFragment requestFr = (ColorPickerFragment)
                        childManager.findFragmentByTag(ColorPickerFragment.class.getName());

                if (requestFr != null) {
                    FragmentActivity activity = requestFr.getActivity();
                    if (AppUtils.isContextAlive(activity) && requestFr.isAdded()) {
                        FragmentManager fm = activity.getSupportFragmentManager();

                        // Find this dialog in the activity's fragment manager
                        Fragment designOverlayFragment = fm.findFragmentByTag(BackgroundOptionFragment.class.getName());
                        if (designOverlayFragment != null && designOverlayFragment instanceof BackgroundOptionFragment) {
                            BackgroundOptionFragment designOverlayDialog = (BackgroundOptionFragment) designOverlayFragment;
                            designOverlayDialog.applyOutcome("", requestFr.selectedColor,null);
                            designOverlayDialog.dismissSafely();
                        }
                    }
                }
                break;

            case 4:
                GradientPickerFragment gradientFr = (GradientPickerFragment)
                        childManager.findFragmentByTag(GradientPickerFragment.class.getName());

                if (gradientFr != null) {
                    FragmentActivity activity = gradientFr.getActivity();
                    if (AppUtils.isContextAlive(activity) && gradientFr.isAdded()) {
                        FragmentManager fm = activity.getSupportFragmentManager();

                        // Find this dialog in the activity's fragment manager
                        Fragment designOverlayFragment = fm.findFragmentByTag(BackgroundOptionFragment.class.getName());
                        if (designOverlayFragment != null && designOverlayFragment instanceof BackgroundOptionFragment) {
                            BackgroundOptionFragment designOverlayDialog = (BackgroundOptionFragment) designOverlayFragment;
                            designOverlayDialog.applyOutcome("", -1, gradientFr.selectedGradient);
                            designOverlayDialog.dismissSafely();
                        }
                    }
                }
                break;
        }
    }

    /* Applies the selection directly for ad-free users, otherwise shows a rewarded ad first */
    public void requestRewardedAction() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            notifyRewardedFragment();
            return;
        }
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            AdManager.getInstance().showRewardedAd(activity, this, AdTrigger.INSIDE_EDITOR, false);
        }
    }

    /**
     * Everything runs inside one catch-all, so a window or insets call that throws only logs the
     * error. The bottom sheet is forced fully expanded with a zero peek height, so it cannot rest
     * half-open.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                final Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
                        FrameLayout frameLayout = dialog1.findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
                            behavior.setPeekHeight(0);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    // Above API 30 the bars are made transparent and the window may draw behind
                    // them. Below that, the navigation bar is white and the decor view is laid out
                    // as if both bars were hidden.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.applyWindowDefaults(window);
                    }

                    // FLAG_FULLSCREEN is cleared after the per-version setup, so the status bar
                    // stays visible in every case.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (window.getDecorView() != null) {
                        View view = window.getDecorView();
                        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                        // A false status-bar appearance draws light status icons. A true
                        // navigation-bar appearance draws dark navigation icons on the light bar.
                        controller.setAppearanceLightStatusBars(false);
                        controller.setAppearanceLightNavigationBars(true);
                    }
                }
            }

            // The insets listener is attached to mainLayout only on the versions where the window
            // was set to draw behind the bars above.
            if (rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (rootView.findViewById(R.id.mainLayout) != null) {
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView.findViewById(R.id.mainLayout), new ViewActionHandler(7));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab click sets sourceType even when the tab is already selected, but only builds a new
     * child fragment and moves the highlight when selectedIndex differs. The photo tab leaves
     * sourceType and selectedIndex unchanged and only asks the listener to reset the editor. The
     * search icon is hidden on the colour and gradient tabs and shown again on the stock tab.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.btnCancel:
                dismissSafely();
                break;

            case R.id.btnBgStock:
                sourceType = 1;
                if (selectedIndex != 0) {
                    CatalogListFragment catalogFragment = new CatalogListFragment();
                    Bundle arg = new Bundle();
                    arg.putFloat("sample_width", sampleWidth);
                    arg.putFloat("sample_height", sampleHeight);
                    catalogFragment.setArguments(arg);
                    showFragment(catalogFragment);
                    updateTabSelection(0);
                    if (searchIcon != null) {
                        searchIcon.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.btnBgPhoto:
                if (listener != null) {
                    listener.resetEditorState();
                }
                break;

            case R.id.btnBgColor:
                sourceType = 2;
                if (selectedIndex != 2) {
                    showFragment(new ColorPickerFragment());
                    updateTabSelection(2);
                    if (searchIcon != null) {
                        searchIcon.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.btnBgGradient:
                sourceType = 4;
                if (selectedIndex != 3) {
                    showFragment(new GradientPickerFragment());
                    updateTabSelection(3);
                    if (searchIcon != null) {
                        searchIcon.setVisibility(View.GONE);
                    }
                }
                break;

            // The 500 ms task is posted before the settings dialog opens, and searchClicked blocks
            // repeated taps. The dialog receives logo_sticker_type 7 and the same listener, so its
            // result reaches the editor directly.
            case R.id.btnSearchSticker:
                if (!searchClicked) {
                    searchClicked = true;
                    if (handler != null && delayedTask != null) {
                        handler.postDelayed(delayedTask, 500);
                    }

                    try {
                        FragmentActivity activity = getActivity();
                        if (AppUtils.isActivityAlive(activity)) {
                            Bundle arg = new Bundle();
                            arg.putInt("logo_sticker_type", 7);
                            DialogManager.getInstance().showSettings(activity, arg, listener);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The spinner is closed with the view, because it was built on appContext and would
        // otherwise outlive the sheet.
        hideLoading();
        // View references are dropped, so the tab widgets are not kept alive after the view is
        // destroyed.
        if (titleText != null) {
            titleText = null;
        }
        if (cancelText != null) {
            cancelText = null;
        }

        if (stockButton != null) {
            stockButton = null;
        }
        if (photoButton != null) {
            photoButton = null;
        }
        if (colorButton != null) {
            colorButton = null;
        }
        if (gradientButton != null) {
            gradientButton = null;
        }

        if (stockLabel != null) {
            stockLabel = null;
        }
        if (gradientLabel != null) {
            gradientLabel = null;
        }
        if (colorLabel != null) {
            colorLabel = null;
        }
        if (photoLabel != null) {
            photoLabel = null;
        }

        if (gradientIcon != null) {
            gradientIcon = null;
        }
        if (photoIcon != null) {
            photoIcon = null;
        }
        if (colorIcon != null) {
            colorIcon = null;
        }
        if (stockIcon != null) {
            stockIcon = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The selector flag and the context are cleared both here and in onDestroy, so either path
        // leaves them reset.
        DialogManager.selectorShowing = false;
        if (appContext != null) {
            appContext = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.selectorShowing = false;
        if (appContext != null) {
            appContext = null;
        }
    }
}
