/*
 * Shows one screen selected by the integer extra "EXTRA_FRAGMENT_SIGNUP", built the same way as
 * MM_BaseFragmentActivity. The chosen fragment goes into layoutFHostFragment tagged with its class
 * name. onActivityResult and onBackPressed find fragments by that tag. A saved-state flag written
 * in onSaveInstanceState stops recreation from adding a duplicate. The pulsing more-apps button
 * and the back button share one click handler, and onDestroy stops the pulse and releases the view
 * fields.
 */
package com.menu.maker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.R;
import com.menu.maker.ui.fragment.setting.MM_PrivacyPolicyFragment;

import unnamed.AboutUsFragment;
import unnamed.InHouseAdStore;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ChangeMenuFragment;
import unnamed.DesignPagerFragment;
import unnamed.DialogUtils;
import unnamed.FeedbackFragment;
import unnamed.MyQrFragment;
import unnamed.PreTrialEnableFragment;
import unnamed.RecommendedAppsFragment;
import unnamed.SettingFragment;
import unnamed.SignInDialog;
import unnamed.SignupFragment;
import unnamed.UiUtils;

public class MM_BaseFragmentActivityTab extends BaseActivity implements View.OnClickListener {

    /**
     * Read in onCreate from the saved bundle. Since onSaveInstanceState always writes true, it is
     * true exactly on recreation from saved state, and the new fragment is then not committed.
     */
    public boolean stateSaved = false;

    @Nullable
    public Toolbar toolbar;
    @Nullable
    public TextView toolbarTitle;
    @Nullable
    public View dividerView;
    @Nullable
    public ImageView moreAppButton, backButton;

    /**
     * Endless pulse on moreAppButton, held so onDestroy can stop it; null if starting it threw.
     */
    @Nullable
    private YoYo.YoYoString pulseAnimation;

    public MM_BaseFragmentActivityTab() {
        super(0);
    }

