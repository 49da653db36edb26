/*
 * Shows two grids of gradient presets, linear and radial, read from the bundled asset
 * bg_gradient_colors.json. It also has a button that opens a custom gradient dialog for ad-free
 * users and a paywall for everyone else. Views are bound in onCreateView and then wired and filled
 * in onViewCreated. A tap on a preset or a dialog result goes through the click handlers to
 * applyGradient, which gives selectedGradient to the BackgroundOptionFragment found by its
 * class-name tag. onDestroyView releases the views and listeners. onDestroy and onDetach clear and
 * null the preset lists.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradientPickerFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Square container of the pick button; updateSizes sets its width and height to a fraction of
     * the screen width.
     */
    public LinearLayout pickerLayout;
    public RecyclerView linearRecycler;
    /**
     * Pro badge, hidden once the user has bought ad-free.
     */
    public ImageView proLabel;
    public static final int ZERO = 0;

    public GradientPickerFragment() {
    }

    public CardView pickButton;


    public RecyclerView radialRecycler;

    /**
     * Read by applyGradient, which does nothing while it is null.
     */
    public GradientInfo selectedGradient;
    public GradientAdapter linearAdapter = null;
    public GradientAdapter radialAdapter = null;
    /**
     * Filled by loadGradients with the entries of gradientType 0 and passed to linearAdapter;
     * radialGradients takes type 1 the same way.
     */
    public ArrayList linearGradients = new ArrayList();
    public ArrayList radialGradients = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here because the fragment manager attaches it.
        View view = inflater.inflate(R.layout.mm_fragment_bg_gradiaent, container, false);
        ImageView gradientImage = (ImageView) view.findViewById(R.id.imgGradient);
        this.pickButton = (CardView) view.findViewById(R.id.btn_pick_gradient);
        this.linearRecycler = (RecyclerView) view.findViewById(R.id.list_all_linear_gradient_color);
        this.radialRecycler = (RecyclerView) view.findViewById(R.id.list_all_radial_gradient_color);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabelGradientPicker);
        this.pickerLayout = (LinearLayout) view.findViewById(R.id.lay_color_picker);

        return view;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.pickButton != null) {
            this.pickButton.setOnClickListener(this);
        }
        // Needs the recyclers bound in onCreateView; loadGradients returns at once if either is
        // null or the fragment is not added.
        loadGradients();
        updateSizes();


        // The same check runs in onResume, so a purchase made while this screen was paused hides
        // the badge when the user returns.
        if (AppSettings.getInstance().isPurchaseAdFree()) {

            if (this.proLabel != null) {
                this.proLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (AppSettings.getInstance().isPurchaseAdFree()) {

            if (this.proLabel != null) {
                this.proLabel.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Builds both preset lists from JSON and gives each recycler a new grid layout and adapter.
     * Each entry's colors are normalized, then parsed with Color.parseColor. Every preset is
     * marked free, with angle 0 and radius 100. Entries whose gradientType is neither 0 nor 1 are
     * parsed but dropped.
     */
    public final void loadGradients() {
        if (AppUtils.isContextAlive(this.activity) && isAdded() && this.linearRecycler != null && this.radialRecycler != null) {
            RecyclerView.LayoutManager gridLayoutManager;
            // Any failure in reading or parsing is printed and swallowed. Entries parsed before
            // the failure stay in the lists, and the grids are still built from them.
            try {
                JSONObject jSONObject = new JSONObject(AssetReader.readAsset(this.activity, "bg_gradient_colors.json"));
                JSONArray jSONArray2 = jSONObject.getJSONArray("gradient_colors");
                // The lists are cleared first because the method runs again on configuration
                // changes, and appending would duplicate the presets.
                this.linearGradients.clear();
                this.radialGradients.clear();
                for (int i = ZERO; i < jSONArray2.length(); i++) {
                    JSONObject db = jSONArray2.getJSONObject(i);
                    int gradType = db.getInt("gradientType");
                    JSONArray colorsArray = db.getJSONArray("colors");
                    ArrayList colors = new ArrayList();
                    for (int i2 = ZERO; i2 < colorsArray.length(); i2++) {
                        colors.add(Integer.valueOf(Color.parseColor(AppUtils.normalizeColorCode(colorsArray.get(i2).toString()))));
                    }
                    GradientInfo gradientInfo = new GradientInfo();
                    gradientInfo.setGradientType(gradType);
                    gradientInfo.setIsFree(1);
                    gradientInfo.setAngle(ZERO);
                    gradientInfo.setGradientRadius(100.0f);
                    int[] intColors = new int[colors.size()];
                    for (int i3 = ZERO; i3 < colors.size(); i3++) {
                        intColors[i3] = ((Integer) colors.get(i3)).intValue();
                    }
                    gradientInfo.setColors(intColors);
                    if (gradientInfo.getGradientType() == 0) {
                        this.linearGradients.add(gradientInfo);
                    } else if (gradientInfo.getGradientType() == 1) {
                        this.radialGradients.add(gradientInfo);
                    }
                }
                this.linearGradients.size();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Tablets get 8 columns and phones 6; the radial grid below repeats the same choice
            // with its own layout manager.
            if (AppUtils.isTablet(this.activity)) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 8, RecyclerView.VERTICAL, false);
                RecyclerView recyclerView = this.linearRecycler;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false);
                RecyclerView recyclerView2 = this.linearRecycler;
                if (recyclerView2 != null) {
                    recyclerView2.setLayoutManager(gridLayoutManager);
                }
            }
            // A new adapter is made on each load, so the earlier adapter and its click listener
            // are replaced with it.
            GradientAdapter gradientAdapter = new GradientAdapter(this.activity, this.linearGradients);
            this.linearAdapter = gradientAdapter;
            gradientAdapter.clickListener = new MultiTypeHandler(this, 18);
            this.linearRecycler.setAdapter(gradientAdapter);
            if (AppUtils.isTablet(this.activity)) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 8, RecyclerView.VERTICAL, false);
                RecyclerView recyclerView3 = this.radialRecycler;
                if (recyclerView3 != null) {
                    recyclerView3.setLayoutManager(gridLayoutManager);
                }
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false);
                RecyclerView recyclerView4 = this.radialRecycler;
                if (recyclerView4 != null) {
                    recyclerView4.setLayoutManager(gridLayoutManager);
                }
            }
            GradientAdapter gradientAdapter2 = new GradientAdapter(this.activity, this.radialGradients);
            this.radialAdapter = gradientAdapter2;
            gradientAdapter2.clickListener = new ObjectHolder(this, 22);
            this.radialRecycler.setAdapter(gradientAdapter2);
        }
    }

    /**
     * A preset was tapped (MultiTypeHandler 18 for the linear list, ObjectHolder 22 for the radial
     * one): selectedGradient goes to the background option sheet, which applies it and closes, as a
     * gradient from the custom dialog does (ImageCategoryHandler 17).
     */
    public final void applyGradient() {
        final FragmentActivity activity = getActivity();
        if (selectedGradient == null || !AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        // The lookup uses the class name as the tag, so the sheet must have been added under that
        // tag; if it is missing, the preset is silently not applied.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
        if (f instanceof BackgroundOptionFragment) {
            ((BackgroundOptionFragment) f).applyOutcome("", -1, selectedGradient);
            ((BackgroundOptionFragment) f).dismissSafely();
        }
    }

    /**
     * Uses the same tag lookup as applyGradient to ask the background sheet for its rewarded
     * action. It does nothing when the sheet is absent or this fragment is detached.
     */
    public final void refreshBackgroundFragment() {
        final FragmentActivity activity = getActivity();
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
        if (f instanceof BackgroundOptionFragment) {
            ((BackgroundOptionFragment) f).requestRewardedAction();
        }
    }

    /**
     * Sizes the pick button as a square: screen width / 9 on tablets and / 7 on phones. For
     * example, a 1080 px phone gives 154 px and an 1800 px tablet gives 200 px. The pro badge is
     * 24 dp wide on tablets and 18 dp on phones.
     */
    public final void updateSizes() {
        int width;
        if (AppUtils.isContextAlive(this.activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(this.activity, displayMetrics);
            int dm_Width = displayMetrics.widthPixels;
            if (AppUtils.isTablet(this.activity)) {
                if (this.proLabel != null) {
                    this.proLabel.getLayoutParams().width = AppCallbacks.dpToPx(this.activity, 24.0f);
                    this.proLabel.requestLayout();
                }
                width = dm_Width / 9;
                if (this.pickerLayout != null) {
                    this.pickerLayout.getLayoutParams().width = width;
                    this.pickerLayout.getLayoutParams().height = width;
                    this.pickerLayout.requestLayout();
                }
                // Returns here so the phone sizes below don't override the tablet sizes.
                return;
            }
            if (this.proLabel != null) {
                this.proLabel.getLayoutParams().width = AppCallbacks.dpToPx(this.activity, 18.0f);
                this.proLabel.requestLayout();
            }
            width = dm_Width / 7;
            if (this.pickerLayout != null) {
                this.pickerLayout.getLayoutParams().width = width;
                this.pickerLayout.getLayoutParams().height = width;
                this.pickerLayout.requestLayout();
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDetach does the same cleanup; the null checks let whichever of the two runs second
        // skip it.
        if (this.linearGradients != null) {
            this.linearGradients.clear();
            this.linearGradients = null;
        }
        if (this.radialGradients != null) {
            this.radialGradients.clear();
            this.radialGradients = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.linearRecycler != null) {
            this.linearRecycler.setAdapter(null);
            this.linearRecycler = null;
        }
        if (this.linearAdapter != null) {
            this.linearAdapter.clickListener = null;
        }
        if (this.radialAdapter != null) {
            this.radialAdapter.clickListener = null;
        }
        if (this.radialRecycler != null) {
            this.radialRecycler.setAdapter(null);
            this.radialRecycler = null;
        }

        if (this.pickButton != null) {
            this.pickButton.setOnClickListener(null);
            this.pickButton = null;
        }
        if (this.proLabel != null) {
            this.proLabel = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.linearGradients != null) {
            this.linearGradients.clear();
            this.linearGradients = null;
        }
        if (this.radialGradients != null) {
            this.radialGradients.clear();
            this.radialGradients = null;
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_pick_gradient) {
            // Ad-free users get the custom gradient dialog; everyone else is sent to the paywall,
            // tagged with come_from set to custom_cyo.
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                if (!AppUtils.isContextAlive(this.activity) || !isAdded()) {
                    return;
                }
                AlertDialogView dialog = AlertDialogView.create(this.activity, this.activity, AlertDialogView.GRADIENT_PICKER);
                if (dialog != null) {
                    dialog.listener = new ImageCategoryHandler(this, 17);
                    dialog.setAlphaEnabled(false);
                    // With cancel disabled, the back key is handled only by the key listener set
                    // next.
                    dialog.setCancelable(false);
                    dialog.setOnKeyListener(new BackKeyDismissListener(dialog, ZERO));
                    // The dialog starts from the current gradient. Stored types 0, 1 and 2 map to
                    // dialog types 1, 2 and 3, so a radial gradient (1) opens at type 2. Any other
                    // stored type leaves the dialog type unset, and no current gradient gives type
                    // 1.
                    GradientInfo gradientInfo = AppState.currentGradient;

                    if (gradientInfo != null && gradientInfo.getColors() != null) {
                        dialog.setColors(AppState.currentGradient.getColors());
                        switch (AppState.currentGradient.getGradientType()) {
                            case ZERO:
                                dialog.setGradientType(1);
                                break;
                            case 1:
                                dialog.setGradientType(2);
                                break;
                            case 2:
                                dialog.setGradientType(3);
                                break;
                        }
                    } else {
                        dialog.setGradientType(1);
                    }
                    dialog.show();
                    return;
                }
                return;
            }
            final FragmentActivity activity = getActivity();
            if (AppUtils.isContextAlive(activity)) {
                PaywallManager.getInstance().showStartupPaywall(activity, CrashReporter.bundleOf("come_from", "custom_cyo"));
            }
        }
    }

    /**
     * On tablets the grids are rebuilt; sizes are recomputed on every change because the screen
     * width may differ.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            loadGradients();
        }
        updateSizes();
    }
}
