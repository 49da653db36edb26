/*
 * Serves one object shape for many unrelated roles: a type code plus two untyped slots, context
 * and data, whose contents each constructor or factory picks and each callback method casts back
 * to the type it expects. Constructors cover a per-thread object pool over a Supplier, a
 * device-info reader over the application Context, int arrays with matching float positions, a map
 * paired with a list or counter, and an immutable list with an int array. The callback methods
 * pass window-inset, touch, dialog, download, review, sticker, font-list and database-save events
 * on to the activity, fragment or view held in data. Among the callbacks only onResult and
 * runInBackground read type. Every other callback assumes its instance was built with the matching
 * slot contents, so a mismatch fails with ClassCastException.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.collect.ImmutableList;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class MultiTypeHelper implements InsetsHandler, ViewEventCallback, TouchEventListener, DialogButtonCallback, ResultCallback5, CancelListener, ActionListener, ReactiveSubscriber, TaskCallback, StringResultCallback, OnFailureListener {
    /**
     * Volatile so that the double-checked locking in getDefaultInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile MultiTypeHelper defaultInstance;
    public static MultiTypeHelper emptyInstance;
    public static MultiTypeHelper pendingInstance;
    /**
     * Role code set by each constructor; onResult and runInBackground switch on it to decide how
     * to read the two slots.
     */
    public final int type;
    /**
     * The meaning of context and data depends on the role: each method casts them to its own
     * expected types, and a slot the role does not use stays null.
     */
    public Object context = null;
    public Object data = null;

    public MultiTypeHelper(int type, Object context, Object data) {
        this.type = type;
        this.context = context;
        this.data = data;
    }

    /**
     * Same as the three-argument constructor but with data first; the boolean is never read and
     * only selects this overload.
     */
    public MultiTypeHelper(Object data, int type, Object context, boolean z) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    /**
     * Pool role (type 28): context is a per-thread holder whose value getPool reads as a
     * SoftReference to an ArrayDeque, and data is the Supplier that obtain falls back to when the
     * pool is empty.
     */
    public MultiTypeHelper(Supplier supplier) {
        this.type = 28;
        this.context = ThreadLocal.withInitial(new InitialValueSupplier(15));
        this.data = supplier;
    }

    /**
     * Device-info role (type 7): only the application Context is kept, so no activity is held;
     * data starts null so that getCountry looks the country up on its first call.
     */
    public MultiTypeHelper(Context context) {
        this.type = 7;
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Leaves both slots null; getEmptyInstance and getPendingInstance fill them in or use them as
     * they are.
     */
    public MultiTypeHelper(int i, boolean z) {
        this.type = i;
    }

    /**
     * Copies the two lists into parallel primitive arrays of the first list's size; a shorter
     * second list throws IndexOutOfBoundsException, and extra entries in it are ignored.
     */
    public MultiTypeHelper(final ArrayList<Integer> arrayList, final ArrayList<Float> arrayList2) {
        this.type = 10;
        int size = arrayList.size();
        this.context = new int[size];
        this.data = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.context)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.data)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Two values at positions 0 and 1, so the first sits at the start and the second at the end.
     */
    public MultiTypeHelper(final int i, final int i2) {
        this.type = 10;
        this.context = new int[]{i, i2};
        this.data = new float[]{0.0f, 1.0f};
    }

    /**
     * Three values at evenly spaced positions 0, 0.5 and 1.
     */
    public MultiTypeHelper(final int i, final int i2, final int i3) {
        this.type = 10;
        this.context = new int[]{i, i2, i3};
        this.data = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Type 6 gets a plain HashMap and ArrayList, which putIn relies on; every other type gets a
     * ConcurrentHashMap with an AtomicInteger.
     */
    public MultiTypeHelper(final int i) {
        this.type = i;
        switch (i) {
            case 6:
                this.context = new HashMap();
                this.data = new ArrayList();
                return;
            default:
                this.context = new ConcurrentHashMap();
                this.data = new AtomicInteger();
                return;
        }
    }

    /**
     * Stores an immutable copy of the list, so later changes to the caller's list do not show
     * here; the int array is kept as given.
     */
    public MultiTypeHelper(ImmutableList list, int[] iArr) {
        this.type = 23;
        this.context = ImmutableList.copyOf(list);
        this.data = iArr;
    }

    /**
     * Returns this thread's pool. If the garbage collector has cleared the soft reference, a fresh
     * empty deque is made and stored for the next call.
     */
    public ArrayDeque getPool() {
        final ThreadLocal threadLocal = (ThreadLocal) this.context;
        ArrayDeque pool = (ArrayDeque) ((SoftReference) threadLocal.get()).get();
        if (pool == null) {
            pool = new ArrayDeque();
            threadLocal.set(new SoftReference(pool));
        }
        return pool;
    }

    /**
     * Reuses the most recently recycled object when one is pooled, else asks the Supplier for a
     * new one; each thread draws only from its own pool.
     */
    public Object obtain() {
        final ArrayDeque pool = getPool();
        if (!pool.isEmpty()) {
            return pool.pop();
        }
        return ((Supplier) this.data).get();
    }

    /**
     * Needs a type-6 instance: stores the object under the key and removes that key from the list.
     */
    public void putIn(Object obj, String str) {
        HashMap map;
        map = (HashMap) this.context;
        // Throws NullPointerException for a null object, so nothing null is ever stored in the
        // map.
        obj.getClass();
        map.put(str, obj);
        ((ArrayList) this.data).remove(str);
    }

    /**
     * Keeps at most 12 objects per thread; once 12 are pooled, further items are dropped and left
     * to the garbage collector.
     */
    public void recycle(Object item) {
        final ArrayDeque arrayDeque = getPool();
        if (arrayDeque.size() < 12) {
            arrayDeque.push(item);
        }
    }

    /**
     * Lazy singleton with double-checked locking: the unlocked read covers the common path, and
     * the second check stops two threads from each making an instance.
     */
    public static MultiTypeHelper getDefaultInstance() {
        if (defaultInstance == null) {
            synchronized (MultiTypeHelper.class) {
                if (defaultInstance == null) {
                    defaultInstance = new MultiTypeHelper(0);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Returns the cached country when non-empty; otherwise tries the network country ISO, then the
     * configured locale's country, then "". An empty result is cached as "", which fails the
     * isEmpty test, so the next call looks again.
     */
    public String getCountry() {
        String str = (String) this.data;
        if (str != null && !str.isEmpty()) {
            return (String) this.data;
        }
        if (AppUtils.isContextAlive((Context) this.context)) {
            Object systemService = ((Context) this.context).getSystemService("phone");
            systemService.getClass();
            // Stored straight into data so that the checks below can replace it.
            this.data = ((TelephonyManager) systemService).getNetworkCountryIso();
            String str2 = (String) this.data;
            if (str2 == null || str2.trim().length() == 0) {
                final String country = ((Context) this.context).getResources().getConfiguration().locale.getCountry();
                this.data = country;
                if (country == null || country.trim().length() == 0) {
                    this.data = "";
                }
            }
        } else {
            this.data = "";
        }
        return (String) this.data;
    }

    /**
     * A missing package is rethrown unchecked, so callers need not catch NameNotFoundException.
     */
    public Integer getVersionCode() {
        try {
            return ((Context) this.context).getPackageManager().getPackageInfo(((Context) this.context).getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Joins versionName and versionCode with a dot, e.g. name "3.2" and code 45 give "3.2.45".
     */
    public String getVersionName() {
        StringBuilder sb;
        try {
            sb = new StringBuilder();
            sb.append(((Context) this.context).getPackageManager().getPackageInfo(((Context) this.context).getPackageName(), 0).versionName);
            sb.append(".");
            sb.append(getVersionCode().toString());
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return sb.toString();
    }

    /**
     * A null setting becomes "", so callers always get a non-null string.
     */
    public String getAndroidId() {
        final String string = Settings.Secure.getString(((Context) this.context).getContentResolver(), "android_id");
        return string == null ? "" : string;
    }

    /**
     * Formats the default display's pixel size as width x height, e.g. "1080x2340".
     */
    public String getResolution() {
        final Display defaultDisplay = ((WindowManager) ((Context) this.context).getSystemService("window")).getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    public String buildDeviceInfo() {
        return CrashReporter.formatReport(CrashReporter.formatReport(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(CrashReporter.formatReport(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings(ViewHelpers.newBuilderTwoStrings("\n1) Platform:Android\n2) getDeviceModelName:"
                + Build.MODEL, "\n3) getDeviceVendorName:").append(Build.MANUFACTURER).toString(), "\n4) getOSVersion:")
                .append(Build.VERSION.RELEASE).toString(), "\n5) getUDID:").append(getAndroidId()).toString(),
                "\n6) getResolution:").append(getResolution()).toString(), "\n7) getCarrier:")
                .append(((TelephonyManager) ((Context) this.context).getSystemService("phone")).getNetworkOperatorName())
                .toString(), "\n8) getCountry:").append(getCountry()).toString(), "\n9) getLanguage:")
                .append(Locale.getDefault().getLanguage()).toString(), "\n10) getLocaleCode:NA"), "\n11) getTimeZone:")
                .append(TimeZone.getDefault().getID()).toString(), "\n12) setDeviceLibraryVersion:").append(getVersionCode())
                .toString(), "\n12) setDeviceAppVersion:").append(getVersionName()).toString(), "\n13) getDeviceType:")
                .append((((Context) this.context).getResources().getConfiguration().screenLayout & 15) >= 3 ? "tablet" : "phone")
                .toString(), "\n14) getDeviceDateTime:")
                .append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.getDefault())
                .format(Calendar.getInstance().getTime())).toString(), "\n15) getLatitude:"), "\n16) getLongitude:");
    }

    /**
     * Lazily made type-8 instance whose data is "".
     */
    public static MultiTypeHelper getEmptyInstance() {
        if (emptyInstance == null) {
            final MultiTypeHelper helper = new MultiTypeHelper(8, false);
            helper.data = "";
            emptyInstance = helper;
        }
        return emptyInstance;
    }

    /**
     * Lazily made type-24 instance with both slots null.
     */
    public static MultiTypeHelper getPendingInstance() {
        if (pendingInstance == null) {
            pendingInstance = new MultiTypeHelper(24, false);
        }
        return pendingInstance;
    }

    /**
     * Needs context to be a SharedPreferences; gives false when the key has never been written.
     */
    public boolean isLibraryOpensFirstTime() {
        return ((SharedPreferences) this.context).getBoolean("is_library_opens_first_time", false);
    }

    // Pads the top view by the top inset and the bottom view by the bottom inset.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        final WindowInsetsCompat impl = windowInsets;
        final Insets bottomInsets = impl.getInsets(130);
        // Both insets are clamped at 0, so a negative value never turns into negative padding.
        final int top = Math.max(impl.getInsets(129).top, 0);
        final int bottom = Math.max(bottomInsets.bottom, 0);
        final View topView = (View) this.context;
        if (topView != null) {
            // setPadding sets all four sides, so any left, right or bottom padding the top view
            // had is reset to 0.
            topView.setPadding(0, top, 0, 0);
        }
        final View bottomView = (View) this.data;
        if (bottomView != null) {
            bottomView.setPadding(0, 0, 0, bottom);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }

    @Override
    public boolean onTouchDown(final MotionEvent motionEvent) {
        // data is the phone or the tablet full-screen preview.
        final MM_PreviewZoomLayout layout = this.data instanceof MM_FullScreenActivityTab
                ? ((MM_FullScreenActivityTab) this.data).zoomLayout : ((MM_FullScreenActivity) this.data).zoomLayout;
        // The touch counts as handled only when the zoom layout exists and the point lies inside
        // its drawn rectangle; a null layout lets the event pass.
        return layout != null && layout.getDrawRect().contains(motionEvent.getX(), motionEvent.getY());
    }

    /**
     * Before passing the tap on to the gesture listener in context, restores the zoom animation
     * duration saved on the phone or tablet activity.
     */
    @Override
    public void onTouchUp(final MotionEvent event) {
        final boolean tablet = this.data instanceof MM_FullScreenActivityTab;
        final MM_PreviewZoomLayout layout = tablet ? ((MM_FullScreenActivityTab) this.data).zoomLayout : ((MM_FullScreenActivity) this.data).zoomLayout;
        if (layout != null) {
            layout.setZoomAnimationDuration(tablet ? ((MM_FullScreenActivityTab) this.data).zoomAnimDuration : ((MM_FullScreenActivity) this.data).zoomAnimDuration);
        }
        ((ViewGestureListener) this.context).onSingleTapConfirmed(event);
    }

    /**
     * Both slots hold the home activity: data is used to start activities and re-run startup
     * checks, context to check liveness and read the package name.
     */
    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        MM_HomeCardMainActivityTab activity = (MM_HomeCardMainActivityTab) this.data;
        // Negative button (-2): close the dialog and go on with the remaining startup dialogs.
        if (which == -2) {
            if (dialog != null) {
                dialog.cancel();
            }
            activity.checkStartupDialogs();
        } else if (which == -1) {
            if (dialog != null) {
                dialog.cancel();
            }
            Context context = (MM_HomeCardMainActivityTab) this.context;
            try {
                if (AppUtils.isContextAlive(context)) {
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    // Request code 123 lets the activity's onActivityResult tell this return from
                    // others; any failure to launch is only logged.
                    activity.startActivityForResult(intent, 123);
                }
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * A finished image download into the cache folder: the image paths are localized again.
     */
    @Override
    public void onFinish() {
        final MM_EditActivityTab editActivity = (MM_EditActivityTab) this.data;
        if (AppUtils.isContextAlive(editActivity)) {
            String cacheFolder = editActivity.cacheFolder;
            String fileName = (String) this.context;
            // Joins the activity's cache folder and the file name from context; this runs before
            // localizeImagePaths(true), and onTaskFailed calls it with false instead.
            FileUtils.getLocalPath(cacheFolder + "/" + fileName);
            editActivity.localizeImagePaths(true);
        }
    }

    @Override
    public void onError(final Throwable th) {
    }

    /**
     * Reports a failed load to the same ListLoadCallback that onSuccess2 hands a finished list to.
     */
    @Override
    public void onError2(final Exception ex) {
        ((ListLoadCallback) this.context).onCancelled();
    }

    @Override
    public void onComplete() {
        // The preview bitmap is recycled and cleared first, so it is freed even when no editor
        // fragment is attached.
        // Kind 20: the page saved by PdfExportTask's normal variant; data is that page's
        // EditorFragment and context the shared PdfDocument. The walk goes on with the next page,
        // and after the last one renderNormalPage finishes the document.
        final EditorFragment editor = (EditorFragment) this.data;
        final Bitmap previewBitmap = editor.backgroundBitmap;
        if (previewBitmap != null) {
            previewBitmap.recycle();
            editor.backgroundBitmap = null;
        }
        final PdfDocument document = (PdfDocument) this.context;
        final MenuEditorFragment editorFragment = editor.editorCallback;
        if (editorFragment != null) {
            editorFragment.renderNormalPage(document);
        }
    }

    /**
     * Splits failures by how long the review request ran. With the request started at 10,000 ms, a
     * failure at 10,800 and reviewTimeoutMs 2,000, the 800 ms gap is under the limit and takes a
     * quick path; a gap of 2,000 ms or more takes the review-failed path.
     */
    @Override
    public void onFailure(final Exception ex) {
        final long preLoadTime = SystemClock.elapsedRealtime();
        final RateDialog dialog = (RateDialog) this.data;
        final long j = preLoadTime - dialog.requestStartTime;
        ex.getMessage();
        final RateDialogBuilder config = dialog.builder;
        final BottomSheetDialog sheet = (BottomSheetDialog) this.context;
        if (j < config.reviewTimeoutMs) {
            // A quick failure in the HOPE_RATING animation tells the listener first and then
            // handles it with the sheet; other animations use the plain quick handler.
            if (dialog.animationType == AnimationType.HOPE_RATING) {
                RateDialogListener x = config.listener;
                if (x != null) {
                    x.onHopeRatingFallback();
                }
                dialog.handleHopeRatingFailure(sheet);
            } else {
                dialog.handleQuickFailure();
            }
        } else {
            RateDialogListener x2 = config.listener;
            if (x2 != null) {
                x2.onReviewFailed();
            }
            // Static handler that is given both the dialog and the sheet from context.
            RateDialog.handleReviewFailure(dialog, sheet);
        }
        // Cleared on every path, so a new review request can start after any failure.
        dialog.isRequesting = false;
    }

    /**
     * Only casts the value; a non-Boolean argument throws ClassCastException.
     */
    @Override
    public void onNext(final Object o) {
        final Boolean b;
        b = (Boolean) o;
    }

    /**
     * Type 15 finishes a QR menu change in a MyQrFragment, with the preview image path in context;
     * every other type updates a share-image activity from the MultiPageJsonList in context.
     */
    @Override
    public void onResult(final Object o) {
        switch (this.type) {
            case 15: {
                final Boolean bool = (Boolean) o;
                final MyQrFragment myQrFragment = (MyQrFragment) this.data;
                if (AppUtils.isContextAlive(myQrFragment.activity)) {
                    AppUtils.showSuccessToast(myQrFragment.activity, myQrFragment.getString(R.string.menu_changed_successfully));
                }
                final ArrayList<MenuTemplate> jsonListObjArrayList = myQrFragment.currentQr.getJsonListObjArrayList();
                int i = 0;
                // A record is saved only when the current QR's first template has a non-empty
                // sample image; either way the parent pager's project and QR tabs are refreshed.
                if (jsonListObjArrayList != null && !jsonListObjArrayList.isEmpty() && ((MenuTemplate) myQrFragment.currentQr.getJsonListObjArrayList().get(0)).getSampleImg() != null && ((MenuTemplate) myQrFragment.currentQr.getJsonListObjArrayList().get(0)).getSampleImg().length() > 0) {
                    final MultiPageJsonList multiPageJson = new MultiPageJsonList();
                    multiPageJson.setJsonListObjArrayList(null);
                    multiPageJson.setExportType(2);
                    multiPageJson.setIsOffline(1);
                    multiPageJson.setShowLastEditDialog(false);
                    multiPageJson.setQrId(myQrFragment.qrSourceInfo.getQrId());
                    multiPageJson.setQrCodeFilePath(myQrFragment.qrSourceInfo.getQrMenuImages());
                    multiPageJson.setCreatedAt(myQrFragment.qrSourceInfo.getCreatedAt());
                    multiPageJson.setUpdatedAt(myQrFragment.qrSourceInfo.getUpdatedAt());
                    multiPageJson.setUpdateCount(myQrFragment.qrSourceInfo.getUpdateCount());
                    multiPageJson.setScanCount(myQrFragment.qrSourceInfo.getScanCount());
                    multiPageJson.setCreateQr(AppConstants.CREATE_QR_TYPE);
                    multiPageJson.setPreviewImage((String) this.context);
                    multiPageJson.setPdfQr(1);
                    if (myQrFragment.qrLocalStore != null) {
                        final DesignRepository designRepository = myQrFragment.qrDatabase;
                        if (designRepository != null) {
                            // The repository returns the new row id as a string; it must parse as
                            // an int, or NumberFormatException is thrown.
                            myQrFragment.reEditId = Integer.parseInt(designRepository.insertDesignWithQr(AppConstants.CREATE_QR_TYPE, GsonProvider.getGson().toJson(multiPageJson)));
                        }
                    }
                    multiPageJson.setReEdit_Id(myQrFragment.reEditId);
                    final Fragment parentFragment = myQrFragment.getParentFragment();
                    if (parentFragment != null && parentFragment instanceof DesignPagerFragment) {
                        final DesignPagerFragment designPagerFragment = (DesignPagerFragment) parentFragment;
                        designPagerFragment.refreshProjectsTab();
                        designPagerFragment.refreshQrTab();
                    }
                } else {
                    final Fragment parentFragment2 = myQrFragment.getParentFragment();
                    if (parentFragment2 != null && parentFragment2 instanceof DesignPagerFragment) {
                        final DesignPagerFragment designPagerFragment2 = (DesignPagerFragment) parentFragment2;
                        designPagerFragment2.refreshProjectsTab();
                        designPagerFragment2.refreshQrTab();
                    }
                }
                // After saving, each listed image file is deleted by absolute path.
                final ArrayList imageFiles = myQrFragment.imageFiles;
                if (imageFiles != null) {
                    for (; i < imageFiles.size(); i++) {
                        final FileCleaner fileManager = myQrFragment.getFileManager();
                        final String absolutePath = ((File) imageFiles.get(i)).getAbsolutePath();
                        fileManager.getClass();
                        FileCleaner.removeFile(absolutePath);
                    }
                }
                break;
            }
            default: {
                final Boolean bool = (Boolean) o;
                final MM_ShareImgActivity mMShareImgActivity = (MM_ShareImgActivity) this.data;
                final MultiPageJsonList current = mMShareImgActivity.multiPageJsonList;
                // Swaps in the new list only when both re-edit ids are non-null and equal, e.g. 42
                // and 42; a null or different id keeps the current list.
                if (current != null && current.getReEdit_Id() != null && ((MultiPageJsonList) this.context).getReEdit_Id() != null && mMShareImgActivity.multiPageJsonList.getReEdit_Id().equals(((MultiPageJsonList) this.context).getReEdit_Id())) {
                    mMShareImgActivity.multiPageJsonList = (MultiPageJsonList) this.context;
                }
                break;
            }
        }
    }

    /**
     * Same liveness check as onFinish, but the paths are localized with false.
     */
    @Override
    public void onTaskFailed(final TaskStatus status) {
        final MM_EditActivityTab editActivity = (MM_EditActivityTab) this.data;
        if (AppUtils.isContextAlive(editActivity)) {
            editActivity.localizeImagePaths(false);
            boolean finished = status.finished;
        }
    }

    /**
     * Drag end on the image in context is passed to the sticker view's listener, when one is set.
     */
    @Override
    public void onStop() {
        final MM_StickerView mMStickerView = (MM_StickerView) this.data;
        final StickerListener operationListener = mMStickerView.operationListener;
        if (operationListener != null) {
            operationListener.onImageDragFinished((MM_CustomImageView) this.context);
        }
    }

    /**
     * A long press on the image in context is passed on the same way.
     */
    @Override
    public void onSelectionDone() {
        final MM_StickerView mMStickerView = (MM_StickerView) this.data;
        final StickerListener operationListener = mMStickerView.operationListener;
        if (operationListener != null) {
            operationListener.onImageLongPressed((MM_CustomImageView) this.context);
        }
    }

    /** Nothing calls this on the image-sticker listener; kept empty. */
    @Override
    public void onReset() {
    }

    /**
     * Tells the sticker view's listener that a touch has started, by passing true.
     */
    @Override
    public void onShow() {
        final MM_StickerView mMStickerView = (MM_StickerView) this.data;
        final StickerListener operationListener = mMStickerView.operationListener;
        if (operationListener != null) {
            operationListener.onStickerTouchStateChanged(true);
        }
    }

    @Override
    public void onSubscribe(final Subscription subscription) {
    }

    /**
     * Parses the raw response, builds the list from the parsed result, and hands it to the
     * callback in context.
     */
    @Override
    public void onSuccess2(final String s) {
        final FontSettings settings = (FontSettings) this.data;
        final ArrayList list = settings.buildList(settings.parseResponse(s));
        ((ListLoadCallback) this.context).onLoaded(list);
    }

    /**
     * Saves the MultiPageJsonList from context as JSON, updating the row when it already exists
     * and inserting otherwise; getReEdit_Id() must be non-null, or intValue throws
     * NullPointerException.
     */
    @Override
    public void runInBackground() {
        switch (this.type) {
            case 16:
                final MenuEditorFragment menuEditorFragment = (MenuEditorFragment) this.data;
                if (menuEditorFragment.menuDatabase != null && menuEditorFragment.getProgressDialog() != null) {
                    // The -1 check reads the JSON's own id, but the existence check and the update
                    // use the fragment's reEditId2.
                    if (((MultiPageJsonList) this.context).getReEdit_Id().intValue() != -1) {
                        if (ViewHelpers.existsInProvider(menuEditorFragment.reEditId2, menuEditorFragment.menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                            menuEditorFragment.getProgressDialog().updateDesignJson(menuEditorFragment.reEditId2, GsonProvider.getGson().toJson((MultiPageJsonList) this.context));
                        } else {
                            // The returned id must parse as an int, or NumberFormatException is
                            // thrown.
                            Integer.parseInt(menuEditorFragment.getProgressDialog().insertDesign(GsonProvider.getGson().toJson((MultiPageJsonList) this.context)));
                        }
                    } else {
                        Integer.parseInt(menuEditorFragment.getProgressDialog().insertDesign(GsonProvider.getGson().toJson((MultiPageJsonList) this.context)));
                    }
                }
                break;
            default:
                final MultiPageJsonList multiPageJson = (MultiPageJsonList) this.context;
                final MM_ShareQrCodeActivityTab mMShareQrCodeActivityTab = (MM_ShareQrCodeActivityTab) this.data;
                if (mMShareQrCodeActivityTab.contentHelper != null && mMShareQrCodeActivityTab.qrRepository != null) {
                    // The share activity uses the JSON's own re-edit id both for the existence
                    // check and as the update key.
                    if (multiPageJson.getReEdit_Id().intValue() != -1) {
                        if (ViewHelpers.existsInProvider(multiPageJson.getReEdit_Id().intValue(), mMShareQrCodeActivityTab.contentHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                            mMShareQrCodeActivityTab.qrRepository.updateDesignJson(multiPageJson.getReEdit_Id(), GsonProvider.getGson().toJson(multiPageJson));
                        } else {
                            Integer.parseInt(mMShareQrCodeActivityTab.qrRepository.insertDesign(GsonProvider.getGson().toJson(multiPageJson)));
                        }
                    } else {
                        Integer.parseInt(mMShareQrCodeActivityTab.qrRepository.insertDesign(GsonProvider.getGson().toJson(multiPageJson)));
                    }
                }
                break;
        }
    }

}
