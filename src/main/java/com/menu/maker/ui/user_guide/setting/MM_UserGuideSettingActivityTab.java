/*
 * Shows the same twelve-image settings user guide, with a scaling dot indicator, a Next control
 * that advances or closes, and Skip and Get Start controls. Those two close the guide or, when
 * arriving from the splash screen, open the home screen in a fresh task. onCreate inflates the
 * layout for the device and orientation, calls bindViews, fills one TabPagerAdapter and records in
 * AppSettings that the guide has been seen. On a tablet rotation, onConfigurationChanged swaps the
 * layout and calls bindViews again for the new views. It then reattaches the same adapter to the
 * new pager at the page that was showing. onDestroy detaches the adapter and drops the view
 * references.
 */
package com.menu.maker.ui.user_guide.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.view.MM_MyViewPager;
import com.rd.PageIndicatorView;

import unnamed.AppConstants;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ImageFragmentFactory;
import com.rd.animation.type.AnimationType;
import unnamed.ScreenPageChangeHandler;
import unnamed.TabPagerAdapter;

public class MM_UserGuideSettingActivityTab extends BaseActivity implements View.OnClickListener {
    /**
     * View references filled by bindViews from the current layout; a tablet rotation rebinds each
     * of them to the newly inflated views.
     */
    public TextView skipText, titleText, nextText;
    public MM_MyViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public TabPagerAdapter pagerAdapter;
    public RelativeLayout nextLayout, countLayout;
    public View mainLayout;
    public Button getStartButton;
    public TextView countText;

    public MM_UserGuideSettingActivityTab() {
        super(0);
    }

    public final boolean shouldSetTranslucentStatus() {
        return false;
    }

    /**
     * Left empty without calling super, so the system back button does nothing and the screen
     * closes only through onClick's finish calls.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets choose the portrait or landscape layout from the current orientation, and an
        // orientation matching neither case sets no layout; phones always use the phone layout.
        if (AppUtils.isTablet(this)) {
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    setContentView(R.layout.mm_activity_setting_user_guide_tab);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    setContentView(R.layout.mm_activity_setting_user_guide_tab_landscape);
                    break;
            }
        } else {
            setContentView(R.layout.mm_activity_setting_user_guide);
        }
        // bindViews has to follow setContentView, because it looks the views up in the layout just
        // set.
        bindViews();
        // Local copy typed as the base ViewPager; it shadows the field of the same name for the
        // rest of onCreate.
        ViewPager viewPager = this.viewPager;
        // The adapter built here holds all twelve pages for the activity's life, and
        // onConfigurationChanged reuses it instead of building new pages.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 7);
        // Pages are added and wired only when both the indicator and the pager were found;
        // otherwise the adapter stays empty and unattached.
        if (this.pageIndicator == null || viewPager == null) {
        } else {
            // Twelve image pages in display order, each with an empty title.
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_one), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_two), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_three), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_four), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_five), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_six), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_seven), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_eight), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_nine), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_ten), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_eleventh), "");
            pagerAdapter.addFragment(ImageFragmentFactory.create(R.drawable.img_user_guide_setting_twelve), "");
            viewPager.setAdapter(this.pagerAdapter);
            this.pageIndicator.setViewPager(this.viewPager);
            this.pageIndicator.setAnimationType(AnimationType.SCALE);
            // This handler is registered here and registered again on every new pager that a
            // rotation creates.
            viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 18));
        }
        // Runs on every creation: the flag is set to false and apply() commits it in the
        // background.
        AppSettings appSettings = AppSettings.getInstance();
        ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_first_time_how_to_use", false);
        ((SharedPreferences.Editor) appSettings.editor).apply();
    }


    /** Looks up the current layout's views and sets their click listeners; onConfigurationChanged rebinds with it. */
    private void bindViews() {
        // Each call overwrites every field with the view found in the current layout, replacing
        // views from a layout that a rotation swapped out.
        nextText = (TextView) findViewById(R.id.btnNext);
        skipText = (TextView) findViewById(R.id.btnSkip);
        titleText = (TextView) findViewById(R.id.tvONETitle);
        pageIndicator = (PageIndicatorView) findViewById(R.id.circleAdvIndicator);
        viewPager = (MM_MyViewPager) findViewById(R.id.viewpager);
        nextLayout = (RelativeLayout) findViewById(R.id.layBtnNext);
        mainLayout = (View) findViewById(R.id.layMain);
        getStartButton = (Button) findViewById(R.id.btnGetStart);

        countText = (TextView) findViewById(R.id.tvCount);
        countLayout = (RelativeLayout) findViewById(R.id.layCount);

        // Listeners are set again on each call, since views from a freshly inflated layout start
        // without them.
        skipText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        getStartButton.setOnClickListener(this);
    }

