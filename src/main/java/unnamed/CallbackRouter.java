/*
 * Adapts one object to many listener interfaces. Each instance holds a target and an integer kind,
 * both fixed at construction, and most callbacks cast the target to the type they expect and
 * forward the event to it. Callbacks used by several screens switch on kind to pick that type and
 * action. Callbacks with no switch assume a single target type, such as MM_StickerView,
 * NestedScrollView or ObCShapeMainActivity, so a router built with another target throws
 * ClassCastException there. No state is kept beyond the two final fields, and every effect lands
 * on the target's own fields, adapters and dialogs.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Routes callbacks from many listener interfaces to the target object chosen by {@code kind}.
 */
public final class CallbackRouter implements Refreshable, ItemSelectionListener, OnFinishedListener, ShareCallback, ResultCallback5, InsetsHandler, DialogButtonCallback, ViewCallback, RateDialogListener, ItemSheetListener, ControlListener, ConfirmDialogButtonListener, DialogBackAction {
    /**
     * Picks the branch in callbacks that switch. A value that matches no case takes the default
     * branch, which casts target without checking, so kind and target type must be chosen
     * together.
     */
    public final int kind;
    /**
     * The object every callback acts on. It is never null-checked, so a null target fails at the
     * first field or method access.
     */
    public final Object target;

