/*
 * Hosts a tabbed stroke editor: a non-swipeable ViewPager with four pages in tab order (shadow
 * off, color, size, opacity), each given the shared strokeViewModel editor. onViewCreated builds
 * the adapter and wires the TabLayout. The refresh methods push current state into the color,
 * opacity and size pages. Each page is reached both as the adapter's primary fragment and by
 * class-name tag in the activity's fragment manager. AppState.strokeApplied decides whether the
 * color tab or the first tab is selected.
 */
package unnamed;

import java.util.ArrayList;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

public class StrokeMainFragment extends BaseFragment2 {

    public static final int TAB_DEFAULT = 0;

    public MM_NonSwipeableViewPager viewPager;
    public TabLayout tabLayout;
    public TitledTabPagerAdapter pagerAdapter;

    public Activity activity;
    /**
     * Handed to every page created in onViewCreated, so it must be set before then or the pages
     * receive null.
     */
    public MenuEditorFragment strokeViewModel;

    public TextView loadingIndicator;
    public int selectedTab = TAB_DEFAULT;

    /**
     * Refreshes the primary page if it is a ColorFragment, then any ColorFragment tagged with its
     * class name in the activity's manager. One fragment can be refreshed twice when both lookups
     * find it. Nothing happens unless AppUtils reports the activity alive.
     */
    public final void refreshColorFragments() {

        if (AppUtils.isContextAlive(getActivity())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            Fragment primaryFragment = null;
            if (pagerAdapter != null) {
                primaryFragment = pagerAdapter.primaryFragment;
            }
            if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof ColorFragment) {
                ((ColorFragment) primaryFragment).refreshColors();
            }
            ColorFragment colorFragmen = (ColorFragment) fragmentManager.findFragmentByTag(ColorFragment.class.getName());
            if (colorFragmen != null) {
                colorFragmen.refreshColors();
            }
        }
    }

    /**
     * Only index 1 has special handling. It selects the color tab, and only while tab 0 is
     * selected, so tabs 2 and 3 keep their selection. Any other valid index selects tab 0:
     * selectTab(3) selects tab 0. Nothing happens without a tab layout or a tab at that index.
     */
    public final void selectTab(int index) {
        if (tabLayout != null && tabLayout.getTabAt(index) != null) {
            if (index == 1) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    tabLayout.getTabAt(1).select();
                }
            } else {
                tabLayout.getTabAt(0).select();
            }
        }
    }

    /**
     * Every throwable is printed and swallowed. The color refreshes have their own try blocks, so
     * the opacity and size pages still refresh after a color failure.
     */
    public final void refreshFragments() {
        try {
            if (AppUtils.isContextAlive(getActivity())) {
                final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment primaryFragment = null;
                if (pagerAdapter != null) {
                    primaryFragment = pagerAdapter.primaryFragment;
                }

                if (AppState.strokeApplied) {
                    selectTab(1);
                } else {
                    selectTab(TAB_DEFAULT);
                }

                ColorFragment colorFragment = (ColorFragment) fragmentManager.findFragmentByTag(ColorFragment.class.getName());
                if (colorFragment != null) {
                    try {
                        colorFragment.refreshColors();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof ColorFragment) {
                    try {
                        ((ColorFragment) primaryFragment).refreshColors();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                OpacityFragment opacityFragment = (OpacityFragment) fragmentManager.findFragmentByTag(OpacityFragment.class.getName());
                if (opacityFragment != null) {
                    opacityFragment.refreshOpacity();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof OpacityFragment) {
                    ((OpacityFragment) primaryFragment).refreshOpacity();
                }

                SizeFragment sizeFragment = (SizeFragment) fragmentManager.findFragmentByTag(SizeFragment.class.getName());
                if (sizeFragment != null) {
                    sizeFragment.refreshSize();
                }

                if (pagerAdapter != null && primaryFragment != null && primaryFragment instanceof SizeFragment) {
                    ((SizeFragment) primaryFragment).refreshSize();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        activity = baseActivity;

        // This adapter is replaced in onViewCreated, and pages are added only to that later one.
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 10);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_stroke_main, container, false);
        viewPager = (MM_NonSwipeableViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        loadingIndicator = (TextView) view.findViewById(R.id.loadingIndicator);

        // A limit of 4 keeps every one of the four pages created while the view exists.
        viewPager.setOffscreenPageLimit(4);
        return view;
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
        // Drops view and adapter references so the destroyed view hierarchy is not held.
        // onCreateView and onViewCreated rebuild them.
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        if (loadingIndicator != null) {
            loadingIndicator = null;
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is built for each view because onDestroyView clears the field. Pages and
        // titles are appended in pairs, and index i of each list must describe the same tab.
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 10);
        try {
            // Pages are added only while both views exist and the fragment is attached; otherwise
            // the adapter stays empty.
            if (tabLayout != null && viewPager != null && isAdded()) {

                ShadowOffFragment shadowOffFragment = new ShadowOffFragment();
                shadowOffFragment.editor = strokeViewModel;
                String shadowOffTitle = getString(R.string.btnShadowOff);
                ((ArrayList) pagerAdapter.pages).add(shadowOffFragment);
                ((ArrayList) pagerAdapter.tabItems).add(shadowOffTitle);

                ColorFragment colorFragment = new ColorFragment();
                colorFragment.editor = strokeViewModel;
                String colorTitle = getString(R.string.btnColor);
                ((ArrayList) pagerAdapter.pages).add(colorFragment);
                ((ArrayList) pagerAdapter.tabItems).add(colorTitle);

                SizeFragment sizeFragment = new SizeFragment();
                sizeFragment.editor = strokeViewModel;
                String sizeTitle = getString(R.string.btnSize);
                ((ArrayList) pagerAdapter.pages).add(sizeFragment);
                ((ArrayList) pagerAdapter.tabItems).add(sizeTitle);

                OpacityFragment opacityFragment = new OpacityFragment();
                opacityFragment.editor = strokeViewModel;
                String opacityTitle = getString(R.string.btnOpacity);
                ((ArrayList) pagerAdapter.pages).add(opacityFragment);
                ((ArrayList) pagerAdapter.tabItems).add(opacityTitle);

                // The adapter is set before setupWithViewPager, so the tabs take their titles from
                // it.
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);

                if (AppState.strokeApplied) {
                    selectTab(1);
                } else {
                    selectTab(TAB_DEFAULT);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Both listeners are added outside the try, so they are registered even when page setup
        // threw.
        viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 16));

        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectionListener(this);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible triggers a refresh; becoming hidden leaves the pages as they
        // are.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshFragments();
        }
    }

}
