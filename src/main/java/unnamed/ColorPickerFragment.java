/*
 * Shows a grid of background colours plus a transparent option and a full colour-picker button,
 * and keeps the grid's selection in step with AppState.bgColor. onCreateView binds the views, and
 * onViewCreated wires both buttons to onClick, builds the list and sizes the option cells. The
 * grid uses 8 columns on tablets and 6 otherwise, and the cells take the matching fraction of
 * screen width. The picker dialog opens only for ad-free purchasers, while others get the paywall.
 * Choosing transparent stores 0 and asks the BackgroundOptionFragment to run its rewarded action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.optimumbrew.obcolorpicker.ui.view.ColorPickerDialog;

public class ColorPickerFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Zero is also the value the transparent button writes into selectedColor.
     */
    public static final int NO_COLOR = 0;
    /**
     * Copied from hostActivity in onAttach and cleared in onDestroy and onDetach, so it is null
     * outside the attached span; list setup, sizing and the dialog use it as their context.
     */
    public Activity activity;
    public CardView colorPickerButton;
    public LinearLayout colorPickerLayout;
    public ImageView colorPickerIcon;
    public RecyclerView colorList;
    /**
     * Only the transparent button writes this, storing 0, which is a fully transparent ARGB
     * colour.
     */
    public int selectedColor;
    public CardView transparentButton;
    public ImageView transparentIcon;
    public LinearLayout transparentLayout;
    /**
     * Built in setupColorList and nulled in onDestroyView; refreshColorAdapter skips its work
     * while this is null.
     */
    public ColorAdapter colorAdapter;
    public ImageView proLabel;

    /**
     * Needs activity and colorList, so it runs only after onAttach and onCreateView; its 8-or-6
     * column split is the same one resizeViews uses to size the fixed cells.
     */
    public final void setupColorList() {

        // Check if the device is a tablet
        if (AppUtils.isTablet(this.activity)) {
            // For tablets, create a GridLayoutManager(8, 1)
            final GridLayoutManager colorLayoutManager = new GridLayoutManager(this.activity, 8, RecyclerView.VERTICAL, false);

            // If the colorList RecyclerView is not null, set the layout manager
            if (this.colorList != null) {
                this.colorList.setLayoutManager(colorLayoutManager);
            }
        } else {
            // For non-tablets, create a GridLayoutManager(6, 1)
            final GridLayoutManager colorLayoutManager = new GridLayoutManager(this.activity, 6, RecyclerView.VERTICAL, false);

            // If the colorList RecyclerView is not null, set the layout manager
            if (this.colorList != null) {
                this.colorList.setLayoutManager(colorLayoutManager);
            }
        }

        // Callback passed to the color adapter
        final TaggedHolder colorClickCallback = new TaggedHolder(this, 21);

        // Transparent color passed to the adapter
        final int defaultColor = ContextCompat.getColor(this.activity, android.R.color.transparent);

        ContextCompat.getColor(this.activity, R.color.color_dark);
        // Create a ColorAdapter and set it to the colorList RecyclerView
        this.colorAdapter = new ColorAdapter(activity, colorClickCallback, defaultColor);
        // indexOf yields -1 when AppState.bgColor is not among the adapter's colors, so no swatch
        // is then marked as selected.
        this.colorAdapter.selectedPosition = this.colorAdapter.colors.indexOf(AppState.bgColor);

        this.colorAdapter.selectedPosition = this.colorAdapter.colors.indexOf(AppState.bgColor); // Update the selected color

        this.colorList.setAdapter(this.colorAdapter);
    }

    /**
     * Re-reads AppState.bgColor into the selection and redraws every row; any exception is printed
     * and swallowed, so callers never see a failure.
     */
    public final void refreshColorAdapter() {
        try {
            if (this.colorAdapter != null) {
                this.colorAdapter.selectedPosition = this.colorAdapter.colors.indexOf(AppState.bgColor);
                this.colorAdapter.notifyDataSetChanged();
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the transparent and picker cells and their icons into squares one grid column wide,
     * the screen width divided by 8 on tablets and by 6 otherwise. For example, a 1080-pixel phone
     * gets 180-pixel cells and a 1600-pixel tablet gets 200. The pro badge gets a fixed width of
     * 24 dp on tablets and 18 dp on phones.
     */
    public final void resizeViews() {
        // Display metrics are read through the activity, so nothing is resized once it is gone.
        if (AppUtils.isContextAlive(this.activity)) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(this.activity, displayMetrics);
            final int screenWidth = displayMetrics.widthPixels;
            if (AppUtils.isTablet(this.activity)) {
                if (this.proLabel != null) {
                    this.proLabel.getLayoutParams().width = AppCallbacks.dpToPx(this.activity, 24.0f);
                    this.proLabel.requestLayout();
                }

                final int cellSize = screenWidth / 8;
                //frame

                if (this.transparentLayout != null) {
                    this.transparentLayout.getLayoutParams().width = cellSize;
                    this.transparentLayout.getLayoutParams().height = cellSize;
                    this.transparentLayout.requestLayout();
                }

                if (this.colorPickerLayout != null) {
                    this.colorPickerLayout.getLayoutParams().width = cellSize;
                    this.colorPickerLayout.getLayoutParams().height = cellSize;
                    this.colorPickerLayout.requestLayout();
                }

                //icon
                if (this.transparentIcon != null) {
                    this.transparentIcon.getLayoutParams().width = cellSize;
                    this.transparentIcon.getLayoutParams().height = cellSize;
                    this.transparentIcon.requestLayout();
                }

                if (this.colorPickerIcon != null) {
                    this.colorPickerIcon.getLayoutParams().width = cellSize;
                    this.colorPickerIcon.getLayoutParams().height = cellSize;
                    this.colorPickerIcon.requestLayout();
                }
            } else {
                if (this.proLabel != null) {
                    this.proLabel.getLayoutParams().width = AppCallbacks.dpToPx(this.activity, 18.0f);
                    this.proLabel.requestLayout();
                }
                // Integer division drops the remainder: 1000 / 6 gives 166, leaving 4 pixels
                // unused across the row.
                final int cellSize = screenWidth / 6;

                if (this.transparentLayout != null) {
                    this.transparentLayout.getLayoutParams().width = cellSize;
                    this.transparentLayout.getLayoutParams().height = cellSize;
                    this.transparentLayout.requestLayout();
                }

                if (this.colorPickerLayout != null) {
                    this.colorPickerLayout.getLayoutParams().width = cellSize;
                    this.colorPickerLayout.getLayoutParams().height = cellSize;
                    this.colorPickerLayout.requestLayout();
                }

                //icon
                if (this.transparentIcon != null) {
                    this.transparentIcon.getLayoutParams().width = cellSize;
                    this.transparentIcon.getLayoutParams().height = cellSize;
                    this.transparentIcon.requestLayout();
                }

                if (this.colorPickerIcon != null) {
                    this.colorPickerIcon.getLayoutParams().width = cellSize;
                    this.colorPickerIcon.getLayoutParams().height = cellSize;
                    this.colorPickerIcon.requestLayout();
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // The context argument is not used; activity instead copies hostActivity once
        // super.onAttach has run.
        this.activity = this.hostActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_color_picker:
                // Only ad-free purchasers get the full colour-picker dialog; everyone else is sent
                // to the startup paywall, tagged as coming from custom_cyo.
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    try {
                        // The dialog is created and shown on this activity, so the method returns
                        // if the activity is gone or the fragment is detached.
                        if (!AppUtils.isContextAlive(this.activity) || !this.isAdded()) {
                            return;
                        }
                        final ColorPickerDialog newInstance = ColorPickerDialog.newInstance(this.activity, this.activity, ColorPickerDialog.DIALOG_THEME);
                        if (newInstance != null) {
                            newInstance.listener = new SignInSuccessListener2(this, 17);
                            newInstance.setCancelable(false);
                            newInstance.setOnKeyListener(new DialogKeyListener(newInstance, 0));
                            // The dialog starts from the stored background code when one exists;
                            // if Color.parseColor rejects the normalized string, it throws
                            // IllegalArgumentException, the catch prints it and the dialog is not
                            // shown.
                            if (AppState.bgColorCode != null && !AppState.bgColorCode.isEmpty()) {
                                newInstance.initialColor = Color.parseColor(AppUtils.normalizeColorCode(AppState.bgColorCode));
                            }
                            newInstance.show();
                            return;
                        }
                        return;
                    } catch (final Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    // This branch checks getActivity() rather than the cached activity field
                    // before opening the paywall.
                    final FragmentActivity activity = this.getActivity();
                    if (!AppUtils.isContextAlive(activity)) {
                        return;
                    }
                    PaywallManager.getInstance().showStartupPaywall(activity, CrashReporter.createBundle("come_from", "custom_cyo"));
                    return;
                }
            case R.id.btn_pick_transperent:
                // Zero is fully transparent; the choice is passed on only by asking the parent
                // fragment to act.
                this.selectedColor = 0;
                this.refreshParentFragment();
                return;
            default:
                return;
        }
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public void onConfigurationChanged(@NonNull final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only on tablets does a configuration change rebuild the grid: the selection is
        // refreshed, a new adapter and layout manager are installed, and then the cells are
        // resized to the new screen width.
        if (AppUtils.isContextAlive(this.hostActivity) && this.isAdded() && AppUtils.isTablet(this.hostActivity)) {
            this.refreshColorAdapter();
            this.setupColorList();
            this.resizeViews();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // onViewCreated calls setOnClickListener on transparentButton and colorPickerButton
        // without null checks, so both ids must exist in this layout.
        final View inflate = layoutInflater.inflate(R.layout.mm_fragment_bg_color, viewGroup, false);
        this.colorList = (RecyclerView) inflate.findViewById(R.id.list_all_color);
        this.colorPickerIcon = (ImageView) inflate.findViewById(R.id.imgPickColor);
        this.transparentIcon = (ImageView) inflate.findViewById(R.id.imgTrans);
        this.transparentButton = (CardView) inflate.findViewById(R.id.btn_pick_transperent);
        this.transparentLayout = (LinearLayout) inflate.findViewById(R.id.lay_pick_transperent);
        this.colorPickerButton = (CardView) inflate.findViewById(R.id.btn_color_picker);
        this.colorPickerLayout = (LinearLayout) inflate.findViewById(R.id.lay_color_picker);
        this.proLabel = (ImageView) inflate.findViewById(R.id.proLabelColorPicker);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter before dropping the list and adapter references keeps the
        // destroyed view hierarchy from holding them.
        if (this.colorList != null) {
            this.colorList.setAdapter(null);
            this.colorList = null;
        }
        if (this.colorPickerButton != null) {
            this.colorPickerButton.setOnClickListener(null);
            this.colorPickerButton = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
        if (this.proLabel != null) {
            this.proLabel = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Checked on every resume as well as at view creation, so the badge also disappears after
        // a purchase made while the fragment was away.
        if (AppSettings.getInstance().isPurchaseAdFree() && this.proLabel != null) {
            this.proLabel.setVisibility(View.GONE);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Set click listeners for the transparent button and color picker button
        this.transparentButton.setOnClickListener(this);
        this.colorPickerButton.setOnClickListener(this);
        // Setup the color list
        this.setupColorList();
        if (AppSettings.getInstance().isPurchaseAdFree()
            && this.proLabel != null) {
            this.proLabel.setVisibility(View.GONE);
        }
        this.resizeViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.refreshColorAdapter();
        }
    }

    /**
     * Looks up the BackgroundOptionFragment registered under its class name in the activity's
     * support fragment manager and calls requestRewardedAction; if no such fragment exists, or
     * this one is detached, nothing happens.
     */
    public final void refreshParentFragment() {
        final FragmentActivity activity = this.getActivity();
        if (AppUtils.isContextAlive(activity) && this.isAdded()) {
            final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
            if (fragment instanceof BackgroundOptionFragment) {
                ((BackgroundOptionFragment) fragment).requestRewardedAction();
            }
        }
    }

}
