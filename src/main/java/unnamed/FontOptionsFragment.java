/*
 * Shows a color options panel with three tabs, each a ColorListFragment in mode 0, 1 or 2, titled
 * with the title, price and description strings and wired to the same MenuEditorFragment listener.
 * onAttach and onViewCreated create the TitledTabPagerAdapter, onViewCreated fills it and binds
 * the ViewPager and TabLayout, and onDestroyView drops them again. The close button closes the
 * enclosing BottomSheetFragment. The how-to-use button opens a help dialog and schedules a delayed
 * task. On tablets, a configuration change refreshes the color selection.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

import java.util.ArrayList;

public class FontOptionsFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Set on the first how-to-use click so later taps are ignored; this class never clears it.
     */
    public boolean howToUseOpened;
    public Activity hostActivity;
    public TitledTabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public MM_NonSwipeableViewPager viewPager;
    /**
     * Listener handed to each tab's ColorListFragment in onViewCreated, so it must be set before
     * the view is created or the tabs get null.
     */
    public MenuEditorFragment menuData;
    public ImageView closeButton;
    public ImageView howToUseButton;
    public TextView titleText;
    public Handler handler;
    /**
     * Both are created at the end of onViewCreated; onClick skips the delayed post while either is
     * still null.
     */
    public ActionRunnable2 refreshTask;

    /**
     * Scrolls to the selected color in the pager's primary page and in any ColorListFragment the
     * activity's fragment manager holds under its class-name tag. It does nothing when the
     * activity is not alive.
     */
    public final void refreshCurrentTab() {
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            TitledTabPagerAdapter adapter = this.pagerAdapter;
            Fragment fragment = null;
            if (adapter != null) {
                fragment = adapter.primaryFragment;
            }
            if (adapter != null) {
                // instanceof is false for null, so only a primary page that is a ColorListFragment
                // is scrolled.
                if (!(fragment == null || !(fragment instanceof ColorListFragment))) {
                    ((ColorListFragment) fragment).scrollToSelected();
                }
            }
            ColorListFragment colorListFragment = (ColorListFragment) supportFragmentManager.findFragmentByTag(ColorListFragment.class.getName());
            if (colorListFragment != null) {
                colorListFragment.scrollToSelected();
            }
        }
    }

    /**
     * Uses the same lookups as refreshCurrentTab but calls refreshSelection, on the activity-level
     * fragment first and the pager's primary page second. Only the current primary page of the
     * pager is refreshed, not all three tabs.
     */
    public final void refreshAllTabs() {
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            TitledTabPagerAdapter adapter = this.pagerAdapter;
            Fragment fragment = null;
            if (adapter != null) {
                fragment = adapter.primaryFragment;
            }
            ColorListFragment colorListFragment = (ColorListFragment) supportFragmentManager.findFragmentByTag(ColorListFragment.class.getName());
            if (colorListFragment != null) {
                colorListFragment.refreshSelection();
            }
            if (this.pagerAdapter != null && !(fragment == null || !(fragment instanceof ColorListFragment))) {
                ((ColorListFragment) fragment).refreshSelection();
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The adapter uses the child fragment manager, so the tab pages are children of this
        // fragment.
        this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 0);
        this.hostActivity = this.baseActivity;
        super.onAttach(activity);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Ids other than close take this branch; any id that is not how-to-use falls through and
        // does nothing.
        if (id != R.id.btnClose) {
            try {
                if (id == R.id.btnHowtoUse && !this.howToUseOpened) {
                    // The flag is set before posting, so a second tap during the 500 ms delay is
                    // ignored.
                    this.howToUseOpened = true;
                    Handler handler = this.handler;
                    if (handler != null) {
                        ActionRunnable2 task = this.refreshTask;
                        if (task != null) {
                            handler.postDelayed(task, 500);
                        }
                    }
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        // Exceptions from posting or from showing the dialog are caught and
                        // printed instead of ending the click handler.
                        DialogManager.getInstance().showIndex(activity, 4);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FragmentActivity activity2 = getActivity();
            if (AppUtils.isContextAlive(activity2)) {
                // Close acts on the bottom sheet found by its class-name tag in the activity, not
                // on this fragment; without a live activity or such a sheet, the click does
                // nothing.
                Fragment sheet = activity2.getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName());
                if (sheet != null && (sheet instanceof BottomSheetFragment)) {
                    ((BottomSheetFragment) sheet).closeSheet();
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets refresh on a configuration change, and only while the activity is alive and
        // the fragment is added.
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
            if (AppUtils.isTablet(this.baseActivity)) {
                refreshAllTabs();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent, because the fragment framework adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_menu_font_opt, viewGroup, false);
        this.viewPager = inflate.findViewById(R.id.viewpager);
        this.tabLayout = inflate.findViewById(R.id.tabLayout);
        this.howToUseButton = inflate.findViewById(R.id.btnHowtoUse);
        this.closeButton = inflate.findViewById(R.id.btnClose);
        this.titleText = inflate.findViewById(R.id.txtTitle);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping these references lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        super.onDestroyView();
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        MM_NonSwipeableViewPager nonSwipeableViewPager = this.viewPager;
        if (nonSwipeableViewPager != null) {
            nonSwipeableViewPager.removeAllViews();
            this.viewPager = null;
        }
        // The adapter is rebuilt in onViewCreated when a new view is created without reattach.
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These three views come from onCreateView and are not null-checked, so the layout must
        // contain their ids.
        this.howToUseButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // The title is a fixed string, not a string resource.
        this.titleText.setText("Color");
        // Tabs below are appended to the adapter's lists, which relies on a fresh adapter for each
        // new view.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 0);
        }
        try {
            // Pages and titles are added in pairs to parallel lists, so index i of pages matches
            // index i of tabItems. Any Throwable during setup is printed and may leave the pager
            // without an adapter.
            if (this.pagerAdapter != null && this.tabLayout != null && this.viewPager != null && isAdded()) {
                TitledTabPagerAdapter adapter = this.pagerAdapter;
                MenuEditorFragment menuEditor = this.menuData;
                ColorListFragment colorListFragment = new ColorListFragment();
                colorListFragment.listener = menuEditor;
                // Modes 0, 1 and 2 give the three tabs in display order; all share the same
                // menuData listener.
                colorListFragment.mode = 0;
                String string = getString(R.string.title_menu);
                ((ArrayList) adapter.pages).add(colorListFragment);
                ((ArrayList) adapter.tabItems).add(string);
                adapter = this.pagerAdapter;
                menuEditor = this.menuData;
                colorListFragment = new ColorListFragment();
                colorListFragment.listener = menuEditor;
                colorListFragment.mode = 1;
                string = getString(R.string.price_menu);
                ((ArrayList) adapter.pages).add(colorListFragment);
                ((ArrayList) adapter.tabItems).add(string);
                adapter = this.pagerAdapter;
                menuEditor = this.menuData;
                colorListFragment = new ColorListFragment();
                colorListFragment.listener = menuEditor;
                colorListFragment.mode = 2;
                string = getString(R.string.description_menu);
                ((ArrayList) adapter.pages).add(colorListFragment);
                ((ArrayList) adapter.tabItems).add(string);
                // setupWithViewPager builds tabs from the adapter's page titles, so the adapter
                // must be filled first.
                this.viewPager.setAdapter(this.pagerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            // The listeners are added even if setup above failed, as long as the views exist.
            tabLayout.addOnTabSelectedListener(new FontOptionsTabSelectListener(this));
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new VideoPagerListener(0));
        }
        // A Handler created without a Looper uses the current thread's looper, here the main
        // thread.
        this.handler = new Handler();
        // This runnable is the one posted 500 ms after the first how-to-use click.
        this.refreshTask = new ActionRunnable2(this, 16);
    }
}
