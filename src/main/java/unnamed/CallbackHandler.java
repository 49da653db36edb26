/*
 * A multi-purpose callback whose behaviour depends on the int kind and on two untyped slots,
 * primary and secondary, which each method casts to the types it expects. It implements several
 * listener interfaces: QR bottom-sheet selection, window-inset padding, dialog buttons, PDF export
 * completion, sticker-view forwarding, onboarding navigation and background persistence. It also
 * works as a lazily grown string accumulator and as matrix math for placing one ImageSize inside
 * another. Callers must fill primary and secondary with the objects the invoked method casts to,
 * or a ClassCastException follows.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase_Impl;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meaning of primary and secondary is fixed only by the constructor call together with the
 * method later invoked, so one instance is normally used for one purpose only.
 */
public final class CallbackHandler implements CancelListener, InsetsHandler, DialogButtonCallback, ItemSelectionListener, ActionListener, ReactiveSubscriber, DialogClickListener {
    /**
     * Selects the branch in onButtonClick (13, 15, other), toString (29) and runInBackground (3,
     * 11, 12, 17, other); every constructor sets it and it never changes.
     */
    public final int kind;
    /**
     * Untyped slot; in accumulator mode it holds the single String collected before a builder is
     * needed, and it is null once a builder takes over.
     */
    public Object primary;
    /**
     * Untyped slot, usually the owning screen or view; in accumulator mode it holds the pooled
     * StringBuilder, or null while the content is still a plain String.
     */
    public Object secondary;