    /**
     * True for any value except 20 and 21, including a missing extra (0). This is the same test
     * onCreate uses to decide on the inset call.
     */
    public final boolean isNotSignupFragment() {
        return getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0) != 20 && getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0) != 21;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();

        SettingFragment settingFragment = (SettingFragment) fragmentManager.findFragmentByTag(SettingFragment.class.getName());
        if (settingFragment != null)
            settingFragment.onActivityResult(requestCode, resultCode, data);

        DesignPagerFragment designFragment = (DesignPagerFragment) fragmentManager.findFragmentByTag(DesignPagerFragment.class.getName());
        if (designFragment != null)
            designFragment.onActivityResult(requestCode, resultCode, data);

        ChangeMenuFragment menuFragment = (ChangeMenuFragment) fragmentManager.findFragmentByTag(ChangeMenuFragment.class.getName());
        if (menuFragment != null)
            menuFragment.onActivityResult(requestCode, resultCode, data);

        // The sign-in dialog is looked up under its class name. It gets the result only if it
        // is a SignInDialog and currently visible.
        Fragment signInDialog = fragmentManager.findFragmentByTag(SignInDialog.class.getName());
        if (signInDialog != null && signInDialog instanceof SignInDialog) {
            SignInDialog dialog = (SignInDialog) signInDialog;
            if (dialog.isVisible())
                dialog.onActivityResult(requestCode, resultCode, data);
        }

        MyQrFragment qrFragment = (MyQrFragment) fragmentManager.findFragmentByTag(MyQrFragment.class.getName());
        if (qrFragment != null)
            qrFragment.onActivityResult(requestCode, resultCode, data);

        SignupFragment signupFragment = (SignupFragment) fragmentManager.findFragmentByTag(SignupFragment.class.getName());
        if (signupFragment != null)
            signupFragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_base);
        // Values 20 (signup) and 21 (pre-trial) skip the inset call on rootView and llToolbar; all
        // others, 0 included, get it.
        if (getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0) != 20 && getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0) != 21)
            DialogUtils.applyWindowInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), null);


        if (savedInstanceState != null) {
            stateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        dividerView = findViewById(R.id.view);
        toolbarTitle = (TextView) findViewById(R.id.toolBarTitle);
        moreAppButton = findViewById(R.id.btnMoreApp);
        backButton = findViewById(R.id.btnBack);

        if (toolbarTitle != null)
            toolbarTitle.setText("");

        // The platform action bar is hidden; the layout's toolbar views found above serve as the
        // header.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().hide();
        }

        Fragment fragment = null;

        // Example: 5 creates AboutUsFragment and 21 creates PreTrialEnableFragment. Any unlisted
        // value, such as 0, leaves fragment null, so nothing is hosted and no menu refresh
        // follows.
        switch (getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0)) {
            case 1:
                fragment = new SettingFragment();
                break;
            case 4:
                fragment = new FeedbackFragment();
                break;
            case 5:
                fragment = new AboutUsFragment();
                break;
            case 19:
                fragment = new ChangeMenuFragment();
                break;
            case 20:
                fragment = new SignupFragment();
                break;
            case 7:
                fragment = new MM_PrivacyPolicyFragment();
                break;
            case 21:
                fragment = new PreTrialEnableFragment();
                break;
            case 6:
                fragment = new RecommendedAppsFragment();
                break;
            default:
                break;
        }

        if (fragment != null) {
            // The optional "bundle" extra becomes the arguments; they are null when it is missing.
            fragment.setArguments(getIntent().getBundleExtra("bundle"));

            if (fragment.getClass().getName().equals(RecommendedAppsFragment.class.getName())) {
                moreAppButton.setVisibility(View.GONE);
            } else {
                moreAppButton.setVisibility(View.GONE);
            }

            // When restored, the fragment manager already recreates the tagged fragment, so
            // committing here would add a duplicate.
            if (!stateSaved) {
                final FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = UiUtils.beginTransaction(fm, fm);
                // The class-name tag is the lookup key for onActivityResult and onBackPressed;
                // changing it breaks both.
                transaction.replace(R.id.layoutFHostFragment, fragment, fragment.getClass().getName());
                // Commits even if state was already saved, rather than throwing.
                transaction.commitAllowingStateLoss();
            }
            invalidateOptionsMenu();
        }

        YoYo.AnimationComposer PluseAnimationComposer = null;
        try {
            // A 700 ms pulse repeated without end (-1), which runs until onDestroy stops it.
            PluseAnimationComposer = YoYo.with(Techniques.Pulse).duration(700L).repeat(-1);
            pulseAnimation = PluseAnimationComposer.playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        moreAppButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stopping the endless pulse ends its updates to moreAppButton; the click listener is
        // cleared and the view fields are nulled so the activity stops holding them.
        if (pulseAnimation != null) {
            pulseAnimation.stop(true);
            pulseAnimation = null;
        }

        if (toolbarTitle != null) {
            toolbarTitle = null;
        }

        if (this.moreAppButton != null) {
            moreAppButton.setOnClickListener(null);
            moreAppButton = null;
        }

        if (toolbar != null) {
            toolbar = null;
        }
        if (dividerView != null)
            dividerView = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // menu_base must contain menu_add_new and menu_save, or findItem returns null and
        // setVisible throws. Returning true shows the menu with both items hidden.
        MenuItem itemAdd = menu.findItem(R.id.menu_add_new);
        itemAdd.setVisible(false);

        MenuItem itemSave = menu.findItem(R.id.menu_save);
        itemSave.setVisible(false);

        return true;
    }

    @Override
    public final void onBackPressed() {

        // The system back key does nothing while a SignupFragment or PreTrialEnableFragment is
        // present under its class-name tag.
        final FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag(SignupFragment.class.getName());
        if (fragment != null) {
            return;
        }

        Fragment enableFragment = fm.findFragmentByTag(PreTrialEnableFragment.class.getName());
        if (enableFragment != null) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With the ad-free purchase flag set, the more-apps button becomes invisible on each
        // resume but still takes up its space.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            moreAppButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by both toolbar buttons. The back button finishes directly without calling
        // onBackPressed, so it also leaves the signup and pre-trial screens.
        switch (v.getId()) {
            case R.id.btnMoreApp:
                InHouseAdStore.getInstance().openMoreApps(this);
                break;
            case R.id.btnBack:
                finishAfterTransition();
                break;
            default:
                break;
        }
    }
}
