/*
 * Bottom-sheet panel with three font-list tabs, a title, a close button and a how-to button.
 * onAttach creates the pager adapter on the child fragment manager. onCreateView finds the views.
 * onViewCreated fills the adapter with three FontListFragment pages, links tabs to the pager, and
 * creates the handler and hideRunnable used to debounce the how-to button. onDestroyView drops the
 * views and the adapter; onDestroy and onDetach both cancel a pending hideRunnable and drop the
 * activity.
 */
package unnamed;

import java.util.ArrayList;
import android.app.Activity;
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

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

public class FontMenuFragment extends BaseFragment2 implements View.OnClickListener {
    public TabLayout tabLayout;
    public ImageView howtoButton;
    public ImageView closeButton;
    public TextView titleView;
    public MM_NonSwipeableViewPager viewPager;
    public Activity activity;
    public TitledTabPagerAdapter pagerAdapter;
    public MenuEditorFragment config;
    public Handler handler;
    public ActionRunnable2 hideRunnable;
    public boolean howtoClicked;

    /**
     * Reloads font lists with loadFonts(false). This covers the one registered in the activity's
     * fragment manager under FontListFragment's class name, and the pager's current primary page
     * when that page is a FontListFragment. Nothing happens when the activity is not alive.
     */
    public final void dismissFragments() {
        FragmentActivity fragmentActivity = getActivity();
        if (AppUtils.isContextAlive(fragmentActivity)) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            Fragment imageFrag = null;
            if (pagerAdapter != null) {
                imageFrag = pagerAdapter.primaryFragment;
            }

            FontListFragment fontListFragment = (FontListFragment) supportFragmentManager.findFragmentByTag(FontListFragment.class.getName());
            if (null != fontListFragment) {
                fontListFragment.loadFonts(false);
            }
            if (null != pagerAdapter && null != imageFrag && imageFrag instanceof FontListFragment) {
                FontListFragment imageEditType = (FontListFragment) imageFrag;
                imageEditType.loadFonts(false);
            }
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        // The adapter is made here, on the child fragment manager, so onViewCreated finds it.
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 1);
        this.activity = baseActivity;
        super.onAttach(activity);
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        // Close looks up the BottomSheetFragment by its class-name tag and asks it to close; if
        // the tag finds nothing, the tap has no effect.
        if (id == R.id.btnClose) {
            final FragmentActivity fragmentActivity = getActivity();
            if (AppUtils.isContextAlive(fragmentActivity)) {
                Fragment imageFrag = null;
                String name = BottomSheetFragment.class.getName();
                imageFrag = fragmentActivity.getSupportFragmentManager().findFragmentByTag(name);
                if (null != imageFrag && imageFrag instanceof BottomSheetFragment) {
                    final BottomSheetFragment sheetFragment = (BottomSheetFragment) imageFrag;
                    sheetFragment.closeSheet();
                }
            }
        } else {
            if (id != R.id.btnHowtoUse) {
                return;
            }
            try {
                // howtoClicked makes repeated taps do nothing while it stays set. hideRunnable,
                // built with this fragment, is scheduled 500 ms later, and onDestroy and onDetach
                // cancel it if it is still pending.
                if (howtoClicked) return;
                howtoClicked = true;
                if (null != handler && null != hideRunnable) {
                    handler.postDelayed(hideRunnable, 500L);
                }
                final FragmentActivity fragmentActivity = getActivity();
                if (AppUtils.isActivityAlive(fragmentActivity)) {
                    DialogManager.getInstance().showIndex(fragmentActivity, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.mm_fragment_menu_font_opt, container, false);
        viewPager = (MM_NonSwipeableViewPager) inflate.findViewById(R.id.viewpager);
        tabLayout = inflate.findViewById(R.id.tabLayout);
        howtoButton = inflate.findViewById(R.id.btnHowtoUse);
        closeButton = inflate.findViewById(R.id.btnClose);
        titleView = (TextView) inflate.findViewById(R.id.txtTitle);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        // onDestroy and onDetach run the same cleanup; whichever comes first cancels the runnable
        // and nulls both fields, and the second then finds nothing to do.
        if (handler != null && null != hideRunnable) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Tabs and pager views are released with the view. pagerAdapter is dropped too, and
        // onViewCreated builds a new one when the view is created again without a new onAttach.
        if (null != tabLayout) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (null != viewPager) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (pagerAdapter != null) pagerAdapter = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (handler != null && null != hideRunnable) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        howtoButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText("Font");
        if (pagerAdapter == null) {
            pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 1);
        }
        try {
            // Pages are added only when the views exist and the fragment is attached. pages and
            // tabItems grow in step, so tab i shows the FontListFragment with loadMode i (0, 1, 2)
            // and uses the title, price or description string as its label. All three pages report
            // to config.
            if (pagerAdapter != null && null != tabLayout && null != viewPager && isAdded()) {
                TitledTabPagerAdapter frankenEvoHeart = pagerAdapter;
                final MenuEditorFragment menuEditorFragment = config;
                final FontListFragment fontListFragment = new FontListFragment();
                fontListFragment.listener = menuEditorFragment;
                fontListFragment.loadMode = 0;
                final String string = getString(R.string.title_menu);
                ((ArrayList) frankenEvoHeart.pages).add(fontListFragment);
                ((ArrayList) frankenEvoHeart.tabItems).add(string);
                TitledTabPagerAdapter frankenEvoHeart2 = pagerAdapter;
                final MenuEditorFragment menuEditorFragment2 = config;
                final FontListFragment fontListFragment2 = new FontListFragment();
                fontListFragment2.listener = menuEditorFragment2;
                fontListFragment2.loadMode = 1;
                final String string2 = getString(R.string.price_menu);
                ((ArrayList) frankenEvoHeart2.pages).add(fontListFragment2);
                ((ArrayList) frankenEvoHeart2.tabItems).add(string2);
                TitledTabPagerAdapter frankenEvoHeart3 = pagerAdapter;
                final MenuEditorFragment menuEditorFragment3 = config;
                final FontListFragment fontListFragment3 = new FontListFragment();
                fontListFragment3.listener = menuEditorFragment3;
                fontListFragment3.loadMode = 2;
                final String string3 = getString(R.string.description_menu);
                ((ArrayList) frankenEvoHeart3.pages).add(fontListFragment3);
                ((ArrayList) frankenEvoHeart3.tabItems).add(string3);
                // The adapter is set only after all three pages are in place; setupWithViewPager
                // then builds the tabs from the pager's adapter.
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        tabLayout.addOnTabSelectedListener(new FontMenuTabSelectionListener(this));
        if (null != viewPager) viewPager.addOnPageChangeListener(new VideoPagerListener(1));

        // Recreated on each view creation, so a how-to tap after the view is rebuilt has a handler
        // and runnable to post.
        handler = new Handler();
        hideRunnable = new ActionRunnable2(this, 19);
    }
}
