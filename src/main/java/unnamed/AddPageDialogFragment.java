/*
 * Runs a bottom sheet where the user manages the pages of a multi-page design: a grid shows each
 * page plus one trailing placeholder item, and buttons add a blank page, duplicate or delete the
 * selected page, or close the sheet. onCreate copies the pages from the fragment arguments and
 * appends the placeholder, and onViewCreated hands that list to MultiPageAdapter. Each edit
 * changes the list and notifies the adapter; duplicate and delete also keep BitmapCache's
 * index-aligned thumbnail list in step. Choosing a page records it and tells the editor's pager to
 * switch to it, and the selection is shared with the editor through the static
 * AppConstants.selectedPageIndex and previousPageIndex. The editor field must be set before
 * onCreate, or the sheet dismisses itself.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public class AddPageDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener, ItemSelectionListener {
    /**
     * Static, so it is shared by every instance, and onDestroy sets it to null.
     */
    public static String TAG = "oL";
    public MenuEditorFragment editor;
    public MultiPageJsonList multiplePageJson;
    /**
     * Page models shown in the grid, followed by one trailing placeholder with json id 1 that
     * onCreate appends, so pages.size() - 1 is the real page count and a valid page index is below
     * pages.size() - 1.
     */
    public final ArrayList pages = new ArrayList();
    /**
     * -1 means no page is selected; onCreate seeds it from AppConstants.selectedPageIndex.
     */
    public int selectedIndex = -1;
    public MenuTemplate selectedPage = null;
    public View rootView;
    public TextView closeButton;
    public RecyclerView pageList;
    public MultiPageAdapter adapter;
    public Handler handler;
    public AddPageRunnable delayedTask;
    /**
     * Set by an add or duplicate tap; while it is true, further add and duplicate taps are
     * ignored.
     */
    public boolean addPending = false;
    public AlertDialog deleteDialog = null;
    public ItemTouchHelper itemTouchHelper;
    public LinearLayoutCompat addPageButton;
    public LinearLayoutCompat deletePageButton;
    public LinearLayoutCompat duplicatePageButton;
    public RelativeLayout mainPanel;
    public LinearLayout addProTag;
    public LinearLayout duplicateProTag;

    @Override
    public void onReset2() {
    }

    /**
     * Removes the pending delayedTask from the handler so it cannot run after the fragment is
     * gone; handler and delayedTask are cleared together, and only when a task exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.consentShowing = false;
        TAG = null;
        if (handler != null) {
            if (delayedTask != null) {
                handler.removeCallbacks(delayedTask);
                handler = null;
                delayedTask = null;
            }
        }
    }

    @Override
    public void onItemClick(View view, int itemPosition) {

    }

    /**
     * Uses the same page-limit check as the add button. With a limit of 10, ten pages plus the
     * placeholder give size 11, and 11 - 1 < 10 fails, so the error is shown instead.
     */
    @Override
    public void onItemClick(int itemPosition, String value) {
        // the last item of the list is the "add page" placeholder, not a page
        if (pages != null && pages.size() - 1 < AppConstants.maxPageCount) {
            addPage();
        } else {
            showErrorMessage(getString(R.string.max_add_page_error));
        }
    }

    /**
     * Only a MenuTemplate at a non-negative position counts as a selection; it is recorded and the
     * editor is switched to that page. Anything else resets selectedIndex to 0 and leaves
     * selectedPage as it was.
     */
    @Override
    public void onItemClick(int itemPosition, Object item) {
        if (itemPosition >= 0 && item instanceof MenuTemplate) {
            selectedIndex = itemPosition;
            selectedPage = (MenuTemplate) item;
            selectPageInEditor(itemPosition);
        } else {
            selectedIndex = 0;
        }
    }


    /**
     * Any checked-state change closes the sheet through the close button's click handler, so the
     * same reset and dismiss path runs.
     */
    @Override
    public void onItemChecked(int itemPosition, Boolean isSelected) {
        if (this.closeButton != null) {
            this.closeButton.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing empties the local page list and resets this sheet's selection and the shared
            // static indexes in AppConstants before dismissing; any failure here is only printed.
            case R.id.btnClose:
                try {
                    if (pages != null) {
                        this.pages.clear();
                    }
                    selectedIndex = -1;
                    selectedPage = null;
                    AppConstants.selectedPageIndex = -1;
                    AppConstants.previousPageIndex = -2;
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnAddPage:
                // addPending blocks repeated taps, and delayedTask is scheduled 500 ms later. A
                // page is added only while the real page count is below maxPageCount.
                if (!this.addPending) {
                    this.addPending = true;
                    if (handler != null && delayedTask != null) {
                        handler.postDelayed(delayedTask, 500);
                    }
                    if (pages != null && pages.size() - 1 < AppConstants.maxPageCount) {
                        addPage();
                    } else {
                        showErrorMessage(getString(R.string.max_add_page_error));
                    }
                }
                break;
            case R.id.btnDuplicatePage:
                // Same guard as the add button, with a 550 ms delay and the duplicate-specific
                // error message.
                if (!addPending) {
                    addPending = true;
                    if (handler != null && delayedTask != null) {
                        handler.postDelayed(delayedTask, 550);
                    }
                    if (pages != null && pages.size() - 1 < AppConstants.maxPageCount) {
                        duplicatePage();
                    } else {
                        showErrorMessage(getString(R.string.max_duplicate_page_error));
                    }
                }
                break;
            case R.id.btnPageDelete:
                // Deletion needs a selection. A size of 2 means one real page plus the
                // placeholder, so the last remaining page cannot be deleted.
                if (selectedIndex != -1) {
                    if (pages != null && pages.size() == 2) {
                        showErrorMessage(getString(R.string.all_page_delete_error));
                    } else {
                        // The confirmation dialog is shown unless this preference has been turned
                        // off (it defaults to true); when it is off, the page is deleted at once.
                        boolean isRemoveOverlappingDialogShow = AppSettings.getInstance().preferences
                                .getBoolean("is_remove_page_dialog_show", true);
                        if (isRemoveOverlappingDialogShow) {
                            // A dialog that is already showing is not rebuilt, so a double tap
                            // does not stack two dialogs.
                            if (deleteDialog == null || !deleteDialog.isShowing()) {
                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View alertLayout = inflater.inflate(R.layout.mm_confirm_page_delete_dialog, null);
                                TextView REYes = alertLayout.findViewById(R.id.txtViewRE_Yes);
                                TextView RENo = alertLayout.findViewById(R.id.txtViewRE_No);
                                ImageView btnClose = alertLayout.findViewById(R.id.btnCloseDialog);
                                CheckBox isDoNotShow = alertLayout.findViewById(R.id.checkboxRE);
                                AlertDialog.Builder alert = new AlertDialog.Builder(
                                        getActivity(), android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                alert.setView(alertLayout);
                                deleteDialog = alert.create();
                                if (deleteDialog.getWindow() != null) {
                                    // Color 0 makes the window background transparent, so only the
                                    // inflated layout is visible.
                                    deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    deleteDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                }
                                if (deleteDialog != null) {
                                    deleteDialog.setCanceledOnTouchOutside(false);
                                }
                                isDoNotShow.setOnClickListener(new CheckBoxListener(isDoNotShow, 3));

                                // The No, close and Yes views each get a PageDialogClickListener
                                // built with codes 0, 1 and 2; the checkbox gets a
                                // CheckBoxListener with code 3.
                                RENo.setOnClickListener(new PageDialogClickListener(this, 0));

                                btnClose.setOnClickListener(new PageDialogClickListener(this, 1));

                                REYes.setOnClickListener(new PageDialogClickListener(this, 2));

                                deleteDialog.show();
                            }
                        } else {
                            deletePage();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Inserts a blank page right after the selected one. It copies the selected page's width and
     * height, uses a fixed grey background and empty text, image and sticker lists, and leaves
     * selectedIndex unchanged.
     */
    public void addPage() {
        ArrayList jsonlist = pages;
        // With no selection, it falls back to the last real page. For three pages plus the
        // placeholder (size 4), selectedIndex becomes 2 and the new page is inserted at 3, just
        // before the placeholder. With only the placeholder (size 1), the index becomes -1 and
        // nothing is added.
        if (selectedIndex == -1 && jsonlist != null && jsonlist.size() > 0) {
            selectedIndex = jsonlist.size() - 2;
            AppConstants.selectedPageIndex = jsonlist.size() - 2;
            if (selectedIndex < jsonlist.size() - 1) {
                selectedPage = (MenuTemplate) jsonlist.get(selectedIndex);
            }
        }
        if (selectedIndex >= 0 && selectedPage != null) {
            if (jsonlist != null && jsonlist.size() > 0 && selectedIndex < jsonlist.size() - 1) {
                if (adapter != null) {
                    MenuTemplate origObj = new MenuTemplate();
                    origObj.setWidth(selectedPage.getWidth());
                    origObj.setHeight(selectedPage.getHeight());
                    origObj.setPreviewOriginall(false);
                    origObj.setShowLastEditDialog(true);
                    origObj.setIsOffline(1);
                    origObj.setIsFree(1);
                    PageBackground origBgJson = new PageBackground();
                    origBgJson.setBackgroundColor("#DEE0E6");
                    origObj.setBackgroundJson(origBgJson);
                    origObj.setFrameJson(new PageFrame());
                    origObj.setTextJson(new ArrayList());
                    origObj.setImageStickerJson(new ArrayList());
                    origObj.setStickerJson(new ArrayList());
                    origObj.setSvgStickerJson(new ArrayList());
                    if (pageList != null) {
                        // The insert happens only while the RecyclerView is idle (scroll state 0)
                        // and not computing layout; otherwise the tap is dropped without any
                        // message.
                        if (!pageList.isComputingLayout() && pageList.getScrollState() == 0) {
                            jsonlist.add(selectedIndex + 1, origObj);
                            adapter.notifyItemInserted(selectedIndex + 1);
                            // Posted so it runs after the current click finishes; addPage passes 0
                            // where duplicatePage passes 1.
                            new Handler().post(new AddCardTask(this, origObj, 0));
                        }
                    }
                }

            }
        }
    }

    /**
     * Inserts a clone of the selected page right after it, with no fallback when nothing is
     * selected. For example, pages [A, B, C, placeholder] with B selected become [A, B, B', C,
     * placeholder], and thumbnails [a, b, c] become [a, b, b', c].
     */
    private void duplicatePage() {
        ArrayList jsonlist = pages;
        int originalSize = jsonlist.size();
        MenuTemplate origObj = new MenuTemplate();
        if (selectedIndex >= 0 && selectedPage != null) {
            if (jsonlist.size() > 0 && selectedIndex < jsonlist.size() - 1) {
                if (adapter != null) {
                    if (pageList != null) {
                        if (!pageList.isComputingLayout() && pageList.getScrollState() == 0) {
                            try {
                                origObj = selectedPage.clone();
                                // keep the cached page thumbnails in step with the page list
                                BitmapCache cache = BitmapCache.instance;
                                int sourceIndex = selectedIndex;
                                int copyIndex = sourceIndex + 1;
                                ArrayList bitmaps = cache.bitmaps;
                                // A null thumbnail is mirrored by inserting null, so later
                                // thumbnail indexes still line up with the pages.
                                if (bitmaps != null && bitmaps.size() > 0 && sourceIndex < bitmaps.size()) {
                                    Bitmap bitmap = (Bitmap) bitmaps.get(sourceIndex);
                                    if (bitmap != null) {
                                        // Makes a separate bitmap with the same config and
                                        // mutability, so the copy's thumbnail does not share
                                        // pixels with the source.
                                        Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                                        if (bitmapCopy != null) {
                                            bitmaps.add(copyIndex, bitmapCopy);
                                        }
                                    } else {
                                        bitmaps.add(copyIndex, null);
                                    }
                                }
                                jsonlist.add(selectedIndex + 1, origObj);
                                adapter.notifyItemInserted(selectedIndex + 1);
                                new Handler().post(new AddCardTask(this, origObj, 1));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The switch is posted to the editor's pager so it runs on a later UI pass; an index outside
     * the editor's fragment list is ignored.
     */
    public void selectPageInEditor(int pageIndex) {
        if (editor != null) {
            if (pageIndex >= 0 && editor.pagePager != null && pageIndex >= 0) {
                FragmentListAdapter pageAdapter = editor.pageAdapter;
                if (pageAdapter != null && pageIndex < pageAdapter.fragments.size()) {
                    editor.pagePager.post(new PageSwitchRunnable(editor, pageIndex, 1));
                }
            }
        }
    }

    /**
     * Removes the selected page and the thumbnail at the same index in BitmapCache, so both lists
     * stay aligned. As with inserts, nothing happens while the list is laying out or scrolling.
     * selectedIndex is not changed, so afterwards it refers to the item that moved into the
     * removed slot.
     */
    public void deletePage() {
        if (selectedIndex >= 0) {
            ArrayList jsonlist = pages;
            if (jsonlist != null && jsonlist.size() > 0 && selectedIndex < pages.size() - 1) {
                if (adapter != null) {
                    if (pageList != null) {
                        if (!pageList.isComputingLayout() && pageList.getScrollState() == 0) {
                            jsonlist.remove(selectedIndex);
                            BitmapCache cache = BitmapCache.instance;
                            int removedIndex = selectedIndex;
                            ArrayList bitmaps = cache.bitmaps;
                            if (bitmaps != null && bitmaps.size() > 0 && removedIndex < bitmaps.size()) {
                                bitmaps.remove(removedIndex);
                            }
                            adapter.notifyItemRemoved(selectedIndex);
                            // After the removal is reported, every item is also rebound.
                            adapter.notifyDataSetChanged();
                            // Queues an AddPageRunnable with code 0; delayedTask is the same class
                            // with code 1.
                            new Handler().post(new AddPageRunnable(this, 0));
                            updateProTags();
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows the pro tags on the add and duplicate buttons only for users without the ad-free
     * purchase whose adapter holds more than freePageLimit items. Both tag views must exist, or
     * neither one changes.
     */
    public void updateProTags() {
        if (!AppSettings.getInstance().isPurchaseAdFree() && adapter != null && adapter.items.size() > AppConstants.freePageLimit) {
            if (addProTag != null && duplicateProTag != null) {
                addProTag.setVisibility(View.VISIBLE);
                duplicateProTag.setVisibility(View.VISIBLE);
            }
        } else {
            if (addProTag != null && duplicateProTag != null) {
                addProTag.setVisibility(View.GONE);
                duplicateProTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The snackbar is anchored to the close button inside mainPanel and is skipped once the
     * activity is no longer alive; any error while showing it is only printed.
     */
    public void showErrorMessage(String errorMessage) {
        try {
            if (closeButton != null && AppUtils.isContextAlive(getActivity())) {
                AppUtils.showSnackbarTwoLines(getActivity(), closeButton, mainPanel, errorMessage);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tablets rebuild the grid on a configuration change: 4 columns in landscape and 3 in
     * portrait. Phones keep the 2 columns set in onViewCreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isTablet(getActivity())) {
            if (pageList != null) {
                GridLayoutManager layoutManager2 = null;
                if (AppUtils.isTablet(getActivity())) {
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager2 = new GridLayoutManager(getActivity(), 4);
                    } else {
                        layoutManager2 = new GridLayoutManager(getActivity(), 3);
                    }
                } else {
                    layoutManager2 = new GridLayoutManager(getActivity(), 2);
                }
                pageList.setLayoutManager(layoutManager2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetDialog);
        // Starts from the editor's shared selection and records it as the previous index.
        selectedIndex = AppConstants.selectedPageIndex;
        AppConstants.previousPageIndex = selectedIndex;
        if (getArguments() != null) {
            // The page models arrive serialized under this key; without them, the list stays empty
            // and no placeholder is added.
            this.multiplePageJson = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
        }
        ArrayList jsonlist = pages;
        if (this.multiplePageJson != null) {
            jsonlist.addAll(this.multiplePageJson.getJsonListObjArrayList());

            // drop an existing "add page" placeholder (json id 1) and re-append it at the end
            if (jsonlist.size() > 0) {
                for (int i = 0; i < jsonlist.size(); i++) {
                    if (jsonlist.get(i) != null) {
                        if (((MenuTemplate) jsonlist.get(i)).getJsonId() != null &&
                                ((MenuTemplate) jsonlist.get(i)).getJsonId() == 1) {
                            jsonlist.remove(i);
                            break;
                        }
                    }
                }
            }
            // This keeps the placeholder as the last item, which every selectedIndex < size - 1
            // check relies on.
            jsonlist.add(new MenuTemplate(1));
        }
        int cnt = jsonlist.size();
        // editor is a plain field that the caller sets before the fragment is created; a fragment
        // the system recreates has it null, so the sheet closes rather than run without an editor.
        if (editor == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views and creates the handler and delayedTask; click listeners and the
        // adapter are attached in onViewCreated.
        this.rootView = inflater.inflate(R.layout.mm_fragment_add_new_page, container, false);
        this.closeButton = rootView.findViewById(R.id.btnClose);
        this.pageList = rootView.findViewById(R.id.recyclerPages);
        this.addPageButton = rootView.findViewById(R.id.btnAddPage);
        this.deletePageButton = rootView.findViewById(R.id.btnPageDelete);
        this.duplicatePageButton = rootView.findViewById(R.id.btnDuplicatePage);
        this.addProTag = rootView.findViewById(R.id.addProTag);
        this.duplicateProTag = rootView.findViewById(R.id.duplicateProTag);
        this.mainPanel = rootView.findViewById(R.id.layMainPanel);
        LinearLayout layCancel = rootView.findViewById(R.id.layCancel);
        if (layCancel != null) {
            // Stored in the inherited cancelLayout field, but only when the layout contains it.
            this.cancelLayout = layCancel;
        }
        // Created on the main thread here, so delayedTask runs on the main looper.
        handler = new Handler();
        delayedTask = new AddPageRunnable(this, 1);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = null;
            Dialog dialog = getDialog();
            if (dialog != null) {
                window = dialog.getWindow();
                if (window != null) {
                    // Above API 30, both system bars are transparent and FLAG_LAYOUT_NO_LIMITS
                    // lets the window extend under them. Older versions keep a white navigation
                    // bar and use the legacy full-screen layout flags.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);

                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.applyApi29Settings(window);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat bacController = WindowCompat.getInsetsController(window, window.getDecorView());
                        // Status bar icons are drawn light, and navigation bar icons are drawn
                        // dark.
                        bacController.setAppearanceLightStatusBars(false);
                        bacController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            // On the versions where the window has no layout limits, mainLayout gets an insets
            // listener so its content can account for the system bars.
            if (rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                View mainContainer = null;
                if (rootView.findViewById(R.id.mainLayout) != null) {
                    mainContainer = rootView.findViewById(R.id.mainLayout);
                }
                if (mainContainer != null) {
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainContainer, new ObjectHolder(this, 21));
                }
            }
        } catch (Throwable e) {
            // Window setup errors are only printed, so the sheet still shows.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the ad-free purchase is active, returning to the sheet hides the pro tags and
        // rebinds every item.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            updateProTags();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList jsonlist = pages;

        this.closeButton.setOnClickListener(this);
        this.addPageButton.setOnClickListener(this);
        this.deletePageButton.setOnClickListener(this);
        this.duplicatePageButton.setOnClickListener(this);
        DisallowInterceptTouchListener recyclerTouchListner = new DisallowInterceptTouchListener(0);
        this.pageList.addOnItemTouchListener(recyclerTouchListner);
        if (pageList != null && jsonlist != null) {
            if (AppUtils.isContextAlive(getActivity())) {
                GridLayoutManager layoutManager2 = null;
                // The grid has 2 columns on phones, 3 on tablets in portrait and 4 in landscape.
                if (AppUtils.isTablet(getActivity())) {
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager2 = new GridLayoutManager(getActivity(), 4);
                    } else {
                        layoutManager2 = new GridLayoutManager(getActivity(), 3);
                    }
                } else {
                    layoutManager2 = new GridLayoutManager(getActivity(), 2);
                }
                pageList.setLayoutManager(layoutManager2);
                FragmentActivity activity = getActivity();
                ImageLoader settings = new ImageLoader(getActivity());
                adapter = new MultiPageAdapter(settings, activity, pageList, jsonlist);
                // This fragment receives both the item clicks and the item changes from the
                // adapter.
                this.adapter.itemClickListener = this;
                adapter.itemChangeListener = this;
                pageList.setAdapter(adapter);
                this.itemTouchHelper = new ItemTouchHelper(new DragAndDropCallback(adapter, 1));
                this.itemTouchHelper.attachToRecyclerView(pageList);
            }
        }
        updateProTags();
        // Restores the starting selection and scrolls to it, but only when it points to a real
        // page before the placeholder.
        if (selectedIndex != -1 && jsonlist != null && jsonlist.size() > 0 && selectedIndex < jsonlist.size() - 1) {
            selectedPage = (MenuTemplate) jsonlist.get(selectedIndex);
            pageList.scrollToPosition(selectedIndex);
        }

    }

    /**
     * Commits with state loss allowed, so showing the sheet after the host has saved its state
     * does not throw; any remaining failure is logged through AppUtils rather than rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Throwable error) {
            AppUtils.logFatalException(new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve"));
        }
    }
}