    /**
     * Called only when the activity handles the change itself instead of being recreated; phones
     * do nothing beyond the super call.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isTablet(this)) {
            // The showing page is saved before the old pager is torn down, and stays 0 when there
            // was no pager; for example, viewing the fifth image saves index 4, which
            // setCurrentItem restores below.
            int currentItem = 0;
            if (this.viewPager != null) {
                currentItem = this.viewPager.getCurrentItem();
                // Detaching the adapter makes the old pager release its page fragments, so the
                // same adapter can then serve the new pager.
                this.viewPager.setAdapter(null);
            }
            switch (configuration.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    setContentView(R.layout.mm_activity_setting_user_guide_tab);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    setContentView(R.layout.mm_activity_setting_user_guide_tab_landscape);
                    break;
            }
            // Rebinding after setContentView points the fields and click listeners at the new
            // layout's views.
            bindViews();
            // Rewiring mirrors onCreate, except that the existing adapter and its twelve pages are
            // reused rather than filled again.
            if (this.pageIndicator != null && this.viewPager != null) {
                this.viewPager.setAdapter(this.pagerAdapter);
                this.pageIndicator.setViewPager(this.viewPager);
                this.pageIndicator.setAnimationType(AnimationType.SCALE);
                this.viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 18));
                this.viewPager.setCurrentItem(currentItem);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When Next's label equals the done string the screen closes; otherwise the pager
            // advances one page, and ViewPager clamps the index, so a press on the last page
            // (index 11) stays there.
            case R.id.btnNext:
                if (this.nextText != null && this.nextText.getText() != null) {
                    if (this.nextText.getText().equals(getString(R.string.done))) {
                        finish();
                        return;
                    }
                }
                ViewPager viewPager = this.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return;
                }
                return;
            // Get Start and Skip share one path.
            case R.id.btnGetStart:
            case R.id.btnSkip:
                // The flag is cleared first, so later openings of the guide just finish. The home
                // activity for the device type then starts with NEW_TASK and CLEAR_TASK, which
                // leaves it as the only activity in its task, so back cannot return here.
                if (AppConstants.fromSplashScreen) {
                    AppConstants.fromSplashScreen = false;
                    if (AppUtils.isTablet(this)) {
                        Intent intent = new Intent(this, MM_HomeCardMainActivityTab.class);
                        intent.putExtra("come_from_splash_screen", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, MM_HomeCardMainActivity.class);
                        intent.putExtra("come_from_splash_screen", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Not opened from the splash screen: finishing returns to the activity beneath
                    // in the back stack.
                    finish();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the adapter makes the pager release its page fragments before the references
        // are set to null.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.pageIndicator != null) {
            this.pageIndicator = null;
        }
        if (this.skipText != null) {
            this.skipText.setOnClickListener(null);
            this.skipText = null;
        }

        if (this.countLayout != null) {
            this.countLayout = null;
        }
        if (this.countText != null) {
            this.countText = null;
        }
        if (this.getStartButton != null) {
            this.getStartButton = null;
        }
        if (this.nextLayout != null) {
            this.nextLayout = null;
        }
    }
}
