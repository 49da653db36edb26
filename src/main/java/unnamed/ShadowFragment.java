/*
 * Hosts the shadow settings panel: a tab bar over a non-swipeable pager with five pages for shadow
 * off, angle, blur, colour and opacity, each given the shared MenuEditorFragment. onAttach creates
 * the pager adapter, onCreateView finds the views, and onViewCreated fills the adapter, links the
 * tabs to the pager and picks the start tab from AppState.preferSecondTab. Becoming visible calls
 * refreshAllPages, which reselects that tab and has the colour, blur and opacity pages reload
 * their values. onDestroyView releases the views and the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

public class ShadowFragment extends BaseFragment2 {
    public static final int DEFAULT_TAB = 0;
    public ImageView closeButton;
    public Activity activity;
    /**
     * Must be assigned before onViewCreated, because each page receives this reference when the
     * pages are created; assigning it later does not reach pages that already exist.
     */
    public MenuEditorFragment editorFragment;
    public TextView loadingText;
    public TabLayout tabLayout;
    /**
     * Created in onAttach, set to null in onDestroyView, and recreated in onViewCreated when null.
     */
    public TitledTabPagerAdapter pagerAdapter;
    public MM_NonSwipeableViewPager viewPager;

    /**
     * Has the colour page reapply its current colour. The page is reached two ways, by class-name
     * tag in the activity's fragment manager and as the adapter's primaryFragment, and each one
     * found is updated. Errors are printed and ignored.
     */
    public final void refreshColorPage() {
        Fragment fragment;
        try {
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                TitledTabPagerAdapter titledTabPagerAdapter = this.pagerAdapter;
                if (titledTabPagerAdapter != null) {
                    fragment = titledTabPagerAdapter.primaryFragment;
                } else {
                    fragment = null;
                }
                ShadowColorFragment shadowColorFragment = (ShadowColorFragment) supportFragmentManager.findFragmentByTag(ShadowColorFragment.class.getName());
                if (shadowColorFragment != null) {
                    shadowColorFragment.applyCurrentColorSafely();
                }
                // The instanceof check skips the call when the primary page is some other tab.
                if (this.pagerAdapter != null && fragment != null && (fragment instanceof ShadowColorFragment)) {
                    ((ShadowColorFragment) fragment).applyCurrentColorSafely();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only index 1 gets special handling. Tab 1 is selected only while tab 0 is the selected tab,
     * and any other valid index selects tab 0. For example, selectTab(3) selects tab 0, and
     * selectTab(1) while tab 2 is showing changes nothing. The method does nothing without a tab
     * bar or when the index has no tab.
     */
    public final void selectTab(int i) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null && tabLayout.getTabAt(i) != null) {
            if (i == 1) {
                if (this.tabLayout.getSelectedTabPosition() == 0) {
                    this.tabLayout.getTabAt(1).select();
                    return;
                }
                return;
            }
            this.tabLayout.getTabAt(0).select();
        }
    }

    public final void refreshAllPages() {
        Fragment fragment;
        try {
            // With the tab order set in onViewCreated, index 1 is the angle page.
            if (AppState.preferSecondTab) {
                selectTab(1);
            } else {
                selectTab(0);
            }
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                TitledTabPagerAdapter titledTabPagerAdapter = this.pagerAdapter;
                if (titledTabPagerAdapter != null) {
                    fragment = titledTabPagerAdapter.primaryFragment;
                } else {
                    fragment = null;
                }
                ShadowColorFragment shadowColorFragment = (ShadowColorFragment) supportFragmentManager.findFragmentByTag(ShadowColorFragment.class.getName());
                if (shadowColorFragment != null) {
                    shadowColorFragment.applyCurrentColorSafely();
                }
                if (this.pagerAdapter != null && fragment != null && (fragment instanceof ShadowColorFragment)) {
                    ((ShadowColorFragment) fragment).applyCurrentColorSafely();
                }
                // The blur and opacity pages follow the same two-way lookup as the colour page,
                // but they reset their controls instead of reapplying a colour.
                ShadowBlurFragment shadowBlurFragment = (ShadowBlurFragment) supportFragmentManager.findFragmentByTag(ShadowBlurFragment.class.getName());
                if (shadowBlurFragment != null) {
                    shadowBlurFragment.resetProgress();
                }
                if (this.pagerAdapter != null && fragment != null && (fragment instanceof ShadowBlurFragment)) {
                    ((ShadowBlurFragment) fragment).resetProgress();
                }
                ShadowOpacityFragment shadowOpacityFragment = (ShadowOpacityFragment) supportFragmentManager.findFragmentByTag(ShadowOpacityFragment.class.getName());
                if (shadowOpacityFragment != null) {
                    shadowOpacityFragment.resetOpacity();
                }
                if (this.pagerAdapter != null && fragment != null && (fragment instanceof ShadowOpacityFragment)) {
                    ((ShadowOpacityFragment) fragment).resetOpacity();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Copies the base class's hostActivity after super.onAttach has run.
        this.activity = hostActivity;
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 4);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_shadow_main, viewGroup, false);
        this.viewPager = (MM_NonSwipeableViewPager) inflate.findViewById(R.id.viewpager);
        this.closeButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabLayout);
        this.loadingText = (TextView) inflate.findViewById(R.id.loadingIndicator);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The pages are removed and the adapter is detached before the pager reference is dropped,
        // so the old pager holds no pages.
        MM_NonSwipeableViewPager nonSwipeableViewPager = this.viewPager;
        if (nonSwipeableViewPager != null) {
            nonSwipeableViewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.pagerAdapter != null) {
            // With pagerAdapter null, a view recreated before the next onAttach gets a fresh
            // adapter from onViewCreated.
            this.pagerAdapter = null;
        }
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            // Removing the tabs clears the link made by setupWithViewPager before the tab bar is
            // released.
            tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.loadingText != null) {
            this.loadingText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Covers a view rebuilt after onDestroyView without a new onAttach.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 4);
        }
        try {
            // Setup needs the views and an attached fragment, since getString needs the fragment
            // attached. If any is missing, the pager stays empty and no tab is selected.
            if (this.pagerAdapter != null && this.viewPager != null && this.tabLayout != null && isAdded()) {
                TitledTabPagerAdapter titledTabPagerAdapter = this.pagerAdapter;
                MenuEditorFragment menuEditorFragment = this.editorFragment;
                ShadowOffFragment shadowOffFragment = new ShadowOffFragment();
                shadowOffFragment.editor = menuEditorFragment;
                // Pages are added in a fixed order: off 0, angle 1, blur 2, colour 3, opacity 4.
                // selectTab and the preferSecondTab choice depend on this order.
                titledTabPagerAdapter.addTabWithTitle(shadowOffFragment, getString(R.string.btnShadowOff));
                MenuEditorFragment menuEditorFragment2 = this.editorFragment;
                ShadowAngleFragment shadowAngleFragment = new ShadowAngleFragment();
                shadowAngleFragment.controller = menuEditorFragment2;
                this.pagerAdapter.addTabWithTitle(shadowAngleFragment, getString(R.string.btnShadowAngle));
                MenuEditorFragment menuEditorFragment3 = this.editorFragment;
                ShadowBlurFragment shadowBlurFragment = new ShadowBlurFragment();
                shadowBlurFragment.listener = menuEditorFragment3;
                this.pagerAdapter.addTabWithTitle(shadowBlurFragment, getString(R.string.btnBlur));
                MenuEditorFragment menuEditorFragment4 = this.editorFragment;
                ShadowColorFragment shadowColorFragment = new ShadowColorFragment();
                shadowColorFragment.editor = menuEditorFragment4;
                this.pagerAdapter.addTabWithTitle(shadowColorFragment, getString(R.string.btnColor));
                MenuEditorFragment menuEditorFragment5 = this.editorFragment;
                ShadowOpacityFragment shadowOpacityFragment = new ShadowOpacityFragment();
                shadowOpacityFragment.host = menuEditorFragment5;
                this.pagerAdapter.addTabWithTitle(shadowOpacityFragment, getString(R.string.btnOpacity));
                // The adapter is set before setupWithViewPager so the tabs are built from the
                // pages just added and their titles.
                this.viewPager.setAdapter(this.pagerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
                if (AppState.preferSecondTab) {
                    selectTab(1);
                } else {
                    selectTab(0);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // This runs outside the try, so the tab listener is still attached when page setup threw,
        // as long as the tab bar and pager exist.
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null && this.viewPager != null) {
            tabLayout.addOnTabSelectedListener(new ShadowTabSelectionListener(this));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            refreshAllPages();
        }
    }
}
