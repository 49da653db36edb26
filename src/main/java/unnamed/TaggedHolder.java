package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

// Shared implementation of several callbacks; kind selects which behaviour applies to payload.
public final class TaggedHolder implements ResultCallback5, MenuPresenterCallback, MenuHoverListener, InsetsListener2, ContentInfoWrapper, RewindableData, ResultSupplier, ItemClickListener, ItemSelectionListener, LoadEvent, ActionCallback, ResultCallback2 {
    /**
     * Fixed at construction. Each method casts payload to the type its own kind stored, so calling
     * a method meant for another kind throws ClassCastException.
     */
    public final int kind;
    public Object payload;

    /**
     * Takes a snapshot of holder's map. Later changes to holder.payload are not seen, and the copy
     * cannot be modified. holder.payload must be a HashMap.
     */
    public TaggedHolder(HostHolder holder) {
        kind = 17;
        payload = Collections.unmodifiableMap(new HashMap<>((HashMap) holder.payload));
    }

    /**
     * The buffered stream is marked at its start, so reset() can rewind to the first byte as long
     * as no more than 5242880 bytes have been read since the mark.
     */
    public TaggedHolder(InputStream stream, ArrayPool arrayPool) {
        kind = 19;
        RecyclableBufferedStream bufferedStream = new RecyclableBufferedStream(stream, arrayPool);
        payload = bufferedStream;
        bufferedStream.mark(5242880);
    }

    @Override
    public Object apply() {
        switch (kind) {
            default:
                return (androidx.activity.result.ActivityResult)payload;
        }
    }

    /**
     * Rewinds and returns the same stream object rather than a new one. cleanup() releases that
     * stream's buffer to the pool.
     */
    @Override
    public Object reset() {
        switch (kind) {
            default:
                RecyclableBufferedStream stream = (RecyclableBufferedStream)payload;
                stream.reset();
                return stream;
        }
    }

    @Override
    public void cleanup() {
        ((RecyclableBufferedStream) payload).release();
    }

