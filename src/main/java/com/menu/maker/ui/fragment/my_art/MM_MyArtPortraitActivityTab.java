package com.menu.maker.ui.fragment.my_art;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;

import unnamed.BaseActivity2;
import unnamed.UiUtils;
import unnamed.AppUtils;
import unnamed.PickerFragment;

/**
 * Same flow as the phone variant. It hosts PickerFragment and returns the 1712 result to its own
 * caller.
 */
public class MM_MyArtPortraitActivityTab extends BaseActivity2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.mm_activity_temp);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new PickerFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        UiUtils.beginTransaction(fm, fm)
                .add(R.id.layoutFHostFragment, fragment, PickerFragment.class.getName()).commitAllowingStateLoss();
    }
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Masking to 16 bits matches fragment-started request codes. For example, 67248 (0x106B0)
        // becomes 1712.
        int r = i & 65535;
        if (r != 1712) {
            new PickerFragment();
            // Looked up by the tag given in onCreate. Changing one without the other stops results
            // from reaching the fragment.
            Fragment fragment2Class= getSupportFragmentManager().findFragmentByTag(PickerFragment.class.getName());
            if (fragment2Class != null && (fragment2Class instanceof PickerFragment)) {
                fragment2Class.onActivityResult(r, i2, intent);
            }
        } else if (i2 == -1 && intent != null) {
            // Reached only for RESULT_OK with non-null data. Anything else keeps the activity
            // running.
            Intent intent2;
            if (AppUtils.isTablet(MM_MyArtPortraitActivityTab.this)){
                intent2 = new Intent(MM_MyArtPortraitActivityTab.this, MM_EditorActivityTab.class);
            }else {
                intent2 = new Intent(MM_MyArtPortraitActivityTab.this, MM_EditorActivity.class);
            }
            // No check here: a missing img_path is passed back as null.
            intent2.putExtra("img_path", intent.getStringExtra("img_path"));
            setResult(-1, intent2);
            finish();
        }
    }
}
