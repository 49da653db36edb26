package unnamed;

import androidx.media3.common.ParserException;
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
public final class CallbackRouter implements Refreshable, ItemSelectionListener, OnFinishedListener, ShareCallback, ResultCallback5, InsetsHandler, DialogButtonCallback, ItemCallback, ViewCallback, ExitDialogListener2, ItemSheetListener, ConverterSet, ActionCallback, ValueCallback, ControlListener, EventCallback, DialogClickListener2, DialogBackAction {
    /**
     * Each callback casts target to the type that belongs to kind, so a router built with a
     * mismatched kind and target fails with ClassCastException on the first call that casts.
     */
    public final int kind;
    public final Object target;

    @Override
    public void onItemClick(View view, int position) {
        int kind = this.kind;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Kinds 1 and 16 ignore this callback, and kind 19 only stringifies the item. Every other
        // kind treats target as a GradientFragment and item as a GradientColor.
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
                    if (helper != null) {
                        // The call passes -1 and 2 as fixed arguments, the same for every gradient
                        // chosen from this list.
                        helper.applyStickerOption(-1, (GradientColor) item, 2);
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemClick(int position, String text) {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                {
                    // Case 1 adds the tapped text as a tag, resets the suggestions and template
                    // results, and then searches again with the new tag set.
                    int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
                    TagSearchFragment fragment = (TagSearchFragment) target;
                    ArrayList tags = fragment.suggestedTags;
                    // Without a tag list the tap does nothing at all, not even a search.
                    if (tags != null) {
                        tags.add(text);
                        ArrayList suggestions = fragment.suggestionList;
                        if (suggestions != null) {
                            suggestions.clear();
                        }
                        fragment.refreshSuggestionAdapter();
                        ArrayList results = fragment.templateResults;
                        if (results != null) {
                            // The size is read before clear(), because the adapter must be told
                            // how many rows went away.
                            int size = results.size();
                            results.clear();
                            RecyclerView.Adapter adapter = fragment.templateAdapter;
                            if (adapter != null) {
                                adapter.notifyItemRangeRemoved(0, size);
                            }
                        }
                        // The search category is rebuilt before either load call below, so both
                        // loads see the newly added tag.
                        fragment.searchCategory = fragment.buildSearchCategory();
                        // The list scrolls to the last tag, which is the one just added. An empty
                        // list is skipped because index -1 is invalid.
                        if (fragment.listAllUserTag != null && fragment.suggestedTags.size() > 0) {
                            fragment.listAllUserTag.smoothScrollToPosition(fragment.suggestedTags.size() - 1);
                        }
                        int tagCount = fragment.suggestedTags.size();
                        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                        // The remote value is a double cast to int, so 2.9 becomes 2. With no
                        // remote config the limit is 2. More suggestions load only while the tag
                        // count is below the limit, but results always reload.
                        if (tagCount < (remoteConfig != null ? (int) remoteConfig.getDouble("android_user_intentive_tags_suggestion_limit") : 2)) {
                            fragment.requestSuggestedTags(1, Boolean.TRUE);
                        }
                        fragment.loadSearchResults(1, Boolean.TRUE);
                    }
                    return;
                }
            case 16:
                {
                    FilterBackgroundFragment fragment = (FilterBackgroundFragment) target;
                    // The filter applies only while the host activity is alive and the fragment is
                    // attached. Otherwise the tap is dropped and currentFilter stays unchanged.
                    if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                        fragment.currentFilter = text;
                        MenuEditorFragment controller = fragment.filterController;
                        if (controller != null) {
                            // Picking a filter passes 50, while clearing it in onItemChecked
                            // passes -1 with an empty name.
                            controller.applyStickerFilter(50, text);
                            fragment.filterController.handleStickerTap();
                        }
                    }
                    return;
                }
            case 19:
                {
                    SymbolBottomSheet sheet = (SymbolBottomSheet) target;
                    MenuItemEditor listener = sheet.listener;
                    // A null symbol or a missing listener leaves the sheet open and the open flag
                    // set.
                    if (listener != null && text != null) {
                        // The symbol is stored only when the editor has a menu item, but the sheet
                        // still closes either way.
                        if (listener.menuItem != null) {
                            listener.symbol = text;
                            listener.loadSymbolIcon(text);
                        }
                        // The flag is cleared before dismissal, so it reads closed even if
                        // dismissing throws.
                        DialogManager.detailsShowing = false;
                        try {
                            if (sheet.isAdded()) {
                                // State-loss dismissal is used so a dismiss after the host saved
                                // its state does not throw. Any other failure is only logged.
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

    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRatingChanged(float scale) {}

    @Override
    public void refresh() {
        ((MarketingFragment) target).showCategories(null);
    }

    @Override
    public void reload() {
        int index = ObCShapeMainActivity.f0;
        ((ObCShapeMainActivity) target).I();
    }

    public void onIntegerElement(int id, long value) throws ParserException {
        // This handles unsigned-integer elements of a Matroska stream. Track-level values need a
        // current track entry, which requireTrackEntry checks first, and casts to int keep only
        // the low 32 bits.
        MatroskaParser parser = (MatroskaParser) this.target;
        if (id != 20529) {
            if (id != 20530) {
                boolean flag = false;
                switch (id) {
                    case 131:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.type = (int) value;
                        break;
                    case 136:
                        parser.requireTrackEntry(id);
                        // Only exactly 1 sets the flag. Any other value, including 2, clears it.
                        parser.currentTrack.flagDefault = value == 1L ? true : flag;
                        break;
                    case 155:
                        // Timecodes are converted through scaleTimecode, so they depend on the
                        // timecodeScale held when the value arrives.
                        parser.blockDurationUs = parser.scaleTimecode(value);
                        break;
                    case 159:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.channelCount = (int) value;
                        break;
                    case 176:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.width = (int) value;
                        break;
                    case 179:
                        parser.requireCues(id);
                        parser.cueTimesUs.add(parser.scaleTimecode(value));
                        break;
                    case 186:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.height = (int) value;
                        break;
                    case 215:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.number = (int) value;
                        break;
                    case 231:
                        parser.clusterTimecodeUs = parser.scaleTimecode(value);
                        break;
                    case 238:
                        parser.blockAddId = (int) value;
                        break;
                    case 241:
                        // Only the first cluster position inside one cue point is kept. The flag
                        // is reset when a new cue point starts, in onElementStart, which keeps
                        // cueTimesUs and cueClusterPositions the same length.
                        if (!parser.cuePositionSeen) {
                            parser.requireCues(id);
                            parser.cueClusterPositions.add(value);
                            parser.cuePositionSeen = true;
                        }
                        break;
                    case 251:
                        parser.blockHasReferenceBlock = true;
                        break;
                    case 16871:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.blockAddIdType = (int) value;
                        break;
                    case 16980:
                        // The algorithm values checked here and below are the only ones accepted.
                        // Any other value aborts parsing with the value in the message.
                        if (value != 3L) {
                            throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                        }
                        break;
                    case 17029:
                        if (value < 1L || value > 2L) {
                            throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                        }
                        break;
                    case 17143:
                        if (value != 1L) {
                            throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                        }
                        break;
                    case 18401:
                        if (value != 5L) {
                            throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                        }
                        break;
                    case 18408:
                        if (value != 1L) {
                            throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                        }
                        break;
                    case 21420:
                        // The stored seek position is relative to the segment content, so the
                        // segment start is added. For example, 4000 inside a segment starting at
                        // 60 gives 4060.
                        parser.seekEntryPosition = value + parser.segmentContentPosition;
                        break;
                    case 21432:
                        {
                            // Stored values map 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Other modes
                            // leave stereoMode as set at track start, which is -1.
                            int mode = (int) value;
                            parser.requireTrackEntry(id);
                            if (mode != 0) {
                                if (mode != 1) {
                                    if (mode != 3) {
                                        if (mode != 15) {
                                            break;
                                        }
                                        parser.currentTrack.stereoMode = 3;
                                        break;
                                    }
                                    parser.currentTrack.stereoMode = 1;
                                    break;
                                }
                                parser.currentTrack.stereoMode = 2;
                                break;
                            }
                            parser.currentTrack.stereoMode = 0;
                            break;
                        }
                    case 21680:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.displayWidth = (int) value;
                        break;
                    case 21682:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.displayUnit = (int) value;
                        break;
                    case 21690:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.displayHeight = (int) value;
                        break;
                    case 21930:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.flagForced = value == 1L ? true : flag;
                        break;
                    case 21938:
                        {
                            parser.requireTrackEntry(id);
                            MatroskaTrack track = parser.currentTrack;
                            // This element also marks the track as having color information,
                            // unlike the luminance elements below.
                            track.hasColorInfo = true;
                            track.bitsPerChannel = (int) value;
                            break;
                        }
                    case 21998:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.maxBlockAdditionId = (int) value;
                        break;
                    case 22186:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.codecDelayNs = value;
                        break;
                    case 22203:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.seekPreRollNs = value;
                        break;
                    case 25188:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.audioBitDepth = (int) value;
                        break;
                    case 30114:
                        parser.discardPaddingNs = value;
                        break;
                    case 30321:
                        {
                            parser.requireTrackEntry(id);
                            // Projection values 0 to 3 are stored unchanged, and others leave the
                            // default of -1.
                            int projection = (int) value;
                            if (projection != 0) {
                                if (projection != 1) {
                                    if (projection != 2) {
                                        if (projection != 3) {
                                            break;
                                        }
                                        parser.currentTrack.projectionType = 3;
                                        break;
                                    }
                                    parser.currentTrack.projectionType = 2;
                                    break;
                                }
                                parser.currentTrack.projectionType = 1;
                                break;
                            }
                            parser.currentTrack.projectionType = 0;
                            break;
                        }
                    case 2352003:
                        parser.requireTrackEntry(id);
                        parser.currentTrack.defaultSampleDurationNs = (int) value;
                        break;
                    case 2807729:
                        // Timecodes read before this element are scaled with the earlier scale
                        // value.
                        parser.timecodeScale = value;
                        break;
                    default:
                        switch (id) {
                            case 21945:
                                {
                                    parser.requireTrackEntry(id);
                                    // Range values are swapped, so 1 becomes 2 and 2 becomes 1.
                                    // Other values leave -1.
                                    int range = (int) value;
                                    if (range != 1) {
                                        if (range != 2) {
                                            break;
                                        }
                                        parser.currentTrack.colorRange = 1;
                                        break;
                                    }
                                    parser.currentTrack.colorRange = 2;
                                    break;
                                }
                            case 21946:
                                {
                                    parser.requireTrackEntry(id);
                                    int transfer = ColorInfoMapper.toColorTransfer((int) value);
                                    // If the mapper returns -1, the value is not recognised and
                                    // the track keeps its current transfer.
                                    if (transfer != -1) {
                                        parser.currentTrack.colorTransfer = transfer;
                                    }
                                    break;
                                }
                            case 21947:
                                {
                                    parser.requireTrackEntry(id);
                                    parser.currentTrack.hasColorInfo = true;
                                    int space = ColorInfoMapper.toColorSpace((int) value);
                                    if (space != -1) {
                                        parser.currentTrack.colorSpace = space;
                                    }
                                    break;
                                }
                            case 21948:
                                parser.requireTrackEntry(id);
                                parser.currentTrack.maxContentLuminance = (int) value;
                                break;
                            case 21949:
                                parser.requireTrackEntry(id);
                                parser.currentTrack.maxFrameAverageLuminance = (int) value;
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else if (value != 1L) {
                // Only scope 1 is accepted for a content encoding.
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
            }
        } else if (value != 0L) {
            // Only encoding order 0 is accepted.
            throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    @Override
    public void onAdClicked(AppItem item) {
        switch (kind) {
            case 25:
                {
                    PromoAppsPanel panel = (PromoAppsPanel) this.target;
                    // A URL of length 0 or 1 is ignored, and nothing is opened or recorded.
                    if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
                        try {
                            DialogUtils.openUrl(panel.context, item.getUrl());
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(panel.context, com.menu.maker.R.string.err_no_app_found, 1).show();
                        }
                        InHouseAdStore.getInstance().logAdClick(item.getAdsId(), 7, true);
                    }
                    return;
                }
            default:
                {
                    PromoAppsDialog dialog = (PromoAppsDialog) this.target;
                    if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
                        try {
                            DialogUtils.openUrl(dialog.context, item.getUrl());
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(dialog.context, com.menu.maker.R.string.err_no_app_found, 1).show();
                        }
                        InHouseAdStore.getInstance().logAdClick(item.getAdsId(), 7, true);
                    }
                    return;
                }
        }
    }

    @Override
    public void sendFeedback(String message) {
        String tag = MM_ShareQrCodeActivity.TAG;
        MM_ShareQrCodeActivity activity = (MM_ShareQrCodeActivity) this.target;
        // The app name is part of the subject, so the message is sent with the app info attached.
        AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message);
    }

    public void onElementStart(int id, long contentPosition, long contentSize) throws ParserException {
        // This is called when a master element starts. The output must already be attached, or it
        // fails before any id is handled.
        MatroskaParser parser = (MatroskaParser) this.target;
        Checks.checkStateNotNull(parser.output);
        if (id != 160) {
            if (id != 174) {
                if (id != 187) {
                    if (id != 19899) {
                        if (id != 20533) {
                            if (id != 21968) {
                                if (id != 408125543) {
                                    if (id != 475249515) {
                                        // At the first cluster, if cues are known and seeking for
                                        // cues is on, the seek map is deferred until the cues are
                                        // read. Otherwise a map built from the duration alone is
                                        // sent now, and only once.
                                        if (id == 524531317 && !parser.seekMapSent) {
                                            if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                                                parser.seekForCues = true;
                                            } else {
                                                parser.output.setSeekMap(new SeekTimelineImpl(parser.durationUs));
                                                parser.seekMapSent = true;
                                            }
                                        }
                                    } else {
                                        // Each cues element starts with fresh time and position
                                        // lists, so entries from an earlier cues element are
                                        // dropped.
                                        parser.cueTimesUs = new TypedHolder(5, (byte) 0);
                                        parser.cueClusterPositions = new TypedHolder(5, (byte) 0);
                                    }
                                } else {
                                    long segmentPosition = parser.segmentContentPosition;
                                    // Re-entering the same segment, at the same start, is allowed.
                                    // A segment at any other position is rejected.
                                    if (segmentPosition != -1L && segmentPosition != contentPosition) {
                                        throw ParserException.createForMalformedContainer("Multiple Segment elements not supported",
                                                null);
                                    }
                                    parser.segmentContentPosition = contentPosition;
                                    parser.segmentContentSize = contentSize;
                                }
                            } else {
                                parser.requireTrackEntry(id);
                                parser.currentTrack.hasColorInfo = true;
                            }
                        } else {
                            parser.requireTrackEntry(id);
                            parser.currentTrack.hasContentEncryption = true;
                        }
                    } else {
                        // Both values are set to -1 so a seek entry missing its id or position is
                        // recognisable when it ends.
                        parser.seekEntryId = -1;
                        parser.seekEntryPosition = -1L;
                    }
                } else {
                    // This re-arms the first-position-only rule for the next cue point.
                    parser.cuePositionSeen = false;
                }
            } else {
                // Start of a track entry: create it with default values.
                MatroskaTrack track = new MatroskaTrack();
                // A value of -1 marks unset fields. Luminance defaults to 1000 and 200, and audio
                // to 1 channel at 8000 Hz, until later elements override them.
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.flagDefault = true;
                track.language = "eng";
                parser.currentTrack = track;
                // The track copies the parser's WebM flag at creation, so each track records the
                // container type it was read in.
                track.isWebm = parser.isWebm;
            }
        } else {
            // The per-block state is reset when a block group starts, so flags from the previous
            // block do not leak into this one.
            parser.blockHasReferenceBlock = false;
            parser.discardPaddingNs = 0L;
        }
    }

    @Override
    public void onStateChanged() {
        ListPanelFragment panel = (ListPanelFragment) this.target;
        // Mode 1 always reloads the list. Other modes refresh only when the loading view is not
        // visible, and 0 is View.VISIBLE.
        if (panel.currentMode == 1) {
            panel.reloadList();
            return;
        }
        if (panel.loadingView.getVisibility() == 0) {
            return;
        }
        ListPanelFragment.refreshList(panel);
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 8:
                // A value of -1 is DialogInterface.BUTTON_POSITIVE. The other buttons only close
                // the dialog through its own handling.
                if (which == -1 && dialog != null) {
                    dialog.cancel();
                    PermissionFragment fragment = (PermissionFragment) target;
                    try {
                        if (AppUtils.isActivityAlive(fragment.activity)) {
                            // This opens this app's system settings page. The request code 123
                            // lets the fragment recognise the return.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                            fragment.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 9:
                if (which == -1) {
                    // After a confirmed delete, a non-null currentQr triggers a refresh of the
                    // list. A null one shows the failure notice.
                    MyQrFragment owner = ((MyQrDeleteHandler) target).owner;
                    if (owner.currentQr != null) {
                        owner.fetchQrList();
                    } else {
                        owner.showHomeNotice("Failed to delete this template. please try Again Later.");
                    }
                }
                return;
            case 10:
                if (which == -1) {
                    float zoomScale = MenuEditorFragment.zoomScale;
                    MenuEditorFragment editor = (MenuEditorFragment) target;
                    GoogleDriveAuthManager.getInstance();
                    Activity activity = editor.activity;
                    if (GoogleDriveAuthManager.isNetworkAvailable(activity)) {
                        editor.showProgressBar(editor.activity.getString(com.menu.maker.R.string.please_wait));
                        GoogleDriveAuthManager manager = GoogleDriveAuthManager.getInstance();
                        editor.getClass().toString();
                        // The listener is set before signOut, so the sign-out result reaches this
                        // editor.
                        manager.listener = editor;
                        GoogleDriveAuthManager.getInstance().signOut(editor.activity);
                    } else {
                        try {
                            // Without network only a snackbar appears, and only while the view
                            // exists and the fragment is attached.
                            if (editor.frameImage != null && AppUtils.isActivityAlive(editor.activity) && editor.isAdded()) {
                                Context context = editor.activity;
                                LinearLayoutCompat anchor = editor.frameImage;
                                AppUtils.showShortSnackbar(context, context.getString(R.string.no_internet_connection), anchor);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 13:
                if (which == -1) {
                    QrCodeDialog qrDialog = (QrCodeDialog) target;
                    FragmentActivity activity = qrDialog.getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        GoogleDriveAuthManager.getInstance();
                        if (GoogleDriveAuthManager.isNetworkAvailable(activity)) {
                            FragmentActivity currentActivity = qrDialog.getActivity();
                            if (AppUtils.isActivityAlive(currentActivity) && qrDialog.isAdded()) {
                                Dialog progress = qrDialog.progressDialog;
                                // The dialog is created on first use, shown again if hidden, and
                                // dismissed if already showing. The sign-out below starts in all
                                // three cases.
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
                            GoogleDriveAuthManager manager = GoogleDriveAuthManager.getInstance();
                            qrDialog.getClass().toString();
                            // The dialog becomes the listener before signOut, so it receives the
                            // result.
                            manager.listener = qrDialog;
                            GoogleDriveAuthManager.getInstance().signOut(activity);
                        } else {
                            try {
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
                if (which == -1) {
                    SettingFragment settings = (SettingFragment) target;
                    // The flag is set before the retry so the sign-in flow knows the request came
                    // from this dialog.
                    settings.isShowSignInDialog = true;
                    settings.retrySignIn();
                }
                return;
            default:
                {
                    ObCShapeMainActivityTab tab = (ObCShapeMainActivityTab) target;
                    // A value of -2 is BUTTON_NEGATIVE and only cancels. BUTTON_POSITIVE also
                    // finishes the activity. Both clear b0, and other buttons do nothing.
                    if (which != -2) {
                        if (which == -1) {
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
        // The sticker is deselected before removal, and the listener hears about the deletion only
        // after the list has changed.
        view.deselectSticker(true);
        view.menuStickers.remove(sticker);
        StickerListener listener = view.operationListener;
        if (listener != null) {
            listener.onMenuStickerDeleted(sticker);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        switch (kind) {
            case 3:
                {
                    SampleImgListFragment fragment = (SampleImgListFragment) this.target;
                    if (visible) {
                        // Visibility changes only when it differs, using 0 for VISIBLE and 8 for
                        // GONE.
                        if (fragment.progressView.getVisibility() != 0) {
                            fragment.progressView.setVisibility(0);
                        }
                    } else if (fragment.progressView.getVisibility() != 8) {
                        fragment.progressView.setVisibility(8);
                    }
                    return;
                }
            default:
                {
                    ObCShapeListActivity activity = (ObCShapeListActivity) this.target;
                    View progress = activity.d;
                    // With no view in d there is nothing to toggle and the call is ignored.
                    if (progress != null) {
                        if (visible) {
                            if (progress.getVisibility() != 0) {
                                activity.d.setVisibility(0);
                            }
                        } else if (progress.getVisibility() != 8) {
                            activity.d.setVisibility(8);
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
                    View list = ((ObCShapeListActivity) target).p;
                    // This target uses task kind 21, and nothing is posted while p is null.
                    if (list != null) {
                        list.post(new DelayedTask(index, 21, this));
                    }
                    return;
                }
        }
    }

    @Override
    public void onRefresh() {
        ListPanelFragment.refreshList((ListPanelFragment) target);
    }

    @Override
    public void setLoading(boolean loading) {
        MM_StickerView view = (MM_StickerView) this.target;
        StickerListener listener = view.operationListener;
        if (listener != null) {
            listener.onStickerTouchStateChanged(loading);
        }
        // The redraw happens even with no listener, so the view reflects the new loading state.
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
        ListPanelFragment panel = (ListPanelFragment) this.target;
        View header = panel.headerView;
        if (header != null) {
            View footer = panel.footerView;
            if (footer != null) {
                // Any positive offset hides both header and footer. Scrolling back only shows the
                // footer again, and the header stays hidden.
                if (offset > 0) {
                    header.setVisibility(8);
                    panel.footerView.setVisibility(8);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        }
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
        // Only the bottom inset is used. The other paddings are kept, and a negative bottom
        // becomes 0.
        Insets insets = windowInsets.getInsets(130);
        ThemeBottomSheetFragment fragment = (ThemeBottomSheetFragment) this.target;
        View recycler = fragment.themeRecycler;
        if (recycler != null) {
            int paddingLeft = recycler.getPaddingLeft();
            int paddingTop = fragment.themeRecycler.getPaddingTop();
            int paddingRight = fragment.themeRecycler.getPaddingRight();
            fragment.themeRecycler.setPadding(paddingLeft, paddingTop, paddingRight, Math.max(insets.bottom, 0));
        }
        // The insets are returned as received, so views further down still see them.
        return windowInsets;
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
        Object target = this.target;
        switch (kind) {
            // Kinds 1 and 19 ignore this callback.
            case 1:
                return;
            case 16:
                {
                    FilterBackgroundFragment fragment = (FilterBackgroundFragment) target;
                    MenuEditorFragment controller = fragment.filterController;
                    if (controller != null) {
                        // Clearing the filter passes -1 and an empty name, then refreshes every
                        // row so no item stays marked.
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
                    boolean pickerEnabled = AppSettings.getInstance().isColorPickerEnabled();
                    GradientFragment fragment = (GradientFragment) target;
                    // With the picker setting on, the in-app picker opens. Otherwise the editor's
                    // own color picker is used.
                    if (pickerEnabled) {
                        Activity activity = fragment.activity;
                        ColorPickerDialog picker = ColorPickerDialog.newInstance(activity, activity, ColorPickerDialog.DEFAULT_THEME);
                        picker.listener = new PickerCallbackRouter(fragment, 15);
                        picker.setCancelable(false);
                        picker.setOnKeyListener(new KeyListenerRouter(picker, 3));
                        GradientColor selected = AppState.selectedGradient;
                        if (selected != null) {
                            picker.setColors(AppUtils.colorStringsToIntArray(selected.getColorList()));
                            int gradientType = AppState.selectedGradient.getGradientType();
                            // Stored gradient types 0, 1 and 2 map to picker types 1, 2 and 3.
                            // With no selected gradient the picker starts at type 1, and any other
                            // stored type leaves the picker's default.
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
                        // Alpha is hidden, so gradient colors chosen here carry no transparency
                        // control.
                        picker.setAlphaVisible(false);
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
        // A zero velocity is not a fling. It returns false and the running scroll is left alone.
        if (velocity == 0.0F) {
            return false;
        }
        // The current scroll animation stops before the new fling starts, so the two do not
        // compete.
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

    @Override
    public void replaceItems(ArrayList items) {
        ArrayList list = (ArrayList) this.target;
        // If items is the same list as target, clear() empties it first and the result is an empty
        // list.
        list.clear();
        list.addAll(items);
    }

    @Override
    public float getScrollOffset() {
        // The factor is negated, so the sign is the reverse of the view's vertical scroll factor.
        return -((NestedScrollView) target).getVerticalScrollFactorCompat();
    }

    @Override
    public void onTouchEnd() {}

    @Override
    public void abortScroll() {
        // The view's scroller is private: a zero-velocity fling replaces the running animation.
        ((NestedScrollView) target).fling(0);
    }

    public void readElementData(int id, int size, StreamInput input) throws IOException {
        // This reads the payload of binary elements. Any id not listed here aborts parsing as
        // malformed.
        MatroskaParser parser = (MatroskaParser) this.target;
        SparseArray tracks = parser.tracks;
        int headerSize = 4;
        // Ids 161 and 163 carry block data. All other ids are read whole in one call.
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
                                    }
                                    parser.requireTrackEntry(id);
                                    input.readFully(parser.currentTrack.projectionData = new byte[size], 0, size, false);
                                } else {
                                    parser.requireTrackEntry(id);
                                    input.readFully(parser.currentTrack.codecPrivate = new byte[size], 0, size, false);
                                }
                            } else {
                                ByteBuffer2 idBytes = parser.seekEntryIdBytes;
                                // A seek id is 0 to 4 bytes long. It is right-aligned into a
                                // zeroed 4-byte buffer, so a 2-byte id has two leading zero bytes.
                                if (size < 0 || size > 4) {
                                    throw ParserException.createForMalformedContainer("SeekID size " + size + " not supported", null);
                                }
                                Arrays.fill(idBytes.data, (byte) 0);
                                input.readFully(idBytes.data, 4 - size, size, false);
                                idBytes.setPosition(0);
                                parser.seekEntryId = (int) idBytes.readUnsignedInt();
                            }
                        } else {
                            // The key id is read before the track check, so the bytes are consumed
                            // even when the check fails.
                            byte[] keyId = new byte[size];
                            input.readFully(keyId, 0, size, false);
                            parser.requireTrackEntry(id);
                            parser.currentTrack.cryptoData = new TrackCryptoData(1, keyId, 0, 0);
                        }
                    } else {
                        parser.requireTrackEntry(id);
                        input.readFully(parser.currentTrack.sampleStrippedBytes = new byte[size], 0, size, false);
                    }
                } else {
                    parser.requireTrackEntry(id);
                    MatroskaTrack track = parser.currentTrack;
                    int addIdType = track.blockAddIdType;
                    // Extra data is kept only for the two listed type values, and it is skipped
                    // for any other type.
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(size, false);
                    } else {
                        input.readFully(track.blockAddIdExtraData = new byte[size], 0, size, false);
                    }
                }
            } else if (parser.blockState == 2) {
                MatroskaTrack track = (MatroskaTrack) tracks.get(parser.blockTrackNumber);
                if (parser.blockAddId == 4 && "V_VP9".equals(track.codecId)) {
                    ByteBuffer2 additional = parser.blockAdditionalData;
                    additional.reset(size);
                    input.readFully(additional.data, 0, size, false);
                } else {
                    input.skipFully(size, false);
                }
            }
        } else {
            // Progress lives in parser fields, state 0 to 2 and blockSampleIndex. A repeated call
            // after an interrupted read continues where it stopped instead of rereading the
            // header.
            int blockState = parser.blockState;
            ByteBuffer2 scratch = parser.scratch;
            if (blockState == 0) {
                VarintReader reader = parser.varintReader;
                // The track number is a varint of up to 8 bytes. Its length is kept so later size
                // arithmetic can subtract it.
                parser.blockTrackNumber = (int) reader.readUnsignedVarint(input, false, true, 8);
                parser.blockTrackNumberLength = reader.lastLength;
                parser.blockDurationUs = -9223372036854775807L;
                parser.blockState = 1;
                scratch.reset(0);
            }
            MatroskaTrack track = (MatroskaTrack) tracks.get(parser.blockTrackNumber);
            if (track != null) {
                Objects.requireNonNull(track.output);
                if (parser.blockState == 1) {
                    // The 3 header bytes are the 2-byte relative timecode and the flags byte.
                    parser.readScratch(input, 3);
                    // Bits 1 and 2 of the flags select lacing: 0 none, 1 Xiph, 2 fixed size, 3
                    // EBML.
                    int lacing = (scratch.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        parser.blockSampleCount = 1;
                        int[] sizes = parser.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[1];
                        } else if (sizes.length < 1) {
                            sizes = new int[Math.max(sizes.length * 2, 1)];
                        }
                        parser.blockSampleSizes = sizes;
                        // An unlaced block holds one sample. For example, size 500 with a 1-byte
                        // track number gives 500 - 1 - 3 = 496.
                        sizes[0] = size - parser.blockTrackNumberLength - 3;
                    } else {
                        parser.readScratch(input, 4);
                        // The count byte stores the number of samples minus one, so 0 means 1 and
                        // 255 means 256.
                        int sampleCount = (scratch.data[3] & 0xff) + 1;
                        parser.blockSampleCount = sampleCount;
                        int[] sizes = parser.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[sampleCount];
                        } else if (sizes.length < sampleCount) {
                            // The array grows by at least doubling, so repeated blocks rarely
                            // reallocate. It never shrinks.
                            sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                        }
                        parser.blockSampleSizes = sizes;
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                                int sampleIndex = 0;
                                int totalSize = 0;
                                // headerSize starts at 4, covering the 3 header bytes and the
                                // count byte, and grows with each size byte read.
                                int lastIndex;
                                while (true) {
                                    lastIndex = parser.blockSampleCount - 1;
                                    if (sampleIndex >= lastIndex) {
                                        break;
                                    }
                                    parser.blockSampleSizes[sampleIndex] = 0;
                                    while (true) {
                                        int nextHeaderSize = headerSize + 1;
                                        parser.readScratch(input, nextHeaderSize);
                                        int byteValue = scratch.data[headerSize] & 0xff;
                                        int sampleSize = parser.blockSampleSizes[sampleIndex] += byteValue;
                                        // For example, bytes 255, 255 and 10 give a sample size of
                                        // 520. Only the last sample's size is not stored in the
                                        // lace.
                                        if (byteValue != 255) {
                                            totalSize += sampleSize;
                                            sampleIndex++;
                                            headerSize = nextHeaderSize;
                                            break;
                                        }
                                        headerSize = nextHeaderSize;
                                    }
                                }
                                // The last sample takes whatever remains. For example, size 1000,
                                // a 1-byte track number, headerSize 7 and totalSize 520 give 472.
                                parser.blockSampleSizes[lastIndex] = size - parser.blockTrackNumberLength - headerSize - totalSize;
                            } else {
                                if (lacing != 3) {
                                    throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                                }
                                // EBML lacing: the first size is a varint, the rest are signed differences.
                                int sampleIndex = 0;
                                int totalSize = 0;
                                int lastIndex;
                                while (true) {
                                    lastIndex = parser.blockSampleCount - 1;
                                    if (sampleIndex >= lastIndex) {
                                        break;
                                    }
                                    parser.blockSampleSizes[sampleIndex] = 0;
                                    int readEnd = headerSize + 1;
                                    parser.readScratch(input, readEnd);
                                    // A zero first byte has no length marker bit, so the varint
                                    // length cannot be found.
                                    if (scratch.data[headerSize] == 0) {
                                        throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                                    }
                                    int lengthIndex = 0;
                                    long value;
                                    while (true) {
                                        if (lengthIndex >= 8) {
                                            value = 0L;
                                            headerSize = readEnd;
                                            break;
                                        }
                                        // The first set bit, counting from the top, gives the
                                        // length. lengthIndex extra bytes follow, and the marker
                                        // bit is masked out of the value.
                                        int mask = 1 << 7 - lengthIndex;
                                        if ((scratch.data[headerSize] & mask) == 0) {
                                            lengthIndex++;
                                            continue;
                                        }
                                        int varintEnd = readEnd + lengthIndex;
                                        parser.readScratch(input, varintEnd);
                                        value = scratch.data[headerSize] & 0xff & ~mask;
                                        for (; readEnd < varintEnd; readEnd++) {
                                            value = value << 8 | scratch.data[readEnd] & 0xff;
                                        }
                                        if (sampleIndex > 0) {
                                            // Sizes after the first are signed differences stored
                                            // with a bias of 2^(7n-1)-1 for an n-byte varint. For
                                            // example, one byte 0x81 gives raw 1, and 1 - 63 =
                                            // -62.
                                            value -= (1L << lengthIndex * 7 + 6) - 1L;
                                        }
                                        headerSize = varintEnd;
                                        break;
                                    }
                                    // The difference must fit in an int before it is added to the
                                    // previous size.
                                    if (value < -2147483648L || value > 2147483647L) {
                                        throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.",
                                                null);
                                    }
                                    int sampleSize = (int) value;
                                    int[] sampleSizes = parser.blockSampleSizes;
                                    if (sampleIndex != 0) {
                                        // Each size is the previous size plus the difference. For
                                        // example, 100 followed by -62 gives 38.
                                        sampleSize += sampleSizes[sampleIndex - 1];
                                    }
                                    sampleSizes[sampleIndex] = sampleSize;
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                }
                                parser.blockSampleSizes[lastIndex] = size - parser.blockTrackNumberLength - headerSize - totalSize;
                            }
                        } else {
                            // Fixed-size lacing: all samples share the remaining size equally.
                            int payloadSize = size - parser.blockTrackNumberLength - 4;
                            int count = parser.blockSampleCount;
                            Arrays.fill(sizes, 0, count, payloadSize / count);
                        }
                    }
                    byte[] data = scratch.data;
                    // The high byte is not masked, so its sign carries over. This makes the
                    // relative timecode a signed 16-bit value, so 0xFF then 0xFE gives -2.
                    int high = data[0] << 8;
                    int relativeTimecode = data[1] & 0xff | high;
                    long clusterTimeUs = parser.clusterTimecodeUs;
                    parser.blockTimeUs = parser.scaleTimecode(relativeTimecode) + clusterTimeUs;
                    // Samples are flagged 1 for every track of type 2, and for a simple block with
                    // the top flag bit set. Otherwise they are flagged 0.
                    parser.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                    parser.blockState = 2;
                    parser.blockSampleIndex = 0;
                }
                // A simple block commits each sample right away and returns to state 0.
                if (id == 163) {
                    while (true) {
                        int sampleIndex = parser.blockSampleIndex;
                        if (sampleIndex >= parser.blockSampleCount) {
                            break;
                        }
                        int written = parser.writeSampleData(input, track, parser.blockSampleSizes[sampleIndex], false);
                        long blockTimeUs = parser.blockTimeUs;
                        // Each laced sample is offset by index times the default duration in
                        // nanoseconds, divided by 1000 into microseconds. For example, index 2 at
                        // 20000000 ns adds 40000.
                        parser.commitSample(track, parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, parser.blockFlags, written, 0);
                        parser.blockSampleIndex++;
                    }
                    parser.blockState = 0;
                    return;
                }
                // In a block group, samples are only written and their written sizes stored back.
                // Committing and the return to state 0 happen elsewhere.
                while (true) {
                    int sampleIndex = parser.blockSampleIndex;
                    if (sampleIndex >= parser.blockSampleCount) {
                        return;
                    }
                    int[] sampleSizes = parser.blockSampleSizes;
                    sampleSizes[sampleIndex] = parser.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                    parser.blockSampleIndex++;
                }
            }
            // A block for an unknown track is skipped, minus the track number bytes already read,
            // and the state resets.
            input.skipFully(size - parser.blockTrackNumberLength, false);
            parser.blockState = 0;
        }
    }

    @Override
    public void onItemSelected(StickerView sticker) {
        int mode = MM_StickerView.DEFAULT_MODE;
        StickerListener listener = ((MM_StickerView) target).operationListener;
        if (listener != null) {
            listener.onEmptyAction();
        }
    }

    @Override
    public void onClear() {}
}
