/*
 * Routes sticker, menu-sticker and image editor events into EditorFragment, picking the handling
 * branch from the type given at construction. Type 0 acts on menu-sticker events, type 1 on plain
 * sticker events, and any other value on image events. Touch-lock, nothing-selected and
 * selection-changed events behave the same for every type. Several handlers first lock and clear
 * the current sticker on the fragment's other sticker views, then update its selection fields and
 * toolbar. Edited data travels as a Bundle, either straight to a fragment found by its class-name
 * tag or through a task posted 100 ms later. The listener keeps no state beyond its type and
 * fragment; everything it changes lives in the EditorFragment.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.util.Objects;

public final class StickerEditorListener implements StickerListener {
    // Selects which group of editor callbacks this listener handles
    public final int type;
    /**
     * Editor whose views, selection fields and toolbar every handler reads and changes; handlers
     * dereference it without a null check, so it must be non-null.
     */
    public final EditorFragment fragment;

    public StickerEditorListener(EditorFragment editorFragment, int type) {
        this.type = type;
        fragment = editorFragment;
    }

    /**
     * For type 0, drops the current selection before handing the deleted view to fetchAsync with
     * code 22; other types ignore the event.
     */
    @Override
    public final void onMenuStickerDeleted(StickerView stickerView) {
        switch (type) {
            case 0:
                {
                    EditorFragment editorFragment = fragment;
                    editorFragment.clearSelection();
                    editorFragment.fetchAsync(22, stickerView);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * For type 0, locks and clears the current sticker on each of stickerView2, stickerView and
     * menuStickerView that holds stickers, leaving null or empty views alone.
     */
    @Override
    public final void onMenuStickerTouched(StickerView stickerView) {
        switch (type) {
            case 0:
                {
                    EditorFragment editorFragment = fragment;
                    MM_StickerView mainView = editorFragment.stickerView2;
                    if (mainView != null && mainView.getStickerCount() > 0) {
                        editorFragment.stickerView2.setLocked(true);
                        editorFragment.stickerView2.clearCurrentSticker();
                    }
                    MM_StickerView overlayView = editorFragment.stickerView;
                    if (overlayView != null && overlayView.getStickerCount() > 0) {
                        editorFragment.stickerView.setLocked(true);
                        editorFragment.stickerView.clearCurrentSticker();
                    }
                    MM_StickerView menuView = editorFragment.menuStickerView;
                    if (menuView != null && menuView.getStickerCount_Menu() > 0) {
                        editorFragment.menuStickerView.setLocked(true);
                        editorFragment.menuStickerView.clearMenuSelection();
                    }
                    // The touched view becomes the current menu sticker only with menu mode on,
                    // the menu area active and menu stickers present: it is marked in-area and
                    // unhighlighted, and menuStickerView stops taking touches while it holds this
                    // view.
                    if (editorFragment.isMenuMode && editorFragment.isMenuAreaActive) {
                        MM_StickerView menuView2 = editorFragment.menuStickerView;
                        if (menuView2 != null && menuView2.getStickerCount_Menu() > 0) {
                            stickerView.setInCurrentStickerArea(true);
                            stickerView.setHighlighted(false);
                            editorFragment.menuStickerView.setStickerTouchEnabled(false);
                            editorFragment.menuStickerView.setMenuStickerView(stickerView);
                            editorFragment.menuStickerView.invalidate();
                        }
                    }
                    // In menu mode the edited menu data goes into a Bundle under menu_theme_json,
                    // which EditorBundleTask with 0 delivers 100 ms later. The toolbar is switched
                    // with (true, false) before that.
                    if (editorFragment.isMenuMode) {
                        stickerView.post(new UiTask(26, this, stickerView));
                        MenuThemeJson editedMenuSticker = stickerView.getEditedMenuSticker();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("menu_theme_json", editedMenuSticker);
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.updateToolbarState(true, false);
                        }
                        editorFragment.getHandler().postDelayed(new EditorBundleTask(this, bundle, 0), 100L);
                        // The touched view takes the zoom layout's current zoom, when the layout
                        // exists.
                        MM_ZoomLayout layout = editorFragment.zoomLayout;
                        if (layout != null) {
                            stickerView.setCurrentZoom(layout.getCurrentZoom());
                        }
                        // Touch is re-enabled on stickerView and stickerView2 only when both
                        // exist.
                        if (editorFragment.stickerView != null) {
                            MM_StickerView mainView2 = editorFragment.stickerView2;
                            if (mainView2 != null) {
                                mainView2.setStickerTouchEnabled(true);
                                editorFragment.stickerView.setStickerTouchEnabled(true);
                            }
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * For type 0, passes the updated view to fetchAsync with code 23, the same code
     * onMenuStickerEdited uses.
     */
    @Override
    public final void onMenuStickerUpdated(StickerView stickerView) {
        switch (type) {
            case 0:
                fragment.fetchAsync(23, stickerView);
                return;
            default:
                return;
        }
    }

    /**
     * Type 1 forwards drags to handleStickerAction with code 2. Rotate uses 1, touch-down uses 0,
     * and zoom, flip and double tap all share 3.
     */
    @Override
    public final void onStickerDragged(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                fragment.handleStickerAction(2, sticker);
                break;
            default:
                return;
        }
    }

    /**
     * Type 1 reports a touch-down with code 0, and only while the editor is in menu mode.
     */
    @Override
    public final void onStickerTouchedDown(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                {
                    EditorFragment editorFragment = fragment;
                    if (editorFragment.isMenuMode) {
                        editorFragment.handleStickerAction(0, sticker);
                    }
                    break;
                }
            default:
                return;
        }
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        int type = this.type;
    }

    /**
     * Every type copies the flag into the zoom layout's touchLocked field, so the zoom layout sees
     * the sticker views' touch state. With no zoom layout nothing happens.
     */
    @Override
    public final void onStickerTouchStateChanged(boolean z) {
        switch (type) {
            case 0:
                {
                    MM_ZoomLayout layout = fragment.zoomLayout;
                    if (layout != null) {
                        layout.touchLocked = z;
                    }
                    return;
                }
            case 1:
                {
                    MM_ZoomLayout layout = fragment.zoomLayout;
                    if (layout != null) {
                        layout.touchLocked = z;
                    }
                    return;
                }
            default:
                {
                    MM_ZoomLayout layout = fragment.zoomLayout;
                    if (layout != null) {
                        layout.touchLocked = z;
                    }
                    return;
                }
        }
    }

    /**
     * For type 0, hands the edited menu data to the MenuEditorFragment registered under its class
     * name, both as new arguments and through updateArguments.
     */
    @Override
    public final void onMenuStickerEdited(StickerView stickerView) {
        switch (type) {
            case 0:
                {
                    EditorFragment editorFragment = fragment;
                    // Failures while reading the menu data or reaching the fragment are printed
                    // and swallowed, so fetchAsync with code 23 below runs in every case.
                    try {
                        MenuThemeJson editedMenuSticker = stickerView.getEditedMenuSticker();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("menu_theme_json", editedMenuSticker);
                        FragmentActivity activity = editorFragment.getActivity();
                        // Skips the lookup when the activity is not alive or the editor is
                        // detached. The inner catch keeps a failed lookup from reaching the outer
                        // one.
                        if (AppUtils.isContextAlive(activity) && editorFragment.isAdded()) {
                            try {
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    MenuEditorFragment menuEditorFragment = (MenuEditorFragment) supportFragmentManager.findFragmentByTag(MenuEditorFragment.class.getName());
                                    if (menuEditorFragment != null) {
                                        menuEditorFragment.setArguments(bundle);
                                        menuEditorFragment.updateArguments(bundle);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editorFragment.fetchAsync(23, stickerView);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onStickerZoomed(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                fragment.handleStickerAction(3, sticker);
                break;
            default:
                return;
        }
    }

    /**
     * Image events act only for types other than 0 and 1. Here the chosen index is stored, the
     * selected image view is cleared, editMode is set to 4 and the image layer is opened.
     */
    @Override
    public final void onImageIndexSelected(int i) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                {
                    EditorFragment editorFragment = fragment;
                    editorFragment.selectedImageIndex = i;
                    editorFragment.selectedImageView = null;
                    editorFragment.editMode = 4;
                    editorFragment.openImageLayer();
                    break;
                }
        }
    }

    /**
     * Clears the editor's selection for every type.
     */
    @Override
    public final void onNothingSelected() {
        EditorFragment editorFragment = fragment;
        switch (type) {
            case 0:
                editorFragment.clearSelection();
                return;
            case 1:
                editorFragment.clearSelection();
                return;
            default:
                editorFragment.clearSelection();
                return;
        }
    }

    /**
     * For image types, a long press selects the image, marks it, shows its options and opens the
     * image editor.
     */
    @Override
    public final void onImageLongPressed(MM_CustomImageView mM_CustomImageView) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                {
                    EditorFragment editorFragment = fragment;
                    editorFragment.selectedImageView = mM_CustomImageView;
                    mM_CustomImageView.markSelected();
                    editorFragment.showImageOptions(mM_CustomImageView.getImgId());
                    editorFragment.openImageEditor();
                    mM_CustomImageView.post(new UiTask(27, this, mM_CustomImageView));
                    // While ignoreImageClick is set, onImageClicked skips its selection logic.
                    // ListenerTask 26 runs 500 ms later on the calling thread's looper, because
                    // new Handler() binds to that looper.
                    editorFragment.ignoreImageClick = true;
                    new Handler().postDelayed(new ListenerTask(this, 26), 500L);
                    break;
                }
        }
    }

    @Override
    public final void onStickerRotated(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                fragment.handleStickerAction(1, sticker);
                break;
            default:
                return;
        }
    }

    /**
     * For type 0, resets AppState.selectedPosition to -1, locks and clears stickerView2 and
     * stickerView when they hold stickers, and drops the image selection. It then decides whether
     * to open the menu editor.
     */
    @Override
    public final void onMenuStickerClicked(StickerView stickerView) {
        switch (type) {
            case 0:
                {
                    AppState.selectedPosition = -1;
                    EditorFragment editorFragment = fragment;
                    MM_StickerView mainView = editorFragment.stickerView2;
                    if (mainView != null && mainView.getStickerCount() > 0) {
                        editorFragment.stickerView2.setLocked(true);
                        editorFragment.stickerView2.clearCurrentSticker();
                    }
                    MM_StickerView overlayView = editorFragment.stickerView;
                    if (overlayView != null && overlayView.getStickerCount() > 0) {
                        editorFragment.stickerView.setLocked(true);
                        editorFragment.stickerView.clearCurrentSticker();
                    }
                    // resetImageSelection runs on every click. selectedSticker and
                    // selectedImageView are cleared together only when a sticker was selected.
                    editorFragment.resetImageSelection();
                    if (editorFragment.selectedSticker != null) {
                        editorFragment.selectedSticker = null;
                        editorFragment.selectedImageView = null;
                    }
                    MenuThemeJson editedMenuSticker = stickerView.getEditedMenuSticker();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menu_theme_json", editedMenuSticker);
                    EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                    if (toolsFragment != null) {
                        toolsFragment.updateToolbarState(true, false);
                    }
                    stickerView.getMenuId();
                    // A second click on the already selected menu opens the menu editor, switching
                    // its ViewPager2 to page 1 when that fragment is found; a click on another
                    // menu only records its id. With selectedMenuId 5, clicking menu 5 opens the
                    // editor, while clicking menu 7 sets selectedMenuId to 7.
                    if (editorFragment.selectedMenuId == stickerView.getMenuId()) {
                        FragmentActivity activity = editorFragment.getActivity();
                        if (AppUtils.isContextAlive(activity) && editorFragment.isAdded()) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            if (supportFragmentManager != null) {
                                MenuEditorFragment menuEditorFragment = (MenuEditorFragment) supportFragmentManager.findFragmentByTag(MenuEditorFragment.class.getName());
                                if (menuEditorFragment != null) {
                                    androidx.viewpager2.widget.ViewPager2 viewPager = menuEditorFragment.viewPager;
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(1);
                                    }
                                }
                            }
                        }
                        editorFragment.openMenuEditor();
                    } else if (editorFragment.selectedMenuId != stickerView.getMenuId()) {
                        editorFragment.selectedMenuId = stickerView.getMenuId();
                    }
                    // Whichever branch ran above, the bundle goes out through EditorBundleTask
                    // with 1 after 100 ms, and the menu panel is refreshed last.
                    editorFragment.getHandler().postDelayed(new EditorBundleTask(this, bundle, 1), 100L);
                    MM_ZoomLayout layout = editorFragment.zoomLayout;
                    if (layout != null) {
                        stickerView.setCurrentZoom(layout.getCurrentZoom());
                    }
                    Objects.toString(editedMenuSticker);
                    editorFragment.refreshMenuPanel();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * For image types, switches the toolbar with (false, true) and resets
     * AppState.selectedPosition to -1, even when the click is then ignored.
     */
    @Override
    public final void onImageClicked(int i, MM_CustomImageView mM_CustomImageView) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                {
                    EditorFragment editorFragment = fragment;
                    EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                    if (toolsFragment != null) {
                        toolsFragment.updateToolbarState(false, true);
                    }
                    AppState.selectedPosition = -1;
                    // After a long press has set ignoreImageClick, the click stops here.
                    if (!editorFragment.ignoreImageClick) {
                        editorFragment.selectedMenuId = -1;
                        MM_StickerView mainView = editorFragment.stickerView2;
                        if (mainView != null && mainView.getStickerCount() > 0) {
                            editorFragment.stickerView2.setLocked(true);
                            editorFragment.stickerView2.clearCurrentSticker();
                        }
                        MM_StickerView overlayView = editorFragment.stickerView;
                        if (overlayView != null && overlayView.getStickerCount() > 0) {
                            editorFragment.stickerView.setLocked(true);
                            editorFragment.stickerView.clearCurrentSticker();
                        }
                        MM_StickerView menuView = editorFragment.menuStickerView;
                        if (menuView != null && menuView.getStickerCount_Menu() > 0) {
                            // Unlike the other views, menuStickerView is unlocked here and its
                            // stickers reset rather than locked.
                            editorFragment.menuStickerView.setLocked(false);
                            editorFragment.menuStickerView.resetMenuStickers();
                        }
                        // With no image selected before, selectedImageId is reset to -1, so any
                        // image whose id is not -1 counts as a new selection below.
                        if (editorFragment.selectedImageView == null) {
                            editorFragment.selectedImageId = -1;
                        }
                        editorFragment.selectedImageView = mM_CustomImageView;
                        int imgId = mM_CustomImageView.getImgId();
                        EditorToolsFragment toolsFragment2 = editorFragment.toolsFragment;
                        if (toolsFragment2 != null) {
                            toolsFragment2.updateToolbarState(false, false);
                        }
                        // A new image stores a quarter of the view's size as AppState offsets in
                        // float division: a 402 by 300 view gives 100.5 and 75.0.
                        if (editorFragment.selectedImageId != imgId) {
                            AppState.imageOffsetX = mM_CustomImageView.getWidth() / 4.0F;
                            AppState.imageOffsetY = mM_CustomImageView.getHeight() / 4.0F;
                            editorFragment.showImageOptions(imgId);
                            editorFragment.selectedImageId = imgId;
                            break;
                        }
                        // Tapping the already selected image deselects it
                        editorFragment.resetImageSelection();
                        editorFragment.clearSelection();
                        editorFragment.selectedImageId = -1;
                    }
                    break;
                }
        }
    }

    @Override
    public final void onTouchReleased() {
        switch (type) {
            case 0:
                {
                    this.fragment.getClass();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * For image types, reloads the dragged image view through loadImageAsync.
     */
    @Override
    public final void onImageDragFinished(MM_CustomImageView mM_CustomImageView) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                fragment.loadImageAsync(mM_CustomImageView);
                break;
        }
    }

    /**
     * Every type enables Save with the given flag only when the current state index equals the
     * saved one, and disables it otherwise. With current and saved both 3 and z true, Save is
     * enabled. With current 4 and saved 3, it is disabled whatever z is.
     */
    @Override
    public final void onStickerSelectionChanged(boolean z) {
        switch (type) {
            case 0:
                {
                    EditorFragment editorFragment = fragment;
                    if (editorFragment.getCurrentStateIndex() == editorFragment.getSavedStateIndex()) {
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.setSaveEnabled(z);
                        }
                    } else {
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.setSaveEnabled(false);
                        }
                    }
                    return;
                }
            case 1:
                {
                    EditorFragment editorFragment = fragment;
                    if (editorFragment.getCurrentStateIndex() == editorFragment.getSavedStateIndex()) {
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.setSaveEnabled(z);
                        }
                    } else {
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.setSaveEnabled(false);
                        }
                    }
                    return;
                }
            default:
                {
                    EditorFragment editorFragment = fragment;
                    if (editorFragment.getCurrentStateIndex() == editorFragment.getSavedStateIndex()) {
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.setSaveEnabled(z);
                        }
                    } else {
                        EditorToolsFragment toolsFragment = editorFragment.toolsFragment;
                        if (toolsFragment != null) {
                            toolsFragment.setSaveEnabled(false);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * For type 1, clears the menu selection, stores the sticker and selects tab 0. When both views
     * exist, stickerView is locked and stickerView2 unlocked.
     */
    @Override
    public final void onStickerSelected(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                {
                    EditorFragment editorFragment = fragment;
                    editorFragment.selectedMenuId = -1;
                    editorFragment.selectedSticker = sticker;
                    editorFragment.selectedTab = 0;
                    MM_StickerView overlayView = editorFragment.stickerView;
                    if (overlayView != null && editorFragment.stickerView2 != null) {
                        overlayView.setLocked(true);
                        editorFragment.stickerView2.setLocked(false);
                    }
                    // The sticker panel is opened through notifyListener(2, null) only on the
                    // first selection. stickerPanelOpened keeps later selections from reopening
                    // it, and ListenerTask 24 runs 100 ms after that first opening.
                    if (!editorFragment.stickerPanelOpened) {
                        editorFragment.notifyListener(2, null);
                        editorFragment.stickerPanelOpened = true;
                        new Handler().postDelayed(new ListenerTask(this, 24), 100L);
                    }
                    break;
                }
            default:
                return;
        }
    }

    @Override
    public final void onStickerFlipped(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                fragment.handleStickerAction(3, sticker);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onStickerDoubleTapped(Sticker sticker) {
        switch (type) {
            case 0:
                break;
            case 1:
                fragment.handleStickerAction(3, sticker);
                break;
            default:
                return;
        }
    }

    /**
     * For image types, stores a quarter of the view size as AppState offsets using integer
     * division. A 402-pixel width gives 100, not the 100.5 that onImageClicked stores. The image
     * is then reloaded.
     */
    @Override
    public final void onImageEditRequested(MM_CustomImageView mM_CustomImageView) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                {
                    AppState.imageOffsetX = mM_CustomImageView.getWidth() / 4;
                    AppState.imageOffsetY = mM_CustomImageView.getHeight() / 4;
                    EditorFragment editorFragment = fragment;
                    editorFragment.loadImageAsync(mM_CustomImageView);
                    Bundle bundle = new Bundle();
                    // Frame sticker data is added only while hostActivity is alive. Otherwise the
                    // bundle below is delivered empty.
                    if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                        editorFragment.frameHelper.getClass();
                        bundle.putSerializable("frame_sticker", MM_StickerView.getFrameStickerData(mM_CustomImageView));
                    }
                    // The bundle reaches the TabFragment registered under its class name only
                    // while the activity is alive and the editor fragment is added.
                    FragmentActivity activity = editorFragment.getActivity();
                    if (AppUtils.isContextAlive(activity) && editorFragment.isAdded()) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            TabFragment frameEditorFragment = (TabFragment) supportFragmentManager.findFragmentByTag(TabFragment.class.getName());
                            if (frameEditorFragment != null) {
                                frameEditorFragment.applyFrameSticker(bundle);
                            }
                        }
                    }
                    break;
                }
        }
    }

    private final void onImageEvent1(MM_CustomImageView view) {
    }

    private final void onImageEvent2(MM_CustomImageView view) {
    }

    private final void onImageEvent3(MM_CustomImageView view) {
    }

    private final void onImageEvent4(MM_CustomImageView view) {
    }

    private final void onImageEvent5(MM_CustomImageView view) {
    }

    private final void onStickerViewEvent1(StickerView stickerView) {
    }

    private final void onStickerViewEvent2(StickerView stickerView) {
    }

    private final void onStickerViewEvent3(StickerView stickerView) {
    }

    private final void onStickerViewEvent4(StickerView stickerView) {
    }

    private final void onStickerViewEvent5(StickerView stickerView) {
    }

    private final void onStickerViewEvent6(StickerView stickerView) {
    }

    private final void onNoArgEvent1() {
    }

    private final void onNoArgEvent2() {
    }

    private final void onStickerViewEvent7(StickerView stickerView) {
    }

    private final void onStickerViewEvent8(StickerView stickerView) {
    }

    private final void onStickerViewEvent9(StickerView stickerView) {
    }

    private final void onStickerViewEvent10(StickerView stickerView) {
    }

    private final void onIndexEvent1(int i) {
    }

    private final void onIndexEvent2(int i) {
    }

    private final void onStickerEvent1(Sticker sticker) {
    }

    private final void onStickerEvent2(Sticker sticker) {
    }

    private final void onStickerEvent3(Sticker sticker) {
    }

    private final void onStickerEvent4(Sticker sticker) {
    }

    private final void onStickerEvent5(Sticker sticker) {
    }

    private final void onStickerEvent6(Sticker sticker) {
    }

    private final void onStickerEvent7(Sticker sticker) {
    }

    private final void onStickerEvent8(Sticker sticker) {
    }

    private final void onStickerEvent9(Sticker sticker) {
    }

    private final void onStickerEvent10(Sticker sticker) {
    }

    private final void onStickerEvent11(Sticker sticker) {
    }

    private final void onStickerEvent12(Sticker sticker) {
    }

    private final void onStickerEvent13(Sticker sticker) {
    }

    private final void onStickerEvent14(Sticker sticker) {
    }

    private final void onStickerEvent15(Sticker sticker) {
    }

    private final void onStickerEvent16(Sticker sticker) {
    }

    private final void onIndexImageEvent1(int i, MM_CustomImageView view) {
    }

    private final void onImageEvent6(MM_CustomImageView view) {
    }

    private final void onIndexImageEvent2(int i, MM_CustomImageView view) {
    }

}
