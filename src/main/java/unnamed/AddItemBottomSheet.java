/*
 * Presents a bottom-sheet form for creating or editing one menu item: a title, a description,
 * three prices and an optional symbol icon. onCreateView binds the views. onViewCreated reads the
 * item to edit from a serializable argument, fills the inputs through posted updaters and wires
 * the click listener. onClick builds a fresh MenuItemData from the inputs and, depending on what
 * changed, hands either it or the updated original to listener.addOrUpdateItem before dismissing.
 * setupBottomSheet sizes the sheet and positions the bottom container; it uses the views bound in
 * onCreateView and runs again on configuration changes on tablets.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.menu.maker.R;

/**
 * Implements View.OnClickListener itself, so one onClick switch on the view id handles save,
 * close, icon pick and icon removal.
 */
public class AddItemBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created in onViewCreated from the attached context; loadSymbolIcon returns early while it is
     * null.
     */
    public ImageLoader imageLoader;
    /**
     * Item being edited, read from the "menu_item_json" argument; null means a new item, and the
     * save branches in onClick depend on it.
     */
    public MenuItemData menuItem;
    /**
     * Name of the chosen symbol image, where empty means no icon; it is copied into the saved
     * item, with null stored as an empty string.
     */
    public String symbol = "";
    public ImageView closeButton;
    public CardView saveButton;
    public RelativeLayout bottomContainer;
    public LinearLayout pagerLayout;
    /**
     * Layout params of bottomContainer cached by setupBottomSheet; its topMargin is rewritten on
     * each sizing pass.
     */
    public ViewGroup.MarginLayoutParams containerParams;
    public EditText titleInput, descriptionInput, price1Input, price2Input, price3Input;
    public ImageView iconView, removeIconView;
    /**
     * Receives the saved item through addOrUpdateItem; while it is null, Save only dismisses the
     * sheet.
     */
    public MenuItemListFragment listener;
    /**
     * Kept from onAttach and cleared in onDestroy and onDetach; the liveness checks and the
     * ImageLoader read this field.
     */
    public Context context;
    /**
     * Height of bottomContainer at the last setupBottomSheet run; it is 0 if the container had not
     * been laid out yet.
     */
    public int containerHeight;
    /**
     * Peek height minus containerHeight, applied as the container's top margin so its bottom edge
     * meets the peek line.
     */
    public int topMarginPx;
    /**
     * Full sheet height in pixels chosen by setupBottomSheet; the peek height is derived from it.
     */
    public int sheetHeight;
    /**
     * Set when the icon picker is requested, so further taps on the icon do nothing while it stays
     * true.
     */
    public boolean iconPickerOpen = false;
    /**
     * Created in onViewCreated; resetRunnable is posted on it 500 ms after an icon tap and removed
     * in onDestroy or onDetach.
     */
    public Handler handler;
    public ActionRunnable2 resetRunnable;

    /**
     * Sizes the sheet to 90 percent of the screen and places the bottom container at the peek height.
     */
    public final void setupBottomSheet(BottomSheetDialog dialog) {
        // Material's BottomSheetDialog hosts the content in a FrameLayout with id
        // design_bottom_sheet; before that exists, or before onCreateView bound the two layouts,
        // the method does nothing.
        FrameLayout bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView == null || bottomContainer == null || pagerLayout == null) return;

        // The bottom container's layout params must be ViewGroup.MarginLayoutParams; any other type makes this
        // cast throw.
        containerParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
        BottomSheetBehavior<FrameLayout> sheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The state is set to collapsed here and again after the peek height changes, so the sheet
        // settles on the new peek line.
        BottomSheetBehavior.from(bottomSheetView).setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Set height to 90 percent of the screen
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
        int height;
        // On Android 12 and later the height comes from the current window bounds minus the system
        // navigation bar; older versions use UiUtils.loadDisplayMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowManager windowManager = ((Activity) requireContext()).getWindowManager();
            int windowHeight = 0;
            if (windowManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Rect windowMetrics = windowManager.getCurrentWindowMetrics().getBounds();
                    windowHeight = windowMetrics.height();
                } else {
                    Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getRealMetrics(displayMetrics);
                    windowHeight = displayMetrics.heightPixels;
                }
            }
            // Example: a 2400 px window gives 2400 * 90 / 100 = 2160; integer division drops any
            // fraction.
            int screenHeight = (windowHeight * 90) / 100;

            int navigationBarHeight = 0;
            Context context = getContext();
            if (context != null) {
                Resources resources = context.getResources();
                // Looks up the framework's navigation_bar_height dimension by name; a result of 0
                // means it is absent and nothing is subtracted.
                int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(resId);
                }
            }

            // With a 126 px navigation bar, the 2160 above becomes 2034.
            height = screenHeight - navigationBarHeight;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics((Activity) requireContext(), displayMetrics);
            // For example, 1920 px of display height gives 1728.
            height = (displayMetrics.heightPixels * 90) / 100;
        }
        layoutParams.height = height;
        sheetHeight = height;
        // The peek height is the sheet height divided by 1.7 and truncated, about 59 percent: 2034
        // / 1.7 = 1196.47, so 1196.
        int collapsedHeight = (int) (sheetHeight / 1.7);
        bottomSheetView.setLayoutParams(layoutParams);
        BottomSheetBehavior.from(bottomSheetView).setSkipCollapsed(false);
        BottomSheetBehavior.from(bottomSheetView).setPeekHeight(collapsedHeight);
        BottomSheetBehavior.from(bottomSheetView).setHideable(true);
        // getHeight() returns 0 until the container has been laid out, in which case the top
        // margin equals the whole peek height.
        containerHeight = bottomContainer.getHeight();
        // With a 1196 px peek and a 200 px container this is 996.
        topMarginPx = collapsedHeight - containerHeight;

        bottomSheetView.setLayoutParams(layoutParams);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehavior.setPeekHeight(collapsedHeight);

        containerParams.topMargin = topMarginPx;
        bottomContainer.setLayoutParams(containerParams);
        ViewGroup.MarginLayoutParams containerLp = (ViewGroup.MarginLayoutParams) pagerLayout.getLayoutParams();
        // t is containerHeight / containerHeight, so for any nonzero height it is 1 and the bottom
        // margin equals containerHeight; a zero height gives 0f/0f = NaN, which the int cast turns
        // into 0.
        float initialColorsVisiblePx = (float) containerHeight;
        float t = initialColorsVisiblePx / (float) containerHeight;
        containerLp.bottomMargin = (int) (t * (float) containerHeight);
        pagerLayout.setLayoutParams(containerLp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later callbacks read this field for their liveness checks and to build the ImageLoader.
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets with a live context redo the sizing, and only while the dialog is showing,
        // so the sheet height follows the new screen size.
        if (!AppUtils.isContextAlive(context) || !AppUtils.isTablet(context)) return;
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            setupBottomSheet((BottomSheetDialog) dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the AddTextBSDRemoveBgStyle theme to the dialog this fragment creates; setStyle
        // has to run before onCreateDialog to take effect.
        setStyle(STYLE_NORMAL, R.style.AddTextBSDRemoveBgStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment returns a BottomSheetDialog here, which the cast used for
        // getBehavior relies on.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new OnShowHandler(this, 2));

        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
        // AddItemSheetSlideListener gets this fragment and is notified of the sheet's state
        // changes and slides.
        behavior.addBottomSheetCallback(new AddItemSheetSlideListener(this));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog attaches the view itself; each view
        // bound below is released in onDestroyView.
        View view = inflater.inflate(R.layout.mm_fragment_bottom_menu_item_add, container, false);
        view.findViewById(R.id.scrollView);
        saveButton = view.findViewById(R.id.btnSave);
        closeButton = view.findViewById(R.id.btnClose);
        pagerLayout = view.findViewById(R.id.layMainViewPager);
        bottomContainer = view.findViewById(R.id.bottomContainer);
        titleInput = view.findViewById(R.id.editNameTitle);
        descriptionInput = view.findViewById(R.id.editDescription);
        price1Input = view.findViewById(R.id.editPrice1);
        price2Input = view.findViewById(R.id.editPrice2);
        price3Input = view.findViewById(R.id.editPrice3);
        iconView = view.findViewById(R.id.imgIcon);
        removeIconView = view.findViewById(R.id.imgRemoveIcon);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared flag is cleared here as well as in onDetach and the button handlers, so a
        // sheet closed without the buttons also clears it.
        DialogManager.categoryShowing = false;
        if (context != null) context = null;
        // The runnable is removed only when both handler and runnable are set; onDetach repeats
        // this, and whichever runs second finds them null.
        if (handler != null && resetRunnable != null) {
            handler.removeCallbacks(resetRunnable);
            handler = null;
            resetRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops each view reference once the view hierarchy is gone, so the fragment does not keep
        // it alive; only closeButton also has its listener removed.
        if (containerParams != null) containerParams = null;
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (pagerLayout != null) pagerLayout = null;
        if (bottomContainer != null) bottomContainer = null;
        if (saveButton != null) saveButton = null;
        if (titleInput != null) {
            titleInput = null;
        }

        if (descriptionInput != null) {
            descriptionInput = null;
        }

        if (price1Input != null) {
            price1Input = null;
        }

        if (price2Input != null) {
            price2Input = null;
        }

        if (price3Input != null) {
            price3Input = null;
        }

        if (iconView != null) {
            iconView = null;
        }

        if (removeIconView != null) {
            removeIconView = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogManager.categoryShowing = false;
        if (context != null) context = null;
        if (handler != null && resetRunnable != null) {
            handler.removeCallbacks(resetRunnable);
            handler = null;
            resetRunnable = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Clearing FLAG_DIM_BEHIND removes the dark scrim behind the sheet, and
                    // clearing FLAG_FULLSCREEN lets the status bar show.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                        // false asks for light status-bar icons, and true below asks for dark
                        // navigation-bar icons.
                        windowInsetsController.setAppearanceLightStatusBars(false);
                        windowInsetsController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while styling the window is only logged, so the sheet still starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageLoader = new ImageLoader(context);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, menuItem stays null and the sheet acts as a new-item form.
            menuItem = (MenuItemData) args.getSerializable("menu_item_json");
        }

        // The tooltip shows while the "is_show_icon_tooltip" preference is true, which is its
        // default.
        if (AppSettings.getInstance().preferences.getBoolean("is_show_icon_tooltip", true)) {
            try {
                if (AppUtils.isContextAlive(context) && iconView != null) {
                    TooltipBuilder builder = new TooltipBuilder(R.style.Tooltip, iconView);
                    builder.modal = true;
                    builder.gravity = Gravity.CENTER;
                    builder.autoHide = false;
                    builder.cornerRadius = builder.context.getResources().getDimension(R.dimen.font_size_small);
                    builder.arrowWidth = 10.0F;
                    builder.gravity = Gravity.BOTTOM;
                    builder.showArrow = true;
                    builder.dismissListener = new TooltipListener(2);
                    builder.text = builder.context.getString(R.string.tool_tip_for_menu_icon);
                    builder.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (menuItem != null) {
            String title = menuItem.getTitle();
            String description = menuItem.getDescription();
            String price1 = menuItem.getPrice1();
            String price2 = menuItem.getPrice2();
            String price3 = menuItem.getPrice3();
            symbol = menuItem.getSymbol();

            try {
                if (titleInput != null) {
                    // Each value goes to a TextFieldUpdater posted on that field's view, with
                    // indexes 0 to 4 in the order title, description, price 1, 2, 3; each post has
                    // its own try, so one failure does not skip the rest.
                    titleInput.post(new TextFieldUpdater(this, title, 0));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (descriptionInput != null) {
                    descriptionInput.post(new TextFieldUpdater(this, description, 1));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (price1Input != null) {
                    price1Input.post(new TextFieldUpdater(this, price1, 2));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (price2Input != null) {
                    price2Input.post(new TextFieldUpdater(this, price2, 3));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (price3Input != null) {
                    price3Input.post(new TextFieldUpdater(this, price3, 4));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (removeIconView != null) {
                // The remove control is shown and the icon loaded only for a non-empty symbol;
                // null or empty hides the remove control.
                if (symbol != null && !symbol.isEmpty()) {
                    removeIconView.setVisibility(View.VISIBLE);
                    loadSymbolIcon(symbol);
                } else {
                    removeIconView.setVisibility(View.GONE);
                }
            }
        }

        // These four views are used without null checks, so the layout must supply btnClose,
        // btnSave, imgIcon and imgRemoveIcon.
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
        removeIconView.setOnClickListener(this);
        // new Handler() binds to the looper of the calling thread, which is the main thread in
        // this lifecycle callback.
        handler = new Handler();
        resetRunnable = new ActionRunnable2(this, 15);
    }

    /**
     * Loads the image of the given menu symbol.
     */
    public final void loadSymbolIcon(String symbolName) {
        // Returns without loading when the loader, name or live context is missing, for example
        // after onDestroy cleared context.
        if (imageLoader == null || symbolName == null) return;
        if (!AppUtils.isContextAlive(context)) return;
        String assetPath = ViewHelpers.concatTwoAfter("menu_symbol/", symbolName, ".webp");
        // The asset path is assembled from the menu_symbol/ folder, the symbol name and the .webp
        // extension, and the request uses IMMEDIATE priority.
        imageLoader.loadImage(assetPath, new ImageLoadCallback2(this, 11), new NoOpResourceTarget(2), LoadPriority.IMMEDIATE);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four handled cases do nothing.
        switch (v.getId()) {
            case R.id.btnSave:
                // Save reads the inputs only when all five are bound; otherwise it goes straight
                // to dismissing.
                if (titleInput != null && descriptionInput != null && price1Input != null && price2Input != null && price3Input != null) {
                    String newTitle = titleInput.getText().toString();
                    String newDescription = descriptionInput.getText().toString();
                    String newPrice1 = price1Input.getText().toString();
                    String newPrice2 = price2Input.getText().toString();
                    String newPrice3 = price3Input.getText().toString();

                    // menuItem2 mirrors what is on screen and serves both as the new item and as
                    // the comparison target for an edit.
                    MenuItemData menuItem2 = new MenuItemData();
                    menuItem2.setTitle(titleInput.getText().toString());
                    menuItem2.setDescription(descriptionInput.getText().toString());
                    menuItem2.setPrice1(price1Input.getText().toString());
                    menuItem2.setPrice2(price2Input.getText().toString());
                    menuItem2.setPrice3(price3Input.getText().toString());

                    if (symbol == null) {
                        menuItem2.setSymbol("");
                    } else {
                        menuItem2.setSymbol(symbol);
                    }

                    // This guard is false only for an existing item whose inputs are empty, whose
                    // symbol is null and whose getters all return null; then nothing is sent.
                    if (menuItem == null || !newTitle.isEmpty() || !newDescription.isEmpty() ||
                            !newPrice1.isEmpty() || !newPrice2.isEmpty() ||
                            !newPrice3.isEmpty() || symbol != null ||
                            menuItem.getTitle() != null || menuItem.getDescription() != null ||
                            menuItem.getPrice1() != null || menuItem.getPrice2() != null ||
                            menuItem.getPrice3() != null || menuItem.getSymbol() != null) {

                        if (menuItem != null && newTitle.isEmpty() && newDescription.isEmpty() &&
                                newPrice1.isEmpty() && newPrice2.isEmpty() &&
                                newPrice3.isEmpty() && symbol != null && symbol.isEmpty() &&
                                menuItem.getTitle() != null && menuItem.getTitle().isEmpty() &&
                                menuItem.getDescription() != null && menuItem.getDescription().isEmpty() &&
                                menuItem.getPrice1() != null && menuItem.getPrice1().isEmpty() &&
                                menuItem.getPrice2() != null && menuItem.getPrice2().isEmpty() &&
                                menuItem.getPrice3() != null && menuItem.getPrice3().isEmpty() &&
                                menuItem.getSymbol() != null && menuItem.getSymbol().isEmpty()) {
                            // Nothing entered and the item is blank: nothing to save
                        } else if (menuItem != null && newTitle.isEmpty() && newDescription.isEmpty() &&
                                newPrice1.isEmpty() && newPrice2.isEmpty() &&
                                newPrice3.isEmpty() && symbol != null && symbol.isEmpty() &&
                                (
                                        menuItem.getTitle() != null && !menuItem.getTitle().isEmpty() ||
                                                menuItem.getDescription() != null && !menuItem.getDescription().isEmpty() ||
                                                menuItem.getPrice1() != null && !menuItem.getPrice1().isEmpty() ||
                                                menuItem.getPrice2() != null && !menuItem.getPrice2().isEmpty() ||
                                                menuItem.getPrice3() != null && !menuItem.getPrice3().isEmpty() ||
                                                menuItem.getSymbol() != null && !menuItem.getSymbol().isEmpty()
                                )
                        ) {

                            // Reached when every input and the symbol are empty but the stored
                            // item still has a non-empty field: the original item is sent back
                            // unchanged. Example: editing "Tea" with all fields cleared and the
                            // icon removed resends "Tea".
                            if (listener != null) {
                                listener.addOrUpdateItem(menuItem);
                            }
                        } else {
                            // An existing item is overwritten from the inputs and sent only if its
                            // toString() differs from menuItem2's; equal strings send nothing. The
                            // symbol is copied, with null mapped to an empty string.
                            if (menuItem != null && !menuItem.toString().equals(menuItem2.toString())) {
                                if (listener != null) {
                                    menuItem.setTitle(titleInput.getText().toString());
                                    menuItem.setDescription(descriptionInput.getText().toString());
                                    menuItem.setPrice1(price1Input.getText().toString());
                                    menuItem.setPrice2(price2Input.getText().toString());
                                    menuItem.setPrice3(price3Input.getText().toString());

                                    if (symbol == null) {
                                        menuItem.setSymbol("");
                                    } else {
                                        menuItem.setSymbol(symbol);
                                    }
                                    listener.addOrUpdateItem(menuItem);
                                }
                            } else if (menuItem == null && listener != null) {
                                // A new item always takes this path while listener is set, even
                                // with every field blank, since both earlier cases require
                                // menuItem.
                                listener.addOrUpdateItem(menuItem2);
                            }
                        }
                    }
                }

                // Save ends like Close: the shared flag is cleared and the sheet dismissed, with
                // state loss allowed so a dismiss after onSaveInstanceState does not throw;
                // isAdded() skips a fragment that is no longer added.
                DialogManager.categoryShowing = false;
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnClose:
                DialogManager.categoryShowing = false;
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgIcon:
                try {
                    // The flag is set before the picker opens, so further taps are ignored until
                    // it is cleared again; resetRunnable is queued 500 ms later.
                    if (!iconPickerOpen) {
                        iconPickerOpen = true;
                        if (handler != null && resetRunnable != null) {
                            handler.postDelayed(resetRunnable, 500); // Reset after 500ms
                        }

                        FragmentActivity activity = getActivity();
                        if (AppUtils.isActivityAlive(activity)) {
                            DialogManager.getInstance()
                                    .showDetails(activity, new Bundle(), this);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgRemoveIcon:
                // Removal applies only while the remove control is visible: it hides the control
                // and restores the add-symbol placeholder image.
                if (removeIconView != null && iconView != null && removeIconView.getVisibility() == View.VISIBLE) {
                    removeIconView.setVisibility(View.GONE);
                    iconView.setImageResource(R.drawable.ic_add_symbols);
                    if (menuItem != null) {
                        // Only an existing item has its symbol cleared here; for a new item the
                        // symbol field keeps its value.
                        symbol = "";
                    }
                }
                break;
        }
    }
}
