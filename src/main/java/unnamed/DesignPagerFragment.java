/*
 * Hosts a two-tab pager whose children are a MyDesignFragment at index 0 and a MyQrFragment at
 * index 1. The children are created once in onViewCreated and kept in the adapter that onCreate
 * builds. The refresh methods and onActivityResult reach the children by fixed index, so they
 * depend on that order, while openSelectedDesign acts on whichever child is the adapter's primary
 * item. Each entry point checks that pagerAdapter exists and that the child has the expected type
 * before using it, so calls made before onCreate, or that find another child, do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyViewPager;

import java.util.Hashtable;

public class DesignPagerFragment extends BaseFragment2 {

    /**
     * Built in onCreate, before any view exists, so it outlives view recreation; its fragments and
     * titles lists keep the two children across repeated onCreateView and onViewCreated calls.
     */
    public TabPagerAdapter pagerAdapter;
    public MM_MyViewPager viewPager;
    public TabLayout tabLayout;

    public final void openSelectedDesign() {
        Fragment currentFragment;
        MyDesignFragment myDesignFragment;
        if (this.pagerAdapter != null && (currentFragment = this.pagerAdapter.primaryItem) != null) {
            if (currentFragment instanceof MyDesignFragment) {
                myDesignFragment = (MyDesignFragment) currentFragment;
                if (myDesignFragment.loadingState != null) {
                    // Picks the editor call from loadingState: offline (1) opens mode 1 with the
                    // re-edit id or -1; otherwise a null or -1 id opens mode 0 with -1, and any
                    // other id opens mode 0 with that id, e.g. online with id 7 gives
                    // openEditor(0, 7).
                    if (myDesignFragment.loadingState.getIsOffline() == 1) {
                        int reEditId = -1;
                        GsonProvider.getGson().toJson(myDesignFragment.loadingState, MultiPageJsonList.class);
                        GsonProvider.getGson().toJson(myDesignFragment.loadingState, MultiPageJsonList.class);
                        // The boxed id is unboxed only after this null check, so a null id leaves
                        // reEditId at -1.
                        if (myDesignFragment.loadingState.getReEdit_Id() != null) {
                            reEditId = myDesignFragment.loadingState.getReEdit_Id();
                        }
                        myDesignFragment.openEditor(1, reEditId);
                    } else if (myDesignFragment.loadingState.getReEdit_Id() == null || myDesignFragment.loadingState.getReEdit_Id() == -1) {
                        myDesignFragment.openEditor(0, -1);
                    } else {
                        GsonProvider.getGson().toJson(myDesignFragment.loadingState, MultiPageJsonList.class);
                        GsonProvider.getGson().toJson(myDesignFragment.loadingState, MultiPageJsonList.class);
                        myDesignFragment.openEditor(0, myDesignFragment.loadingState.getReEdit_Id());
                    }
                }
            } else if (currentFragment instanceof MyQrFragment) {
                MyQrFragment myQrFragment = (MyQrFragment) currentFragment;
            }
        }
    }

    public final void refreshProjectsTab() {
        MyDesignFragment myDesignFragment;
        Fragment fragmentToRefresh;
        if (this.pagerAdapter != null) {
            // Index 0 is the projects tab because onViewCreated adds MyDesignFragment first.
            fragmentToRefresh = this.pagerAdapter.getItem(0);
            if (fragmentToRefresh != null && fragmentToRefresh instanceof MyDesignFragment) {
                myDesignFragment = (MyDesignFragment) fragmentToRefresh;
                // When the stored flag differs from the current AppSettings value, the flag is
                // updated and the shared ImageCache map is emptied; the adapter is notified and
                // data reloaded whether or not it differed.
                if (myDesignFragment.darkModeAtCreate != AppSettings.getInstance().isPurchaseAdFree()) {
                    myDesignFragment.darkModeAtCreate = AppSettings.getInstance().isPurchaseAdFree();
                    Hashtable cache = ImageCache.cacheMap;
                    if (cache != null) {
                        cache.clear();
                    }
                }
                if (myDesignFragment.adapter != null) {
                    myDesignFragment.adapter.notifyDataSetChanged();
                }
                myDesignFragment.loadInitialMyDesignData();
            }
        }
    }

    public final void refreshQrTab() {
        MyQrFragment myQrFragment;
        Fragment fragmentToRefresh;
        if (this.pagerAdapter != null) {
            // Index 1 is the QR tab because onViewCreated adds MyQrFragment second.
            fragmentToRefresh = this.pagerAdapter.getItem(1);
            if (fragmentToRefresh != null && fragmentToRefresh instanceof MyQrFragment) {
                myQrFragment = (MyQrFragment) fragmentToRefresh;
                myQrFragment.updateSignInView();
                myQrFragment.refreshSignedInState();

                // Unlike refreshProjectsTab, the list adapter is notified only when the flag
                // changed; the sign-in view and state are refreshed every time.
                if (myQrFragment.wasSignedIn != AppSettings.getInstance().isPurchaseAdFree()) {
                    myQrFragment.wasSignedIn = AppSettings.getInstance().isPurchaseAdFree();
                    Hashtable cache = ImageCache.cacheMap;
                    if (cache != null) {
                        cache.clear();
                    }
                    if (myQrFragment.qrListAdapter != null) {
                        myQrFragment.qrListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment;
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the QR child because FragmentCallbacks starts the editor
        // through that fragment's startActivityForResult; the size check skips results that arrive
        // before onViewCreated fills the list.
        if (this.pagerAdapter != null && this.pagerAdapter.fragments.size() > 0) {
            fragment = this.pagerAdapter.getItem(1);
            if (fragment != null && fragment instanceof MyQrFragment) {
                ((MyQrFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager, so the pages belong to this fragment rather than the
        // activity.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View headerView = inflater.inflate(R.layout.mm_fragment_mydesign_img_list, container, false);
        this.tabLayout = (TabLayout) headerView.findViewById(R.id.tabLayout);
        this.viewPager = (MM_MyViewPager) headerView.findViewById(R.id.viewpager);
        // The adapter is not attached yet here; onViewCreated links the tabs again after
        // setAdapter, which is when the tab titles can be read from the adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
        return headerView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is filled only when empty, so a recreated view reuses the existing children
        // instead of adding duplicates; titles are added in step so index i in both lists names
        // the same tab.
        if (this.pagerAdapter.fragments.size() == 0) {
            Fragment myDesignFragmentInstance = new MyDesignFragment();
            this.pagerAdapter.fragments.add(myDesignFragmentInstance);
            this.pagerAdapter.titles.add("My Projects");
            Fragment myQrFragmentInstance = new MyQrFragment();
            this.pagerAdapter.fragments.add(myQrFragmentInstance);
            this.pagerAdapter.titles.add("My QR Codes");
        }

        this.viewPager.setAdapter(this.pagerAdapter);
        if (this.tabLayout != null) {
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }
}
