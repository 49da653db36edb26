/*
 * Bottom-sheet picker that lets the user choose images, checks them, and hands the chosen paths to
 * a target fragment. onViewCreated wires the buttons, reads selection limits from AppConstants,
 * and either asks for storage permission at once on Android 13+ or hides the main layout and posts
 * a ScreenTask after 500 ms on older versions. The Add button and confirmSelection both check the
 * SelectionManager's paths for count, size and GIF type before the list goes to targetFragment
 * through QRCodeCallback and the sheet is dismissed. Static flags in DialogManager are shared with
 * other screens to stop duplicate dialogs, and OnQRCodeCreate opens a share screen for the first
 * file in selectedFiles.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class PhotoPickerFragment extends BaseBottomSheetFragment implements View.OnClickListener, QRCodeCallback {

    public static final int DEFAULT_VALUE = 0;

    public Activity activity;
    public View rootView;

    public LinearLayout emptyView;
    public Button btnGrantPermission;
    public RelativeLayout relLayGrantPermission;
    public LinearLayout layLimitedAccess;
    public RecyclerView recyclerView, lvAlbums;
    public RelativeLayout relLayMain;

    public TextView txtProgressIndicator, btnAdd, txtNumberCounter;
    public ImageView btnCancel;
    /** The cancel row around btnCancel, when the layout has one. */
    public LinearLayout layCancel;
    public TextView albumNameView, btnManageAccess, txtLimitedAccess;

    /**
     * minSelection stays -1 until onViewCreated copies the limit from AppConstants; with -1 no
     * size is below it, so the minimum check cannot fail. mode 1 turns on the counter updates.
     */
    public int mode, minSelection = -1, totalCount, maxCount;
    /**
     * Holds the selected file paths as Strings; both validation loops cast each entry to String.
     */
    public SelectionManager selectionHolder = new SelectionManager();
    public ResourceReleaser resultHolder = new ResourceReleaser();
    /**
     * Built during field initialisation with a reference to this fragment.
     */
    public final PhotoSelectionListener delayedTask = new ImageSelectionListener(this);
    public Fragment targetFragment;
    /**
     * OnQRCodeCreate reads element 0 and casts it to File, so the list must hold File objects and
     * be non-empty when that callback fires.
     */
    public final ArrayList selectedFiles = new ArrayList<>();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    /**
     * Static so other classes can refresh the footer for a given picker. It does nothing unless
     * mode is 1 and the activity is alive.
     */
    public static void updateSelectionCounter(PhotoPickerFragment photoPickerFragment) {
        if (photoPickerFragment.mode == 1 && AppUtils.isContextAlive(photoPickerFragment.activity)) {
            int selectedCount = photoPickerFragment.selectionHolder.getSelectedList().size();
            // With nothing selected the Add button is greyed out and made unclickable, and the
            // counter shows the zero-selection text.
            if (selectedCount == 0) {
                photoPickerFragment.btnAdd.setTextColor(photoPickerFragment.getResources().getColor(R.color.color_disable_color));
                photoPickerFragment.btnAdd.setClickable(false);
                photoPickerFragment.txtNumberCounter.setTextColor(photoPickerFragment.getResources().getColor(R.color.color_disable_color));
                photoPickerFragment.txtNumberCounter.setText(photoPickerFragment.getString(R.string.obgallerylib_selection_zero));
                return;
            }
            photoPickerFragment.btnAdd.setClickable(true);
            photoPickerFragment.btnAdd.setTextColor(photoPickerFragment.getResources().getColor(R.color.color_enable_color));
            photoPickerFragment.txtNumberCounter.setTextColor(photoPickerFragment.getResources().getColor(R.color.color_enable_color));
            // The format receives totalCount first and the selected count second, for example (5,
            // 2) when 2 of a possible 5 are chosen.
            photoPickerFragment.txtNumberCounter.setText(String.format(photoPickerFragment.getString(R.string.obgallerylib_selection_counter), photoPickerFragment.totalCount, selectedCount));
        }
    }

    /**
     * Skipped once the activity is gone or the fragment is detached, since Dexter needs a live
     * activity.
     */
    public final void requestStoragePermission() {
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            ArrayList arrayList = UiUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
            // Read access is always requested; write access is added only below API 29 (Q).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread makes Dexter deliver its callbacks on the thread that called check().
            Dexter.withContext(this.activity).withPermissions(arrayList).withListener(new PermissionCallback(this, 6)).withErrorListener(new AppCallbacks(5)).onSameThread().check();
        }
    }

    public final void confirmSelection() {
        int i;
        String fileExtension;
        String str;
        if (AppUtils.isContextAlive(this.activity)) {
            SelectionManager selectionHolder = this.selectionHolder;
            if (selectionHolder != null) {
                ArrayList selectedListData = selectionHolder.getSelectedList();
                selectedListData.size();
                // An empty selection returns without a message or dismissal.
                if (selectedListData.size() > 0) {
                    if (selectedListData.size() < this.minSelection) {
                        showError(getString(R.string.obgallerylib_min_selection));
                        return;
                    }
                    int invalidImage = 0;
                    int invalidFileType = 0;

                    for (i = 0; i < selectedListData.size(); i++) {
                        str = (String) this.selectionHolder.getSelectedList().get(i);
                        fileExtension = FileUtils.getFileExtension(str);
                        // files above 20 MB are rejected, GIFs are not supported
                        if (new File(str).length() > 20971520L) {
                            invalidImage++;
                        } else if (fileExtension.equalsIgnoreCase("gif")) {
                            invalidFileType++;
                        }
                    }

                    // The too-large message wins when both problems occur; only one error is shown
                    // per attempt.
                    if (invalidImage > 0) {
                        showError(getString(R.string.err_img_too_large));
                    } else if (invalidFileType > 0) {
                        showError(getString(R.string.plz_select_valid_file));
                    } else {
                        if (this.targetFragment != null) {
                            ((QRCodeCallback) this.targetFragment).onSelectListPath(selectedListData);
                        }
                        // The shared flag is cleared before dismissing so another screen may open
                        // this sheet again.
                        DialogManager.searchShowing = false;
                        try {
                            if (isAdded()) {
                                // Allowing state loss lets the dismissal go through after the host
                                // has saved its state, where a plain dismiss would throw.
                                dismissAllowingStateLoss();
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the message as a snackbar anchored on the cancel button; it is skipped when that
     * button is gone, and any exception is only printed.
     */
    public final void showError(String message) {
        try {
            if (AppUtils.isContextAlive(this.activity) && this.btnCancel != null) {
                AppUtils.showSnackbar(this.activity, this.btnCancel, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both the album list and the album-name view must exist; after onDestroyView the list is null
     * and this does nothing.
     */
    public final void toggleAlbumList(boolean show) {
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            if (this.lvAlbums != null && this.albumNameView != null) {
                if (show) {
                    // When showing, the list is made visible before the animation is set; when
                    // hiding, the animation is set first and the list then hidden. The arrow icon
                    // flips to match.
                    this.lvAlbums.setVisibility(View.VISIBLE);
                    Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.top_to_bottom_enter_anim);
                    this.lvAlbums.setAnimation(loadAnimation);
                    this.albumNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.obgallerylib_ic_up_arrow_white, 0);
                    return;
                }
                Animation loadAnimation2 = AnimationUtils.loadAnimation(this.activity, R.anim.bottom_to_top_exit_anim);
                this.lvAlbums.setAnimation(loadAnimation2);
                this.lvAlbums.setVisibility(View.GONE);
                this.albumNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.obgallerylib_ic_down_arrow_white, 0);
            }
        }
    }

    @Override
    public final void OnQRCodeCreate(String s, Bitmap bitmap, QrCodeJson qrCodeJson) {
        String replaceAll = "Menu Maker".replaceAll("\\s+", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(replaceAll);
        stringBuilder.append("_QR_");
        stringBuilder.append(s);
        new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        Objects.toString(bitmap);
        Objects.toString(qrCodeJson);
        // The image path comes from selectedFiles, not from the QR arguments; an empty path ends
        // with a retry message and no screen is opened.
        replaceAll = ((File) this.selectedFiles.get(0)).getPath();
        if (replaceAll == null || replaceAll.length() == 0) {
            showError("Please try again.");
            return;
        }
        try {
            if (AppUtils.isContextAlive(getActivity())) {
                Bundle bundle = new Bundle();
                // Tablets and phones get different share activities, both given the same bundle
                // under the key "bundle".
                Intent intent = AppUtils.isTablet(getActivity()) ? new Intent(getActivity(), MM_ShareQrCodeActivityTab.class) : new Intent(getActivity(), MM_ShareQrCodeActivity.class);
                bundle.putString("file_type", "IMAGE");
                bundle.putString("img_path", replaceAll);
                bundle.putString("qr_code_id", s);
                bundle.putBoolean("is_qr_code_update", false);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        } catch (Throwable th) {
            showError("Please try again.");
            th.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 121 re-runs the permission request whatever resultCode is.
        if (requestCode == 121) {
            requestStoragePermission();
        }
    }

    @Override
    public final void onClick(View view) {
        boolean showAlbums = true;
        switch (view.getId()) {
            case R.id.albumName:
                if (this.lvAlbums != null) {
                    // Toggles the album list: a visible list is hidden, any other state shows it.
                    if (this.lvAlbums.getVisibility() == View.VISIBLE) {
                        showAlbums = false;
                    }
                    toggleAlbumList(showAlbums);
                    break;
                }
                break;
            case R.id.btnAdd:
                TextView addButton = this.btnAdd;
                if (addButton != null) {
                    // Made clickable before validation, so a failed attempt leaves the button
                    // usable for a retry.
                    addButton.setClickable(true);
                }
                if (!AppUtils.isContextAlive(this.activity)) {
                    return;
                }
                if (this.selectionHolder != null) {
                    this.selectionHolder.getSelectedList();

                    ArrayList selectedFileList = this.selectionHolder.getSelectedList();
                    if (selectedFileList.size() > 0) {
                        if (selectedFileList.size() < this.minSelection) {
                            showError(getString(R.string.obgallerylib_min_selection));
                            return;
                        }
                        int invalidCount = 0;
                        int unsupportedCount = 0;
                        // The same size and GIF checks as in confirmSelection; confirmSelection
                        // runs them again before handing off the list.
                        for (int i = 0; i < selectedFileList.size(); i++) {
                            String filePath = (String) this.selectionHolder.getSelectedList().get(i);
                            String fileType = FileUtils.getFileExtension(filePath);
                            if (new File(filePath).length() > 20971520L) {
                                invalidCount++;
                            } else if (fileType.equalsIgnoreCase("gif")) {
                                unsupportedCount++;
                            }
                        }
                        if (invalidCount > 0) {
                            showError(getString(R.string.err_img_too_large));
                            return;
                        } else if (unsupportedCount > 0) {
                            showError(getString(R.string.plz_select_valid_file));
                            return;
                        } else {
                            confirmSelection();
                            return;
                        }
                    }
                    return;
                }
                break;
            case R.id.btnCancel:
                // Cancel clears the shared flag and closes the sheet without sending any
                // selection.
                DialogManager.searchShowing = false;
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.btnGrantPermission:
                requestStoragePermission();
                break;
            case R.id.btnManageAccess:
                androidx.fragment.app.FragmentActivity hostActivity = getActivity();
                if (AppUtils.isActivityAlive(hostActivity)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    if (AppUtils.isContextAlive(hostActivity)) {
                        Fragment existingFragment;
                        androidx.fragment.app.FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                        // The album picker is looked up by its class-name tag, the same tag used
                        // when it is added below.
                        Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag(AlbumPickerFragment.class.getName());
                        if (findFragmentByTag == null || !findFragmentByTag.isAdded()) {
                            existingFragment = dialogManager.tipsDialog;
                            if (existingFragment != null) {
                                androidx.fragment.app.FragmentActivity dialogActivity = existingFragment.getActivity();
                                // a dialog still attached to another activity no longer counts as showing
                                if (dialogActivity != null && !hostActivity.equals(dialogActivity) && DialogManager.tipsShowing && dialogManager.tipsDialog.isAdded() && (dialogManager.tipsDialog.isVisible() || dialogManager.tipsDialog.isStateSaved())) {
                                    DialogManager.tipsShowing = false;
                                }
                            }
                            // tipsShowing guards against stacking a second picker; it is set
                            // before the transaction so a quick second tap sees it.
                            if (!DialogManager.tipsShowing) {
                                DialogManager.tipsShowing = true;
                                dialogManager.tipsDialog = new AlbumPickerFragment();
                                dialogManager.tipsDialog.setCancelable(true);
                                // The new picker reports back to this fragment through callback.
                                dialogManager.tipsDialog.callback = this;
                                androidx.fragment.app.FragmentTransaction aVar = supportFragmentManager.beginTransaction();
                                aVar.add(dialogManager.tipsDialog, AlbumPickerFragment.class.getName());
                                aVar.commitAllowingStateLoss();
                                return;
                            }
                            return;
                        }
                        // Reached only when a picker with the tag is already added. It is re-added
                        // only when it belongs to another activity and is visible or has saved
                        // state; then the flag is reset either way.
                        if (!(hostActivity.equals(findFragmentByTag.getActivity()) || (!findFragmentByTag.isVisible() && !findFragmentByTag.isStateSaved()))) {
                            ViewHelpers.addFragment(supportFragmentManager, findFragmentByTag, true);
                        }
                        DialogManager.tipsShowing = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with the bottom-sheet theme.
        setStyle(0, R.style.BSDStyle);
        AppCallbacks.getScreenDensity(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getBoolean("is_limited_access");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view is looked up here, and onViewCreated uses most of them without null checks,
        // so the layout must contain those ids.
        rootView = inflater.inflate(R.layout.mm_fragment_photo_picker_img_opt, container, false);
        this.albumNameView = rootView.findViewById(R.id.albumName);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.lvAlbums = rootView.findViewById(R.id.albumListView);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.txtProgressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        this.btnGrantPermission = rootView.findViewById(R.id.btnGrantPermission);
        this.relLayGrantPermission = rootView.findViewById(R.id.layGrantPermission);
        this.layLimitedAccess = rootView.findViewById(R.id.layLimitedAccess);
        this.btnManageAccess = rootView.findViewById(R.id.btnManageAccess);
        this.txtLimitedAccess = rootView.findViewById(R.id.txtLimitedAccess);
        this.txtNumberCounter = rootView.findViewById(R.id.btnFooterCounter);
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.btnAdd = rootView.findViewById(R.id.btnAdd);
        this.relLayMain = rootView.findViewById(R.id.relLayMain);
        LinearLayout layout = rootView.findViewById(R.id.layCancel);
        // layCancel is assigned only when the layout has that row, and is otherwise left as it
        // was.
        if (layout != null) {
            layCancel = layout;
        }

        return rootView;
    }


    @Override
    public final void onDestroy() {
        // Releases both holders, clears the shared search flag so the sheet can be opened again,
        // and drops the activity reference, after which the isContextAlive checks fail.
        super.onDestroy();
        this.resultHolder.release();
        this.selectionHolder.release();
        DialogManager.searchShowing = false;
        if (this.selectionHolder != null) {
            this.selectionHolder.release();
        }
        if (this.albumNameView != null) {
            this.albumNameView = null;
        }
        if (this.resultHolder != null) {
            this.resultHolder.release();
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Views dropped here can be rebuilt by a later onCreateView while the fragment instance
        // lives on; methods that use them check for null first.
        super.onDestroyView();
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.txtProgressIndicator != null) {
            this.txtProgressIndicator = null;
        }
        if (this.relLayGrantPermission != null) {
            this.relLayGrantPermission = null;
        }
        if (this.btnGrantPermission != null) {
            this.btnGrantPermission = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
        if (this.lvAlbums != null) {
            this.lvAlbums = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after onCreateView, so rootView is set; the dialog is set up around the mainLayout
        // view.
        DialogUtils.setupBottomSheet(getDialog(), this.rootView.findViewById(R.id.mainLayout));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.btnGrantPermission.setOnClickListener(this);
        this.btnManageAccess.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        this.btnAdd.setOnClickListener(this);
        this.txtLimitedAccess.setText(String.format(getString(R.string.text_image_limited_access), new Object[]{getString(R.string.app_name)}));
        // Fixed to 1 here, which enables the footer counter in updateSelectionCounter.
        mode = 1;
        this.minSelection = AppConstants.minSelectionCount;
        this.totalCount = AppConstants.totalSelectionCount;
        this.maxCount = AppConstants.maxSelectionCount;
        this.txtProgressIndicator.setVisibility(View.GONE);
        TextView textView = this.albumNameView;
        if (textView != null) {
            Drawable drawable;
            Context contexts = this.activity;
            // The arrow drawable is loaded only when the context, its resources and its theme are
            // all available; the album name view is hidden either way.
            if (AppUtils.isContextAlive(contexts) && AppUtils.isContextAlive(contexts)) {
                drawable = (contexts.getResources() == null || contexts.getTheme() == null) ? null : androidx.core.content.res.ResourcesCompat.getDrawable(contexts.getResources(), R.drawable.obgallerylib_ic_down_arrow_white, contexts.getTheme());
                if (drawable != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            }
            this.albumNameView.setVisibility(View.GONE);
        }
        this.layLimitedAccess.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.relLayMain.setVisibility(View.VISIBLE);
        // From API 33 (TIRAMISU) the grant-permission layout, counter and Add button are shown and
        // permission is requested at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.relLayGrantPermission.setVisibility(View.VISIBLE);
            View counterView = this.txtNumberCounter;
            if (!(counterView == null || this.btnAdd == null || this.emptyView == null)) {
                counterView.setVisibility(View.VISIBLE);
                this.btnAdd.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            requestStoragePermission();
            return;
        }
        // Below API 33 the main layout, counter, Add button and empty view are all hidden, undoing
        // the VISIBLE set just above.
        View mainLayout = this.relLayMain;
        if (!(mainLayout == null || this.txtNumberCounter == null || this.btnAdd == null || this.emptyView == null)) {
            mainLayout.setVisibility(View.GONE);
            this.txtNumberCounter.setVisibility(View.GONE);
            this.btnAdd.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
        // new Handler() uses the calling thread's looper, here the main thread, so ScreenTask runs
        // on it about 500 ms later.
        new Handler().postDelayed(new ScreenTask(this, 4), 500L);
    }
}
