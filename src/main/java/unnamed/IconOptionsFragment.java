/*
 * Builds the icon options panel: a non-swipeable pager with a Color tab and a Position tab, plus a
 * close button and a how-to-use button. Both tab fragments receive the same MenuEditorFragment
 * listener. updateFragments and refreshFragments let callers push the current selection into the
 * tabs. Each tab is reached by its class-name tag in the activity's fragment manager and also as
 * the adapter's primary fragment. The close button closes the enclosing BottomSheetFragment found
 * by its class-name tag.
 */
package unnamed;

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

import java.util.ArrayList;

public class IconOptionsFragment extends BaseFragment2 implements View.OnClickListener {

    public Activity hostActivity;
    public TabLayout tabLayout;
    public MM_NonSwipeableViewPager viewPager;
    public TitledTabPagerAdapter pagerAdapter;

    public ImageView howToUseButton, closeButton;
    public TextView titleText;

    /**
     * Set on the first how-to-use press and never reset, so the guide starts at most once per
     * fragment instance.
     */
    public boolean howToUsed;

    // How to use
    public Handler handler;
    /**
     * Posted through handler after the how-to-use press; onViewCreated builds it together with
     * handler.
     */
    public ActionRunnable2 delayedRunnable;

    public MenuEditorFragment listener;

    @Override
    public void onAttach(Activity activity) {
        // Built with the child fragment manager, so the tab pages are children of this fragment.
        // onViewCreated rebuilds it when onDestroyView has dropped it.
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 2);
        hostActivity = baseActivity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mm_fragment_menu_font_opt, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);

        howToUseButton = view.findViewById(R.id.btnHowtoUse);
        closeButton = view.findViewById(R.id.btnClose);
        titleText = view.findViewById(R.id.txtTitle);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fill the TabPagerAdapter with the color and position tabs
        try {
            // After onDestroyView sets pagerAdapter to null, a recreated view needs a fresh
            // adapter here; otherwise the pager would be left without pages.
            if (pagerAdapter == null) {
                pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 2);
            }
            if (pagerAdapter != null && tabLayout != null && viewPager != null && isAdded()) {
                // Pages and titles are appended in the same order, so index 0 is Color and index 1
                // is Position. The setup runs only while the fragment is added, and any failure is
                // only logged.
                TextColorFragment colorFragment = new TextColorFragment();
                colorFragment.layoutStyle = listener;
                colorFragment.colorMode = 3;
                ((ArrayList) pagerAdapter.pages).add(colorFragment);
                ((ArrayList) pagerAdapter.tabItems).add("Color");
                IconPositionFragment positionFragment = new IconPositionFragment();
                positionFragment.listener = listener;
                ((ArrayList) pagerAdapter.pages).add(positionFragment);
                ((ArrayList) pagerAdapter.tabItems).add("Position");
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        howToUseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        titleText.setText("Icon");

        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        }

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new VideoPagerListener(2));
        }

        // How to use
        handler = new Handler();
        delayedRunnable = new ActionRunnable2(this, 21);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hostActivity is cleared in both onDestroy and onDetach, so it is released whichever of
        // them runs.
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Removes the tabs and pager views and nulls all three references. Later calls to
        // updateFragments or refreshFragments then skip the adapter until onViewCreated builds a
        // new one.
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if(id == R.id.btnClose) {
            FragmentActivity activity = getActivity();
            if (AppUtils.isContextAlive(activity)) {
                // If no fragment is registered under the BottomSheetFragment class name, the press
                // does nothing.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName());
                if (fragment != null && fragment instanceof BottomSheetFragment) {
                    ((BottomSheetFragment) fragment).closeSheet();
                }
            }
        } else {
            try {
                if (id == R.id.btnHowtoUse && !howToUsed) {
                    howToUsed = true;
                    // How to use Editor
                    if (handler != null && delayedRunnable != null) {
                        // While the runnable waits, DialogManager shows index 5 right away, but
                        // only if the activity is still alive. Exceptions in this branch are only
                        // logged.
                        handler.postDelayed(delayedRunnable, 500L); // load it after 500 milliseconds
                    }
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        DialogManager.getInstance().showIndex(activity, 5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the selection in both tabs after an outside change. Each tab is updated through
     * its class-name tag and again through the adapter's primaryFragment, so a page not registered
     * under that tag is still reached.
     */
    public final void updateFragments() {
        // Find fragment on Activity and update selection
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // Null once onDestroyView has cleared pagerAdapter, which turns the adapter branches
            // below into no-ops.
            Fragment adapterFragment = pagerAdapter != null ? pagerAdapter.primaryFragment : null;

            // Text Color
            TextColorFragment textColorFragment = (TextColorFragment) manager.findFragmentByTag(TextColorFragment.class.getName());
            if (textColorFragment != null) {
                textColorFragment.refreshSelection();
            }
            if (pagerAdapter != null && adapterFragment != null && adapterFragment instanceof TextColorFragment) {
                ((TextColorFragment) adapterFragment).refreshSelection();
            }

            // Icon Position
            IconPositionFragment iconPositionFragment = (IconPositionFragment) manager.findFragmentByTag(IconPositionFragment.class.getName());
            if (iconPositionFragment != null) {
                iconPositionFragment.updateSelection();
            }
            if (pagerAdapter != null && adapterFragment != null && adapterFragment instanceof IconPositionFragment) {
                ((IconPositionFragment) adapterFragment).updateSelection();
            }
        }
    }

    /**
     * Only the Color tab has scroll handling. It scrolls the adapter's primary fragment first, if
     * that is a TextColorFragment, and then the fragment found by tag.
     */
    public final void refreshFragments() {
        // Find fragment on Activity and update selection
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Fragment adapterFragment = pagerAdapter != null ? pagerAdapter.primaryFragment : null;

            // Color
            if (pagerAdapter != null && adapterFragment != null && adapterFragment instanceof TextColorFragment) {
                ((TextColorFragment) adapterFragment).scrollToSelected();
            }
            TextColorFragment textColorFragment = (TextColorFragment) manager.findFragmentByTag(TextColorFragment.class.getName());
            if (textColorFragment != null) {
                textColorFragment.scrollToSelected();
            }
        }
    }
}
