/*
 * Hosts a pager with a single crop-shape tab. onAttach creates the pager adapter, onCreate keeps
 * the arguments, and onCreateView inflates a tablet or phone layout and finds the pager, tabs and
 * cancel button. onViewCreated then adds one CropShapeFragment that carries the listener, title
 * and arguments, and attaches the adapter. The cancel button notifies the listener and pops the
 * back stack, and onDestroy detaches listeners and drops every reference.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.optimumbrew.obshapecrop.ui.view.ObCShapeNonSwipeableViewPager;

public class CropTabsFragment extends ListTabFragment implements View.OnClickListener {

    /**
     * Must be assigned before the view is created, because onViewCreated copies it into the shape
     * fragment; onClick also casts it to OptionController.
     */
    public BaseActivity listener;
    public MaterialButton cancelButton;
    public Bundle fragmentArgs;
    public HostTabPagerAdapter pagerAdapter;
    /**
     * Like listener, this is read only in onViewCreated, so a title set after that point never
     * reaches the shape fragment.
     */
    public String tabTitle;
    public TabLayout tabLayout;
    public ObCShapeNonSwipeableViewPager viewPager;


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach, before onCreateView, so the adapter is already present when
        // onViewCreated checks it; it is given this fragment and the child fragment manager.
        pagerAdapter = new HostTabPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == com.menu.maker.R.id.btnCancel) {
            // The cast to OptionController sits outside the try below, so a listener of another
            // type throws ClassCastException out of onClick.
            if (listener != null) {
                ((OptionController) listener).onCancel();
            }
            try {
                androidx.fragment.app.FragmentManager fm = getFragmentManager();
                // The parent back stack is popped only when it holds an entry; the
                // navigation-change notification runs in both branches.
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                    AppServiceConfig.onNavigationChanged();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                    AppServiceConfig.onNavigationChanged();
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArgs = getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Both layouts must provide viewpager, tabLayout and btnCancel, since later code only
        // null-checks these lookups.
        View view = layoutInflater.inflate(AppState.isTablet(getContext()) ? com.menu.maker.R.layout.ob_cs_sub_fragment_new_tab : com.menu.maker.R.layout.ob_cs_sub_fragment_new, viewGroup, false);

        viewPager = view.findViewById(com.menu.maker.R.id.viewpager);
        tabLayout = view.findViewById(com.menu.maker.R.id.tabLayout);
        cancelButton = view.findViewById(com.menu.maker.R.id.btnCancel);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (fragmentArgs != null) {
            fragmentArgs = null;
        }
        if (cancelButton != null) {
            // The listeners are removed before the fields are dropped, so the released views no
            // longer call back into this fragment.
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
            tabLayout = null;
        }
        if (viewPager != null) {
            // Views are removed and the adapter is detached before the reference is dropped.
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppServiceConfig.onNavigationChanged();
    }


    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // If the adapter or either view is missing, setup is skipped, which leaves the pager
            // without an adapter and without tabs.
            if (pagerAdapter != null && viewPager != null && tabLayout != null) {
                CropShapeFragment shapeFragment = new CropShapeFragment();
                shapeFragment.listener = listener;
                shapeFragment.title = tabTitle;
                // The arguments are read through the adapter's host, which is cast to
                // CropTabsFragment.
                shapeFragment.setArguments(((CropTabsFragment) pagerAdapter.host).fragmentArgs);
                pagerAdapter.fragments.add(shapeFragment);
                // The page list is filled before setAdapter, so the pager starts with one page;
                // setupWithViewPager then builds the tabs from that adapter.
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This sits outside the try above, so the cancel button gets its listener even if pager
        // setup threw.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }


    }
}