    /**
     * Has no effect for any kind.
     */
    @Override
    public void onItemClick(View view, int position) {
        int kind = this.kind;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Kinds 1 and 16 ignore item clicks, and kind 19 calls Objects.toString with the result
        // unused. Any other kind treats the target as a GradientFragment and the item as a
        // GradientColor.
        switch (kind) {
            case 1:
            case 16:
                break;
            case 19:
                {
                    Objects.toString(item);
                    break;
                }
            default:
                {
                    MenuEditorFragment helper = ((GradientFragment) target).gradientSelectionHelper;
                    // The helper is optional. Without one, the click is dropped and nothing is
                    // applied.
                    if (helper != null) {
                        helper.applyStickerOption(-1, (GradientColor) item, 2);
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemClick(int position, String text) {
        Object target = this.target;
        // Kind 1 adds a tag and restarts the search, kind 16 applies a filter, kind 19 picks a
        // symbol, and other kinds do nothing.
        switch (this.kind) {
            case 1:
                {
                    int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
                    TagSearchFragment fragment = (TagSearchFragment) target;
                    ArrayList tags = fragment.suggestedTags;
                    // Nothing happens if the tag list was never created. The text is not checked,
                    // so clicking the same suggestion twice adds it twice.
                    if (tags != null) {
                        tags.add(text);
                        ArrayList suggestions = fragment.suggestionList;
                        if (suggestions != null) {
                            suggestions.clear();
                        }
                        fragment.refreshSuggestionAdapter();
                        ArrayList results = fragment.templateResults;
                        if (results != null) {
                            // The size is read before clearing so the adapter can be told how many
                            // rows went. For example, 12 old results lead to
                            // notifyItemRangeRemoved(0, 12), which keeps the RecyclerView's row
                            // count in step with the now empty list.
                            int size = results.size();
                            results.clear();
                            RecyclerView.Adapter adapter = fragment.templateAdapter;
                            if (adapter != null) {
                                adapter.notifyItemRangeRemoved(0, size);
                            }
                        }
                        // The category is rebuilt from the updated tag list before the scroll and
                        // the new loads, which run after it.
                        fragment.searchCategory = fragment.buildSearchCategory();
                        // Scrolls to the tag just added at the end. With 3 tags the list scrolls
                        // to position 2.
                        if (fragment.listAllUserTag != null && fragment.suggestedTags.size() > 0) {
                            fragment.listAllUserTag.smoothScrollToPosition(fragment.suggestedTags.size() - 1);
                        }
                        int tagCount = fragment.suggestedTags.size();
                        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                        // The limit comes from Remote Config, truncated to int, and is 2 when no
                        // config exists. With a limit of 2, one tag triggers a request for more
                        // suggestions and two tags skip it.
                        if (tagCount < (remoteConfig != null ? (int) remoteConfig.getDouble("android_user_intentive_tags_suggestion_limit") : 2)) {
                            fragment.requestSuggestedTags(1, Boolean.TRUE);
                        }
                        // Search results are reloaded whether or not more suggestions were
                        // requested.
                        fragment.loadSearchResults(1, Boolean.TRUE);
                    }
                    return;
                }
            case 16:
                {
                    FilterBackgroundFragment fragment = (FilterBackgroundFragment) target;
                    // The filter is skipped when the activity is gone or the fragment is detached,
                    // so no view work runs after the fragment leaves.
                    if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                        // The filter name is recorded even when no controller exists to apply it.
                        fragment.currentFilter = text;
                        MenuEditorFragment controller = fragment.filterController;
                        if (controller != null) {
                            controller.applyStickerFilter(50, text);
                            // Reads the field again rather than using the local; both refer to the
                            // controller checked above.
                            fragment.filterController.handleStickerTap();
                        }
                    }
                    return;
                }
            case 19:
                {
                    SymbolBottomSheet sheet = (SymbolBottomSheet) target;
                    AddItemBottomSheet listener = sheet.listener;
                    // A null symbol or a missing listener leaves the sheet open.
                    if (listener != null && text != null) {
                        // The symbol is stored only when the listener has a menu item, but the
                        // flag is cleared and the sheet still closes.
                        if (listener.menuItem != null) {
                            listener.symbol = text;
                            listener.loadSymbolIcon(text);
                        }
                        // Cleared before dismissal so the flag is false even if dismissing throws.
                        DialogManager.detailsShowing = false;
                        try {
                            // dismissAllowingStateLoss avoids the IllegalStateException that
                            // dismiss would raise after state is saved. The isAdded check skips a
                            // sheet that is already detached.
                            if (sheet.isAdded()) {
                                sheet.dismissAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Stores both values with no validation. A wrong pairing only surfaces later, as a cast
     * failure inside a callback.
     */
    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores rating changes.
     */
    @Override
    public void onRatingChanged(float scale) {}

    /**
     * Reloads the categories on the MarketingFragment target, passing null.
     */
    @Override
    public void refresh() {
        ((MarketingFragment) target).showCategories(null);
    }

    public void reload() {
        int index = ObCShapeMainActivity.f0;
        ((ObCShapeMainActivity) target).I();
    }

    /**
     * Builds the subject from the app name. If app_name were "Menus", the subject would read
     * "FeedBack (Menus)", with the message as the body.
     */
    @Override
    public void sendFeedback(String message) {
        String tag = MM_ShareQrCodeActivity.TAG;
        MM_ShareQrCodeActivity activity = (MM_ShareQrCodeActivity) this.target;
        AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message);
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        Object target = this.target;
        // Every case except the default acts only on BUTTON_POSITIVE, so other buttons leave the
        // target untouched.
        switch (this.kind) {
            case 8:
                // The other buttons only close the dialog through its own handling.
                if (which == DialogInterface.BUTTON_POSITIVE && dialog != null) {
                    dialog.cancel();
                    // The my-art sheet (PermissionCallback case 4) that asked for the permission.
                    PickerFragment fragment = (PickerFragment) target;
                    // Opens this app's detail page in system settings so the user can grant the
                    // permission there. Request code 123 returns the result to the fragment. Any
                    // failure, such as ActivityNotFoundException, is printed and not rethrown.
                    try {
                        if (AppUtils.isActivityAlive(fragment.getActivity())) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                            fragment.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 9:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The target here is the menu-option listener, and the work happens on its
                    // owning fragment. With no current QR code, a retry notice is shown instead of
                    // a refresh.
                    MyQrFragment owner = ((MenuOptionClickListener) target).fragment;
                    if (owner.currentQr != null) {
                        owner.fetchQrList();
                    } else {
                        owner.showHomeNotice("Failed to delete this template. please try Again Later.");
                    }
                }
                return;
            case 10:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    float zoomScale = MenuEditorFragment.zoomScale;
                    MenuEditorFragment editor = (MenuEditorFragment) target;
                    GoogleDriveAuthManager.getInstance();
                    Activity activity = editor.activity;
                    // Sign-out needs the network. Without it, a snackbar reports the missing
                    // connection instead.
                    if (GoogleDriveAuthManager.isNetworkAvailable(activity)) {
                        editor.showProgressBar(editor.activity.getString(com.menu.maker.R.string.please_wait));
                        GoogleDriveAuthManager manager = GoogleDriveAuthManager.getInstance();
                        editor.getClass().toString();
                        // The editor is registered as the manager's listener before sign-out
                        // starts, so the manager can report the outcome to this editor.
                        manager.listener = editor;
                        GoogleDriveAuthManager.getInstance().signOut(editor.activity);
                    } else {
                        try {
                            // The snackbar needs frameImage as its anchor, so it is shown only
                            // when that view exists and the fragment is still attached.
                            if (editor.frameImage != null && AppUtils.isActivityAlive(editor.activity) && editor.isAdded()) {
                                Context context = editor.activity;
                                View anchor = editor.frameImage;
                                AppUtils.showShortSnackbar(context, context.getString(R.string.no_internet_connection), anchor);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 13:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    QrCodeDialog qrDialog = (QrCodeDialog) target;
                    FragmentActivity activity = qrDialog.getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        GoogleDriveAuthManager.getInstance();
                        if (GoogleDriveAuthManager.isNetworkAvailable(activity)) {
                            FragmentActivity currentActivity = qrDialog.getActivity();
                            if (AppUtils.isActivityAlive(currentActivity) && qrDialog.isAdded()) {
                                Dialog progress = qrDialog.progressDialog;
                                // The progress dialog is created lazily on first use as a
                                // non-cancelable, indeterminate spinner. On later clicks, a hidden
                                // one is shown again.
                                if (progress == null) {
                                    (qrDialog.progressDialog = new ProgressDialog(currentActivity, R.style.RoundedProgressDialog))
                                            .setMessage(qrDialog.getString(R.string.please_wait));
                                    qrDialog.progressDialog.setProgressStyle(0);
                                    qrDialog.progressDialog.setIndeterminate(true);
                                    qrDialog.progressDialog.setCancelable(false);
                                    qrDialog.progressDialog.show();
                                } else if (!progress.isShowing()) {
                                    qrDialog.progressDialog.show();
                                } else {
                                    Dialog shownProgress = qrDialog.progressDialog;
                                    if (shownProgress != null) {
                                        shownProgress.dismiss();
                                    }
                                }
                            }
                            // Sign-out runs even when the progress step was skipped because the
                            // dialog had detached. It uses the activity captured before the
                            // network check.
                            GoogleDriveAuthManager manager = GoogleDriveAuthManager.getInstance();
                            qrDialog.getClass().toString();
                            manager.listener = qrDialog;
                            GoogleDriveAuthManager.getInstance().signOut(activity);
                        } else {
                            try {
                                // With no close button to anchor to, the no-network message is not
                                // shown.
                                ImageView closeButton = qrDialog.closeButton;
                                if (closeButton != null) {
                                    AppUtils.showShortSnackbar(qrDialog.appContext, qrDialog.getString(R.string.no_internet_connection), closeButton);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            case 14:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SettingFragment settings = (SettingFragment) target;
                    // The flag is set before retrySignIn runs, so that call sees it as true.
                    settings.isShowSignInDialog = true;
                    settings.retrySignIn();
                }
                return;
            default:
                {
                    ObCShapeMainActivityTab tab = (ObCShapeMainActivityTab) target;
                    // BUTTON_NEGATIVE only cancels. BUTTON_POSITIVE also finishes the activity.
                    // Both clear b0, and other buttons do nothing.
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            tab.finish();
                            tab.b0 = false;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        tab.b0 = false;
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemAdded(StickerView sticker) {
        int mode = MM_StickerView.DEFAULT_MODE;
        MM_StickerView view = (MM_StickerView) this.target;
        view.deselectSticker(true);
        view.menuStickers.remove(sticker);
        StickerListener listener = view.operationListener;
        if (listener != null) {
            listener.onMenuStickerDeleted(sticker);
        }
    }

    @Override
    public void onToggled(boolean visible) {
        switch (kind) {
            case 3:
                {
                    SampleImgListFragment fragment = (SampleImgListFragment) this.target;
                    if (visible) {
                        // Visibility changes only when it differs.
                        if (fragment.scrollTopButton.getVisibility() != View.VISIBLE) {
                            fragment.scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (fragment.scrollTopButton.getVisibility() != View.GONE) {
                        fragment.scrollTopButton.setVisibility(View.GONE);
                    }
                    return;
                }
            default:
                {
                    ObCShapeListActivity activity = (ObCShapeListActivity) this.target;
                    View progress = activity.d;
                    // Unlike kind 3, whose button is used without a null check, a missing d makes
                    // the toggle a no-op.
                    if (progress != null) {
                        if (visible) {
                            if (progress.getVisibility() != View.VISIBLE) {
                                activity.d.setVisibility(View.VISIBLE);
                            }
                        } else if (progress.getVisibility() != View.GONE) {
                            activity.d.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemRemoved(StickerView sticker) {
        StickerListener listener = ((MM_StickerView) target).operationListener;
        if (listener != null) {
            listener.onMenuStickerUpdated(sticker);
        }
    }

    @Override
    public void onFinished() {
        MM_IntroActivity.openHomeScreen((MM_IntroActivity) target);
    }

    @Override
    public void onIndexSelected(int index) {
        Object target = this.target;
        switch (kind) {
            case 3:
                {
                    ((SampleImgListFragment) target).recyclerView.post(new DelayedTask(index, 10, this));
                    return;
                }
            default:
                {
                    int listIndex = ObCShapeListActivity.I;
                    LogUtils.trace();
                    // If view p is missing, the selection is dropped and nothing is posted.
                    View list = ((ObCShapeListActivity) target).p;
                    if (list != null) {
                        list.post(new DelayedTask(index, 21, this));
                    }
                    return;
                }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        MM_StickerView view = (MM_StickerView) this.target;
        StickerListener listener = view.operationListener;
        if (listener != null) {
            listener.onStickerTouchStateChanged(loading);
        }
        view.invalidate();
    }

    @Override
    public void onItemUpdated(StickerView sticker) {
        StickerListener listener = ((MM_StickerView) target).operationListener;
        if (listener != null) {
            listener.onMenuStickerEdited(sticker);
        }
    }

    @Override
    public void onTouchDown() {}

    @Override
    public void onScrollOffset(int offset) {
    }

    @Override
    public void onDismiss() {
        MM_StickerView view = (MM_StickerView) this.target;
        view.deselectAll();
        StickerListener listener = view.operationListener;
        if (listener != null) {
            listener.onNothingSelected();
        }
    }

    @Override
    public void onTouchCancel() {
        int kind = this.kind;
    }

    @Override
    public void dismissDialog() {
        ((YearlyOfferFragment) target).dismissAndNotify();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(130);
        ThemeBottomSheetFragment fragment = (ThemeBottomSheetFragment) this.target;
        View recycler = fragment.themeRecycler;
        if (recycler != null) {
            int paddingLeft = recycler.getPaddingLeft();
            int paddingTop = fragment.themeRecycler.getPaddingTop();
            int paddingRight = fragment.themeRecycler.getPaddingRight();
            fragment.themeRecycler.setPadding(paddingLeft, paddingTop, paddingRight, Math.max(insets.bottom, 0));
        }
        return windowInsets;
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
        Object target = this.target;
        switch (kind) {
            case 1:
                return;
            case 16:
                {
                    FilterBackgroundFragment fragment = (FilterBackgroundFragment) target;
                    MenuEditorFragment controller = fragment.filterController;
                    if (controller != null) {
                        // An empty filter name clears the applied filter. The adapter refresh runs
                        // even without a controller, so the list still redraws its check state.
                        controller.applyStickerFilter(-1, "");
                        fragment.filterController.handleStickerTap();
                    }
                    RecyclerView.Adapter adapter = fragment.filterAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 19:
                break;
            default:
                {
                    // When the color picker setting is on, the in-app dialog is used. Otherwise
                    // the helper opens its own picker.
                    boolean pickerEnabled = AppSettings.getInstance().isColorPickerEnabled();
                    GradientFragment fragment = (GradientFragment) target;
                    if (pickerEnabled) {
                        Activity activity = fragment.activity;
                        AlertDialogView picker = AlertDialogView.create(activity, activity, AlertDialogView.GRADIENT_PICKER);
                        if (picker == null) {
                            // If the dialog cannot be created, the method ends without falling
                            // back to the helper.
                            break;
                        }
                        // Picks come back to the fragment through a CallbackAdapter of kind 15.
                        // The dialog cannot be cancelled by touch, so the back key is routed
                        // through BackKeyDismissListener.
                        picker.listener = new CallbackAdapter(fragment, 15);
                        picker.setCancelable(false);
                        picker.setOnKeyListener(new BackKeyDismissListener(picker, 3));
                        GradientColor selected = AppState.selectedGradient;
                        if (selected != null) {
                            picker.setColors(AppUtils.colorStringsToIntArray(selected.getColorList()));
                            int gradientType = AppState.selectedGradient.getGradientType();
                            // Maps the stored gradient type to the picker's setting: 0 becomes 1,
                            // 1 becomes 2 and 2 becomes 3. Any other stored type leaves the
                            // picker's own default, and with no stored gradient the setting is 1.
                            if (gradientType != 0) {
                                if (gradientType != 1) {
                                    if (gradientType == 2) {
                                        picker.setGradientType(3);
                                    }
                                } else {
                                    picker.setGradientType(2);
                                }
                            } else {
                                picker.setGradientType(1);
                            }
                        } else {
                            picker.setGradientType(1);
                        }
                        // The picker is shown with alpha editing turned off.
                        picker.setAlphaEnabled(false);
                        picker.show();
                        break;
                    }
                    MenuEditorFragment helper = fragment.gradientSelectionHelper;
                    if (helper != null) {
                        helper.openGradientPicker();
                    }
                    break;
                }
        }
    }

    @Override
    public void onResult(Object value) {
        Boolean result = (Boolean) value;
        FontCategoryAdapter adapter = ((FontListFragment) target).fontAdapter;
        if (adapter != null) {
            FontCategoryAdapter.animateAndScroll(adapter);
        }
    }

    @Override
    public void setButtonsEnabled(boolean primaryEnabled, boolean secondaryEnabled) {
        MM_StickerView view = (MM_StickerView) this.target;
        view.primaryControlsEnabled = primaryEnabled;
        view.secondaryControlsEnabled = secondaryEnabled;
        view.invalidate();
    }

    @Override
    public void onCancel() {
        StickerListener listener = ((MM_StickerView) target).operationListener;
        if (listener != null) {
            listener.onStickerTouchStateChanged(false);
        }
    }

    @Override
    public boolean onFling(float velocity) {
        if (velocity == 0.0F) {
            return false;
        }
        abortScroll();
        ((NestedScrollView) target).fling((int) velocity);
        return true;
    }

    @Override
    public void setVisible(boolean visible) {
        MM_StickerView view = (MM_StickerView) this.target;
        view.stickersVisible = visible;
        view.invalidate();
    }

    public void replaceItems(ArrayList items) {
        // The target itself is the list. It is cleared before copying, so passing that same list
        // leaves it empty, and a null argument throws from addAll after the clear.
        ArrayList list = (ArrayList) this.target;
        list.clear();
        list.addAll(items);
    }

    @Override
    public float getScrollOffset() {
        return -android.view.ViewConfiguration.get(((NestedScrollView) target).getContext()).getScaledVerticalScrollFactor();
    }

    @Override
    public void onTouchEnd() {}

    @Override
    public void abortScroll() {
        // The view's scroller is private: a zero-velocity fling replaces the running animation.
        ((NestedScrollView) target).fling(0);
    }

    @Override
    public void onItemSelected(StickerView sticker) {
        int mode = MM_StickerView.DEFAULT_MODE;
        StickerListener listener = ((MM_StickerView) target).operationListener;
        if (listener != null) {
            listener.onEmptyAction();
        }
    }

    /**
     * Has no effect.
     */
    public void onClear() {}
}
