/*
 * A size panel with three tabs of RulerTextSizeFragment for title, price and description (preset
 * indexes 0, 1, 2), all sharing menuData as their size controller. onAttach creates the pager
 * adapter, onCreateView looks up the views, and onViewCreated fills the adapter, wires tabs and
 * buttons, and creates the handler and help runnable. onDestroyView and onDetach drop those
 * references again. The close button closes the BottomSheetFragment found in the activity's
 * fragment manager under its class name. refreshSizeFragments pushes the preset size into the size
 * fragments after outside changes.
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

public class SizeMenuFragment extends BaseFragment2 implements  View.OnClickListener {

    /**
     * Set on the first help tap and never cleared here, so the help runnable and dialog fire at
     * most once per fragment instance.
     */
    public boolean helpShown;
    public ActionRunnable2 showHelpRunnable;

    public Activity activity;
    public Handler handler;

    public TextView txtTitle;
    public ImageView btnClose,btnHowtoUse;
    public MM_NonSwipeableViewPager viewPager;
    public TabLayout tabLayout;

    public TitledTabPagerAdapter pagerAdapter;

    /**
     * Shared by all three size tabs as their sizeController; it must be assigned before
     * onViewCreated, since each tab copies the reference then.
     */
    public MenuEditorFragment menuData;

    public void refreshSizeFragments() {
        FragmentActivity activity = getActivity();

        if (AppUtils.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // Apply the preset size to the fragment found by its tag and to the pager's current fragment.
            TitledTabPagerAdapter pagerAdapter = this.pagerAdapter;
            Fragment fragment2 = null;
            if (pagerAdapter != null) {
                fragment2 = pagerAdapter.primaryFragment;
            }

            RulerTextSizeFragment fragment_color_two = (RulerTextSizeFragment) fragmentManager
                    .findFragmentByTag(RulerTextSizeFragment.class.getName());
            if (fragment_color_two != null) {
                fragment_color_two.applyPresetSize();
            }

            if (pagerAdapter != null && fragment2 != null) {
                // primaryFragment may be any Fragment, so only a RulerTextSizeFragment receives
                // the preset update.
                if (fragment2 instanceof RulerTextSizeFragment) {
                    ((RulerTextSizeFragment) fragment2).applyPresetSize();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // A fresh adapter tied to the child fragment manager is created on every attach, before
        // super.onAttach runs.
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(),3);
        this.activity = baseActivity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id != R.id.btnClose) {
            try {
                if (id == R.id.btnHowtoUse && !this.helpShown) {
                    this.helpShown = true;
                    Handler handler =this.handler;
                    // The handler and runnable are created at the end of onViewCreated, so a help
                    // tap before then skips the delayed post but still opens the dialog.
                    if (handler != null ) {
                        ActionRunnable2 runnable = this.showHelpRunnable;
                        if (runnable != null) {
                            handler.postDelayed(runnable,500L);

                        }
                    }

                    FragmentActivity activity2 = getActivity();

                    if (AppUtils.isActivityAlive(activity2)) {
                        DialogManager.getInstance().showIndex(activity2, 3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FragmentActivity activity = getActivity();

            if (AppUtils.isContextAlive(activity)) {
                // The sheet is found in the activity's fragment manager by class-name tag; when it
                // is absent or of another type, the tap does nothing.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName());
                if (fragment != null && fragment instanceof BottomSheetFragment) {
                    ((BottomSheetFragment)fragment).closeSheet();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mm_fragment_menu_font_opt, container, false);

        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        txtTitle = rootView.findViewById(R.id.txtTitle);

        btnClose = rootView.findViewById(R.id.btnClose);
        btnHowtoUse = rootView.findViewById(R.id.btnHowtoUse);

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Dropping the activity and handler references keeps the destroyed fragment from holding
        // them.
        if (activity != null) {
            activity = null;
        }
        if (handler != null) {
            this.handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tabs and pager children are cleared and the fields nulled so nothing keeps the destroyed
        // view hierarchy alive.
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }

        // The adapter is recreated on a new attach, or in onViewCreated when the view is rebuilt
        // without one.
        if(pagerAdapter !=null){
            pagerAdapter = null;
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            this.activity = null;
        }
        if (handler != null) {
            this.handler = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These views must have been found in onCreateView; a layout missing any of them makes
        // these calls throw NullPointerException.
        btnHowtoUse.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        txtTitle.setText("Size");
        // After onDestroyView nulls the adapter, a rebuilt view gets a new empty one, so the three
        // pages are not added twice to the same adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(),3);
        }

        try {
            // Pages are added only while all views exist and the fragment is added, because
            // getString and the child fragment manager need an attached fragment.
            if(pagerAdapter !=null && tabLayout !=null && viewPager!=null && isAdded()){
                RulerTextSizeFragment titleFragment = new RulerTextSizeFragment();
                titleFragment.sizeController = menuData;
                titleFragment.presetIndex = 0;
                String titleLabel = getString(R.string.title_menu);
                ((ArrayList) pagerAdapter.pages).add(titleFragment);
                ((ArrayList) pagerAdapter.tabItems).add(titleLabel);

                RulerTextSizeFragment priceFragment = new RulerTextSizeFragment();
                priceFragment.sizeController = menuData;
                priceFragment.presetIndex = 1;
                String priceLabel = getString(R.string.price_menu);
                ((ArrayList) pagerAdapter.pages).add(priceFragment);
                ((ArrayList) pagerAdapter.tabItems).add(priceLabel);

                RulerTextSizeFragment descriptionFragment = new RulerTextSizeFragment();
                descriptionFragment.sizeController = menuData;
                descriptionFragment.presetIndex = 2;
                String descriptionLabel = getString(R.string.description_menu);
                ((ArrayList) pagerAdapter.pages).add(descriptionFragment);
                ((ArrayList) pagerAdapter.tabItems).add(descriptionLabel);

                // The adapter is set after all three pages and labels are added, so
                // setupWithViewPager creates one tab for each page.
                viewPager.setAdapter(pagerAdapter);

                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        tabLayout.addOnTabSelectedListener(new SizeMenuTabSelectionListener(this));

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new VideoPagerListener(3));
        }


        // Created last, so the help button works only after the view is fully set up.
        this.handler = new Handler();
        ActionRunnable2 showHelpRunnable = new ActionRunnable2(this, 26);
        this.showHelpRunnable = showHelpRunnable;
    }


}
