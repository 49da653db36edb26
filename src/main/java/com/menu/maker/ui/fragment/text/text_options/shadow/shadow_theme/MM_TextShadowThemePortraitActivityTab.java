/*
 * Tablet-named copy of the text-shadow theme host, with the same flow: the fragment is added under
 * its class-name tag on first creation, other results are forwarded to it by that tag, and a
 * successful 3112 result returns the image path and background colour to this activity's caller
 * before it closes.
 */
package com.menu.maker.ui.fragment.text.text_options.shadow.shadow_theme;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;

import unnamed.BaseActivity;
import unnamed.UiUtils;
import unnamed.AppUtils;
import unnamed.TextShadowThemeFragment;

public class MM_TextShadowThemePortraitActivityTab extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's "bundle" extra passes unchanged to the fragment; an absent extra gives null
        // arguments.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        setContentView(R.layout.mm_activity_temp);
        TextShadowThemeFragment fragment = new TextShadowThemeFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // Only on a fresh start; a restored activity already has its fragment back from the
        // FragmentManager.
        if (savedInstanceState == null) {
            UiUtils.beginTransaction(fm, fm)
                    .add(R.id.layoutFHostFragment, fragment, TextShadowThemeFragment.class.getName()).commitAllowingStateLoss();
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masks to the low 16 bits so a code such as 68648 compares as 3112.
        int maskedCode = requestCode & 65535;
        if (maskedCode != 3112) {
            TextShadowThemeFragment fragment = (TextShadowThemeFragment) getSupportFragmentManager().findFragmentByTag(TextShadowThemeFragment.class.getName());
            if (fragment != null) {
                // The fragment receives the masked code, which matches the code it started its
                // request with.
                fragment.onActivityResult(maskedCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // White is used when no bg_color extra was returned.
            int bgColor = data.getIntExtra("bg_color", Color.WHITE);
            Intent resultIntent;
            // The editor target is still picked at run time by AppUtils.isTablet, not by this
            // class's name.
            if (AppUtils.isTablet(MM_TextShadowThemePortraitActivityTab.this)){
                resultIntent = new Intent(MM_TextShadowThemePortraitActivityTab.this, MM_EditorActivityTab.class);
            }else {
                resultIntent = new Intent(MM_TextShadowThemePortraitActivityTab.this, MM_EditorActivity.class);
            }
            resultIntent.putExtra("img_path", data.getStringExtra("img_path"));
            resultIntent.putExtra("bg_color", bgColor);
            // Reached only for RESULT_OK with non-null data; other 3112 outcomes set no result and
            // keep the activity open.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

}
