package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One handler that implements many listener interfaces. The type of target depends on the
 * constructor used, and each method casts target to the type it needs. Calling a method on a
 * handler built for a different target throws ClassCastException. Where a method has several
 * behaviours, kind picks the branch.
 */
public final class ImageCategoryHandler implements TemplateClickListener, ContentInfoBuilder, ValueListener,
        RequestHandler, Updatable,
        TrackingListener, DialogButtonCallback, CancelListener, OnPositionSelectedListener, ExitDialogListener2,
        OnFinishedListener, Refreshable, ShareCallback, DialogClickListener, ItemSelectionListener,
        AlertDialogView.GradientPickListener {
    public static final BasicMessageInfoSource DEFAULT_DESCRIPTOR = new BasicMessageInfoSource(1);
    public final int kind;
    public final Object target;

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Stores both values exactly as given. The caller must pass a target that fits the methods it
     * will invoke.
     */
    public ImageCategoryHandler(Object draftBuilder, int i) {
        this.kind = i;
        this.target = draftBuilder;
    }


    /**
     * Logs a tap event for a marketing template and then opens it in one of three ways: refresh
     * the host, show the startup paywall, or show an interstitial ad. Items that are null or not a
     * MenuTemplate are ignored.
     */
    @Override
    public void onItemClick(int position, Object item) {
        // Any failure is printed and the tap is dropped, so no exception reaches the list adapter.
        try {
            if (item == null || !(item instanceof MenuTemplate)) return;
            item.toString();
            MenuTemplate template = (MenuTemplate) item;

            Bundle params = new Bundle();
            SampleImgListFragment host     = (SampleImgListFragment) target;

            // Uses the template's own catalog name if it has one and remembers it on the host.
            // Otherwise it falls back to the host's last known category name, and if both are
            // empty the key is left out.
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                params.putString("category_name", template.getCatalogName());
                host.categoryName = template.getCatalogName();
            } else if (host.categoryName != null && !host.categoryName.isEmpty()) {
                params.putString("category_name", host.categoryName);
            }

            if (template.getJsonId() != null) {
                params.putString("template_id", "" + template.getJsonId());
            }
            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                params.putString("template_name", template.getTemplateName());
            }
            params.putString("is_from", "marketing_category_screen");
            if (template.getIsFree() != null) {
                // The flag is inverted: isFree 0 is logged as is_pro "1", and any other value as
                // "0".
                params.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
            }
            params.putString("template_type", "marketing");
            PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", params);

            template.setCategoryName(host.categoryName);
            // This is the gated path: a paid template, no ad-free purchase, and at least one page.
            // Free templates, ad-free users and templates with zero pages all go to the else
            // branch.
            if (template.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree() && template.getTotalPages() > 0) {
                // Paid templates with more than one page open through a plain refresh of the host
                // with no paywall. Only single-page paid templates reach the paywall.
                if (template.getTotalPages() > 1) {
                    host.template = template;
                    if (host.activity instanceof MM_MarketingTemplateMainActivity) {
                        ((MM_MarketingTemplateMainActivity) host.activity).refreshFragment();
                    } else if (host.activity instanceof MM_MarketingTemplateMainActivityTab) {
                        ((MM_MarketingTemplateMainActivityTab) host.activity).refreshFragment();
                    }
                } else {
                    // The paywall gets the same event fields as the tap event, plus come_from. It
                    // is skipped if the activity is gone.
                    FragmentActivity activity = host.getActivity();
                    if (AppUtils.isContextAlive(activity)) {
                        Bundle bundle = new Bundle();
                        if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", template.getCatalogName());
                            host.categoryName = template.getCatalogName();
                        } else if (host.categoryName != null && !host.categoryName.isEmpty()) {
                            bundle.putString("category_name", host.categoryName);
                        }
                        if (template.getJsonId() != null) {
                            bundle.putString("template_id", "" + template.getJsonId());
                        }
                        if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                            bundle.putString("template_name", template.getTemplateName());
                        }
                        bundle.putString("is_from", "marketing_category_screen");
                        if (template.getIsFree() != null) {
                            bundle.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
                        }
                        bundle.putString("template_type", "marketing");
                        bundle.putString("come_from", "pro_template");
                        PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                    }
                }
            } else {
                // The template is stored before the refresh or the ad, so whatever runs next can
                // read it from the host.
                host.template = template;
                if (host.activity instanceof MM_MarketingTemplateMainActivity) {
                    MM_MarketingTemplateMainActivity activity = (MM_MarketingTemplateMainActivity) host.activity;
                    // Ad-free users refresh at once. Everyone else gets an interstitial first, and
                    // only if the activity is still alive.
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        activity.refreshFragment();
                    } else if (AppUtils.isContextAlive(activity)) {
                        AdManager.getInstance().showInterstitialAd(activity, activity,
                                AdTrigger.CARD_CLICK, true);
                    }
                } else if (host.activity instanceof MM_MarketingTemplateMainActivityTab) {
                    MM_MarketingTemplateMainActivityTab activity = (MM_MarketingTemplateMainActivityTab) host.activity;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        activity.refreshFragment();
                    } else if (AppUtils.isContextAlive(activity)) {
                        AdManager.getInstance().showInterstitialAd(activity, activity,
                                AdTrigger.CARD_CLICK, true);
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    private void noOp() {
    }

    /**
     * Builds a cache file name from a key. Non-word characters are removed first. Names that are
     * too long are replaced by their 32-character MD5 hex digest.
     */
    public static String buildCacheFileName(String cacheKey, CacheFileType fileType, boolean temporary) {
        String fileExtension = temporary ? fileType.tempExtension() : fileType.extension;
        String safeName = cacheKey.replaceAll("\\W+", "");
        // The cap leaves room for the extension. For example, a 5-character extension allows 237
        // characters before hashing.
        if (safeName.length() > 242 - fileExtension.length()) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] digest = messageDigest.digest(safeName.getBytes());
                StringBuilder stringBuilder = new StringBuilder();
                for (Byte b : digest) {
                    stringBuilder.append(String.format("%02x", b));
                }
                safeName = stringBuilder.toString();
            } catch (NoSuchAlgorithmException unused) {
                // If MD5 is unavailable, the name is cut to the cap instead of hashed.
                safeName = safeName.substring(0, 242 - fileExtension.length());
            }
        }
        return ViewHelpers.concatTwoAfter("lottie_cache_", safeName, fileExtension);
    }

    @Override
    public void onRatingChanged(float f) {
    }

    @Override
    public void refresh() {
        CategoryListFragment categoryListFragment = (CategoryListFragment) target;
        categoryListFragment.populateCategories(null);
    }

    /**
     * Scans the consecutive ID3 tags at the current peek position. Only the first tag is decoded
     * and later ones are skipped. Afterwards the peek position is left just past all the tags.
     * Returns null if no tag is found.
     */
    public TagMetadata parseMetadataStream(PeekableInput input, FrameFilter frameFilter) throws IOException {
        int i = 0;
        ParsableBytes scratch = (ParsableBytes) target;
        TagMetadata metadata = null;
        while (true) {
            try {
                // Peeks each 10-byte header into target, which the kind-13 constructor sizes to 10
                // bytes. Hitting end of input ends the scan.
                input.peekFully(scratch.data, 0, 10, false);
            } catch (EOFException unused) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Header layout: a 3-byte marker, 3 bytes skipped here, then a 4-byte size that
            // excludes the header.
            scratch.skipBytes(3);
            int frameSize = scratch.readSynchSafeInt();
            // Total tag length. For example, a size of 100 gives a 110-byte tag.
            int i2 = frameSize + 10;
            if (metadata == null) {
                byte[] bytes = new byte[i2];
                System.arraycopy(scratch.data, 0, bytes, 0, 10);
                input.peekFully(bytes, 10, frameSize, false);
                metadata = new TagDecoder(frameFilter).decode(i2, bytes);
            } else {
                // Later tags are stepped over without being decoded.
                input.advancePeekPosition(frameSize, false);
            }
            i += i2;
        }
        // Rewinds and then advances by the summed length of every tag, so the caller resumes
        // peeking after the metadata.
        input.peekPosition = 0;
        input.advancePeekPosition(i, false);
        return metadata;
    }

    /**
     * Copies the stream into the cache under the temporary name and returns that file. Both
     * streams are closed even when writing fails.
     */
    public File writeCacheFile(String cacheKey, InputStream inputStream, CacheFileType fileType) throws IOException {
        String buildCacheFileName = buildCacheFileName(cacheKey, fileType, true);
        File file = new File(getCacheDirectory(), buildCacheFileName);
        // The outer finally closes the input even if the output file cannot be opened.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.flush();
                return file;
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    @Override
    public void onDialogClosed() {
        MM_IntroActivity.openHomeScreen((MM_IntroActivity) target);
    }

    @Override
    public void onDialogDismissed(FragmentActivity activity) {
        MM_IntroActivity.openHomeScreen((MM_IntroActivity) target);
    }

    @Override
    public void sendFeedback(String message) {
        String str = MM_HomeCardMainActivity.className;
        MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity) target;
        AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message);
    }

    @Override
    public boolean shouldOverrideUrl(UrlRequest url) {
        return ((WebClientCore) target).shouldOverrideUrl(url);
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. Other buttons only close the dialog, or in kind 18 do
     * nothing.
     */
    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 18:
                int INITIAL_ZERO = MM_EditActivity.INITIAL_ZERO;
                // Kind 18: a positive click opens this app's system details settings page.
                if (which == -1 && dialog != null) {
                    dialog.cancel();
                    MM_EditActivity editActivity = (MM_EditActivity) target;
                    try {
                        if (AppUtils.isContextAlive(editActivity)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", editActivity.getPackageName(), null));
                            editActivity.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;
            default:
                // All other kinds: a positive click finishes the activity, but only while it is
                // alive.
                Activity activity = (MM_EditActivity_v2Tab) target;
                if (AppUtils.isContextAlive(activity))
                    if (which == -1)
                        activity.finish();
                break;
        }
    }

    @Override
    public ContentInfoWrapper build() {
        ContentInfo.Builder builder = (ContentInfo.Builder) target;
        return new ContentInfoWrapper(new TaggedHolder(builder.build()));
    }

    @Override
    public void setContentUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public void onToggled(boolean z) {
        TagSearchFragment tagSearchFragment = (TagSearchFragment) target;
        if (z) {
            // The visibility is only set when it actually changes.
            if (tagSearchFragment.btnBottomTop.getVisibility() != View.VISIBLE)
                tagSearchFragment.btnBottomTop.setVisibility(View.VISIBLE);
        } else if (tagSearchFragment.btnBottomTop.getVisibility() != View.GONE) {
            tagSearchFragment.btnBottomTop.setVisibility(View.GONE);
        }
    }

    @Override
    public Object createSnapshot() {
        Object obj = BalloonStyle.DEFAULT;
        BalloonBinding balloon = (BalloonBinding) target;
        return new BalloonStyle((IconDrawable) balloon.firstIcon, (IconDrawable) balloon.secondIcon, (IconDrawable) balloon.thirdIcon, (IconDrawable) balloon.fourthIcon, (LabelView) balloon.firstLabel, (LabelView) balloon.secondLabel, (ProgressIndicatorContainerView) balloon.progress);
    }


    @Override
    public void onFinished() {
        String str = MM_HomeCardMainActivityTab.className;
        ((MM_HomeCardMainActivityTab) target).checkStartupDialogs();
    }

    /**
     * Posting defers the work to the recycler's message queue instead of running it inside this
     * callback.
     */
    @Override
    public void onIndexSelected(int index) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        ((TagSearchFragment) target).searchedResultRecycler.post(new PendingTask(index, 8, this));
    }

    @Override
    public void onPositionSelected(int position) {
        ColorPickerFragment2 colorPickerFragment2 = (ColorPickerFragment2) target;
        MenuEditorFragment menuEditorFragment = colorPickerFragment2.listener;
        if (menuEditorFragment != null && menuEditorFragment.hasEditorFragment()) {
            ((EditorFragment) menuEditorFragment.getCurrentFragment()).setStickerColor(position);
        }
    }

    @Override
    public boolean handleRequest(PendingRequest request) {
        return ((WebClientCore) target).handleRequest(request);
    }

    @Override
    public RequestBatch getRequestQueue() {
        return ((WebClientCore) target).requestQueue;
    }

    @Override
    public void update() {
        switch (kind) {
            case 15:
                ((LookExpensivePurchaseDialog) target).dismissDialog();
                break;
        }
    }

    @Override
    public boolean hasPendingWork() {
        return ((WebClientCore) target).workTracker.hasPendingWork();
    }

    @Override
    public ClientSettings getSettings() {
        return ((WebClientCore) target).settings;
    }

    @Override
    public void onReset2() {
    }

    @Override
    public RequestHistory getHistory() {
        return ((WebClientCore) target).getHistory();
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean z) {
        ((ReceiverHost) target).closeMenu(menu);
    }

    @Override
    public void onItemChecked(int position, Boolean svgItem) {
    }

    /**
     * Puts the fragment's view into its dialog once a non-null key arrives. This only happens when
     * the fragment shows as a dialog.
     */
    @Override
    public void onResult3(Object result) {
        LoadKey key = (LoadKey) result;
        if (key != null) {
            DialogFragment dialogFragment = (DialogFragment) target;
            if (dialogFragment.getShowsDialog()) {
                View requireView = dialogFragment.requireView();
                // A view that already has a parent cannot become the dialog's content, so this
                // throws instead.
                if (requireView.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                } else if (dialogFragment.getDialog() != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Objects.toString(dialogFragment.getDialog());
                    }
                    dialogFragment.getDialog().setContentView(requireView);
                }
            }
        }
    }


    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setFlags(int i) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.target, i);
    }

    @Override
    public void onStopTracking() {
    }

    /**
     * Looks up final (non-temporary) names in this order: JSON, ZIP, GZIP. The first one that
     * exists is returned, or null if none do. Files still under a temporary name are never
     * returned.
     */
    public File findCachedFile(String cacheKey) {
        File cacheDir = getCacheDirectory();
        File file = new File(cacheDir, buildCacheFileName(cacheKey, CacheFileType.JSON, false));
        if (file.exists()) return file;
        file = new File(cacheDir, buildCacheFileName(cacheKey, CacheFileType.ZIP, false));
        if (file.exists()) return file;
        file = new File(cacheDir, buildCacheFileName(cacheKey, CacheFileType.GZIP, false));
        if (file.exists()) return file;
        return null;
    }

    /**
     * Builds the gradient from the item and hands it to the open BackgroundOptionFragment, which
     * is then dismissed. Nothing happens if the item has no colors, if the picker is detached, or
     * if that fragment is not found.
     */
    @Override
    public void onGradientPicked(ColorGradientColor item, int index) {
        item.toString();
        GradientInfo gradientInfo = new GradientInfo();
        if (item.getColorArray() != null) {
            int[] colors = item.getColorArray();
            gradientInfo.setAngle(item.getAngle());
            gradientInfo.setGradientRadius(item.getGradientRadius());
            gradientInfo.setGradientType(item.getGradientType());
            gradientInfo.setColors(colors);
            gradientInfo.toString();

            Fragment gradientPicker = (GradientPickerFragment) target;
            FragmentActivity activity = gradientPicker.getActivity();
            if (AppUtils.isContextAlive(activity) && gradientPicker.isAdded()) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String tag = BackgroundOptionFragment.class.getName();
                Fragment _dialog = fragmentManager.findFragmentByTag(tag);
                if (_dialog instanceof BackgroundOptionFragment) {
                    BackgroundOptionFragment backgroundOptionFragment = (BackgroundOptionFragment) _dialog;
                    // An empty string with -1 is passed alongside the gradient.
                    backgroundOptionFragment.applyOutcome("", -1, gradientInfo);
                    backgroundOptionFragment.dismissSafely();
                }
            }
        }
    }

    @Override
    public void onResume() {
    }

    /**
     * Forwards the open event to the window callback, if any. Always reports the menu as handled.
     */
    @Override
    public boolean onMenuOpenedState(MenuModel menu) {
        Window.Callback callback = ((ReceiverHost) target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    /**
     * Syncs the shared font selection with the selected URL.
     */
    @Override
    public void runInBackground() {
        FontSelectorFragment fontSelectorFragment = (FontSelectorFragment) target;
        try {
            // A URL found in fontUrls resets the selection to group 0 with no font index, and the
            // search is skipped.
            if (fontSelectorFragment.fontUrls != null && fontSelectorFragment.fontUrls.size() > 0 && AppState.selectedFontUrl != null && !AppState.selectedFontUrl.isEmpty()
                    && fontSelectorFragment.fontUrls.contains(AppState.selectedFontUrl)) {
                AppState.selectedGroupIndex = 0;
                AppState.selectedFontIndex = -1;
                FontSelectorFragment.lastSavedFontId = "";
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        ArrayList<FontFamily> fontItems = fontSelectorFragment.fontItems;
        if (fontItems == null) {
            return;
        }
        try {
            if (fontSelectorFragment.fontAdapter != null && fontItems.size() > 0) {
                for (int i = 0; i < fontItems.size(); i++) {
                    if (fontItems.get(i) != null && fontItems.get(i).getFontList() != null && fontItems.get(i).getFontList().size() > 0) {
                        for (int j = 0; j < fontItems.get(i).getFontList().size(); j++) {
                            if (AppState.selectedFontUrl.equals(((FontEntry) fontItems.get(i).getFontList().get(j)).getFontUrl())) {
                                String str = AppState.selectedFontUrl;
                                AppState.selectedGroupIndex = i;
                                AppState.selectedFontIndex = j;
                                FontSelectorFragment.lastSavedFontId = str;
                                // This break only leaves the inner loop. A match in a later group
                                // overwrites the indices, so the last match wins.
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns the lottie_network_cache directory under the app cache and creates it if needed.
     */
    public File getCacheDirectory() {
        CacheDirProvider provider = (CacheDirProvider) target;
        File file = new File(provider.context.getCacheDir(), "lottie_network_cache");
        // A plain file at this path would block the directory, so it is deleted first.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public void onIdle() {
    }

    public ImageCategoryHandler(boolean b) {
        this.kind = 3;
        this.target = new AtomicBoolean(b);
    }

    public ImageCategoryHandler(EditText editText) {
        this.kind = 9;
        this.target = new TaggedDispatcher(editText);
    }

    public ImageCategoryHandler(ClipData clipData, int source) {
        this.kind = 5;
        this.target = ContentInfoApi.createBuilder(clipData, source);
    }

    /**
     * Kind 13 gets a 10-byte scratch buffer and kind 12 an empty map. Every other kind gets a
     * composite message info source.
     */
    public ImageCategoryHandler(int j) {
        this.kind = j;
        switch (j) {
            case 13:
                ParsableBytes parsableBytes = new ParsableBytes(10);
                this.target = parsableBytes;
                return;
            case 12:
                this.target = new HashMap();
                return;

            default:
                ProtoSchemaRegistry registry = ProtoSchemaRegistry.INSTANCE;
                MessageInfoSource descriptorSource = ImageCategoryHandler.DEFAULT_DESCRIPTOR;
                try {
                    descriptorSource = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception exception) {
                    // the descriptor-based source is optional; keep the default one
                }
                // The basic source is listed first and the descriptor source, or
                // DEFAULT_DESCRIPTOR if the lookup failed, second.
                MessageInfoSource[] sources = {BasicMessageInfoSource.INSTANCE, descriptorSource};
                CompositeMessageInfoSource messageInfoSource = new CompositeMessageInfoSource();
                messageInfoSource.sources = sources;
                Charset charset = ProtoInternal.CHARSET;
                this.target = messageInfoSource;
        }
    }
}
