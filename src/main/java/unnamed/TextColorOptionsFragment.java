/*
 * Hosts a tab bar and a non-swipeable pager with three color pages for the text editor: solid
 * color, background gradient and theme, each given the shared MenuEditorFragment. onAttach creates
 * the TitledTabPagerAdapter on the child fragment manager, onViewCreated fills it and wires the
 * tabs, and onDestroyView clears it. When the fragment becomes visible, or on a tablet
 * configuration change, refreshChildFragments asks the solid and gradient pages to resync.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

import java.util.ArrayList;

public class TextColorOptionsFragment extends BaseFragment2 implements View.OnClickListener {
  public LinearLayout optionsLayout;
  public TabLayout tabLayout;
  public MM_NonSwipeableViewPager viewPager;
  public TitledTabPagerAdapter pagerAdapter;
  /**
   * Passed to each page when it is created, so it must be set before onViewCreated runs.
   */
  public MenuEditorFragment sharedState;
  /**
   * Copied from the base class activity field in onAttach, and cleared in onDetach and onDestroy.
   */
  public Activity hostActivity;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mm_fragment_text_color_opt, container, false);
    viewPager = view.findViewById(R.id.viewpager);
    tabLayout = view.findViewById(R.id.tabLayout);
    optionsLayout = view.findViewById(R.id.layOptions);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      // pagerAdapter comes from onAttach, or anew for a re-created view. fragmentList and titleList
      // must stay index-aligned, and the order of the adds sets the tab order.
      if (pagerAdapter == null) {
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 6);
      }
      if (pagerAdapter != null && viewPager != null && tabLayout != null) {
        // Pages are built only while attached, because getString and the child fragment manager
        // need a host.
        if (isAdded()) {
          TextSolidColorFragment colorFragment = new TextSolidColorFragment();
          colorFragment.listener = sharedState;
          String solidTitle = getString(R.string.btnSolid);
          ((ArrayList) pagerAdapter.pages).add(colorFragment);
          ((ArrayList) pagerAdapter.tabItems).add(solidTitle);
          TextBackgroundGradientFragment gradientFragment = new TextBackgroundGradientFragment();
          gradientFragment.editorFragment = sharedState;
          String gradientTitle = getString(R.string.btnBgGradient);
          ((ArrayList) pagerAdapter.pages).add(gradientFragment);
          ((ArrayList) pagerAdapter.tabItems).add(gradientTitle);
          ThemeColorFragment themeFragment = new ThemeColorFragment();
          themeFragment.editorFragment = sharedState;
          String themeTitle = getString(R.string.btnTheme);
          ((ArrayList) pagerAdapter.pages).add(themeFragment);
          ((ArrayList) pagerAdapter.tabItems).add(themeTitle);
          // setupWithViewPager builds the tabs from the adapter's titles, so the adapter is set
          // first.
          viewPager.setAdapter(pagerAdapter);
          tabLayout.setupWithViewPager(viewPager);
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // Tab selections and page changes are reported back to this fragment through these two
    // listener objects.
    tabLayout.addOnTabSelectedListener(new TextColorOptionsTabSelectionListener(this));
    if(viewPager != null) {
      viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 11));
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      refreshChildFragmentsSafely();
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (AppUtils.isContextAlive(activity) && isAdded()) {
      if (AppUtils.isTablet(activity)) {
        refreshChildFragmentsSafely();
      }
    }
  }

  // applies the current color to the solid color tab
  public void applyCurrentColor() {
    // Two lookups are tried: the pager's primary page, and a fragment tagged with the
    // TextSolidColorFragment class name in the activity's fragment manager. Each one found that is
    // a solid page gets refresh().
    FragmentActivity activity = getActivity();
    if (AppUtils.isContextAlive(activity)) {
      FragmentManager fm = activity.getSupportFragmentManager();
      Fragment activeFragment = null;
      if (pagerAdapter != null) {
        activeFragment = pagerAdapter.primaryFragment;
      }
      if (pagerAdapter != null && activeFragment != null) {
        if (activeFragment instanceof TextSolidColorFragment) {
          ((TextSolidColorFragment) activeFragment).refresh();
        }
      }
      TextSolidColorFragment colorFragment =
              (TextSolidColorFragment) fm.findFragmentByTag(TextSolidColorFragment.class.getName());
      if (colorFragment != null) {
        colorFragment.refresh();
      }
    }
  }

  /**
   * Catches any throw from the refresh so that a page in a bad state cannot crash the visibility
   * or configuration callback.
   */
  public void refreshChildFragmentsSafely() {
    try {
      refreshChildFragments();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the same two lookups as applyCurrentColor, but the solid page gets selectCurrentColor and
   * the gradient page gets refreshGradients. A ThemeColorFragment is never refreshed here.
   */
  private void refreshChildFragments() {
    FragmentActivity activity = getActivity();
    if (AppUtils.isContextAlive(activity)) {
      FragmentManager fm = activity.getSupportFragmentManager();
      Fragment activeFragment = null;
      if (pagerAdapter != null) {
        activeFragment = pagerAdapter.primaryFragment;
      }
      TextSolidColorFragment colorFragment =
              (TextSolidColorFragment) fm.findFragmentByTag(TextSolidColorFragment.class.getName());
      if (colorFragment != null) {
        colorFragment.selectCurrentColor();
      }
      if (pagerAdapter != null && activeFragment != null) {
        if (activeFragment instanceof TextSolidColorFragment) {
          ((TextSolidColorFragment) activeFragment).selectCurrentColor();
        }
      }
      //refresh gradients
      TextBackgroundGradientFragment gradientFragment =
              (TextBackgroundGradientFragment) fm.findFragmentByTag(TextBackgroundGradientFragment.class.getName());
      if (gradientFragment != null) {
        gradientFragment.refreshGradients();
      }
      //active gradients
      if (pagerAdapter != null && activeFragment != null) {
        if (activeFragment instanceof TextBackgroundGradientFragment) {
          ((TextBackgroundGradientFragment) activeFragment).refreshGradients();
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (tabLayout != null) {
      tabLayout.removeAllTabs();
      tabLayout = null;
    }
    if (viewPager != null) {
      viewPager.removeAllViews();
      viewPager = null;
    }
    if (pagerAdapter != null) {
      // With the adapter nulled, onViewCreated creates a new one when the view is re-created,
      // instead of appending three more pages to the old lists.
      pagerAdapter = null;
    }
    if (optionsLayout != null) {
      optionsLayout.removeAllViews();
      optionsLayout = null;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Built before super.onAttach, so each attach starts from a new adapter.
    pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 6);
    this.hostActivity = this.activity;
    super.onAttach(activity);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (hostActivity != null) {
      hostActivity = null;
    }
  }

  @Override
  public void onDestroy() {
    // hostActivity is cleared here and again in onDetach, whichever runs.
    super.onDestroy();
    if (hostActivity != null) {
      hostActivity = null;
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
  }
}