    @Override
    public void onCloseMenu(MenuBuilder currentMenu, boolean flag) {
        switch (kind) {
            case 2: {
                // Closing a submenu also closes its root menu with false before the callback is
                // told.
                if (currentMenu instanceof SubMenuBuilder) {
                    currentMenu.getRootMenu().close(false);
                }
                MenuPresenterCallback callback = ((MenuPopupController)payload).callback;
                if (callback != null) {
                    callback.onCloseMenu(currentMenu, flag);
                }
                return;
            }
            default: {
                // Finds the panel whose menu is the root of currentMenu. A null panel array or no
                // match means nothing is closed.
                MenuBuilder rootMenu = currentMenu.getRootMenu();
                final boolean isSubMenu = rootMenu != currentMenu;
                final MenuBuilder currentRootMenu = isSubMenu ? rootMenu : currentMenu;

                final ReceiverHost panelHandler = (ReceiverHost)payload;
                final PanelState[] panels = panelHandler.expandedMenus;
                final int panelCount = panels != null ? panels.length : 0;
                PanelState foundPanel = null;

                for (int i = 0; i < panelCount; i++) {
                    final PanelState menuPanel = panels[i];
                    if (menuPanel != null && menuPanel.menu == currentRootMenu) {
                        foundPanel = menuPanel;
                        break;
                    }
                }

                if (foundPanel != null) {
                    // For a submenu, the panel is told of the close with the root menu and is then
                    // closed with true. For a root menu, flag is passed through.
                    if (isSubMenu) {
                        panelHandler.callOnPanelClosed(foundPanel.featureId, foundPanel, rootMenu);
                        panelHandler.closePanel(foundPanel, true);
                    } else {
                        panelHandler.closePanel(foundPanel, flag);
                    }
                }

                return;
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder currentMenu) {
        switch (kind) {
            case 2: {
                MenuPopupController self = (MenuPopupController) payload;
                boolean result = false;
                // Selecting the root menu itself records nothing and returns false. For a submenu,
                // its item id is recorded before the parent callback decides the result, which is
                // false when there is no callback.
                if (currentMenu != self.rootMenu) {
                    self.selectedItemId = ((SubMenuBuilder) currentMenu).getItem().getItemId();
                    final MenuPresenterCallback parentCallback = self.callback;
                    result = parentCallback != null && parentCallback.onSubMenuSelected(currentMenu);
                }
                return result;
            }
            default:
                // Only the root menu reports onMenuOpened, and only when there is an action bar
                // and the host is not destroyed. This kind always returns true.
                if (currentMenu == currentMenu.getRootMenu()) {
                    final ReceiverHost panelHandler = (ReceiverHost)payload;
                    if (panelHandler.hasActionBar) {
                        final Window.Callback cb = panelHandler.window.getCallback();
                        if (cb != null && !panelHandler.isDestroyed) {
                            cb.onMenuOpened(108, currentMenu);
                        }
                    }
                }
                return true;
        }
    }

    @Override
    public void onReset2() {
        // No action needed.
    }

    @Override
    public void cancelPending(MenuBuilder menu, MenuItem4 item) {
        ((MenuView)payload).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Clears every pending callback (null token), then posts a DeferredAction 200 ms ahead in
     * uptime. The post uses currentItem as its token, so cancelPending with the same menu removes
     * it. Nothing is posted when currentItem is not a target in items. The next holder is null
     * when currentItem's holder is last.
     */
    @Override
    public void scheduleAfterDelay(MenuBuilder currentItem, MenuItem4 currentDisplay) {
        final MenuView self = (MenuView)payload;
        self.handler.removeCallbacksAndMessages(null);

        final ArrayList holders = self.items;
        final int count = holders.size();
        int index = -1;
        for (int i = 0; i < count; i++) {
            if (currentItem == ((MenuHolder) holders.get(i)).target) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;
        }

        final MenuHolder nextHolder = ++index < holders.size() ? (MenuHolder) holders.get(index) : null;

        final Runnable runnable = new DeferredAction(
                this, nextHolder, currentDisplay, currentItem, 0);
        final long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        self.handler.postAtTime(runnable, currentItem, uptimeMillis);
    }

    @Override
    public void onResult3(Object obj) {
        String mediaId = (String)obj;
        RecyclerView.Adapter adapter = ((SampleImageListFragment) payload).adapter;
        if (adapter != null) {
            // The static flag is set before notifyDataSetChanged so the rebound items see it. When
            // there is no adapter, neither happens.
            CoverImageAdapter.showTooltip = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, String itemMessage) {
        // No action for this callback.
    }

    @Override
    public void onItemClick(View v, int position) {
        // No action for this callback.
    }

    @Override
    public void onItemClick(int position, Object anObj) {
        switch (kind) {
            case 22: {
                final GradientBackgroundFragment parent = (GradientBackgroundFragment) payload;
                final MenuEditorFragment helper1 = parent.helper;
                if (helper1 != null) {
                    helper1.onMenuEvent((GradientInfo) anObj);
                }
                return;
            }
            default: {
                SearchTemplateSheet instance = (SearchTemplateSheet) payload;
                // Null items and items that are not MenuTemplate are ignored. Any exception from
                // here on is printed and swallowed.
                if (anObj == null) {
                    return;
                }
                try {
                    if (!(anObj instanceof MenuTemplate)) {
                        return;
                    }

                    anObj.toString();
                    MenuTemplate animation = (MenuTemplate) anObj;

                    Bundle bundle = new Bundle();

                    // Each field is added only when present. is_pro is "1" when getIsFree() is 0,
                    // and "0" otherwise.
                    if (animation.getCatalogName() != null && !animation.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", animation.getCatalogName());
                    }
                    if (animation.getJsonId() != null) {
                        bundle.putString("template_id", animation.getJsonId() + "");
                    }
                    if (animation.getTemplateName() != null && !animation.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", animation.getTemplateName());
                    }
                    if (instance.isFrom != null && !instance.isFrom.isEmpty()) {
                        bundle.putString("is_from", instance.isFrom);
                    }
                    if (instance.searchedTag != null && instance.searchedTag.getText() != null && !instance.searchedTag.getText().toString().isEmpty()) {
                        bundle.putString("search_text", instance.searchedTag.getText().toString().trim());
                    }
                    if (animation.getIsFree() != null) {
                        bundle.putString("is_pro", (animation.getIsFree() == 0 ? 1 : 0) + "");
                    }
                    bundle.putString("template_type", "marketing");

                    PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);

                    // For a paid template and a user without the ad-free purchase, multi-page
                    // templates go through reopenPendingTemplate. Single-page ones open the
                    // startup paywall with the same fields plus come_from.
                    if (animation.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                        if (animation.getTotalPages() > 1) {
                            instance.selectedTemplate = animation;
                            instance.openSelectedTemplate();
                            return;
                        }
                        FragmentActivity currentActivity = instance.getActivity();
                        if (AppUtils.isActivityAlive(currentActivity)) {
                            Bundle paywallBundle = new Bundle();
                            if (animation.getCatalogName() != null && !animation.getCatalogName().isEmpty()) {
                                paywallBundle.putString("category_name", animation.getCatalogName());
                            }
                            if (animation.getJsonId() != null) {
                                paywallBundle.putString("template_id", animation.getJsonId() + "");
                            }
                            if (animation.getTemplateName() != null && !animation.getTemplateName().isEmpty()) {
                                paywallBundle.putString("template_name", animation.getTemplateName());
                            }
                            if (instance.isFrom != null && !instance.isFrom.isEmpty()) {
                                paywallBundle.putString("is_from", instance.isFrom);
                            }
                            if (instance.searchedTag != null && instance.searchedTag.getText() != null && !instance.searchedTag.getText().toString().isEmpty()) {
                                paywallBundle.putString("search_text", instance.searchedTag.getText().toString().trim());
                            }
                            if (animation.getIsFree() != null) {
                                paywallBundle.putString("is_pro", (animation.getIsFree() == 0 ? 1 : 0) + "");
                            }
                            paywallBundle.putString("template_type", "marketing");
                            paywallBundle.putString("come_from", "pro_template");
                            PaywallManager.getInstance().showStartupPaywall(currentActivity, paywallBundle);
                        }
                    } else {
                        // For a free template or an ad-free user, pendingTemplate is set first. It
                        // is then reopened directly for ad-free users, or after an interstitial
                        // that reports to instance.
                        instance.selectedTemplate = animation;
                        if (AppSettings.getInstance().isPurchaseAdFree()) {
                            instance.openSelectedTemplate();
                        } else {
                            FragmentActivity currentActivity = instance.getActivity();
                            if (AppUtils.isActivityAlive(currentActivity)) {
                                AdManager.getInstance().showInterstitialAd(currentActivity, instance, AdTrigger.CARD_CLICK, true);
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean aBoolean) {
        switch (kind) {
            default:
                return;
            case 22:
                GradientBackgroundFragment parent = (GradientBackgroundFragment) payload;
                // Ad-free users get the gradient picker, and everyone else gets the purchase
                // screen.
                boolean proUser = AppSettings.getInstance().isPurchaseAdFree();
                if (proUser) {
                    AlertDialogView alertDialog = AlertDialogView.create(parent.activity, parent.activity, AlertDialogView.GRADIENT_PICKER);
                    alertDialog.listener = new SignInSuccessListener2(parent, 18);
                    alertDialog.setAlphaEnabled(true);
                    alertDialog.setCancelable(false);
                    alertDialog.setOnKeyListener(new BackKeyDismissListener(alertDialog, 1));
                    GradientColor animGradientInfo = AppState.selectedGradient;
                    if (animGradientInfo != null && animGradientInfo.getColorList() != null) {
                        alertDialog.setColors(AppUtils.colorStringsToIntArray(AppState.selectedGradient.getColorList()));
                        // Stored gradient types 0, 1 and 2 map to picker types 1, 2 and 3; any
                        // other value leaves the picker's own setting. With no stored colours,
                        // type 1 is used.
                        switch (AppState.selectedGradient.getGradientType()) {
                            case 0:
                                alertDialog.setGradientType(1);
                                break;
                            case 1:
                                alertDialog.setGradientType(2);
                                break;
                            case 2:
                                alertDialog.setGradientType(3);
                                break;
                        }
                    } else {
                        alertDialog.setGradientType(1);
                    }
                    alertDialog.show();
                    break;
                } else {
                    MenuEditorFragment helper = parent.helper;
                    if (helper != null) {
                        helper.openGradientPicker();
                    }
                }
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int buttonType) {
        switch (kind) {
            case 25: {
                // Only the positive button acts. The dialog is cancelled before this app's details
                // settings screen is opened.
                if (buttonType == DialogInterface.BUTTON_POSITIVE && dialog != null) {
                    dialog.cancel();
                    MM_EditActivityTab context = (MM_EditActivityTab) payload;
                    try {
                        if (AppUtils.isActivityAlive(context)) {
                            final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivityForResult(i, 123);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;
            }
            default: {
                final RatioSizeDialog self = (RatioSizeDialog) payload;

                switch (buttonType) {
                    case 0: // Select Image
                        if (AppUtils.isActivityAlive(self.getActivity())) {
                            boolean pickerAvailable = false;
                            // The photo picker path needs API 33 and an available picker.
                            // Otherwise the fallback below runs at most once while
                            // hasPendingResult stays set.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (PhotoPicker.isAvailable(self.getActivity())) {
                                    pickerAvailable = true;
                                }
                            }
                            if (pickerAvailable) {
                                if (self.permissionLauncher != null) {
                                    MediaRequest permissionRequest = new MediaRequest();
                                    permissionRequest.mediaType = ImageOnlyType.INSTANCE;
                                    self.permissionLauncher.launch(permissionRequest);
                                }
                            } else if (!self.hasPendingResult) {
                                // Set before anything is shown, so repeated taps do not open the
                                // search again.
                                self.hasPendingResult = true;
                                if (self.handler != null && self.scrollRunnable != null) {
                                    self.handler.postDelayed(self.scrollRunnable, 500);
                                }
                                FragmentActivity parentActivity = self.getActivity();
                                if (!AppUtils.isActivityAlive(parentActivity)) {
                                    return;
                                }
                                if (AppUtils.isActivityAlive(parentActivity)) {
                                    DialogManager.getInstance().showSearch(parentActivity, new Bundle(), null, self);
                                }
                            }
                            break;
                        }
                        break;
                    case 1: // Import PDF
                        if (AppUtils.isActivityAlive(self.context) && self.isAdded()) {
                            // The picker is kept in self.imagePicker and limited to PDF files.
                            FilePicker pickImageClick = new FilePicker(self);
                            self.imagePicker = pickImageClick;
                            pickImageClick.resultCallback = self.pickResultCallback;
                            pickImageClick.mimeType = "application/pdf";
                            pickImageClick.launch();
                            break;
                        }
                        break;
                    case 2:
                        if (AppUtils.isActivityAlive(self.context)) {
                            // Tablets and phones get the same extras and request code; only the
                            // host activity differs.
                            if (AppUtils.isTablet(self.context)) {
                                final Intent serverIntent = new Intent(self.context, MM_BaseFragmentActivityTab.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("change_menu_id", 2);
                                serverIntent.putExtra("bundle", bundle);
                                serverIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                                self.startActivityForResult(serverIntent, 1421999);
                            } else {
                                final Intent serverIntent = new Intent(self.context, MM_BaseFragmentActivity.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("change_menu_id", 2);
                                serverIntent.putExtra("bundle", bundle);
                                serverIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                                self.startActivityForResult(serverIntent, 1421999);
                            }
                            break;
                        }
                        break;
                    case 3: // Cancel
                        // Cancel, on either home activity, frees the picker flag so the picker can
                        // open again, then dismisses. IllegalStateException from dismissal is caught and
                        // printed.
                        final Context context = self.context;
                        if (context instanceof MM_HomeCardMainActivity) {
                            final MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity)self.context;
                            DialogManager.infoShowing = false;
                        } else if (context instanceof MM_HomeCardMainActivityTab) {
                            final MM_HomeCardMainActivityTab tabActivity = (MM_HomeCardMainActivityTab)self.context;
                            DialogManager.infoShowing = false;
                        }
                        if (self.isAdded()) {
                            try {
                                self.dismissAllowingStateLoss();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void onPageHidden(int pageType) {
        // Only page type 3 hides the progress and error views.
        if (pageType == 3) {
            final InfoFragment self = (InfoFragment) payload;
            if (self.progressView != null) {
                self.progressView.setVisibility(View.GONE);
            }
            if (self.errorView != null) {
                self.errorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        final Boolean fontResults = (Boolean)obj;
        final FontSelectorFragment self = (FontSelectorFragment) payload;
        final RecyclerView.Adapter adapter = self.fontAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The adapter is refreshed before the font families are reloaded with true.
        self.loadFontFamilies(true);
    }

    @Override
    public void onResult2() {
        final PremiumActionHandler returnManager = (PremiumActionHandler)payload;
        // The deep link is handled first. After that comes either the notification permission
        // request or, if it was already asked, the startup dialogs.
        returnManager.host.handleDeepLink();
        if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
            returnManager.host.requestNotificationPermission();
        } else {
            // If notification already asked, proceed with other startup dialogs
            returnManager.host.checkStartupDialogs();
        }
    }

    @Override
    public void onResult4(LoadError error) {
        final InfoFragment iGenerateCallbackInterface = ((InfoFragment) payload);
        final Activity activity = iGenerateCallbackInterface.activity;
        // The error view is shown only while the activity is alive and the fragment is added.
        if (AppUtils.isActivityAlive(activity) && iGenerateCallbackInterface.isAdded()) {
            if (iGenerateCallbackInterface.progressView != null) {
                iGenerateCallbackInterface.progressView.setVisibility(View.GONE);
            }
            if (iGenerateCallbackInterface.errorView != null) {
                iGenerateCallbackInterface.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) payload).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) payload).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) payload).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) payload;
    }

    @Override
    public String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 11:
                return "ContentInfoCompat{" + ((ContentInfo) payload) + "}";
        }
    }

    public TaggedHolder(final Object v, final int k) {
        this.kind = k;
        payload = v;
    }

    public TaggedHolder(final HostHolder v, final Registry registry) {
        kind = 0;
        payload = v;
    }

    /**
     * Payload per kind: 5 is an AtomicBoolean, 8 an empty root for addCode and insertNode, 12 an
     * insertion-ordered map for putBundleValues, 13 a main-looper Handler, 20 a HashSet, 16 null,
     * and any other kind an ArrayDeque as used by appendBalanced.
     */
    public TaggedHolder(int i) {
        kind = i;
        switch (i) {
            case 5:
                payload = new AtomicBoolean(false);
                return;
            case 8:
                payload = new CodeTreeNode();
                return;
            case 12:
                payload = new LinkedHashMap<>();
                return;
            // From API 28 the handler comes from AsyncHandlers. Below that, the three-argument
            // Handler constructor is reached by reflection and called with true. If it cannot be
            // found or accessed, a plain Handler is used instead. If the constructor itself
            // throws, an unchecked cause is rethrown unchanged and anything else is wrapped in
            // RuntimeException.
            case 13:
                Looper mainLooper = Looper.getMainLooper();
                if (Build.VERSION.SDK_INT >= 28) {
                    payload = AsyncHandlers.create(mainLooper);
                    return;
                }
                try {
                    Class[] clsArr = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                    payload = (Handler) Handler.class.getDeclaredConstructor(clsArr).newInstance(mainLooper, null, true);
                    return;
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    payload = new Handler(mainLooper);
                    return;
                } catch (InvocationTargetException e2) {
                    Throwable cause = e2.getCause();
                    if (cause instanceof RuntimeException) {
                        throw ((RuntimeException) cause);
                    } else if (cause instanceof Error) {
                        throw ((Error) cause);
                    } else {
                        throw new RuntimeException(cause);
                    }
                }
            case 20:
                payload = new HashSet();
                return;
            default:
                payload = new ArrayDeque();
                return;
            case 16:
                payload = null;
                return;
        }
    }

    public TaggedHolder(final WorkDatabase v) {
        kind = 18;
        Preconditions2.checkNotNull(v, "workDatabase");
        payload = v;
    }

    /**
     * A null contentType is treated as JSON. cacheKey must not be null. The part of cacheKey
     * before any '?' also selects the format: "a.lottie?v=2" is checked as "a.lottie" and read as
     * ZIP.
     */
    public LoadResult loadComposition(final Context context, String cacheKey, final InputStream inputStream, String contentType, final String cacheFile) throws IOException {
        if (contentType == null) {
            contentType = "application/json";
        }
        final HostHolder hostHolder = (HostHolder) payload;
        FileExtension fileExtension;
        LoadResult result;
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || cacheKey.split("\\?")[0].endsWith(".lottie")) {
            Logger.trace();
            fileExtension = FileExtension.ZIP;
            // With a cacheFile, the input is first written to a cache file, and parsing reads that
            // file instead of the original stream.
            if (cacheFile != null) {
                result = AnimationCache.fromZipStream(context, new ZipInputStream(new FileInputStream(hostHolder.writeCacheFile(cacheKey, inputStream, fileExtension))), cacheKey);
            } else {
                result = AnimationCache.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || cacheKey.split("\\?")[0].endsWith(".tgs")) {
            Logger.trace();
            fileExtension = FileExtension.GZIP;
            if (cacheFile != null) {
                result = AnimationCache.fromJsonReader(ExceptionUtils2.toJsonReader(new GZIPInputStream(new FileInputStream(hostHolder.writeCacheFile(cacheKey, inputStream, fileExtension)))), cacheKey);
            } else {
                result = AnimationCache.fromJsonReader(ExceptionUtils2.toJsonReader(new GZIPInputStream(inputStream)), null);
            }
        } else {
            Logger.trace();
            fileExtension = FileExtension.JSON;
            if (cacheFile != null) {
                InputStream fileInputStream = new FileInputStream(hostHolder.writeCacheFile(cacheKey, inputStream, fileExtension).getAbsolutePath());
                result = AnimationCache.fromJsonReader(ExceptionUtils2.toJsonReader(fileInputStream), cacheKey);
            } else {
                result = AnimationCache.fromJsonReader(ExceptionUtils2.toJsonReader(inputStream), null);
            }
        }
        // Only a successful parse promotes the temp cache file, by stripping ".temp" from its
        // path. A failed rename is only logged, and the parsed result is still returned.
        if (cacheFile != null && result.value != null) {
            String targetFileName = HostHolder.buildCacheFileName(cacheKey, fileExtension, true);
            File tempFile = new File(hostHolder.getCacheDirectory(), targetFileName);
            String targetPath = tempFile.getAbsolutePath().replace(".temp", "");
            File targetFile = new File(targetPath);
            boolean renamed = tempFile.renameTo(targetFile);
            targetFile.toString();
            Logger.trace();
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + targetFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets imeInsets;
        WindowInsetsCompat windowInsets;
        switch (kind) {
            // Pads only the bottom of the ad view, using the bottom of the type 130 insets, with
            // negatives clamped to 0. A null view is left alone.
            case 10:
                View adView = (View) payload;
                windowInsets = insets;
                imeInsets = windowInsets.getInsets(130);
                windowInsets.getInsets(129);
                if (adView != null) {
                    adView.setPadding(0, 0, 0, Math.max(imeInsets.bottom, 0));
                    return insets;
                }

                return insets;
            default:
                // The root layout's top padding comes from the type 129 insets while its other
                // padding is kept. The card layout's bottom padding comes from the type 138
                // insets. Negative values become 0.
                windowInsets = insets;
                imeInsets = windowInsets.getInsets(138);

                Insets systemInsets = windowInsets.getInsets(129);
                final TextEditDialog dialog = (TextEditDialog) payload;

                if (dialog.rootRelativeLayout != null) {
                    int paddingLeft = dialog.rootRelativeLayout.getPaddingLeft();
                    int paddingRight = dialog.rootRelativeLayout.getPaddingRight();
                    int paddingBottom = dialog.rootRelativeLayout.getPaddingBottom();
                    dialog.rootRelativeLayout.setPadding(paddingLeft, Math.max(systemInsets.top, 0), paddingRight, paddingBottom);
                }
                if (dialog.autoCardLayout != null) {
                    dialog.autoCardLayout.setPadding(0, 0, 0, Math.max(imeInsets.bottom, 0));
                }
                return insets;
        }
    }

    public TaggedHolder(ContentInfo contentInfo) {
        kind = 11;
        // getClass() makes a null contentInfo fail here with NullPointerException instead of on
        // first use.
        contentInfo.getClass();
        payload = (ContentInfo)contentInfo;
    }

    /**
     * Walks payload's tree using the low length bits of code, most significant first: 1 goes
     * right, 0 goes left. For example, length 3 and code 5 (101) go right, left, right, and value
     * is put on a new leaf there. A path through an existing leaf throws IOException, and length 0
     * changes nothing.
     */
    public void addCode(int length, int code, int value) throws IOException {
        CodeTreeNode root = (CodeTreeNode)payload;
        for (int i = 0; i < length; i++) {
            int bit = (code >> length - i - 1) & 1;
            CodeTreeNode child = bit == 1 ? root.right : root.left;
            if (child == null) {
                child = new CodeTreeNode();
                if (i == length - 1) {
                    child.value = value;
                    child.leaf = true;
                }
                // Every node created while adding code 0 is flagged allZero, so the flag marks
                // nodes on the all-left path.
                if (code == 0) {
                    child.allZero = true;
                }
                if (bit == 0) {
                    root.left = child;
                } else {
                    root.right = child;
                }
            } else {
                if (child.leaf) {
                    throw new IOException("node is leaf, no other following");
                }
            }
            root = child;
        }
    }

    /**
     * Same walk with a fixed 12-bit code, so bits above the lowest 12 are ignored. The caller's
     * leafNode becomes the twelfth node; code 1 takes eleven lefts and then one right.
     */
    public void insertNode(int code, CodeTreeNode leafNode) throws IOException {
        CodeTreeNode node = (CodeTreeNode)payload;
        for (int i = 0; i < 12; i++) {
            int bit = (code >> (12 - i - 1)) & 1;
            CodeTreeNode child = bit == 1 ? node.right : node.left;
            if (child == null) {
                // leafNode is attached only when the last slot is empty. An existing non-leaf node
                // there is kept as it is.
                child = i == 11 ? leafNode : new CodeTreeNode();
                if (code == 0) {
                    child.allZero = true;
                }
                if (bit == 0) {
                    node.left = child;
                } else {
                    node.right = child;
                }
            } else {
                if (child.leaf) {
                    throw new IOException("node is leaf, no other following");
                }
            }
            node = child;
        }
    }

    /**
     * Copies values into payload's ordered map. A null key fails the check, and a null value is
     * stored as null. Primitive arrays are stored as boxed arrays, so int[]{1, 2} becomes
     * Integer[]{1, 2}. Any other unlisted type throws IllegalArgumentException naming the key, and
     * entries handled before it stay stored.
     */
    public void putBundleValues(HashMap values) {
        Preconditions2.checkNotNull(values, "values");
        Iterator iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            Preconditions2.checkNotNull(key, "key");
            Map bb = (LinkedHashMap) payload;
            Object obj;
            if (value == null) {
                obj = null;
            } else {
                KotlinClass type = Reflection.classOf(value.getClass());
                boolean isValidType = type.equals(Reflection.classOf(boolean.class))
                        || type.equals(Reflection.classOf(byte.class))
                        || type.equals(Reflection.classOf(int.class))
                        || type.equals(Reflection.classOf(long.class))
                        || type.equals(Reflection.classOf(float.class))
                        || type.equals(Reflection.classOf(double.class))
                        || type.equals(Reflection.classOf(String.class))
                        || type.equals(Reflection.classOf(Boolean[].class))
                        || type.equals(Reflection.classOf(Byte[].class))
                        || type.equals(Reflection.classOf(Integer[].class))
                        || type.equals(Reflection.classOf(Long[].class))
                        || type.equals(Reflection.classOf(Float[].class))
                        || type.equals(Reflection.classOf(Double[].class))
                        || type.equals(Reflection.classOf(String[].class));
                // Primitive arrays are stored as boxed arrays; other supported types are stored as they are.
                if (isValidType) {
                    obj = value;
                } else if (type.equals(Reflection.classOf(boolean[].class))) {
                    boolean[] val = (boolean[]) value;
                    Boolean[] converted = new Boolean[val.length];
                    for (int i = 0; i < val.length; i++) {
                        converted[i] = val[i];
                    }
                    obj = converted;
                } else if (type.equals(Reflection.classOf(byte[].class))) {
                    byte[] val = (byte[]) value;
                    Byte[] converted = new Byte[val.length];
                    for (int i = 0; i < val.length; i++) {
                        converted[i] = val[i];
                    }
                    obj = converted;
                } else if (type.equals(Reflection.classOf(int[].class))) {
                    int[] val = (int[]) value;
                    Integer[] converted = new Integer[val.length];
                    for (int i = 0; i < val.length; i++) {
                        converted[i] = val[i];
                    }
                    obj = converted;
                } else if (type.equals(Reflection.classOf(long[].class))) {
                    long[] val = (long[]) value;
                    Long[] converted = new Long[val.length];
                    for (int i = 0 ; i < val.length; i ++) {
                        converted[i] = val[i];
                    }
                    obj = converted;
                } else if (type.equals(Reflection.classOf(float[].class))) {
                    float[] val = (float[]) value;
                    Float[] converted = new Float[val.length];
                    for (int i = 0; i < val.length; i++) {
                        converted[i] = val[i];
                    }
                    obj = converted;
                } else if (type.equals(Reflection.classOf(double[].class))) {
                    double[] val = (double[]) value;
                    Double[] converted = new Double[val.length];
                    for (int i = 0; i < val.length; i++) {
                        converted[i] = val[i];
                    }
                    obj = converted;
                } else {
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + type);
                }
            }
            bb.put(key, obj);
        }
    }

    /**
     * Adds current to the stack of pieces held in payload (the ArrayDeque that TaggedHolder(int)
     * creates for unlisted kinds). Small neighbours are merged so that piece lengths stay ordered
     * down the stack.
     */
    public void appendBalanced(ByteString current) {
        if (current.isBalanced()) {
            int length = current.size();
            // binarySearch returns the match index, or -(insertionPoint)-1 on a miss. The next
            // line turns a miss into the index of the largest entry not above length: a result of
            // -4 (insertion point 3) gives depthBin 2.
            int actualMinLength = Arrays.binarySearch(RopeByteString.minLengthByDepth, length);
            int depthBin = actualMinLength >= 0 ? actualMinLength : (-(actualMinLength) - 2);
            int minLengthIndex = RopeByteString.minLength(depthBin + 1);
            ArrayDeque<ByteString> stack = (ArrayDeque) this.payload;

            // If the top piece is shorter than the minimum for the next depth, it is merged with
            // current. Otherwise current is pushed on its own at the end.
            if (!stack.isEmpty() && stack.peek().size() < minLengthIndex) {
                minLengthIndex = RopeByteString.minLength(depthBin);
                ByteString left = stack.pop();

                // Popped pieces always go on the left because earlier bytes sit deeper in the
                // stack, so byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < minLengthIndex) {
                    left = new RopeByteString(stack.pop(), left, null);
                }

                RopeByteString leaf = new RopeByteString(left, current, null);

                // The new rope keeps absorbing the piece below it until that piece reaches the
                // minimum length for the rope's next depth.
                while (!stack.isEmpty()) {
                    int depthBin3 = Arrays.binarySearch(RopeByteString.minLengthByDepth, leaf.size());
                    int binEnd2 = depthBin3 < 0 ? (-(depthBin3) - 2) : depthBin3;
                    if (stack.peek().size() >= RopeByteString.minLength(binEnd2 + 1)) {
                        break;
                    }

                    leaf = new RopeByteString(stack.pop(), leaf, null);
                }

                stack.push(leaf);
                return;
            }

            stack.push(current);
            return;
        }

        // Unbalanced input must be a rope. Its halves are fed left then right, so the stack still
        // receives the bytes in order.
        if (!(current instanceof RopeByteString)) {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + current.getClass());
        }
        RopeByteString concat = (RopeByteString) current;
        appendBalanced(concat.left);
        appendBalanced(concat.right);
    }

    private final void skipItemChecked(int position, Boolean checked) {}

    private final void skipCleared() {}

    private final void skipViewClick(int position, View view) {}

    private final void skipTextClick(int position, String text) {}

    private final void skipEvent() {}

    private final void skipOtherViewClick(int position, View view) {}

    private final void skipOtherTextClick(int position, String text) {}
}
