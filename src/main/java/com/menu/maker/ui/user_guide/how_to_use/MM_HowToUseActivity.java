/*
 * Shows a three-page how-to guide in a swipeable pager with a page indicator. The user leaves with
 * skip, close or a final next tap. onCreate binds the views and fills the adapter's fragment and
 * title lists in pairs. It then hooks the indicator, a page-change listener and an inset listener
 * to that one pager. onClick either finishes the activity or moves the pager forward one page.
 * onDestroy detaches the adapter and the skip and next listeners before dropping the references.
 */
package com.menu.maker.ui.user_guide.how_to_use;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyViewPager;
import com.rd.PageIndicatorView;

import unnamed.BaseActivity;
import unnamed.HowToUseOneFragment;
import unnamed.HowToUseThreeFragment;
import unnamed.HowToUseTwoFragment;
import com.rd.animation.type.AnimationType;
import unnamed.WindowInsetsPadder;
import unnamed.ScreenPageChangeHandler;
import unnamed.TabPagerAdapter;

public class MM_HowToUseActivity extends BaseActivity implements View.OnClickListener {
    public TabPagerAdapter pagerAdapter;
    public MM_MyViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public Button btnSkip;
    public Button btnNext;
    public ImageView btnClose;

    public MM_HowToUseActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mm_activity_how_to_use);

        // The lookups must follow setContentView; before it each would return null and the
        // setOnClickListener calls below would throw.
        btnClose = findViewById(R.id.btnClose);
        btnNext = findViewById(R.id.btnNext);
        btnSkip = findViewById(R.id.btnSkip);
        pageIndicator = findViewById(R.id.circleAdvIndicator);
        viewPager = findViewById(R.id.viewpager);

        btnSkip.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        ViewPager pager = viewPager;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        // Each fragment is added together with a title, so index i of both lists describes the
        // same page; the titles are empty strings.
        pagerAdapter.fragments.add(new HowToUseOneFragment());
        pagerAdapter.titles.add("");
        pagerAdapter.fragments.add(new HowToUseTwoFragment());
        pagerAdapter.titles.add("");
        pagerAdapter.fragments.add(new HowToUseThreeFragment());
        pagerAdapter.titles.add("");

        pager.setAdapter(pagerAdapter);

        // The indicator is optional in the layout; without it the pager still pages, just with no
        // indicator attached.
        if (pageIndicator != null) {
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setAnimationType(AnimationType.SCALE);
        }

        pager.addOnPageChangeListener(new ScreenPageChangeHandler(this,3));

        // ✅ Edge-to-edge inset handling
        View rootView = findViewById(R.id.rootView);
        View layoutToolbar = findViewById(R.id.llToolbar);
        View layout = findViewById(R.id.layView_1);

        // If the layout has no rootView, no inset listener is set and the content keeps the
        // padding its layout gives it.
        if (rootView != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
                    rootView, new WindowInsetsPadder(layoutToolbar, layout, null, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter is detached from the pager before the reference is dropped, so the pager no
        // longer holds it.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (pageIndicator != null) pageIndicator = null;
        if (btnSkip != null) {
            btnSkip.setOnClickListener(null);
            btnSkip = null;
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(null);
            btnNext = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSkip || id == R.id.btnClose) {
            finish();
        } else if (id == R.id.btnNext) {
            // On the last page the button reads "Done" and closes the guide
            if (btnNext != null && btnNext.getText().equals("Done")) {
                finish();
            } else {
                if (viewPager != null) {
                    int pagerCurrentPosition = viewPager.getCurrentItem();
                    // ViewPager clamps an index past the end, so a tap on the last page (2 of
                    // 0..2) that asks for 3 stays on page 2 when the label is not "Done".
                    viewPager.setCurrentItem(pagerCurrentPosition + 1);
                }
            }
        }
    }

    /**
     * Leaving out the super call is what stops the default finish; only the skip, close and done
     * taps end the screen.
     */
    @Override
    public final void onBackPressed() {
        // Back is disabled on this screen
    }

}
