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
 * Hosts PickerFragment and relays its activity results, except for the 1712 result, which it passes
 * back to its own caller.
 */
public class MM_MyArtPortraitActivity extends BaseActivity2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras bundle becomes the fragment's arguments. It may be null when the caller sent
        // none.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.mm_activity_temp);
        Fragment fragment = new PickerFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            UiUtils.beginTransaction(fm, fm)
                    .add(R.id.layoutFHostFragment, fragment, PickerFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Keep only the low 16 bits so codes from fragment-started requests compare equal. For
        // example, 67248 (0x106B0) becomes 1712.
        int r = i & 65535;
        if (r != 1712) {
            new PickerFragment();
            // The fragment is found by the same tag used in onCreate, so the two must stay in
            // sync.
            Fragment fragment2Class= getSupportFragmentManager().findFragmentByTag(PickerFragment.class.getName());
            if (fragment2Class != null && (fragment2Class instanceof PickerFragment)) {
                fragment2Class.onActivityResult(r, i2, intent);
            }
        } else if (i2 == -1 && intent != null) {
            // Only RESULT_OK with data ends this screen. A cancelled result or null data leaves it
            // open.
            Intent intent2;
            if (AppUtils.isTablet(MM_MyArtPortraitActivity.this)){
                intent2 = new Intent(MM_MyArtPortraitActivity.this, MM_EditorActivityTab.class);
            }else {
                intent2 = new Intent(MM_MyArtPortraitActivity.this, MM_EditorActivity.class);
            }
            // Forwarded unchanged, so this is null if the result had no img_path.
            intent2.putExtra("img_path", intent.getStringExtra("img_path"));
            setResult(-1, intent2);
            finish();
        }
    }
}
