/*
 * Routes the callbacks of a fragment that lists the user's QR menus. Picked images are checked for
 * size and type, copied into app storage when needed and passed to the fragment's
 * onSelectListPath. accept stores a finished file at currentFileIndex and compresses it.
 * onItemChecked opens a bottom sheet of actions for one QR, the two item-click methods open a
 * preview or hand the item to the home activity, and onReset2 starts QR creation or shows the
 * paywall. The fragment holds all the state (clickedIndex, currentQr, selectedQr, lastClickTime,
 * bottomSheet); this class keeps only the reference to it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MyQrListener implements FileCallback, FileConsumer, ItemSelectionListener, ActivityResultCallback {
    /**
     * The fragment whose fields every callback here reads and writes.
     */
    public final MyQrFragment owner;

    public MyQrListener(MyQrFragment myQrFragment) { owner = myQrFragment; }

    /** The images picked with the fragment's picker launcher. */
    @Override
    public final void onActivityResult(Object result) {
        // The launcher result must be a List of Uri, because onImagesPicked casts it to one.
        onImagesPicked(result);
    }

    @Override 
    public final void accept(Object obj) {
        File file = (File) obj;
        MyQrFragment myQrFragment = owner;
        // A null or empty file shows the QR failure message and leaves selectedFiles untouched.
        if (file == null || file.length() <= 0) {
            myQrFragment.showHomeMessage(myQrFragment.getString(R.string.err_gda_failed_qr));
            return;
        }
        // currentFileIndex must already be a valid index in selectedFiles, because set replaces an
        // existing entry and cannot append.
        myQrFragment.selectedFiles.set(myQrFragment.currentFileIndex, file);
        myQrFragment.compressImage(file);
    }

    public final void onImagesPicked(Object obj) {
        List list = (List) obj;
        MyQrFragment myQrFragment = owner;
        myQrFragment.getClass();
        // A cancelled or empty pick returns without any message.
        if (list == null || list.isEmpty()) return;
        // Picks smaller than AppConstants.minSelectionCount are refused as a whole.
        if (list.size() < AppConstants.minSelectionCount) {
            myQrFragment.showHomeMessage(myQrFragment.getString(R.string.obgallerylib_min_selection));
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        int tooLargeCount = 0;
        int invalidTypeCount = 0;
        for (Uri uri : (List<Uri>) list) {
            if (uri != null) {
                String path;
                if (uri.toString().startsWith("content://")) {
                    path = FileUtils.getPathFromUri(myQrFragment.activity, uri);
                } else {
                    path = uri.getPath();
                }
                if (path != null && !path.isEmpty()) {
                    SimpleDateFormat dateFormat = AppUtils.dateFormat;
                    // The extension is everything after the last dot, lowercased; a path without a
                    // dot yields the whole path, which then fails the type check.
                    String lowerCase = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
                    // Images over 20 MB are rejected
                    if (new File(path).length() > 20971520) {
                        // A file that is too large is not type-checked as well, so it counts only
                        // toward tooLargeCount.
                        tooLargeCount++;
                    } else if (!lowerCase.equalsIgnoreCase("jpeg") && !lowerCase.equalsIgnoreCase("jpg") && !lowerCase.equalsIgnoreCase("png")) {
                        invalidTypeCount++;
                    }
                    // Once any file is rejected, no later path is collected, and the checks below
                    // end the whole pick. For example, if the second of three images is a GIF, the
                    // first is collected, invalidTypeCount becomes 1, the third is skipped and
                    // only the JPG/PNG message shows.
                    if (invalidTypeCount == 0 && tooLargeCount == 0) {
                        arrayList.add(path);
                    }
                }
            }
        }
        // Only one message shows, in this priority: size first, then type, then no usable path.
        if (tooLargeCount > 0) {
            myQrFragment.showHomeMessage(myQrFragment.getString(R.string.err_img_too_large));
        } else if (invalidTypeCount > 0) {
            myQrFragment.showHomeMessage(myQrFragment.getString(R.string.plz_select_valid_file_for_jpg_png));
        } else if (arrayList.isEmpty()) {
            myQrFragment.showHomeMessage(myQrFragment.getString(R.string.plz_select_valid_file));
        }
        if (tooLargeCount > 0 || invalidTypeCount > 0 || arrayList.isEmpty()) return;
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (String imagePath : arrayList) {
            // Paths are skipped once the activity is gone or the fragment is detached.
            if (imagePath != null && !imagePath.isEmpty() && AppUtils.isContextAlive(myQrFragment.activity) && myQrFragment.isAdded()) {
                File file = FileUtils.toFile(imagePath);
                // Files outside the app's storage are copied into the sample image folder first
                if (!FileUtils.isManagedFile(imagePath, myQrFragment.tempFileManager)) {
                    // The copy is named with generateFileName("sample_image") and keeps the
                    // source's extension, which is read from the resolved path when the source is
                    // a content URI.
                    String samplePath = FileUtils.getFolderPath(myQrFragment.activity, MenuMakerApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER) + File.separator + FileUtils.generateFileName("sample_image") + "." + FileUtils.getExtension(imagePath.startsWith("content://") ? FileUtils.getPathFromUri(myQrFragment.activity, Uri.parse(imagePath)) : imagePath);
                    Activity activity = myQrFragment.activity;
                    if (!imagePath.startsWith("content://")) {
                        // Plain paths become file URIs, so copyFile gets a URI for both the source
                        // and the target.
                        imagePath = FileUtils.toFileUri(imagePath);
                    }
                    // A failed copy drops that image without a message; only successful copies
                    // reach arrayList2.
                    if (FileUtils.copyFile(activity, imagePath, FileUtils.toFileUri(samplePath))) {
                        File copiedFile = FileUtils.toFile(samplePath);
                        String absolutePath = copiedFile.getAbsolutePath();
                        arrayList2.add(copiedFile.getAbsolutePath());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds makes decodeFile read only the header into options
                        // and return no bitmap; outHeight stays -1 when the file cannot be
                        // decoded.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(absolutePath, options);
                        if (options.outHeight == -1) {
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(absolutePath, options2);
                        }
                    }
                } else {
                    // Files already in app storage are used in place.
                    String absolutePath2 = file.getAbsolutePath();
                    arrayList2.add(file.getAbsolutePath());
                    BitmapFactory.Options options3 = new BitmapFactory.Options();
                    options3.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(absolutePath2, options3);
                    if (options3.outHeight == -1) {
                        BitmapFactory.Options options4 = new BitmapFactory.Options();
                        options4.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(absolutePath2, options4);
                    }
                }
            }
        }
        // The fragment receives only a non-empty list of absolute paths.
        if (arrayList2.isEmpty()) return;
        myQrFragment.onSelectListPath(arrayList2);
    }

    @Override 
    public final void onItemChecked(int i, Boolean bool) {
        MyQrFragment myQrFragment = owner;
        // Ignore taps arriving within 500 ms of the previous one
        if (SystemClock.elapsedRealtime() - myQrFragment.lastClickTime <= 500) return;
        // The time is stored only for taps that pass. With taps 400 ms apart, the tap at 0 passes,
        // the tap at 400 is dropped (400 ≤ 500) and the tap at 800 passes (800 > 500), so every
        // other tap opens the sheet.
        myQrFragment.lastClickTime = SystemClock.elapsedRealtime();
        myQrFragment.clickedIndex = i;
        if (i != -1) {
            try {
                ArrayList arrayList = myQrFragment.displayList;
                if (arrayList != null && arrayList.size() > 0 && myQrFragment.displayList.get(i) != null) {
                    // An index past the end of displayList throws and is caught below, which
                    // leaves currentQr as it was.
                    myQrFragment.currentQr = ((MultiPageJsonList) myQrFragment.displayList.get(i)).clone();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // pendingList is offset by one from the display position. Display index 3 maps to
        // pendingList index 2, and index 0 maps to -1, which clears selectedQr.
        int pendingIndex = i - 1;
        ArrayList arrayList2 = myQrFragment.pendingList;
        // selectedQr is cleared unless that entry exists and has a non-empty QR id.
        if (arrayList2 == null || pendingIndex <= -1 || arrayList2.size() <= 0 || pendingIndex >= arrayList2.size() || arrayList2.get(pendingIndex) == null || ((QrCodeJson) arrayList2.get(pendingIndex)).getQrId() == null || ((QrCodeJson) arrayList2.get(pendingIndex)).getQrId().isEmpty()) {
            myQrFragment.selectedQr = null;
        } else {
            myQrFragment.selectedQr = (QrCodeJson) arrayList2.get(pendingIndex);
        }
        // This is computed after currentQr and selectedQr are updated for this tap.
        myQrFragment.reEditId = myQrFragment.findReEditId();
        View sheetView = myQrFragment.getLayoutInflater().inflate(R.layout.mm_bottom_sheet_my_qr_code_more, null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) sheetView.findViewById(R.id.btnChangeMenu);
        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnPreview);
        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnDownload);
        LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnCopyLink);
        LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnShareLink);
        LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnShareQR);
        LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnDelete);
        LinearLayoutCompat linearLayoutCompat8 = (LinearLayoutCompat) sheetView.findViewById(R.id.btnEmpty);
        TextView textView = (TextView) sheetView.findViewById(R.id.txtChangeMenu);
        // The TextView must be selected for a MARQUEE ellipsize to scroll; a repeat limit of -1
        // scrolls without end.
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.requestLayout();
        // Each accepted tap builds a new dialog and stores it on the fragment, replacing the
        // reference to any earlier one.
        myQrFragment.bottomSheet = new BottomSheetDialog(myQrFragment.activity, R.style.BSDStyle);
        myQrFragment.bottomSheet.setContentView(sheetView);
        DialogUtils.setupBottomSheetDialog(myQrFragment.bottomSheet, sheetView.findViewById(R.id.bottomSheet));
        myQrFragment.bottomSheet.setOnShowListener(new OnShowHandler(myQrFragment, 1));
        // The Material sheet container is null-checked, so the background, behavior and peek setup
        // are each skipped when it is missing.
        FrameLayout frameLayout = (FrameLayout) myQrFragment.bottomSheet.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackgroundResource(R.drawable.bg_search_fragment_without_shadow);
        }
        // A one-element array gives the state listener a float it can change across callbacks.
        float[] fArr = {0.0f};
        BottomSheetBehavior bottomSheetBehavior = null;
        if (frameLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.addBottomSheetCallback(new SheetStateListener(myQrFragment, fArr, bottomSheetBehavior));
        }
        if (frameLayout != null) {
            // Posting runs the peek-height setup later on the main thread, after the current
            // layout request.
            frameLayout.post(new PeekHeightSetter(frameLayout, bottomSheetBehavior, 1));
            frameLayout.requestLayout();
        }
        if (AppUtils.isContextAlive(myQrFragment.activity)) {
            myQrFragment.bottomSheet.show();
        }
        if (myQrFragment.currentQr != null) {
            // The empty placeholder keeps its space while Copy Link shows.
            linearLayoutCompat4.setVisibility(View.VISIBLE);
            linearLayoutCompat8.setVisibility(View.INVISIBLE);
        }
        // The preview link is the QR live service root plus "preview/qr-menu/" plus the QR id.
        // With no id, or with the activity gone, it is an empty string. The download, share-link,
        // copy-link and share-QR actions all receive this value.
        String previewUrl = AppUtils.isContextAlive(myQrFragment.activity) && myQrFragment.currentQr != null && myQrFragment.currentQr.getQrId() != null ? (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + myQrFragment.currentQr.getQrId() : "";
        // The last number picks which action the shared listener class performs.
        linearLayoutCompat2.setOnClickListener(new MenuOptionClickListener(myQrFragment, 3));
        linearLayoutCompat.setOnClickListener(new MenuOptionClickListener(myQrFragment, 0));
        linearLayoutCompat3.setOnClickListener(new QrActionClickListener(myQrFragment, previewUrl, 0));
        linearLayoutCompat5.setOnClickListener(new QrActionClickListener(myQrFragment, previewUrl, 1));
        linearLayoutCompat4.setOnClickListener(new QrActionClickListener(myQrFragment, previewUrl, 2));
        linearLayoutCompat6.setOnClickListener(new MultiActionClickListener(myQrFragment, 8, previewUrl, linearLayoutCompat2));
        linearLayoutCompat7.setOnClickListener(new MenuOptionClickListener(myQrFragment, 1));
    }

    @Override 
    public final void onItemClick(int i, Object obj) {
        MyQrFragment myQrFragment = owner;
        // Every call records the position first, even when obj is null or of another type.
        myQrFragment.clickedIndex = i;
        if (obj != null) {
            try {
                // Only MultiPageJsonList items are handled, and the object itself, not a clone,
                // becomes currentQr.
                if (obj instanceof MultiPageJsonList) {
                    obj.toString();
                    myQrFragment.currentQr = (MultiPageJsonList) obj;
                    ((MenuTemplate) myQrFragment.currentQr.getJsonListObjArrayList().get(0)).isMarketingTemplate();
                    Objects.toString(myQrFragment.currentQr);
                    // An empty or null page list makes the get(0) call above throw; the catch
                    // below then skips the activity call.
                    if (AppUtils.isContextAlive(myQrFragment.activity)) {
                        Activity activity = myQrFragment.activity;
                        // Only the two home activity types are told about the click; any other
                        // activity gets nothing.
                        if (activity instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) activity).handleCardClick();
                        } else if (activity instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) activity).handleCardClick();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override 
    public final void onItemClick(int i, String str) {
        // Only the clicked position is recorded.
        owner.clickedIndex = i;
    }

    @Override 
    public final void onItemClick(View view, int i) {
        MyQrFragment myQrFragment = owner;
        myQrFragment.clickedIndex = i;
        // This mirrors onItemChecked's selection step, but with no debounce.
        if (i != -1) {
            try {
                ArrayList arrayList = myQrFragment.displayList;
                if (arrayList != null && arrayList.size() > 0 && myQrFragment.displayList.get(i) != null) {
                    myQrFragment.currentQr = ((MultiPageJsonList) myQrFragment.displayList.get(i)).clone();
                    ((MenuTemplate) myQrFragment.currentQr.getJsonListObjArrayList().get(0)).isMarketingTemplate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (AppUtils.isContextAlive(myQrFragment.activity) && myQrFragment.currentQr != null && myQrFragment.currentQr.getQrId() != null) {
            String previewUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + myQrFragment.currentQr.getQrId();
            // A getPdfQr of 0 opens the page through openUrl; any other value goes to openPdf.
            if (myQrFragment.currentQr.getPdfQr() == 0) {
                try {
                    AppUtils.openUrl(myQrFragment.activity, previewUrl);
                } catch (ActivityNotFoundException e) {
                    // Only the no-app case is caught here.
                    Toast.makeText(myQrFragment.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            } else {
                AppUtils.openPdf(myQrFragment.activity, previewUrl);
            }
        }
    }

    @Override 
    public final void onReset2() {
        boolean isAdFree = AppSettings.getInstance().isPurchaseAdFree();
        MyQrFragment myQrFragment = owner;
        // Creation is allowed for ad-free buyers or once a one-time QR has been generated;
        // everyone else sees the paywall tagged come_from my_qr_add.
        if (isAdFree || AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            // actionInProgress blocks repeat calls until it is cleared. clickResetTask is posted
            // 500 ms later; if the handler or the task is null, the flag is set but nothing is
            // scheduled.
            if (myQrFragment.actionInProgress) return;
            myQrFragment.actionInProgress = true;
            Handler handler = myQrFragment.handler;
            if (handler != null && myQrFragment.clickResetTask != null) {
                handler.postDelayed(myQrFragment.clickResetTask, 500L);
            }
            myQrFragment.createQrOrSignIn();
            return;
        }
        androidx.fragment.app.FragmentActivity activity = myQrFragment.getActivity();
        if (!AppUtils.isContextAlive(activity)) return;
        PaywallManager.getInstance().showStartupPaywall(activity, CrashReporter.createBundle("come_from", "my_qr_add"));
    }
}