    /**
     * Stores the three values as given; no slot is checked for null or type here.
     */
    public CallbackHandler(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onItemClick(int i, String str) {
    }

    /**
     * Stores the given MultiPageJsonList itself, not a clone, as the sheet's selection; any other
     * object type is ignored, and any Throwable (including a failed cast of secondary) is printed
     * and swallowed.
     */
    @Override
    public void onItemClick(int i, Object obj) {
        try {
            if (obj != null && obj instanceof MultiPageJsonList) {
                obj.toString();
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) obj;
                ((QrCodeBottomSheet) this.secondary).selectedQr = multiPageJsonList;
                Objects.toString(multiPageJsonList);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Makes position i the selection, then opens the live preview of that QR in a browser through
     * the FragmentActivity in primary.
     */
    @Override
    public void onItemClick(View view, int i) {
        QrCodeBottomSheet qrCodeBottomSheet = (QrCodeBottomSheet) this.secondary;
        try {
            // With i == -1, an empty list or a null entry, the earlier selectedQr is kept, so the
            // preview may still open for a previous choice.
            if (i != -1) {
                ArrayList arrayList = qrCodeBottomSheet.qrList;
                // An out-of-range i throws IndexOutOfBoundsException, which the catch below prints
                // before execution carries on to the preview step.
                if (arrayList != null && !arrayList.isEmpty() && qrCodeBottomSheet.qrList.get(i) != null) {
                    // Keeps a clone rather than the list entry, so later changes to selectedQr go
                    // through clone's result instead of the element stored in qrList.
                    qrCodeBottomSheet.selectedQr = ((MultiPageJsonList) qrCodeBottomSheet.qrList.get(i)).clone();
                    Objects.toString(qrCodeBottomSheet.selectedQr);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Nothing opens when the context is gone, when there is no selection, or when its QR id is
        // null.
        if (AppUtils.isContextAlive(qrCodeBottomSheet.context)) {
            MultiPageJsonList multiPageJsonList = qrCodeBottomSheet.selectedQr;
            if (multiPageJsonList == null || multiPageJsonList.getQrId() == null) {
                return;
            }
            // URL is the live QR service root, then "preview/qr-menu/", then the id; an id of "42"
            // gives root + "preview/qr-menu/42".
            String str = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrCodeBottomSheet.selectedQr.getQrId();
            try {
                AppUtils.openUrl((androidx.fragment.app.FragmentActivity) this.primary, str);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(qrCodeBottomSheet.context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onApplyWindowInsets2() {
    }

    /**
     * Pads the primary view by the top inset of status bars plus cutout, and the secondary view by
     * the bottom inset of navigation bars plus cutout; a null view is skipped.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 130: navigation bars with display cutout, 129: status bars with display cutout
        Insets bottomInsets = windowInsetsCompat.getInsets(130);
        Insets topInsets = windowInsetsCompat.getInsets(129);
        View topView = (View) this.primary;
        if (topView != null) {
            // setPadding replaces all four sides, so any left, right or bottom padding the top
            // view had is reset to 0; Math.max keeps the value from going negative.
            topView.setPadding(0, Math.max(topInsets.top, 0), 0, 0);
        }
        View bottomView = (View) this.secondary;
        if (bottomView != null) {
            // Same as above for the bottom view: its top, left and right padding become 0.
            bottomView.setPadding(0, 0, 0, Math.max(bottomInsets.bottom, 0));
        }
        // Returning CONSUMED stops these insets from being dispatched further down to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Turns the checked QR into an image sticker: clone the entry, render a QR bitmap of its
     * preview URL, save it as PNG, add it to the editor, then close the sheet. The Boolean
     * argument is not read.
     */
    @Override
    public void onItemChecked(int i, Boolean bool) {
        QrCodeBottomSheet qrCodeBottomSheet = (QrCodeBottomSheet) this.secondary;
        try {
            if (i != -1) {
                ArrayList arrayList = qrCodeBottomSheet.qrList;
                // The context check happens before any bitmap work, so a detached sheet does
                // nothing at all.
                if (arrayList != null && arrayList.size() > 0 && AppUtils.isContextAlive(qrCodeBottomSheet.context) && qrCodeBottomSheet.qrList.get(i) != null) {
                    MultiPageJsonList multiPageJsonList = ((MultiPageJsonList) qrCodeBottomSheet.qrList.get(i)).clone();
                    qrCodeBottomSheet.selectedQr = multiPageJsonList;
                    Objects.toString(multiPageJsonList);
                    String str = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrCodeBottomSheet.selectedQr.getQrId();
                    Bitmap c = ImageCache.createQrBitmap(qrCodeBottomSheet.context, str);
                    // The file is named with the current time in milliseconds and saved as PNG
                    // under the app's root folder; getPath turns the saved location into a path
                    // string.
                    String path = FileUtils.getPath(FileUtils.saveBitmap(qrCodeBottomSheet.context, c, MenuMakerApplication.ROOT_FOLDER, Long.valueOf(System.currentTimeMillis()).toString(), Bitmap.CompressFormat.PNG));
                    // The context is checked again after rendering and saving, and a null or blank
                    // path means no sticker is added and the sheet stays open.
                    if (AppUtils.isContextAlive(qrCodeBottomSheet.context) && path != null && !path.trim().isEmpty()) {
                        MenuEditorFragment menuEditorFragment = qrCodeBottomSheet.callback;
                        if (menuEditorFragment != null) {
                            menuEditorFragment.addImageSticker(path, true);
                        }
                        // The shared options flag is cleared before dismissal so the next options
                        // dialog can be shown.
                        DialogManager.optionsShowing = false;
                        try {
                            // dismissAllowingStateLoss lets the sheet close even after its state
                            // was saved, and isAdded avoids dismissing a sheet that is already
                            // detached.
                            if (qrCodeBottomSheet.isAdded()) {
                                qrCodeBottomSheet.dismissAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Leaves primary and secondary null and ignores flag.
     */
    public CallbackHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Same as the first constructor with the argument order (secondary, kind, primary); flag is
     * not stored.
     */
    public CallbackHandler(Object secondary, int kind, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * kind 13: settings prompt on the home activity; kind 15: confirm deletion of a sticker; every
     * other kind: confirm a font choice.
     */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 13:
                MM_HomeCardMainActivity mM_HomeCardMainActivity = (MM_HomeCardMainActivity) this.secondary;
                // Declining cancels the dialog and lets the home screen move on to its next step
                // via showTestimonialOrNext.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    String tag = MM_HomeCardMainActivity.TAG;
                    mM_HomeCardMainActivity.showTestimonialOrNext();
                    return;
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    // primary supplies the context and package name, while secondary starts the
                    // activity, so both must be home activity instances.
                    Context context = (MM_HomeCardMainActivity) this.primary;
                    String tag = MM_HomeCardMainActivity.TAG;
                    try {
                        if (AppUtils.isContextAlive(context)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            mM_HomeCardMainActivity.startActivityForResult(intent, 123);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    // Any other button (for example neutral) returns without cancelling the
                    // dialog.
                    return;
                }
            // kind 15: primary is the Sticker to delete, secondary the MenuEditorFragment; only
            // the positive button acts.
            case 15:
                MenuEditorFragment menuEditorFragment = (MenuEditorFragment) this.secondary;
                if (AppUtils.isContextAlive(menuEditorFragment.activity)) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Sticker sticker = (Sticker) this.primary;
                        // Locked or hidden stickers are never removed, and nothing happens unless
                        // the current page is an EditorFragment.
                        if (!sticker.isLock && sticker.isVisible && menuEditorFragment.hasEditorFragment()) {
                            EditorFragment editorFragment = (EditorFragment) menuEditorFragment.getCurrentFragment();
                            editorFragment.getClass();
                            boolean locked = sticker.isLock;
                            boolean visible = sticker.isVisible;
                            MM_StickerView mM_StickerView = editorFragment.stickerView2;
                            if (mM_StickerView != null && !locked && visible) {
                                mM_StickerView.removeSticker(sticker, locked);
                                editorFragment.stickerView2.deselectAll();
                                MM_StickerView mM_StickerView2 = editorFragment.stickerView2;
                                if (mM_StickerView2 != null) {
                                    // After removal, filterList is refreshed from the view and
                                    // frameStickerArea becomes true only when at least one sticker
                                    // remains and all of them are locked.
                                    editorFragment.filterList = mM_StickerView2.getAllSticker();
                                    // true when every remaining sticker is locked
                                    boolean allLocked = true;
                                    Iterator it = editorFragment.filterList.iterator();
                                    while (true) {
                                        if (it.hasNext()) {
                                            if (!((Sticker) it.next()).isLock) {
                                                allLocked = false;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    // Traces: two locked stickers left gives true; one locked and
                                    // one unlocked gives false; no stickers left gives false.
                                    if (!(editorFragment.filterList.size() > 0 ? allLocked : false)) {
                                        if (editorFragment.frameStickerArea) {
                                            editorFragment.frameStickerArea = false;
                                        }
                                    } else {
                                        editorFragment.frameStickerArea = true;
                                    }
                                }
                                // Selection is cleared only after a sticker was actually removed.
                                editorFragment.clearSelection();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    float f = MenuEditorFragment.zoomScale;
                    return;
                }
                return;
            // Any other kind: secondary is a FontSearchFragment and primary the font name String;
            // only the positive button confirms it.
            default:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((FontSearchFragment) this.secondary).confirmSelection((String) this.primary, true);
                }
                return;
        }
    }

    /**
     * Finishes a PDF export: frees the background bitmap, writes the PdfDocument in primary to
     * currentTitle, closes the document, then records the path on the preview template.
     */
    @Override
    public void onComplete() {
        EditorFragment editorFragment = (EditorFragment) this.secondary;
        Bitmap bitmap = editorFragment.backgroundBitmap;
        if (bitmap != null) {
            // recycle frees the pixel memory and the field is nulled so later code cannot draw the
            // recycled bitmap.
            bitmap.recycle();
            editorFragment.backgroundBitmap = null;
        }
        String str = editorFragment.currentTitle;
        // A null or empty target ends the method before anything is written.
        if (str == null || str.isEmpty()) {
            return;
        }
        editorFragment.getClass();
        if (editorFragment.templateJson != null && editorFragment.templateJson.getSampleImg() != null && !editorFragment.templateJson.getSampleImg().isEmpty()) {
            editorFragment.templateJson.getSampleImg();
        }
        try {
            boolean alive = AppUtils.isContextAlive(editorFragment.hostActivity);
            android.graphics.pdf.PdfDocument exportCallback = (android.graphics.pdf.PdfDocument) this.primary;
            try {
                if (alive && editorFragment.isAdded()) {
                    if (editorFragment.currentTitle.startsWith("content://")) {
                        // try-with-resources closes the stream before the finally block closes the
                        // document.
                        try (OutputStream out = editorFragment.hostActivity.getContentResolver().openOutputStream(Uri.parse(editorFragment.currentTitle))) {
                            exportCallback.writeTo(out);
                        }
                    } else {
                        try (OutputStream out = new FileOutputStream(new File(editorFragment.currentTitle))) {
                            exportCallback.writeTo(out);
                        }
                    }
                }
            } finally {
                if (exportCallback != null) {
                    exportCallback.close();
                }
            }
        } catch (Throwable th) {
            // If the host was not alive or the fragment was not added, nothing is thrown, so the
            // save path below is still recorded without a file having been written.
            th.printStackTrace();
            return;
        }
        // The save path is recorded only when the write above did not throw.
        MenuTemplate menuTemplate = editorFragment.previewMenuJson;
        if (menuTemplate != null) {
            menuTemplate.setSaveFilePath(editorFragment.currentTitle);
        }
    }

    @Override
    public void onError(Throwable th) {
    }

    /**
     * Only casts the value; a non-Boolean argument throws ClassCastException.
     */
    @Override
    public void onNext(Object obj) {
        Boolean bool = (Boolean) obj;
    }

    /**
     * Forwards an edit request for the image view in primary to the sticker view's listener;
     * without a listener nothing happens.
     */
    @Override
    public void onReset() {
        int i = MM_StickerView.DEFAULT_FLAG;
        StickerListener stickerListener = ((MM_StickerView) this.secondary).operationListener;
        if (stickerListener != null) {
            stickerListener.onImageEditRequested((MM_CustomImageView) this.primary);
        }
    }

    /**
     * end() jumps the Animator in primary to its final values and fires its end callbacks right
     * away.
     */
    @Override
    public void onShow() {
        ((Animator) this.primary).end();
        // Level 2 is VERBOSE, so the check passes only when verbose logging is enabled for that
        // tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            // secondary is the fragment's special-effects operation being ended.
            Objects.toString(this.secondary);
        }
    }

    /**
     * Tells the sticker view's listener that the touch state changed, always passing true.
     */
    @Override
    public void onStop() {
        StickerListener stickerListener = ((MM_StickerView) this.secondary).operationListener;
        if (stickerListener != null) {
            stickerListener.onStickerTouchStateChanged(true);
        }
    }

    /**
     * Not an interface method; callers invoke it directly when dragging the image view in primary
     * ends.
     */
    public void onStop2() {
        int i = MM_StickerView.DEFAULT_FLAG;
        StickerListener stickerListener = ((MM_StickerView) this.secondary).operationListener;
        if (stickerListener != null) {
            stickerListener.onImageDragFinished((MM_CustomImageView) this.primary);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    /**
     * Leaves onboarding for the home screen: picks the tablet or phone home activity, marks the
     * launch as coming from onboarding and splash, then finishes the current activity.
     */
    @Override
    public void onDialogClosed() {
        Activity activity = (androidx.fragment.app.FragmentActivity) this.primary;
        if (AppUtils.isContextAlive(activity)) {
            PreTrialEnableFragment preTrialEnableFragment = (PreTrialEnableFragment) this.secondary;
            if (preTrialEnableFragment.isAdded()) {
                Intent intent = AppUtils.isTablet(activity) ? new Intent(activity, (Class<?>) MM_HomeCardMainActivityTab.class) : new Intent(activity, (Class<?>) MM_HomeCardMainActivity.class);
                intent.putExtra("come_from", "onboarding");
                intent.putExtra("come_from_splash_screen", true);
                intent.setFlags(335577088);
                // The launch goes through the fragment, so isAdded must be true beforehand,
                // otherwise startActivity would fail on a detached fragment.
                preTrialEnableFragment.startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * Same as onDialogClosed, plus the pre-trial extra. Nothing happens unless the
     * activity is alive and the fragment is added.
     */
    @Override
    public void onDialogDismissed(androidx.fragment.app.FragmentActivity activity) {
        if (AppUtils.isContextAlive(activity)) {
            // Unlike onDialogClosed, the activity comes from the argument, and primary is not
            // read.
            PreTrialEnableFragment preTrialEnableFragment = (PreTrialEnableFragment) this.secondary;
            if (preTrialEnableFragment.isAdded()) {
                Intent intent = AppUtils.isTablet(activity) ? new Intent(activity, (Class<?>) MM_HomeCardMainActivityTab.class) : new Intent(activity, (Class<?>) MM_HomeCardMainActivity.class);
                intent.putExtra("come_from", "onboarding");
                intent.putExtra("come_from_splash_screen", true);
                intent.putExtra("come_from_pre_trial", true);
                intent.setFlags(335577088);
                preTrialEnableFragment.startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * kind 29 is the accumulator: builder content if a builder exists, else the stored String,
     * else "". Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 29:
                StringBuilder sb = (StringBuilder) this.secondary;
                return sb != null ? sb.toString() : (String) this.primary == null ? "" : (String) this.primary;
            default:
                return super.toString();
        }
    }

    /**
     * True after any append, even of "", since an empty String still sits in primary; appending
     * null to an empty accumulator leaves it false.
     */
    public boolean hasContent() {
        return ((StringBuilder) this.secondary) != null || ((String) this.primary) != null;
    }

    /**
     * Three states: empty, one String, or builder. Appending 'a' to an empty accumulator gives
     * primary "a"; then 'b' borrows a builder holding "ab" and nulls primary.
     */
    public void appendChar(char c) {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            sb.append(c);
        } else if (((String) this.primary) != null) {
            StringBuilder b = StringUtils.borrowBuilder();
            this.secondary = b;
            b.append((String) this.primary);
            this.primary = null;
            ((StringBuilder) this.secondary).append(c);
        } else {
            this.primary = String.valueOf(c);
        }
    }

    /**
     * Same state handling as appendChar; once a builder exists, a null argument is appended as the
     * text "null", but on an empty accumulator it just leaves primary null.
     */
    public void appendString(String str) {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            sb.append(str);
        } else if (((String) this.primary) != null) {
            StringBuilder b = StringUtils.borrowBuilder();
            this.secondary = b;
            b.append((String) this.primary);
            this.primary = null;
            ((StringBuilder) this.secondary).append(str);
        } else {
            this.primary = str;
        }
    }

    /**
     * Turns builder content into a String kept in primary and returns the builder to the pool,
     * leaving the one-String state so later appends still work. Example: builder "ab" yields
     * primary "ab", secondary null.
     */
    public String buildAndReleaseString() {
        if (((StringBuilder) this.secondary) != null) {
            this.primary = ((StringBuilder) this.secondary).toString();
            StringUtils.releaseBuilder((StringBuilder) this.secondary);
            this.secondary = null;
            return (String) this.primary;
        }
        String str = (String) this.primary;
        return str == null ? "" : str;
    }

    /**
     * primary is the frame size and secondary the content size; scale is the larger of the width
     * and height ratios, times 2. Example: frame 200x100, content 100x100 gives max(2, 1) * 2 = 4.
     */
    public final Matrix computeFitMatrix(GridPosition gridPosition) {
        Matrix matrix = new Matrix();
        ImageSize imageSize = (ImageSize) this.primary;
        float f = imageSize.width;
        ImageSize imageSize2 = (ImageSize) this.secondary;
        float max = Math.max(f / imageSize2.width, (float) imageSize.height / imageSize2.height) * 2.0f;
        matrix.postScale(max, max);
        // The offsets use the scaled content size: with scale 4 and a vertically centred position,
        // ty = -(100*4 - 100)/2 = -150.
        applyVerticalOffset(matrix, max, gridPosition);
        applyHorizontalOffset(matrix, max, gridPosition);
        return matrix;
    }

    /**
     * Uniform scale by the smaller ratio so the content fits inside the frame, then alignment only
     * along the axis that has room left over.
     */
    public final Matrix computeInsideMatrix(GridPosition gridPosition) {
        Matrix matrix = new Matrix();
        ImageSize imageSize = (ImageSize) this.primary;
        float f = imageSize.width;
        ImageSize imageSize2 = (ImageSize) this.secondary;
        float f2 = f / imageSize2.width;
        float min = Math.min(f2, (float) imageSize.height / imageSize2.height);
        matrix.postScale(min, min);
        // If the width ratio is the smaller one, width fills exactly and only vertical alignment
        // matters; equal ratios also take this branch and give zero offset.
        if (f2 == min) {
            applyVerticalOffset(matrix, min, gridPosition);
        } else {
            // Example: frame 200x100, content 100x100: ratios 2 and 1, min 1, so the horizontal
            // branch runs; at centre, tx = -(100 - 200)/2 = +50.
            applyHorizontalOffset(matrix, min, gridPosition);
        }
        return matrix;
    }

    /**
     * No scaling; translates so the chosen grid cell of the larger content lines up with the
     * frame. The ordinal works as column = ordinal / 3 (left, centre, right) and row = ordinal % 3
     * (top, middle, bottom).
     */
    public final Matrix computeTranslationMatrix(GridPosition gridPosition) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, 1.0f);
        int position = gridPosition.ordinal();
        ImageSize imageSize = (ImageSize) this.primary;
        ImageSize imageSize2 = (ImageSize) this.secondary;
        float f = 0.0f;
        float f3;
        switch (position) {
            case 1:
                f3 = (imageSize2.height - imageSize.height) / 2.0f;
                break;
            case 2:
                f3 = imageSize2.height - imageSize.height;
                break;
            case 3:
                f = (imageSize2.width - imageSize.width) / 2.0f;
                f3 = 0.0f;
                break;
            case 4:
                f = (imageSize2.width - imageSize.width) / 2.0f;
                f3 = (imageSize2.height - imageSize.height) / 2.0f;
                break;
            case 5:
                f = (imageSize2.width - imageSize.width) / 2.0f;
                f3 = imageSize2.height - imageSize.height;
                break;
            case 6:
                f = imageSize2.width - imageSize.width;
                f3 = 0.0f;
                break;
            case 7:
                f = imageSize2.width - imageSize.width;
                f3 = (imageSize2.height - imageSize.height) / 2.0f;
                break;
            case 8:
                f = imageSize2.width - imageSize.width;
                f3 = imageSize2.height - imageSize.height;
                break;
            default:
                f3 = 0.0f;
                break;
        }
        // Example: ordinal 8, content 300x200, frame 100x100 gives a translate of (-200, -100);
        // ordinal 0 or any value above 8 gives none.
        matrix.postTranslate(-f, -f3);
        return matrix;
    }

    /**
     * Columns 1 (ordinals 3 to 5) shift by half the extra scaled width, column 2 (6 to 8) by all
     * of it, column 0 not at all.
     */
    public void applyHorizontalOffset(Matrix matrix, float f, GridPosition gridPosition) {
        int position = gridPosition.ordinal();
        ImageSize imageSize = (ImageSize) this.primary;
        ImageSize imageSize2 = (ImageSize) this.secondary;
        switch (position) {
            case 3:
            case 4:
            case 5:
                matrix.postTranslate(-((imageSize2.width * f - imageSize.width) / 2.0f), 0.0f);
                break;
            case 6:
            case 7:
            case 8:
                matrix.postTranslate(-(imageSize2.width * f - imageSize.width), 0.0f);
                break;
            default:
                break;
        }
    }

    /**
     * Rows 1 (ordinals 1, 4, 7) shift by half the extra scaled height, row 2 (2, 5, 8) by all of
     * it, row 0 not at all.
     */
    public void applyVerticalOffset(Matrix matrix, float f, GridPosition gridPosition) {
        int position = gridPosition.ordinal();
        ImageSize imageSize = (ImageSize) this.primary;
        ImageSize imageSize2 = (ImageSize) this.secondary;
        switch (position) {
            case 1:
            case 4:
            case 7:
                matrix.postTranslate(0.0f, -((imageSize2.height * f - imageSize.height) / 2.0f));
                break;
            case 2:
            case 5:
            case 8:
                matrix.postTranslate(0.0f, -(imageSize2.height * f - imageSize.height));
                break;
            default:
                break;
        }
    }

    /**
     * Ends accumulator use: the builder goes back to the pool when small enough, and both slots
     * become null either way.
     */
    public void releaseBuilder() {
        StringBuilder sb = (StringBuilder) this.secondary;
        if (sb != null) {
            String[] strArr = StringUtils.padding;
            // Only reasonably small builders go back to the pool
            if (sb.length() <= 8192) {
                // The builder is emptied before pooling so the next borrower starts with no
                // leftover text; a larger builder is only dropped.
                sb.delete(0, sb.length());
                StringUtils.builderPool.release(sb);
            }
            this.secondary = null;
        }
        this.primary = null;
    }

    /**
     * kinds 3, 11 and 17 save the MultiPageJsonList in primary as JSON; kind 12 loads typefaces;
     * every other kind sorts a template's layer lists.
     */
    @Override
    public void runInBackground() {
        int i = this.kind;
        if (i == 3) {
            MultiPageJsonList multiPageJsonList = (MultiPageJsonList) this.primary;
            SignInSyncManager signInSyncManager = (SignInSyncManager) this.secondary;
            // Without both helpers nothing is saved and no error is raised.
            if (signInSyncManager.backupHelper == null || signInSyncManager.qrRepository == null) {
                return;
            }
            // A reEdit id of -1 always inserts a new row; any other id updates the row with that
            // id when the provider has it, otherwise inserts. A null id throws
            // NullPointerException.
            if (multiPageJsonList.getReEdit_Id().intValue() != -1) {
                if (ViewHelpers.existsInProvider(multiPageJsonList.getReEdit_Id().intValue(), signInSyncManager.backupHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                    signInSyncManager.qrRepository.updateDesignJson(multiPageJsonList.getReEdit_Id(), GsonProvider.getGson().toJson(multiPageJsonList));
                    return;
                } else {
                    // The insert result is parsed as an int and discarded; a non-numeric result
                    // throws NumberFormatException.
                    Integer.parseInt(signInSyncManager.qrRepository.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                    return;
                }
            }
            Integer.parseInt(signInSyncManager.qrRepository.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
        } else if (i == 11) {
            MultiPageJsonList multiPageJsonList2 = (MultiPageJsonList) this.primary;
            ChangeMenuFragment changeMenuFragment = (ChangeMenuFragment) this.secondary;
            // kind 11 needs only databaseUtils; its design repository comes from
            // getDesignRepository.
            if (changeMenuFragment.databaseUtils == null) {
                return;
            }
            if (multiPageJsonList2.getReEdit_Id().intValue() != -1) {
                if (ViewHelpers.existsInProvider(multiPageJsonList2.getReEdit_Id().intValue(), changeMenuFragment.databaseUtils, MM_ContentProvider.CONTENT_URI, "id")) {
                    changeMenuFragment.getDesignRepository().updateDesignJson(multiPageJsonList2.getReEdit_Id(), GsonProvider.getGson().toJson(multiPageJsonList2));
                    return;
                } else {
                    Integer.parseInt(changeMenuFragment.getDesignRepository().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList2)));
                    return;
                }
            }
            Integer.parseInt(changeMenuFragment.getDesignRepository().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList2)));
        } else if (i == 12) {
            // kind 12: primary is a list of FontFamily; every FontFile gets a typeface loaded from
            // its URL through the FontSelectorFragment in secondary.
            ArrayList arrayList = (ArrayList) this.primary;
            try {
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            FontFamily fontFamily = (FontFamily) it.next();
                            if (fontFamily != null) {
                                Iterator<FontFile> it2 = fontFamily.getFontList().iterator();
                                while (it2.hasNext()) {
                                    FontFile next = it2.next();
                                    next.setTypeface(((FontSelectorFragment) this.secondary).loadTypeface(next.getFontUrl()));
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (i == 17) {
            MultiPageJsonList multiPageJsonList3 = (MultiPageJsonList) this.primary;
            MM_ShareImgActivityTab mM_ShareImgActivityTab = (MM_ShareImgActivityTab) this.secondary;
            // kind 17 saves through the share activity's two stores and skips when either is
            // missing.
            if (mM_ShareImgActivityTab.contentStore == null || mM_ShareImgActivityTab.qrDataStore == null) {
                return;
            }
            if (multiPageJsonList3.getReEdit_Id().intValue() != -1) {
                if (ViewHelpers.existsInProvider(mM_ShareImgActivityTab.qrCodeData.getReEdit_Id().intValue(), mM_ShareImgActivityTab.contentStore, MM_ContentProvider.CONTENT_URI, "id")) {
                    mM_ShareImgActivityTab.qrDataStore.updateDesignJson(multiPageJsonList3.getReEdit_Id(), GsonProvider.getGson().toJson(multiPageJsonList3));
                    return;
                } else {
                    Integer.parseInt(mM_ShareImgActivityTab.qrDataStore.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList3)));
                    return;
                }
            }
            Integer.parseInt(mM_ShareImgActivityTab.qrDataStore.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList3)));
        } else {
            // Other kinds first schedule a background refresh on the editor, then sort each
            // non-empty layer list of the template in primary with its own comparator mode, 15 to
            // 20.
            EditorFragment.scheduleBackgroundRefresh((EditorFragment) this.secondary);
            MenuTemplate menuTemplate = (MenuTemplate) this.primary;
            if (!(menuTemplate.getStickerJson() == null || menuTemplate.getStickerJson().size() == 0)) {
                try {
                    // Each sort has its own catch, so a failing comparator on one list still lets
                    // the later lists be sorted.
                    Collections.sort(menuTemplate.getStickerJson(), new PositionComparator(15));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (!(menuTemplate.getImageStickerJson() == null || menuTemplate.getImageStickerJson().size() == 0)) {
                try {
                    Collections.sort(menuTemplate.getImageStickerJson(), new PositionComparator(16));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (!(menuTemplate.getTextJson() == null || menuTemplate.getTextJson().size() == 0)) {
                try {
                    Collections.sort(menuTemplate.getTextJson(), new PositionComparator(17));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (!(menuTemplate.getFrameImageStickerJson() == null || menuTemplate.getFrameImageStickerJson().size() == 0)) {
                try {
                    Collections.sort(menuTemplate.getFrameImageStickerJson(), new PositionComparator(18));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (!(menuTemplate.getMenuStickerJson() == null || menuTemplate.getMenuStickerJson().size() == 0)) {
                try {
                    Collections.sort(menuTemplate.getMenuStickerJson(), new PositionComparator(19));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (menuTemplate.getSvgStickerJson() != null && menuTemplate.getSvgStickerJson().size() != 0) {
                try {
                    Collections.sort(menuTemplate.getSvgStickerJson(), new PositionComparator(20));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

}
