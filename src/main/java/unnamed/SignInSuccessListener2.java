package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * Each instance serves one role, chosen by kind, and value holds the object that role works on.
 * Methods cast value to the type their role expects, so calling a method meant for another role
 * throws ClassCastException or does nothing.
 */
public class SignInSuccessListener2 implements WebMessageListenerBoundaryInterface, PermissionResultHandler, DialogButtonCallback, CueTimeline, ByteReader, ProgressListener, TransitionSource, FileCallback, OnSuccessListener, ActionListener, ScrollListener, StateListener, ShareCallback, Refreshable, ResultCallback5, AdEventListener, ResultCallback2, ExitDialogListener2, ItemsListener, ItemSelectionListener, TagClickListener, AlertDialogView.GradientPickListener {

    public final int kind;
    public Object value;

    public SignInSuccessListener2(Object socket, int i) {
        this.kind = i;
        this.value = socket;
    }

    @Override
    public void onItemsReady(ArrayList items) {
        try {
            int size = items.size();
            PdfPickerFragment mainFragment = (PdfPickerFragment) this.value;
            if (size == 0) {
                AppUtils.showSnackbar(mainFragment.context, "No Pdf pic !!", mainFragment.rootLayout);
                return;
            }

            String pdfFilePath = ((ChooseResult) items.get(0)).path;
            if (!FileUtils.getExtension(pdfFilePath).equals("pdf")) {
                AppUtils.showSnackbar(mainFragment.context, mainFragment.getString(R.string.plz_select_valid_file), mainFragment.rootLayout);
                return;
            }

            File pdfFile = new File(pdfFilePath);
            // 5242880 bytes is 5 × 1024 × 1024, so files over 5 MiB are refused.
            if (pdfFile.length() > 5242880) {
                int i = PdfPickerFragment.DEFAULT_STATE;
                mainFragment.hideProgress();
                if (AppUtils.isContextAlive(mainFragment.context) && mainFragment.isAdded()) {
                    String string = mainFragment.getString(R.string.err_pdf_too_large);
                    try {
                        AppDialog dialog = ConfirmDialogFragment2.newInstance(
                                mainFragment.getString(R.string.dialog_main_title),
                                string,
                                mainFragment.getString(R.string.contact_support),
                                mainFragment.getString(R.string.ok)
                        );
                        dialog.callback = new TaggedDispatcher(mainFragment, 26);
                        FragmentActivity activity = mainFragment.getActivity();
                        if (AppUtils.isContextAlive(activity)) {
                            AppDialog.show(dialog, activity);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // The oversized file is deleted even when the dialog could not be shown.
                FileUtils.deleteFile(pdfFilePath);
                return;
            }

            mainFragment.pdfPath = pdfFilePath;
            long length = pdfFile.length();
            ArrayList arrayList = mainFragment.selectedFiles;
            if (length > 0) {
                arrayList.add(pdfFile);
            }

            arrayList.clear();

            FragmentActivity activity2 = mainFragment.getActivity();
            String str = mainFragment.pdfPath;
            // Continues only with a non-empty path and a fragment still attached to a live
            // activity.
            if (str != null && !str.isEmpty() && AppUtils.isContextAlive(activity2) && mainFragment.isAdded()) {
                File existingFile = FileUtils.getFile(mainFragment.pdfPath);
                if (!FileUtils.isInFolder(mainFragment.pdfPath, mainFragment.getSampleFolder())) {
                    String filterOpt = FileUtils.getFolderPath(activity2, MenuMakerApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER) + File.separator + FileUtils.generateFileName("sample_image") + "." + FileUtils.getExtension(mainFragment.pdfPath.startsWith("content://") ? FileUtils.getFileNameFromUri(mainFragment.getActivity(), Uri.parse(mainFragment.pdfPath)) : mainFragment.pdfPath);
                    // If the copy fails, nothing is added and the method returns below without a
                    // preview.
                    if (FileUtils.copyFile(activity2, mainFragment.pdfPath.startsWith("content://") ? mainFragment.pdfPath : FileUtils.toFileUri(mainFragment.pdfPath), FileUtils.toFileUri(filterOpt))) {
                        arrayList.add(FileUtils.getFile(filterOpt));
                    }
                } else {
                    arrayList.add(existingFile);
                }
            }

            ArrayList arrayList2 = mainFragment.pickedFiles;
            if (arrayList2 == null || arrayList == null || arrayList.size() <= 0) {
                return;
            }
            arrayList2.clear();
            arrayList2.addAll(arrayList);
            FragmentActivity activity3 = mainFragment.getActivity();
            if (AppUtils.isContextAlive(activity3)) {
                DialogManager.getInstance().openPreview(activity3, 1, arrayList2, mainFragment);
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Leaves value null. buildTransition relies on this to create its StringCallback on first use.
     */
    public SignInSuccessListener2(int i, boolean z) {
        this.kind = i;
    }

    public SignInSuccessListener2(int i) {
        this.kind = i;
        // Kind 6 needs a HashMap and kind 16 a CatalogCache. Every other kind starts with a
        // counter at zero.
        switch (i) {
            case 6:
                this.value = new HashMap();
                return;
            case 16:
                this.value = new CatalogCache(18);
                new HashMap(0, 0.75f);
                new LinkedHashSet();
                return;
            default:
                this.value = new AtomicInteger(0);
                return;
        }
    }

    public SignInSuccessListener2(Resources resources) {
        this.kind = 9;
        // getClass() fails at once with NullPointerException on a null Resources, instead of
        // failing later in a string lookup.
        resources.getClass();
        this.value = resources;
    }

    public SignInSuccessListener2(TextView textView) {
        this.kind = 11;
        this.value = new TextViewBinder(textView);
    }

    public SignInSuccessListener2(ByteBuffer byteBuffer) {
        this.kind = 8;
        this.value = byteBuffer;
        // This sets the order on the caller's buffer itself, which the big-endian reads in
        // getUInt16 rely on.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public SignInSuccessListener2(SignInSuccessListener2 signInSuccessListener2) {
        this.kind = 6;
        // Only the map is copied. Its String keys and Float values are immutable, so the copy can
        // change independently. The source must be of kind 6.
        this.value = new HashMap((HashMap) signInSuccessListener2.value);
    }

    // Parses a list of quoted four-letter tags, each followed by a number; "normal" yields null.
    public static SignInSuccessListener2 parseSettings(String str) {
        // Kind 6 means value is a HashMap from tag to Float. A repeated tag keeps only its last
        // number.
        SignInSuccessListener2 yk = new SignInSuccessListener2(6);
        TokenReader reader = new TokenReader(str);
        reader.skipWhitespace();
        // The keyword "normal" means no settings, so null is returned instead of an empty map.
        if (reader.consume("normal")) {
            return null;
        }
        while (!reader.isAtEnd()) {
            reader.skipWhitespace();
            String tag = reader.readTag();
            MultiTypeHelper multiTypeHelper = null;
            if (tag != null && tag.length() == 4) {
                reader.skipWhitespace();
                if (!reader.isAtEnd()) {
                    Float amount = reader.readFloat();
                    multiTypeHelper = new MultiTypeHelper(4, false);
                    multiTypeHelper.context = tag;
                    multiTypeHelper.data = amount;
                }
            }
            // A tag that is not exactly four characters, or that has no number after it, makes the
            // whole parse return null rather than a partial map.
            if (multiTypeHelper == null) {
                return null;
            }
            ((HashMap) yk.value).put((String) multiTypeHelper.context, (Float) multiTypeHelper.data);
            reader.skipSeparator();
        }
        return yk;
    }

    @Override
    public void onRatingChanged(float f) {
    }

    @Override
    public void refresh() {
        ((SampleImageListFragment) this.value).resetAndReload();
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    @Override
    public void onAdLoading() {
        MM_HomeCardMainActivity mMHomeCardMainActivity = (MM_HomeCardMainActivity) this.value;
        String string = mMHomeCardMainActivity.getString(R.string.loading_ad);
        String str = MM_HomeCardMainActivity.TAG;
        mMHomeCardMainActivity.showProgress(string);
    }

    public void attach(SessionEventDispatcher dispatcher) {
    }

    public String buildLanguageName(ItemKey itemKey) {
        String str;
        String language = itemKey.language;
        String str3 = "";
        // "und" is the BCP 47 code for an undetermined language, so no language name is produced
        // for it.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            str = str3;
        } else {
            Locale forLanguageTag = Locale.forLanguageTag(language);
            String str4 = ArrayUtils.TAG;
            Locale defaultLocale = Locale.getDefault(Locale.Category.DISPLAY);
            String displayName = forLanguageTag.getDisplayName(defaultLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Capitalizes the first code point, not the first char, so a surrogate pair
                    // stays intact. In the display locale, "français" becomes "Français".
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(defaultLocale) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                    // keeps the name without capitalizing it
                }
                str = displayName;
            } else {
                str = "";
            }
        }
        // The language name and the roles are joined first. The label is used only when both are
        // empty.
        String join = joinNonEmpty(str, buildRoleName(itemKey));
        if (!TextUtils.isEmpty(join)) {
            return join;
        }
        String label = itemKey.label;
        return !TextUtils.isEmpty(label) ? label : str3;
    }

    public String buildRoleName(ItemKey itemKey) {
        String string = (itemKey.roleFlags & 2) != 0 ? ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_role_alternate) : "";
        int flags = itemKey.roleFlags;
        if ((flags & 4) != 0) {
            string = joinNonEmpty(string, ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            string = joinNonEmpty(string, ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_role_commentary));
        }
        // Either bit in 1088, that is 64 or 1024, marks the track as closed captions.
        return (flags & 1088) != 0 ? joinNonEmpty(string, ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_role_closed_captions)) : string;
    }

    @Override
    public void sendFeedback(String str) {
        String str2 = MM_HomeCardMainActivityTab.TAG;
        MM_HomeCardMainActivityTab mMHomeCardMainActivityTab = (MM_HomeCardMainActivityTab) this.value;
        String string = mMHomeCardMainActivityTab.getString(R.string.app_name);
        AppUtils.sendEmailWithAppInfo(mMHomeCardMainActivityTab, "FeedBack (" + string + ")", str);
    }

    public SessionConfig getSessionConfig() {
        return null;
    }

    public SessionError getSessionError() {
        return (SessionError) this.value;
    }

    public UUID getSchemeUuid() {
        return MediaConstants.EMPTY_UUID;
    }

    public int getStateCode() {
        return 1;
    }

    public String buildTrackName(ItemKey itemKey) {
        String string;
        int trackType = androidx.media3.common.MimeTypes.getTrackType(itemKey.sampleMimeType);
        int channelCount = itemKey.channelCount;
        int height = itemKey.height;
        int width = itemKey.width;
        // An unknown MIME type is inferred in order. A video codec wins, then an audio codec.
        // Failing both, a width or height means video and a channel count or sample rate means
        // audio.
        if (trackType == -1) {
            String audioMime = null;
            String codecs = itemKey.codecs;
            String videoMime = null;
            if (codecs != null) {
                for (String codec : ArrayUtils.splitCodecs(codecs)) {
                    String mime = androidx.media3.common.MimeTypes.getMediaMimeType(codec);
                    if (mime != null && androidx.media3.common.MimeTypes.isVideo(mime)) {
                        videoMime = mime;
                        break;
                    }
                }
            }
            if (videoMime == null) {
                if (codecs != null) {
                    for (String codec : ArrayUtils.splitCodecs(codecs)) {
                        String mime = androidx.media3.common.MimeTypes.getMediaMimeType(codec);
                        if (mime != null && androidx.media3.common.MimeTypes.isAudio(mime)) {
                            audioMime = mime;
                            break;
                        }
                    }
                }
                trackType = audioMime != null ? 1 : (width != -1 || height != -1) ? 2 : (channelCount != -1 || itemKey.sampleRate != -1) ? 1 : -1;
            } else {
                trackType = 2;
            }
        }
        int bitrate = itemKey.bitrate;
        if (trackType == 2) {
            // Bitrate is shown in megabits: 2,500,000 becomes 2.5. The resolution is shown only
            // when both width and height are known.
            string = joinNonEmpty(buildRoleName(itemKey), (width == -1 || height == -1) ? "" : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)), bitrate == -1 ? "" : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_bitrate, Float.valueOf(((float) bitrate) / 1000000.0f)));
        } else if (trackType == 1) {
            // 1 channel maps to mono, 2 to stereo, 6 or 7 to 5.1, 8 to 7.1, and any other count of
            // 3 or more to plain surround. Counts below 1 are left out.
            string = joinNonEmpty(buildLanguageName(itemKey), (channelCount == -1 || channelCount < 1) ? "" : channelCount != 1 ? channelCount != 2 ? (channelCount == 6 || channelCount == 7) ? ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_surround_5_point_1) : channelCount != 8 ? ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_surround) : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_surround_7_point_1) : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_stereo) : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_mono), bitrate == -1 ? "" : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_bitrate, Float.valueOf(((float) bitrate) / 1000000.0f)));
        } else {
            string = buildLanguageName(itemKey);
        }
        if (!string.isEmpty()) {
            return string;
        }
        // Falls back to an "unknown" name, which includes the language code when one is present.
        String language = itemKey.language;
        return language != null && !language.trim().isEmpty() ? ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_unknown_name, language) : ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_track_unknown);
    }

    public void detach(SessionEventDispatcher dispatcher) {
    }

    /**
     * Parts must be non-null; empty parts are skipped. Parts are folded pairwise through the list
     * format, so A, B, C become list(list(A, B), C).
     */
    public String joinNonEmpty(String... strArr) {
        String str = "";
        for (String part : strArr) {
            if (!part.isEmpty()) {
                if (TextUtils.isEmpty(str)) {
                    str = part;
                } else {
                    str = ((Resources) this.value).getString(androidx.media3.ui.R.string.exo_item_list, str, part);
                }
            }
        }
        return str;
    }

    public boolean isAccepted(String payload) {
        return false;
    }

    @Override
    public void onCancelled() {
    }

    /**
     * The button codes are DialogInterface constants: -1 is positive and -2 is negative.
     */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 4:
                BillingManager manager = (BillingManager) this.value;
                if (i == -1) {
                    try {
                        Context ctx = manager.context;
                        String str = "https://play.google.com/store/account/subscriptions";
                        AppUtils.openUrl(ctx, str);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(manager.context, R.string.err_no_app_found, 1).show();
                    }
                }
                // Kind 4 always dismisses the dialog and clears dialogShowing, whichever button
                // was pressed.
                dialogInterface.dismiss();
                manager.dialogShowing = false;
                return;
            // Kinds other than 4 and 21 land here. Java jumps straight to case 21 even though it
            // is written after default.
            default:
                if (i == -1) {
                    EraserFragment eraserFragment = (EraserFragment) this.value;
                    if (AppUtils.isContextAlive(eraserFragment.activity) && eraserFragment.isAdded()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", "");
                        intent.putExtras(bundle);
                        // Finishes with RESULT_OK (-1) and an empty img_path, so the caller
                        // receives a result with no image.
                        eraserFragment.activity.setResult(-1, intent);
                        eraserFragment.activity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 21:
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        int zeroValue = MM_EditActivity_v2.zeroValue;
                        MM_EditActivity_v2 mMEditActivityV2 = (MM_EditActivity_v2) this.value;
                        mMEditActivityV2.getClass();
                        try {
                            if (AppUtils.isContextAlive(mMEditActivityV2)) {
                                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent2.setData(Uri.fromParts("package", mMEditActivityV2.getPackageName(), null));
                                // Opens this app's details screen in system settings with request
                                // code 123, so the result arrives in onActivityResult under that
                                // code.
                                mMEditActivityV2.startActivityForResult(intent2, 123);
                                return;
                            }
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void onPermissionsResult(Object obj) {
        // FragmentManager's own result dispatch to the fragment that launched the request (its
        // private launched-fragments queue); androidx.fragment does that itself and nothing in the
        // program registers this kind.
    }

    @Override
    public void onAdLoaded() {
        String str = MM_HomeCardMainActivity.TAG;
    }

    @Override
    public List getCuesAt(long j) {
        // This timeline holds one event at time 0. Its cues apply from 0 onward, and before that
        // there are none.
        if (j >= 0) {
            return (List) this.value;
        }
        return Collections.emptyList();
    }

    @Override
    public void onClosed() {
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Reads two bytes big-endian, so bytes 0x01 0x02 give 258. If only one byte remains, it is
     * consumed before the exception is thrown.
     */
    @Override
    public int getUInt16() throws EndOfDataException {
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfDataException();
        }
        // Masking with 255 makes the byte unsigned: a stored -1 is returned as 255.
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public int findNextEventIndex(long j) {
        // Before 0 the next event is index 0; from 0 on there is no later event.
        return j < 0 ? 0 : -1;
    }

    @Override
    public long getEventTimeAt(int i) {
        // Index 0 is the only valid event.
        ThrowableWrapper.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public void onSearchQuery(String str) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        // An empty query is ignored.
        if (!str.isEmpty()) {
            ((TagSearchFragment) this.value).applySearch(str);
        }
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onPurchaseClicked() {
        ((BottomSheetDialog) this.value).cancel();
        AppUtils.logTestimonialClick("purchase");
    }

    /**
     * A closed ad and an ad that failed to show both resume the same flow.
     */
    @Override
    public void onAdClosed() {
        String str = MM_HomeCardMainActivity.TAG;
        ((MM_HomeCardMainActivity) this.value).refreshCurrentTab();
    }

    @Override
    public void onAdFailedToShow() {
        String str = MM_HomeCardMainActivity.TAG;
        ((MM_HomeCardMainActivity) this.value).refreshCurrentTab();
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }

    @Override
    public void onItemClick(int i, String str) {
        ((MarketingFragment) this.value).retryCount = i;
        ((MarketingFragment) this.value).categoryName = str;
    }

    @Override
    public void onItemClick(View view, int position) {
        MarketingFragment fragment = ((MarketingFragment) this.value);
        fragment.retryCount = position;
        // Position 0 only records the index. Larger positions open the template screen, with the
        // tablet variant chosen by screen type.
        if (position > 0 && AppUtils.isContextAlive(fragment.activity)) {
            if (AppUtils.isTablet(fragment.activity)) {
                Intent intent = new Intent(fragment.activity, MM_MarketingTemplateMainActivityTab.class);
                intent.putExtra("catalog_id", fragment.retryCount);
                fragment.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(fragment.activity, MM_MarketingTemplateMainActivity.class);
            intent2.putExtra("catalog_id", fragment.retryCount);
            fragment.startActivity(intent2);
        }
    }

    @Override
    public void onItemClick(int i, Object obj) {
        MarketingFragment fragment = (MarketingFragment) this.value;
        // While pendingReload is set, further taps are ignored. refreshTask is posted 500 ms
        // later.
        if (fragment.pendingReload) {
            return;
        }
        fragment.pendingReload = true;
        if (fragment.handler != null && fragment.refreshTask != null) {
            fragment.handler.postDelayed(fragment.refreshTask, 500L);
        }
        if (obj != null && obj instanceof MenuTemplate) {
            obj.toString();
            MenuTemplate menuTemplate2 = (MenuTemplate) obj;
            if (GsonProvider.getGson() != null) {
                // The JSON is taken before setCategoryName below, so the copy stored in
                // selectedTemplate keeps the catalog name as it was at tap time.
                String json = GsonProvider.getGson().toJson(menuTemplate2, MenuTemplate.class);
                Bundle bundle = new Bundle();
                if (menuTemplate2.getCatalogName() == null || menuTemplate2.getCatalogName().isEmpty()) {
                    String str = fragment.categoryName;
                    if (str != null && !str.isEmpty()) {
                        bundle.putString("category_name", fragment.categoryName);
                    }
                } else {
                    bundle.putString("category_name", menuTemplate2.getCatalogName());
                    fragment.categoryName = menuTemplate2.getCatalogName();
                }
                if (menuTemplate2.getJsonId() != null) {
                    bundle.putString("template_id", menuTemplate2.getJsonId() + "");
                }
                if (menuTemplate2.getTemplateName() != null && !menuTemplate2.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", menuTemplate2.getTemplateName());
                }
                bundle.putString("is_from", "marketing_tab");
                if (menuTemplate2.getIsFree() != null) {
                    // is_pro is the inverse of isFree: 0 gives "1" and any other value gives "0".
                    bundle.putString("is_pro", (menuTemplate2.getIsFree().intValue() != 0 ? 0 : 1) + "");
                }
                bundle.putString("template_type", "marketing");
                PurchaseAnalytics.getInstance().logEvent("template_tap", bundle);
                menuTemplate2.setCategoryName(fragment.categoryName);
                fragment.selectedTemplate = (MenuTemplate) GsonProvider.getGson().fromJson(json, MenuTemplate.class);
                // Free templates and pro users go straight to the card handler. Other users see
                // the page picker for multi-page templates or the paywall for single pages.
                if (menuTemplate2.getIsFree().intValue() != 0 || AppSettings.getInstance().isPurchaseAdFree()) {
                    if (AppUtils.isContextAlive(fragment.activity)) {
                        Activity activity = fragment.activity;
                        if (activity instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) activity).handleCardClick();
                        } else if (activity instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) activity).handleCardClick();
                        }
                    }
                } else {
                    if (menuTemplate2.getTotalPages() > 1) {
                        // For the page picker, selectedTemplate is the original object, not the
                        // JSON copy.
                        fragment.selectedTemplate = menuTemplate2;
                        fragment.showTemplatePages();
                    } else {
                        FragmentActivity activity2 = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity2)) {
                            Bundle bundle2 = new Bundle();
                            if (menuTemplate2.getCatalogName() == null || menuTemplate2.getCatalogName().isEmpty()) {
                                String str2 = fragment.categoryName;
                                if (str2 != null && !str2.isEmpty()) {
                                    bundle2.putString("category_name", fragment.categoryName);
                                }
                            } else {
                                bundle2.putString("category_name", menuTemplate2.getCatalogName());
                                fragment.categoryName = menuTemplate2.getCatalogName();
                            }
                            if (menuTemplate2.getJsonId() != null) {
                                bundle2.putString("template_id", menuTemplate2.getJsonId() + "");
                            }
                            if (menuTemplate2.getTemplateName() != null && !menuTemplate2.getTemplateName().isEmpty()) {
                                bundle2.putString("template_name", menuTemplate2.getTemplateName());
                            }
                            bundle2.putString("is_from", "marketing_tab");
                            if (menuTemplate2.getIsFree() != null) {
                                bundle2.putString("is_pro", (menuTemplate2.getIsFree().intValue() != 0 ? 0 : 1) + "");
                            }
                            bundle2.putString("template_type", "marketing");
                            bundle2.putString("come_from", "pro_template");
                            PaywallManager.getInstance().showStartupPaywall(activity2, bundle2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler payload, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface) BitmapUtils.createProxy(WebMessageBoundaryInterface.class, payload);
        InvocationHandler[] portHandlers = message.getPorts();
        ImageSelectionListener[] ports = new ImageSelectionListener[portHandlers.length];
        for (int i = 0; i < portHandlers.length; i++) {
            Object state = ImageSelectionListener.sharedState;
            InvocationHandler portHandler = portHandlers[i];
            ImageSelectionListener port = new ImageSelectionListener();
            port.delegate = (WebMessagePortBoundaryInterface) BitmapUtils.createProxy(WebMessagePortBoundaryInterface.class, portHandler);
            ports[i] = port;
        }
        TextOrBytes webMessage;
        if (WebFeatureFlags.ARRAY_BUFFER.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface messagePayload = (WebMessagePayloadBoundaryInterface) BitmapUtils.createProxy(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = messagePayload.getType();
            // Type 0 is a string and type 1 is an array buffer. Any other payload type leaves
            // webMessage null, and the message is dropped without reaching the listener.
            if (type != 0) {
                if (type != 1) {
                    webMessage = null;
                } else {
                    byte[] asArrayBuffer = messagePayload.getAsArrayBuffer();
                    webMessage = new TextOrBytes(asArrayBuffer);
                }
            } else {
                webMessage = new TextOrBytes(messagePayload.getAsString());
            }
        } else {
            // Without array-buffer support the WebView only offers string data, so the message is
            // read through getData.
            webMessage = new TextOrBytes(message.getData());
        }
        if (webMessage != null) {
            IsomorphicObjectBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) BitmapUtils.createProxy(JsReplyProxyBoundaryInterface.class, replyProxy);
            // getOrCreatePeer reuses the peer already attached to this reply proxy, so repeated
            // messages from one frame share a single ReplyProxy.
            ReplyProxy peer = (ReplyProxy) proxy.getOrCreatePeer(new PeerFactory(proxy, 5));
            ((WebViewState) this.value).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer);
        }
    }

    @Override
    public void onResult(Object obj) {
        FontListAdapter fontListAdapter = ((FontListFragment2) this.value).fontListAdapter;
        if (fontListAdapter != null) {
            FontListAdapter.notifyChanged(fontListAdapter);
        }
    }

    @Override
    public void onSuccess(Object o) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) o;
        GoogleDriveAuthManager manager = (GoogleDriveAuthManager) this.value;
        // Without a listener nothing is reported. A null account is reported as an error only when
        // a listener exists.
        if (googleSignInAccount == null || manager.listener == null) {
            SignInListener signInListener = manager.listener;
            if (signInListener != null) {
                signInListener.onErrorWithException(null, manager.pendingRequestType, manager.signInAction, "From GoogleDrive SignIn > onSuccess() callback googleSignInAccount object getting null.", false);
                return;
            }
            return;
        }
        // The account is stored before the listener is notified, so the listener can already read
        // it.
        manager.signedInAccount = googleSignInAccount;
        SignInListener signInListener2 = manager.listener;
        signInListener2.onGoogleAuthSignIn(manager.toGoogleAccountInfo(googleSignInAccount), manager.pendingRequestType);
    }

    @Override
    public void onTagItemClick(int tagPosition, String selectedTagValue) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        // Position -1 or an empty tag value is ignored.
        if (tagPosition != -1 && !selectedTagValue.isEmpty()) {
            ((TagSearchFragment) this.value).applySearch(selectedTagValue);
        }
    }

    @Override
    public void onAdShowing() {
        String str = MM_HomeCardMainActivity.TAG;
        Dialog dialog = ((MM_HomeCardMainActivity) this.value).progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public int getEventCount() {
        return 1;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onToggled(boolean z) {
        SearchTemplateSheet searchTemplateSheet = (SearchTemplateSheet) this.value;
        if (z) {
            View view = searchTemplateSheet.btnBottomTop;
            // 0 is View.VISIBLE and 8 is View.GONE. Visibility is set only when it actually
            // changes.
            if (view != null && view.getVisibility() != 0) {
                searchTemplateSheet.btnBottomTop.setVisibility(0);
                return;
            }
            return;
        }
        View view2 = searchTemplateSheet.btnBottomTop;
        if (view2 != null && view2.getVisibility() != 8) {
            searchTemplateSheet.btnBottomTop.setVisibility(8);
        }
    }

    @Override
    public ResourceTransition buildTransition(DataOrigin origin) {
        if (origin == DataOrigin.MEMORY_CACHE) {
            return ByteUtils.INSTANCE;
        }
        // The callback is created once and reused for every origin other than the memory cache.
        if (((StringCallback) this.value) == null) {
            this.value = new StringCallback(25);
        }
        return (StringCallback) this.value;
    }

    @Override
    public void onTaskComplete() {
        StartupAdHandler launchActionExecutor = (StartupAdHandler) this.value;
        HomeStartupTask initializer = (HomeStartupTask) launchActionExecutor.secondary;
        MM_HomeCardMainActivity mMHomeCardMainActivity = initializer.activity;
        String str = MM_HomeCardMainActivity.TAG;
        // Progress is dismissed before ads are either loaded or skipped.
        mMHomeCardMainActivity.hideProgressBarForBillingValidator();
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
        } else {
            ((HomeStartupTask) launchActionExecutor.secondary).activity.hideProBadge();
        }
    }

    @Override
    public void onIndexSelected(int i) {
        int initialState = SearchTemplateSheet.DEFAULT_STATE;
        ((SearchTemplateSheet) this.value).searchResultRecycler.post(new PendingTask(i, 4, this));
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onOptionSelected(int i, String str) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The task runs after the current callback returns.
        new Handler().post(new PendingTask(i, 2, this));
    }

    @Override
    public void onPositionChanged(int i) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onGradientPicked(ColorGradientColor colorGradientColor, int isFree) {
        GradientInfo gradient = new GradientInfo();
        // A gradient with no colors is ignored. The editor is notified before the adapter's
        // selection is updated.
        if (colorGradientColor.getColorArray() != null && colorGradientColor.getColorArray().length > 0) {
            gradient.setAngle(colorGradientColor.getAngle());
            gradient.setGradientRadius(colorGradientColor.getGradientRadius());
            gradient.setGradientType(colorGradientColor.getGradientType());
            gradient.setColors(colorGradientColor.getColorArray());
            gradient.setIsFree(isFree);
            GradientBackgroundFragment gradientBackgroundFragment = (GradientBackgroundFragment) this.value;
            MenuEditorFragment editor = gradientBackgroundFragment.helper;
            if (editor != null) {
                editor.onMenuEvent(gradient);
            }
            MultiViewAdapter multiViewAdapter = gradientBackgroundFragment.adapter;
            if (multiViewAdapter != null) {
                multiViewAdapter.selectGradient(gradient);
                gradientBackgroundFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public long skip(long n) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // Clamped to what remains, so skipping 100 with 30 bytes left moves 30 and returns 30.
        int min = (int) Math.min((long) byteBuffer.remaining(), n);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return (long) min;
    }

    @Override
    public int read(byte[] bArr, int i) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        // Data is always written from offset 0 of bArr. The result is -1 when no bytes remain, and
        // also when i is 0.
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6:
                // Writes entries back in the parse format, for example 'wght' 700,'wdth' 100, with
                // no space after the comma. The order follows HashMap iteration, not the input
                // order.
                StringBuilder sb = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.value).entrySet()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append("'");
                    sb.append((String) entry.getKey());
                    sb.append("' ");
                    // At most two decimals are kept, so 1.5 prints as 1.5 and 700.0 prints as 700.
                    sb.append(new DecimalFormat("#.##").format(entry.getValue()));
                }
                return sb.toString();
            case 16:
                String str;
                synchronized ((CatalogCache) this.value) {
                    int total = 0 + 0;
                    str = "LruCache[maxSize=16,hits=0,misses=0,hitRate=" + (total != 0 ? 0 * 100 / total : 0) + "%]";
                }
                return str;
            default:
                return super.toString();
        }
    }
}
