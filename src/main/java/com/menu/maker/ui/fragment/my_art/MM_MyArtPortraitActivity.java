/*
 * Shows the picker screen in a single-fragment container and turns a finished pick into a result
 * for whoever started this activity. onCreate attaches the fragment under its class-name tag, and
 * onActivityResult uses that same tag to find it again, so the two must stay in step.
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
 * Hosts PickerFragment and relays its activity results, except for the 1712 result, which it passes
 * back to its own caller.
 */
public class MM_MyArtPortraitActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's "bundle" extra becomes the fragment's arguments as is; if the extra is
        // absent the fragment gets null arguments.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.mm_activity_temp);
        Fragment fragment = new PickerFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // Add only on first creation: after recreation the FragmentManager restores the earlier
        // fragment itself, and adding again would put a second one in the container.
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        if (savedInstanceState == null) {
            UiUtils.beginTransaction(fm, fm)
                    .add(R.id.layoutFHostFragment, fragment, PickerFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the low 16 bits, the part that holds a fragment's own request code; for example
        // 67248 (65536 + 1712) becomes 1712.
        int maskedCode = requestCode & 65535;
        if (maskedCode != 1712) {
            new PickerFragment();
            Fragment pickerFragment = getSupportFragmentManager().findFragmentByTag(PickerFragment.class.getName());
            if (pickerFragment != null && (pickerFragment instanceof PickerFragment)) {
                // Forwards the masked code so the fragment sees the same code it started the
                // request with.
                pickerFragment.onActivityResult(maskedCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // Reached only for 1712 with RESULT_OK and non-null data; any other result code, or
            // null data, on 1712 sets no result and the activity stays open.
            Intent resultIntent;
            // The editor class picked here is only carried inside the result Intent; setResult
            // does not start it.
            if (AppUtils.isTablet(MM_MyArtPortraitActivity.this)){
                resultIntent = new Intent(MM_MyArtPortraitActivity.this, MM_EditorActivityTab.class);
            }else {
                resultIntent = new Intent(MM_MyArtPortraitActivity.this, MM_EditorActivity.class);
            }
            // A missing img_path extra is copied through as null.
            resultIntent.putExtra("img_path", data.getStringExtra("img_path"));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
