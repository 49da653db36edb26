/*
 * Opens dialog and bottom-sheet fragments on a FragmentActivity and avoids adding a second copy of
 * a dialog that is already tagged or flagged as showing, using one shared DialogManager reached
 * through getInstance. Every show method runs the same steps: it does nothing unless
 * AppUtils.isContextAlive accepts the activity, looks for a fragment already tagged with the
 * dialog's class name, checks whether the last stored instance belongs to another activity, and
 * then reads a static per-dialog showing flag. Only when that flag is false does it set the flag,
 * build a new fragment, attach its arguments and callbacks as fields, and add it in a transaction
 * committed with commitAllowingStateLoss. The flags are static and the dialog references live on
 * the singleton, so both outlast any one activity while the class stays loaded.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Callers share state by going through getInstance: the dialog fields below belong to whichever
 * object created them, while the showing flags are shared by every object of this class.
 */
public final class DialogManager {
    /**
     * One flag per dialog type, set true just before that dialog's transaction is committed.
     * Within this class a flag returns to false only in the two checks at the top of its own show
     * method, so once set, later calls for that type return early until one of those checks or
     * other code clears it.
     */
    public static boolean consentShowing, detailsShowing, indexShowing, categoryShowing,
            helpShowing, selectorShowing, filterShowing, confirmShowing, listShowing, pickerShowing,
            itemPickerShowing, exportShowing, detailShowing, infoShowing, companyMenuShowing,
            welcomeShowing, optionsShowing, searchShowing, settingsShowing, ratingShowing, templatesShowing,
            tipsShowing;
    /**
     * Each dialog field holds the last fragment its show method created. It is replaced on each
     * successful show and is never set to null in this class, so it may still point to a fragment
     * that has been dismissed or whose activity is gone; the show methods read it only to compare
     * its activity with the caller's.
     */
    public AddPageDialogFragment consentDialog;
    public SymbolBottomSheet detailsDialog;
    public VideoGuideDialog indexDialog;
    public AddItemBottomSheet categoryDialog;
    public QrVideoGuideDialog helpDialog;
    public BackgroundOptionFragment selectorDialog;
    public QrPosterBottomSheet filterDialog;
    public StickerBottomSheet confirmDialog;
    public PickerFragment listDialog;
    public SignInDialog pickerDialog;
    public QrCodeDialog itemPickerDialog;
    public SearchTemplateSheet exportDialog;
    public CustomQrCodeDialog detailDialog;
    public RatioSizeDialog infoDialog;
    public TextShadowThemeFragment welcomeDialog;
    public QrCodeBottomSheet optionsDialog;
    public PhotoPickerFragment searchDialog;
    public StickerSearchFragment settingsDialog;
    public TextEffectSheet ratingDialog;
    public TagSearchFragment templatesDialog;
    /** The album picker that PhotoPickerFragment opens itself, with tipsShowing as its flag. */
    public AlbumPickerFragment tipsDialog;
    public static DialogManager instance;
    /**
     * Created on the first call and returned unchanged afterwards; because the field is public,
     * other code can also replace it directly.
     */
    public static DialogManager getInstance() { if (instance == null) instance = new DialogManager(); return instance; }
    /**
     * Opens AddPageDialogFragment with the caller's arguments and hands it the editor as a field;
     * the tag, stored-instance and flag checks here are repeated in every other show method.
     */
    public void showConsent(FragmentActivity activity, Bundle args, MenuEditorFragment editor) {
        // When the context check fails, the call does nothing at all, and the flag is left
        // unchanged.
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Tags are fully qualified class names, so this finds any fragment of this type
            // already added to this activity's manager under that tag, whoever added it.
            Fragment tempDialog = fragmentManager.findFragmentByTag(AddPageDialogFragment.class.getName());
            // A found, added fragment ends the call without adding a second copy. For example, a
            // second tap that arrives after the first commit has run lands here and only clears
            // consentShowing.
            if (tempDialog != null && tempDialog.isAdded()) {
                // Only when the found fragment reports a different activity and is visible or has
                // saved state does ViewHelpers.addFragment receive the manager, the fragment and
                // true before the early return.
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                consentShowing = false; return;
            }
            // The tag lookup only sees this activity's manager, so this step uses the stored
            // instance to catch a dialog opened from another activity. Example: shown on activity
            // A with the flag true; a call from B finds no tag in B, sees A's dialog still added
            // and visible, clears the flag, and so builds a fresh dialog for B.
            if (consentDialog != null) {
                FragmentActivity dialogActivity = consentDialog.getActivity();
                // A null activity means the stored dialog is detached; the flag is then left as it
                // is, and a true flag still blocks the show below.
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (consentShowing && consentDialog.isAdded() && (consentDialog.isVisible()||consentDialog.isStateSaved()))
                        consentShowing = false;
                }
            }
            // The flag covers the gap between commit and execution: commitAllowingStateLoss only
            // schedules the add, so a quick second call may not find the tag yet, but it sees the
            // flag and returns.
            if (consentShowing)return; consentShowing = true; consentDialog = new AddPageDialogFragment();
            // setCancelable(true) lets a back press or an outside touch dismiss the dialog.
            consentDialog.setCancelable(true); consentDialog.setArguments(args);
            // The editor travels as a plain field, outside the arguments bundle, and it is
            // assigned even when null.
            consentDialog.editor = editor;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is added with no container view, only with the tag that the lookup
            // above searches for on the next call.
            fragmentTransaction.add(consentDialog, AddPageDialogFragment.class.getName());
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, but an add committed at that point can be lost if the activity is later
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens BackgroundOptionFragment through the same checks as showConsent.
     */
    public void showSelector(FragmentActivity activity, Bundle args, MenuEditorFragment editor) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(BackgroundOptionFragment.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                selectorShowing = false; return;
            }
            if (selectorDialog != null) {
                FragmentActivity dialogActivity = selectorDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (selectorShowing && selectorDialog.isAdded() && (selectorDialog.isVisible()||selectorDialog.isStateSaved()))
                        selectorShowing = false;
                }
            }
            if (selectorShowing)return; selectorShowing = true; selectorDialog = new BackgroundOptionFragment();
            // The editor becomes the listener only when non-null, so passing null keeps the
            // fragment's own default listener.
            selectorDialog.setCancelable(true); if (editor != null) selectorDialog.listener = editor;
            selectorDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(selectorDialog, BackgroundOptionFragment.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens CustomQrCodeDialog through the shared checks, with the caller's arguments.
     */
    public void showDetail(FragmentActivity activity, Bundle args, MenuEditorFragment callback) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(CustomQrCodeDialog.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                detailShowing = false; return;
            }
            if (detailDialog != null) {
                FragmentActivity dialogActivity = detailDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (detailShowing && detailDialog.isAdded() && (detailDialog.isVisible() || detailDialog.isStateSaved()))
                        detailShowing = false;
                }
            }
            if (detailShowing) return;detailShowing = true; detailDialog = new CustomQrCodeDialog();
            // Unlike showSelector, the callback is assigned even when null, so a null here
            // overwrites the dialog's default listener.
            detailDialog.setCancelable(true); detailDialog.listener = callback;
            detailDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(detailDialog, CustomQrCodeDialog.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens SignInDialog with no arguments bundle; the dialog's only inputs are the two listeners.
     */
    public void showPicker(FragmentActivity activity, SignInListener loginCallback, SignInCloseListener listener) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(SignInDialog.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                pickerShowing = false; return;
            }
            if (pickerDialog != null) {
                FragmentActivity dialogActivity = pickerDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (pickerShowing && pickerDialog.isAdded() && (pickerDialog.isVisible() || pickerDialog.isStateSaved()))
                        pickerShowing = false;
                }
            }
            if (pickerShowing)return; pickerShowing = true; pickerDialog = new SignInDialog();
            // Each listener is copied only when non-null, so either one can be omitted and the
            // dialog keeps its default for it.
            pickerDialog.setCancelable(true); if (loginCallback != null) pickerDialog.callback = loginCallback;
            if (listener != null) pickerDialog.closeListener = listener;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(pickerDialog, SignInDialog.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Takes a BaseActivity and gives the dialog no arguments or callbacks.
     */
    public void showInfo(BaseActivity activity) {
        // Beyond the parameter type, the flow is the shared one: the tag check, the
        // stored-instance check, and then infoShowing guards the creation of a single
        // RatioSizeDialog.
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(RatioSizeDialog.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                infoShowing = false; return;
            }
            if (infoDialog != null) {
                FragmentActivity dialogActivity = infoDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (infoShowing && infoDialog.isAdded() && (infoDialog.isVisible() ||infoDialog.isStateSaved()))
                        infoShowing = false;
                }
            }
            if (infoShowing) return; infoShowing = true; infoDialog = new RatioSizeDialog();
            infoDialog.setCancelable(true);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(infoDialog, RatioSizeDialog.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens TagSearchFragment; args is optional here, unlike most other show methods, which pass
     * it through unconditionally.
     */
    public void showTemplates(FragmentActivity activity, Bundle args) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(TagSearchFragment.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible()||tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                templatesShowing = false; return;
            }
            if (templatesDialog != null) {
                FragmentActivity dialogActivity = templatesDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (templatesShowing && templatesDialog.isAdded() && (templatesDialog.isVisible() || templatesDialog.isStateSaved()))
                        templatesShowing = false;
                }
            }
            if (templatesShowing) return; templatesShowing = true; templatesDialog = new TagSearchFragment();
            // A null args skips setArguments entirely, so the fragment keeps whatever arguments it
            // had by default.
            templatesDialog.setCancelable(true); if (args != null) templatesDialog.setArguments(args);
            // isFrom is fixed, so every dialog opened through this method uses "templates_tab"
            // whatever args holds. As a plain field it is not kept in the arguments bundle.
            templatesDialog.isFrom = "templates_tab";
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(templatesDialog, TagSearchFragment.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens AddItemBottomSheet with the caller's arguments; the resulting instance is of the type
     * that showDetails later accepts as its listener.
     */
    public void showCategory(FragmentActivity activity, Bundle args, MenuItemListFragment categoryCallback) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(AddItemBottomSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                categoryShowing = false; return;
            }
            if (categoryDialog != null) {
                FragmentActivity dialogActivity = categoryDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (categoryShowing && categoryDialog.isAdded() && (categoryDialog.isVisible()||categoryDialog.isStateSaved()))
                        categoryShowing = false;
                }
            }
            if (categoryShowing) return; categoryShowing = true; categoryDialog = new AddItemBottomSheet();
            // The callback is stored only when non-null, while args is set unconditionally on the
            // next line.
            categoryDialog.setCancelable(true); if (categoryCallback != null) categoryDialog.listener = categoryCallback;
            categoryDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(categoryDialog, AddItemBottomSheet.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens QrCodeBottomSheet; its callback is assigned unconditionally, so a null overwrites the
     * sheet's default.
     */
    public void showOptions(FragmentActivity activity, Bundle args, MenuEditorFragment optionsCallback) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(QrCodeBottomSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                optionsShowing = false; return;
            }
            if (optionsDialog != null) {
                FragmentActivity dialogActivity = optionsDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (optionsShowing && optionsDialog.isAdded() && (optionsDialog.isVisible()||optionsDialog.isStateSaved()))
                        optionsShowing = false;
                }
            }
            if (optionsShowing)return; optionsShowing = true; optionsDialog = new QrCodeBottomSheet();
            optionsDialog.setCancelable(true); optionsDialog.callback = optionsCallback;
            optionsDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(optionsDialog, QrCodeBottomSheet.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens VideoGuideDialog with no arguments bundle; its only input is the guide type.
     */
    public void showIndex(FragmentActivity activity, int guideType) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(VideoGuideDialog.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                indexShowing = false; return;
            }
            if (indexDialog != null) {
                FragmentActivity dialogActivity = indexDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (indexShowing && indexDialog.isAdded() && (indexDialog.isVisible() ||indexDialog.isStateSaved()))
                        indexShowing = false;
                }
            }
            if (indexShowing) return; indexShowing = true; indexDialog = new VideoGuideDialog();
            // guideType comes straight from the caller and is set as a field, so, unlike showHelp,
            // the value varies from call to call.
            indexDialog.setCancelable(true); indexDialog.guideType = guideType;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(indexDialog, VideoGuideDialog.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens PickerFragment with the caller's arguments and a listener cast from StateListener.
     */
    public void showList(FragmentActivity activity, Bundle args, StateListener listCallback) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(PickerFragment.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                listShowing = false; return;
            }
            if (listDialog != null) {
                FragmentActivity dialogActivity = listDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (listShowing && listDialog.isAdded() && (listDialog.isVisible() || listDialog.isStateSaved()))
                        listShowing = false;
                }
            }
            if (listShowing)return; listShowing = true; listDialog = new PickerFragment();
            // The StateListener is cast to BaseFragment2. A null passes the cast and is stored as
            // null, while a listener of any other class throws ClassCastException here after
            // listShowing has already been set true.
            listDialog.setCancelable(true); listDialog.listener = (BaseFragment2) listCallback;
            listDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(listDialog, PickerFragment.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens PhotoPickerFragment with the caller's arguments and at most one target, taken from two
     * optional parameters.
     */
    public void showSearch(FragmentActivity activity, Bundle args, MyQrFragment fragment, RatioSizeDialog sizeDialog) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(PhotoPickerFragment.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                searchShowing = false; return;
            }
            if (searchDialog != null) {
                FragmentActivity dialogActivity = searchDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (searchShowing && searchDialog.isAdded() && (searchDialog.isVisible() ||searchDialog.isStateSaved()))
                        searchShowing = false;
                }
            }
            if (searchShowing) return; searchShowing = true; searchDialog = new PhotoPickerFragment();
            searchDialog.setCancelable(true); searchDialog.setArguments(args);
            // Both targets share one field. With a MyQrFragment and a RatioSizeDialog both given,
            // the second assignment wins and targetFragment ends as sizeDialog; with both null, it
            // keeps its default.
            if (fragment != null) searchDialog.targetFragment = fragment;
            if (sizeDialog != null) searchDialog.targetFragment = sizeDialog;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(searchDialog, PhotoPickerFragment.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens QrCodeDialog for an export mode and an optional list of image files; its duplicate
     * handling differs from the other show methods.
     */
    public void showItemPicker(FragmentActivity activity, int exportMode, ArrayList imageFiles,
                               QRCodeCallback callback) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(QrCodeDialog.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                // Here a found fragment that belongs to another activity and is visible or has
                // saved state is removed in its own transaction, which is also put on the back
                // stack under its class name, instead of being passed to ViewHelpers.addFragment.
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(tempDialog.getClass().getName());
                        fragmentTransaction.remove(tempDialog);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
                itemPickerShowing = false; return;
            }
            if (itemPickerDialog != null) {
                FragmentActivity dialogActivity = itemPickerDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (itemPickerShowing && itemPickerDialog.isAdded() && (itemPickerDialog.isVisible() ||
                            itemPickerDialog.isStateSaved()))
                        itemPickerShowing = false;
                }
            }
            // exportMode is static on QrCodeDialog, so it is written before construction and is
            // read by every QrCodeDialog, including one that is already open.
            if (itemPickerShowing) return; itemPickerShowing= true; QrCodeDialog.exportMode = exportMode;
            itemPickerDialog = new QrCodeDialog(); itemPickerDialog.setCancelable(true);
            // The export callback is stored only when non-null.
            if (callback != null) itemPickerDialog.exportCallback = callback;
            // With a file list, the dialog starts at index 0 with a fresh QrCodeJson. With null,
            // imageFiles, currentIndex and exportData all keep their defaults.
            if (imageFiles != null) {
                QrCodeDialog dialog = itemPickerDialog;
                // The caller's list object itself is stored, so later changes the caller makes to
                // that list are visible to the dialog.
                dialog.imageFiles = imageFiles;
                Objects.toString(imageFiles);
                dialog.currentIndex = 0;
                dialog.exportData = new QrCodeJson();
            }
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(itemPickerDialog, QrCodeDialog.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens QrVideoGuideDialog from the activity alone, with no arguments or callbacks.
     */
    public void showHelp(FragmentActivity activity) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(QrVideoGuideDialog.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                helpShowing = false; return;
            }
            if (helpDialog != null) {
                FragmentActivity dialogActivity = helpDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (helpShowing && helpDialog.isAdded() && (helpDialog.isVisible() ||helpDialog.isStateSaved()))
                        helpShowing = false;
                }
            }
            if (helpShowing) return; helpShowing = true;helpDialog = new QrVideoGuideDialog();
            // Every QrVideoGuideDialog opened here gets guideType 1, whatever the caller wants;
            // showIndex is the method that passes a caller's value to VideoGuideDialog.
            helpDialog.setCancelable(true); helpDialog.guideType = 1;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(helpDialog, QrVideoGuideDialog.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens QrPosterBottomSheet with no arguments bundle and hands it two listeners as fields.
     */
    public void showFilter(FragmentActivity activity, MultiEventListener multiEventListener,
                           ListenerDispatcher listenerDispatcher, AppCallbacks qrEditor, AppCallbacks exportDone) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(QrPosterBottomSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                filterShowing = false; return;
            }
            if (filterDialog != null) {
                FragmentActivity dialogActivity = filterDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (filterShowing && filterDialog.isAdded() && (filterDialog.isVisible() ||filterDialog.isStateSaved()))
                        filterShowing = false;
                }
            }
            if (filterShowing) return;filterShowing = true; filterDialog = new QrPosterBottomSheet();
            // Each of the two listeners is copied only when non-null, so the sheet keeps its own
            // default for any one left out.
            filterDialog.setCancelable(true); if (multiEventListener != null)
                filterDialog.shareTabsAdapter = multiEventListener;
            if (listenerDispatcher != null) filterDialog.shareActivityTabs = listenerDispatcher;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(filterDialog, QrPosterBottomSheet.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens SearchTemplateSheet configured entirely through fields. sourceType must be non-null,
     * because the isEmpty call below throws NullPointerException on null after exportShowing has
     * been set true. Example: showExport(a, "", -1, false, null) sets only isPosterQr to false and
     * leaves isFrom, searchType and replaceQrImageFile at the sheet's defaults.
     */
    public void showExport(FragmentActivity activity, String sourceType, int searchMode, boolean fromMenu,
                           String replaceQrImageName) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(SearchTemplateSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                exportShowing = false; return;
            }
            if (exportDialog != null) {
                FragmentActivity dialogActivity = exportDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (exportShowing && exportDialog.isAdded() && (exportDialog.isVisible() ||exportDialog.isStateSaved()))
                        exportShowing = false;
                }
            }
            if (exportShowing)return; exportShowing = true; exportDialog = new SearchTemplateSheet();
            // isPosterQr is always assigned. The remaining values are applied only when they differ
            // from their "keep default" form.
            exportDialog.setCancelable(true); exportDialog.isPosterQr = fromMenu;
            // An empty sourceType keeps the sheet's own isFrom.
            if (!sourceType.isEmpty()) exportDialog.isFrom = sourceType;
            // -1 means keep the sheet's own searchType.
            if (searchMode != -1) exportDialog.searchType = searchMode;
            // A null or empty name leaves replaceQrImageFile untouched.
            if (replaceQrImageName != null && !replaceQrImageName.isEmpty())
                exportDialog.replaceQrImageFile = replaceQrImageName;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(exportDialog, SearchTemplateSheet.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens StickerBottomSheet with the caller's arguments and a listener cast from StateListener.
     */
    public void showConfirm(FragmentActivity activity, Bundle args, StateListener stateListener) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(StickerBottomSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                confirmShowing = false;return;
            }
            if (confirmDialog != null) {
                FragmentActivity dialogActivity = confirmDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (confirmShowing && confirmDialog.isAdded() && (confirmDialog.isVisible() ||confirmDialog.isStateSaved()))
                        confirmShowing = false;
                }
            }
            if (confirmShowing)return; confirmShowing =true; confirmDialog = new StickerBottomSheet ();
            confirmDialog.setCancelable(true); confirmDialog.setArguments(args);
            // The cast is unconditional: null is stored as null, and any listener that is not a
            // BaseFragment2 throws ClassCastException after confirmShowing has already been set
            // true.
            confirmDialog.stickerListener = (BaseFragment2) stateListener;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(confirmDialog, StickerBottomSheet.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens StickerSearchFragment with the caller's arguments, which are set after the optional
     * callback.
     */
    public void showSettings(FragmentActivity activity, Bundle args, StateListener settingsResultCallback) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(StickerSearchFragment.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                settingsShowing = false; return;
            }
            if (settingsDialog != null) {
                FragmentActivity dialogActivity = settingsDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (settingsShowing && settingsDialog.isAdded() && (settingsDialog.isVisible() ||
                            settingsDialog.isStateSaved()))
                        settingsShowing = false;
                }
            }
            if (settingsShowing)return;settingsShowing = true;settingsDialog = new StickerSearchFragment();
            // Here the cast runs only for a non-null callback, so a null callback leaves
            // callback at its default.
            settingsDialog.setCancelable(true); if (settingsResultCallback != null)
                settingsDialog.callback = (BaseFragment2) settingsResultCallback;
            settingsDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(settingsDialog, StickerSearchFragment.class.getName());fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens SymbolBottomSheet, which reports to an AddItemBottomSheet, the same type that
     * showCategory opens.
     */
    public void showDetails(FragmentActivity activity, Bundle args, AddItemBottomSheet addItemBottomSheet) {
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(SymbolBottomSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!activity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                detailsShowing = false; return;
            }
            if (detailsDialog != null) {
                FragmentActivity dialogActivity = detailsDialog.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity)) {
                    if (detailsShowing && detailsDialog.isAdded() && (detailsDialog.isVisible() ||
                            detailsDialog.isStateSaved()))
                        detailsShowing = false;
                }
            }
            if (detailsShowing) return;detailsShowing = true; detailsDialog = new SymbolBottomSheet();
            // The given sheet becomes the listener even when null, which overwrites the default.
            detailsDialog.setCancelable(true); detailsDialog.listener = addItemBottomSheet;
            detailsDialog.setArguments(args);
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(detailsDialog,SymbolBottomSheet.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens TextEffectSheet; apart from the parameter being named baseActivity, the checks match
     * showConsent.
     */
    public void showRating(FragmentActivity baseActivity, Bundle args, EditorFragment editor) {
        if (AppUtils.isContextAlive(baseActivity)) {
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(TextEffectSheet.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!baseActivity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                ratingShowing = false; return;
            }
            if (ratingDialog != null) {
                FragmentActivity dialogActivity = ratingDialog.getActivity();
                if (dialogActivity != null && !baseActivity.equals(dialogActivity)) {
                    if (ratingShowing && ratingDialog.isAdded() && (ratingDialog.isVisible() || ratingDialog.isStateSaved()))
                        ratingShowing = false;
                }
            }
            if (ratingShowing) return; ratingShowing = true; ratingDialog = new TextEffectSheet();
            // The arguments and the editor are both applied unconditionally, so a null editor is
            // stored as null.
            ratingDialog.setCancelable(true);ratingDialog.setArguments(args);ratingDialog.editor = editor;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(ratingDialog, TextEffectSheet.class.getName()); fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Opens TextShadowThemeFragment through the shared checks and gives it a TextStyleListener as
     * its editor.
     */
    public void showWelcome(FragmentActivity baseActivity, Bundle args, TextStyleListener editor) {
        if (AppUtils.isContextAlive(baseActivity)) {
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            Fragment tempDialog = fragmentManager.findFragmentByTag(TextShadowThemeFragment.class.getName());
            if (tempDialog != null && tempDialog.isAdded()) {
                if (!baseActivity.equals(tempDialog.getActivity())) {
                    if (tempDialog.isVisible() || tempDialog.isStateSaved()) {
                        ViewHelpers.addFragment(fragmentManager, tempDialog, true);
                    }
                }
                welcomeShowing = false; return;
            }
            if (welcomeDialog != null) {
                FragmentActivity dialogActivity = welcomeDialog.getActivity();
                if (dialogActivity != null && !baseActivity.equals(dialogActivity)) {
                    if (welcomeShowing && welcomeDialog.isAdded() && (welcomeDialog.isVisible() || welcomeDialog.isStateSaved()))
                        welcomeShowing = false;
                }
            }
            if (welcomeShowing) return; welcomeShowing = true; welcomeDialog = new TextShadowThemeFragment();
            // The editor field is assigned unconditionally, as in showRating, so a null listener
            // replaces the fragment's default.
            welcomeDialog.setCancelable(true); welcomeDialog.setArguments(args); welcomeDialog.editor = editor;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(welcomeDialog, TextShadowThemeFragment.class.getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
