/*
 * Hosts the background-options bottom sheet: a strip of tab buttons (stock, photo, color,
 * gradient, blur, scale) above a content area that shows one child fragment at a time. A tab click
 * resizes the sheet and closes the editor through listener. If the tab is not already current, it
 * builds that tab's child fragment, passes it listener, swaps it in with addChildFragment and
 * restyles the strip with selectTab. setToolsVisible shows or hides the blur and scale tabs and
 * asks whichever child fragments exist to refresh. onActivityResult forwards a picked image, color
 * or gradient to listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.menu.maker.R;

import java.util.Objects;

/**
 * Serves as the click listener for every tab button and the cancel row. The view fields are set in
 * onCreateView and nulled in onDestroyView, so most uses check them for null first.
 */
public class BackgroundOptionsFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Copied from baseActivity in onAttach and cleared in onDestroy and onDetach. setToolsVisible
     * and onResume touch child fragments only while it is alive.
     */
    public Activity activity;
    public int position;
    /**
     * Starts at -1, so the first click on any tab always opens that tab's fragment. Indexes used
     * by onClick are 0 stock, 2 color, 3 gradient, 4 blur and 5 scale; the photo tab never sets
     * it.
     */
    public int currentTab = -1;
    public LinearLayout cancelView = null;
    public TextView loadingIndicator = null;
    public RelativeLayout bgChangerView = null;
    public RelativeLayout mainPager = null;
    /**
     * Handed to each child fragment as it is created, and called on every tab click. Every call on
     * it is null-checked.
     */
    public MenuEditorFragment listener = null;

    public BottomSheetBehavior bottomSheet = null;
    public View sheetView = null;

    /**
     * Read from the "sample_height" and "sample_width" arguments in onCreate; both stay 0 when
     * there are no arguments.
     */
    public float sampleHeight;
    public float sampleWidth;

    public LinearLayoutCompat stockButton;
    public LinearLayoutCompat photoButton;
    public LinearLayoutCompat colorButton;
    public LinearLayoutCompat gradientButton;
    public LinearLayoutCompat blurButton;
    public LinearLayoutCompat scaleButton;

    public TextView stockLabel;
    public TextView photoLabel;
    public TextView colorLabel;
    public TextView gradientLabel;
    public TextView blurLabel;
    public TextView scaleLabel;

    public ImageView stockIcon;
    public ImageView photoIcon;
    public ImageView colorIcon;
    public ImageView gradientIcon;
    public ImageView blurIcon;
    public ImageView scaleIcon;

    /**
     * Read once in onViewCreated to set the first visibility of the blur and scale tabs.
     * setToolsVisible changes those views but leaves this field as it is.
     */
    public boolean toolsVisible = false;

    /**
     * Static, so it is shared by all instances and kept while the process lives. It defaults to
     * the color tab. onResume reselects it only when isPurchaseAdFree is true.
     */
    public static int lastTab = 2;

    /**
     * Replaces whatever sits in R.id.content and uses the class name as both tag and back-stack
     * name, which is how the refresh methods find the child again with findFragmentByTag.
     * commitAllowingStateLoss avoids the exception a plain commit raises after state is saved. Any
     * other failure is printed and swallowed, and callers still run selectTab, so the strip can
     * show a tab whose fragment was never added.
     */
    public final void addChildFragment(BaseFragment2 fragment) {
        try {
            if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager fm = getChildFragmentManager();
                if (fm != null) {
                    FragmentTransaction rt = fm.beginTransaction();
                    // Each tab switch pushes one more back-stack entry in the child manager.
                    rt.addToBackStack(fragment.getClass().getName());
                    rt.replace(R.id.content, fragment, fragment.getClass().getName());
                    rt.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks in the child fragment manager by class-name tag. It does nothing when the
     * activity is not alive or nothing has that tag.
     */
    public final void refreshColorFragment() {
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            BackgroundColorListFragment mf = (BackgroundColorListFragment) getChildFragmentManager().findFragmentByTag(BackgroundColorListFragment.class.getName());
            if (mf != null) {
                mf.updateSelectedColor();
            }
        }
    }

    /**
     * Works like refreshColorFragment, but for the gradient child, which is asked to reselect its
     * current gradient.
     */
    public final void refreshGradientFragment() {
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            GradientBackgroundFragment mf = (GradientBackgroundFragment) getChildFragmentManager().findFragmentByTag(GradientBackgroundFragment.class.getName());
            if (mf != null) {
                mf.selectCurrentGradient();
            }
        }
    }

    /**
     * Resets every icon to its unselected drawable with a white_brand label, then highlights only
     * tabPos with the selected drawable and a grey_brand label. For example, selectTab(3) leaves
     * gradient highlighted and the others plain, with currentTab 3. Index 1 or any index without a
     * case leaves every tab plain.
     */
    public final void selectTab(int tabPos) {
        currentTab = tabPos;

        if (stockIcon != null && stockLabel != null) {
            stockIcon.setImageResource(R.drawable.ic_unselected_stock);
            stockLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (photoIcon != null && photoLabel != null) {
            photoIcon.setImageResource(R.drawable.ic_unselected_photo);
            photoLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (colorIcon != null && colorLabel != null) {
            colorIcon.setImageResource(R.drawable.ic_unselected_color);
            colorLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (gradientIcon != null && gradientLabel != null) {
            gradientIcon.setImageResource(R.drawable.ic_unselected_gradient);
            gradientLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }
        if (gradientIcon != null && gradientLabel != null) {
            gradientIcon.setImageResource(R.drawable.ic_unselected_gradient);
            gradientLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }

        // Purchase status is read on every call, so a purchase swaps the blur icon between its pro
        // and normal drawables the next time a tab is selected.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (blurIcon != null && blurLabel != null) {
                blurIcon.setImageResource(R.drawable.ic_unselected_blur);
                blurLabel.setTextColor(getResources().getColor(R.color.white_brand));
            }
        } else {
            if (blurIcon != null && blurLabel != null) {
                blurIcon.setImageResource(R.drawable.ic_unselected_blur_pro);
                blurLabel.setTextColor(getResources().getColor(R.color.white_brand));
            }
        }


        if (scaleIcon != null && scaleLabel != null) {
            scaleIcon.setImageResource(R.drawable.ic_unselected_scale);
            scaleLabel.setTextColor(getResources().getColor(R.color.white_brand));
        }


        switch (tabPos) {
            case 0: {
                if (stockIcon != null && stockLabel != null) {
                    stockIcon.setImageResource(R.drawable.ic_selected_stock);
                    stockLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                }
                break;
            }
            case 2: {
                if (colorIcon != null && colorLabel != null) {
                    colorIcon.setImageResource(R.drawable.ic_selected_color);
                    colorLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                }
                break;
            }
            case 3: {
                if (gradientIcon != null && gradientLabel != null) {
                    gradientIcon.setImageResource(R.drawable.ic_selected_gradient);
                    gradientLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                }
                break;
            }
            // the blur tab
            case 4: {

                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    if (blurIcon != null && blurLabel != null) {
                        blurIcon.setImageResource(R.drawable.ic_selected_blur);
                        blurLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                } else {
                    if (blurIcon != null && blurLabel != null) {
                        blurIcon.setImageResource(R.drawable.ic_selected_blur_pro);
                        blurLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }

                break;
            }

            case 5: {
                if (scaleIcon != null && scaleLabel != null) {
                    scaleIcon.setImageResource(R.drawable.ic_selected_scale);
                    scaleLabel.setTextColor(getResources().getColor(R.color.grey_brand));
                }

                break;
            }
        }

    }

    /**
     * Refreshes are independent: each child fragment missing from the child manager is simply
     * skipped.
     */
    public final void setToolsVisible(boolean visible) {
        try {
            if (scaleButton != null && blurButton != null) {
                if (visible) {
                    blurButton.setVisibility(View.VISIBLE);
                    scaleButton.setVisibility(View.VISIBLE);
                } else {
                    blurButton.setVisibility(View.GONE);
                    scaleButton.setVisibility(View.GONE);
                }
            }

            if (bottomSheet != null) {
                // Only a hidden sheet is moved to expanded, which brings it back after the cancel
                // row hid it; other states are left as they are.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            // Checks the activity field, not getActivity(). No child is refreshed before onAttach
            // or after onDetach or onDestroy.
            if (AppUtils.isContextAlive(activity)) {
                FragmentManager fm = getChildFragmentManager();


                BackgroundImageFragment bi = (BackgroundImageFragment) fm.findFragmentByTag(BackgroundImageFragment.class.getName());
                if (bi != null) {
                    // The image and scale refreshes have their own try, so their failures do not
                    // stop later children. An exception from the blur, color or gradient refresh
                    // jumps to the outer catch and skips the remaining refreshes.
                    try {
                        bi.updateSelection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                BlurOptionsFragment blur = (BlurOptionsFragment) fm.findFragmentByTag(BlurOptionsFragment.class.getName());
                if (blur != null) {
                    blur.syncSeekBarAndLabel();
                }

                BackgroundScaleFragment bs = (BackgroundScaleFragment) fm.findFragmentByTag(BackgroundScaleFragment.class.getName());
                if (bs != null) {
                    try {
                        bs.updateUnselectedStyles();
                        bs.updateSelectedStyles();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                BackgroundColorListFragment cp = (BackgroundColorListFragment) fm.findFragmentByTag(BackgroundColorListFragment.class.getName());
                if (cp != null) {
                    cp.refreshColor();
                }

                GradientBackgroundFragment bg = (GradientBackgroundFragment) fm.findFragmentByTag(GradientBackgroundFragment.class.getName());
                if (bg != null) {
                    bg.refreshSelection();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes mainPager's existing layout params in place; requestLayout on the sheet then makes
     * the new height take effect on the next layout pass.
     */
    public final void setSheetHeight(int height) {
        if (mainPager != null && sheetView != null) {
            ViewGroup.LayoutParams parames = mainPager.getLayoutParams();
            parames.height = height;
            sheetView.requestLayout();
        }

        // A Handler built with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread. The IndexedRunnable with index 26 is
        // posted about 1 ms later, even when the views were null and no height was set.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new IndexedRunnable(this, 26), 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 5623 returning RESULT_OK with data. -2207 is the default that marks
        // a missing "bg_color".
        if (requestCode == 5623 && resultCode == Activity.RESULT_OK && data != null) {
            String imagePath = data.getStringExtra("img_path");
            int bgColor = data.getIntExtra("bg_color", -2207);
            GradientInfo gradientInfo = (GradientInfo) data.getSerializableExtra("bg_gradient");
            Objects.toString(gradientInfo);

            if (listener != null) {
                // Priority is a non-empty image path, then a color, then a gradient, and only the
                // first present one is sent. A color that equals Color.WHITE (-1) is treated like
                // a missing one: with no path or gradient, nothing is sent, but the tools are
                // still hidden.
                if (imagePath != null && !imagePath.isEmpty()) {
                    listener.applyText(imagePath);
                } else if (bgColor != -2207 && bgColor != Color.WHITE) {
                    listener.dispatchAction(bgColor);
                } else if (gradientInfo != null) {
                    gradientInfo.toString();
                    listener.onMenuEvent(gradientInfo);
                }
            }
            // Runs for every accepted result, even when listener is null.
            setToolsVisible(false);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnBgStock: {
                setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_with_bottom_tab));


                if (listener != null) {
                    listener.onCloseEditor();
                }

                // When onViewCreated calls performClick, currentTab is still -1, so the stock
                // fragment is always opened on first display.
                if (currentTab != 0) {
                    lastTab = 0;
                    BackgroundImageFragment fragment = new BackgroundImageFragment();
                    fragment.listener = listener;
                    addChildFragment(fragment);
                    selectTab(0);
                }

                // The cast assumes getCurrentFragment returns an EditorFragment whenever
                // hasEditorFragment is true; any other type would throw a ClassCastException here.
                if (listener != null && listener.hasEditorFragment()) {
                    ((EditorFragment) listener.getCurrentFragment()).lastAction = 4;
                }
                break;
            }
            // Opens no child fragment and leaves currentTab and lastTab unchanged. It calls
            // onCloseEditor, then resetEditorState, then onCloseEditor again.
            case R.id.btnBgPhoto: {
                setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_with_bottom_tab));
                if (listener != null) {
                    listener.onCloseEditor();
                }

                if (listener != null) {
                    listener.resetEditorState();
                }

                if (listener != null) {
                    listener.onCloseEditor();
                }

                break;
            }
            case R.id.btnBgColor: {
                setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));


                if (listener != null) {
                    listener.onCloseEditor();
                }

                if (currentTab != 2) {
                    lastTab = 2;
                    BackgroundColorListFragment fragment = new BackgroundColorListFragment();
                    fragment.colorCallback = listener;
                    addChildFragment(fragment);
                    selectTab(2);
                }
                break;
            }
            case R.id.btnBgGradient: {
                setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));


                if (listener != null) {
                    listener.onCloseEditor();
                }

                if (currentTab != 3) {
                    lastTab = 3;
                    GradientBackgroundFragment fragment = new GradientBackgroundFragment();
                    fragment.helper = listener;
                    addChildFragment(fragment);
                    selectTab(3);
                }

                break;
            }

            case R.id.btnBgBlur: {
                setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));



                if (listener != null) {
                    listener.onCloseEditor();
                }

                if (currentTab != 4) {
                    lastTab = 4;
                    BlurOptionsFragment fragment = new BlurOptionsFragment();
                    fragment.editorHost = listener;
                    addChildFragment(fragment);
                    selectTab(4);
                }
                break;
            }

            case R.id.btnBgScale: {
                setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));


                if (listener != null) {
                    listener.onCloseEditor();
                }

                if (currentTab != 5) {
                    lastTab = 5;
                    BackgroundScaleFragment fragment = new BackgroundScaleFragment();
                    fragment.listener = listener;
                    addChildFragment(fragment);
                    selectTab(5);
                }

                break;
            }

            // Hides the sheet but leaves currentTab as it is, so clicking the same tab afterwards
            // does not re-add its fragment.
            case R.id.layCancel: {
                if (bottomSheet != null) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

                if (listener != null) {
                    listener.resetSelection();
                }

                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            sampleWidth = args.getFloat("sample_width");
            sampleHeight = args.getFloat("sample_height");
        }

        // Removes from the activity's support manager every BackgroundOptionFragment it finds,
        // each in its own transaction. A plain commit after state is saved throws
        // IllegalStateException, and a null activity throws NullPointerException; both are caught
        // and printed, leaving any remaining fragments in place.
        try {
            FragmentActivity activity = getActivity();

            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BackgroundOptionFragment) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only binds views here. Click listeners and the bottom sheet are set up in onViewCreated,
     * after the view exists.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mm_fragment_background_options, container, false);
        cancelView = (LinearLayout) rootView.findViewById(R.id.layCancel);
        loadingIndicator = (TextView) rootView.findViewById(R.id.loadingIndicator);

        mainPager = (RelativeLayout) rootView.findViewById(R.id.layMainViewPager);
        bgChangerView = (RelativeLayout) rootView.findViewById(R.id.bgChanger);

        stockButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnBgStock);
        photoButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnBgPhoto);
        colorButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnBgColor);
        gradientButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnBgGradient);
        blurButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnBgBlur);
        scaleButton = (LinearLayoutCompat) rootView.findViewById(R.id.btnBgScale);

        stockLabel = (TextView) rootView.findViewById(R.id.tvBgStock);
        photoLabel = (TextView) rootView.findViewById(R.id.tvBgPhoto);
        colorLabel = (TextView) rootView.findViewById(R.id.tvBgColor);
        gradientLabel = (TextView) rootView.findViewById(R.id.tvBgGradient);
        blurLabel = (TextView) rootView.findViewById(R.id.tvBgBlur);
        scaleLabel = (TextView) rootView.findViewById(R.id.tvBgScale);

        stockIcon = (ImageView) rootView.findViewById(R.id.imgBgStock);
        photoIcon = (ImageView) rootView.findViewById(R.id.imgBgPhoto);
        colorIcon = (ImageView) rootView.findViewById(R.id.imgBgColor);
        gradientIcon = (ImageView) rootView.findViewById(R.id.imgBgGradient);
        blurIcon = (ImageView) rootView.findViewById(R.id.imgBgBlur);
        scaleIcon = (ImageView) rootView.findViewById(R.id.imgBgScale);


        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();


        if (mainPager != null) {
            mainPager = null;
        }
        if (bottomSheet != null) {
            bottomSheet = null;
        }
        if (sheetView != null) {
            sheetView = null;
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(null);
            cancelView = null;
        }
        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
        if (stockButton != null) {
            stockButton.setOnClickListener(null);
            stockButton = null;
        }
        if (photoButton != null) {
            photoButton.setOnClickListener(null);
            photoButton = null;
        }
        if (colorButton != null) {
            colorButton.setOnClickListener(null);
            colorButton = null;
        }

        if (gradientButton != null) {
            gradientButton.setOnClickListener(null);
            gradientButton = null;
        }

        if (blurButton != null) {
            blurButton.setOnClickListener(null);
            blurButton = null;
        }

        if (scaleButton != null) {
            scaleButton.setOnClickListener(null);
            scaleButton = null;
        }

        if (stockLabel != null) {
            stockLabel = null;
        }
        if (gradientLabel != null) {
            gradientLabel = null;
        }
        if (colorLabel != null) {
            colorLabel = null;
        }
        if (photoLabel != null) {
            photoLabel = null;
        }
        if (scaleLabel != null) {
            scaleLabel = null;
        }
        if (blurLabel != null) {
            blurLabel = null;
        }

        if (gradientIcon != null) {
            gradientIcon = null;
        }
        if (photoIcon != null) {
            photoIcon = null;
        }
        if (colorIcon != null) {
            colorIcon = null;
        }
        if (stockIcon != null) {
            stockIcon = null;
        }

        if (scaleIcon != null) {
            scaleIcon = null;
        }

        if (blurIcon != null) {
            blurIcon = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // selectTab only restyles the strip and sets currentTab; it does not swap the child
        // fragment. If lastTab differs from the child on screen, the highlight and currentTab move
        // while the content stays.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                selectTab(lastTab);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // BottomSheetBehavior.from throws IllegalArgumentException unless this view is a
        // CoordinatorLayout child that carries a BottomSheetBehavior.
        sheetView = view.findViewById(R.id.layMainBottomSheet);

        bottomSheet = BottomSheetBehavior.from(sheetView);
        // Hideable so the cancel row can hide the sheet. Not draggable, so its state changes only
        // through code.
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.setHideable(true);
        bottomSheet.setDraggable(false);


        bottomSheet.addBottomSheetCallback(new BottomSheetStateCallback(this));

        // These calls skip null checks, so the layout must contain every one of these ids.
        cancelView.setOnClickListener(this);

        gradientButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        stockButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        scaleButton.setOnClickListener(this);

        if (scaleButton != null && blurButton != null) {
            if (toolsVisible) {
                blurButton.setVisibility(View.VISIBLE);
                scaleButton.setVisibility(View.VISIBLE);
            } else {
                blurButton.setVisibility(View.GONE);
                scaleButton.setVisibility(View.GONE);
            }
        }


        // The stock click that follows overrides this height with the with_bottom_tab one. The net
        // result is the stock tab open at the taller height.
        setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));

        if (stockButton != null) {
            stockButton.performClick();
        }

        new Handler();

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Ignores becoming hidden. On becoming visible, an empty AppState.items with no
        // selectedItem hides blur and scale; otherwise they are shown, and either way the children
        // refresh and a hidden sheet re-expands.
        if (!isVisibleToUser) return;

        if (AppState.items.isEmpty() && AppState.selectedItem == null) {
            setToolsVisible(false);
        } else {
            setToolsVisible(true);
        }
    }
}
