/*
 * Opens the menu editor in the same way as MM_EditorActivity. onCreate adds a MenuEditorFragment,
 * given the "bundle" extra as arguments, to layoutFHostFragment under its class name.
 * onActivityResult and onBackPressed use that tag to find it: results are passed to the editor and
 * any PickerFragment, and back is delegated to the editor.
 */
package com.menu.maker.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

import unnamed.BaseActivity;
import unnamed.MenuEditorFragment;
import unnamed.PickerFragment;
import unnamed.UiUtils;

public class MM_EditorActivityTab extends BaseActivity {

    public MM_EditorActivityTab() {
        super(0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();

        MenuEditorFragment menuFragment = (MenuEditorFragment) fragmentManager.findFragmentByTag(MenuEditorFragment.class.getName());
        if (menuFragment != null)
            menuFragment.onActivityResult(requestCode, resultCode, data);

        // The My-art sheet picks from the gallery through this activity (StickerFontList).
        Fragment pickerFragment = fragmentManager.findFragmentByTag(PickerFragment.class.getName());
        if (pickerFragment != null)
            pickerFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so back never closes the activity by itself; with no editor
        // fragment present, the key does nothing.
        MenuEditorFragment frag = (MenuEditorFragment) getSupportFragmentManager().findFragmentByTag(MenuEditorFragment.class.getName());
        if (frag != null)
            frag.handleBack();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getBundleExtra("bundle");

        // Logs the activity name to Crashlytics, so crash reports show this screen was reached.
        FirebaseCrashlytics.getInstance().log("MM_EditorActivityTab");

        setContentView(R.layout.mm_activity_temp);

        // A restored activity already gets its tagged editor back from the fragment manager, so
        // returning avoids adding a duplicate.
        if (savedInstanceState != null) return;

        final MenuEditorFragment fragment = new MenuEditorFragment();
        fragment.setArguments(bundle);

        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = UiUtils.beginTransaction(fm, fm);
        transaction.replace(R.id.layoutFHostFragment, fragment, MenuEditorFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }
}
