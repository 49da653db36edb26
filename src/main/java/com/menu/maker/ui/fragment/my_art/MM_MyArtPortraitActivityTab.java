/*
 * Tablet-named twin of the phone picker host: it shows the picker fragment and, when request 1712
 * comes back successfully, hands the picked image path to its caller and closes. The fragment is
 * added and later looked up under the same class-name tag, which keeps result forwarding working.
 */
package com.menu.maker.ui.fragment.my_art;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;

import unnamed.BaseActivity;
import unnamed.UiUtils;
import unnamed.AppUtils;
import unnamed.PickerFragment;

/**
 * Same flow as the phone variant. It hosts PickerFragment and returns the 1712 result to its own
 * caller.
 */
public class MM_MyArtPortraitActivityTab extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.mm_activity_temp);
        // On recreation the FragmentManager has already restored the picker fragment, so returning
        // here keeps a second copy from being added; the layout is set before this check so the
        // restored fragment has its container.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new PickerFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss lets the add go through even if state was already saved, at the
        // cost of that transaction not being recorded.
        UiUtils.beginTransaction(fm, fm)
                .add(R.id.layoutFHostFragment, fragment, PickerFragment.class.getName()).commitAllowingStateLoss();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Strips the upper 16 bits; for example 67248 (65536 + 1712) masks to 1712, while a plain
        // 1712 stays 1712.
        int maskedCode = requestCode & 65535;
        if (maskedCode != 1712) {
            new PickerFragment();
            Fragment pickerFragment = getSupportFragmentManager().findFragmentByTag(PickerFragment.class.getName());
            if (pickerFragment != null && (pickerFragment instanceof PickerFragment)) {
                // Non-1712 results go to the fragment with the masked code it originally used.
                pickerFragment.onActivityResult(maskedCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            Intent resultIntent;
            // Despite this class's name, the target is still chosen at run time by
            // AppUtils.isTablet.
            if (AppUtils.isTablet(MM_MyArtPortraitActivityTab.this)){
                resultIntent = new Intent(MM_MyArtPortraitActivityTab.this, MM_EditorActivityTab.class);
            }else {
                resultIntent = new Intent(MM_MyArtPortraitActivityTab.this, MM_EditorActivity.class);
            }
            resultIntent.putExtra("img_path", data.getStringExtra("img_path"));
            // Only RESULT_OK with non-null data gets here; other outcomes of 1712 leave the
            // activity open with no result.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
