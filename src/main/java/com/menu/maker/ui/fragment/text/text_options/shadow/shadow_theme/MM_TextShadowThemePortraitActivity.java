/*
 * Hosts the text-shadow theme fragment and returns its finished choice, an image path and a
 * background colour, to whoever started this activity. onCreate adds the fragment under its
 * class-name tag; onActivityResult finds it by that tag to forward other results, and finishes
 * with a result only for request 3112.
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

public class MM_TextShadowThemePortraitActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");

        setContentView(R.layout.mm_activity_temp);
        TextShadowThemeFragment fragment = new TextShadowThemeFragment();
        // The "bundle" extra from the launching Intent is handed to the fragment as its arguments.
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // Skipped on recreation because the FragmentManager restores the fragment itself; adding
        // again would duplicate it.
        if (savedInstanceState == null) {
            UiUtils.beginTransaction(fm, fm)
                    .add(R.id.layoutFHostFragment, fragment, TextShadowThemeFragment.class.getName()).commitAllowingStateLoss();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the low 16 bits; for example 68648 (65536 + 3112) becomes 3112.
        int maskedCode = requestCode & 65535;
        if (maskedCode != 3112) {
            // The cast assumes whatever sits under this tag is a TextShadowThemeFragment, which
            // holds as long as onCreate is the only place adding under it.
            TextShadowThemeFragment fragment = (TextShadowThemeFragment) getSupportFragmentManager().findFragmentByTag(TextShadowThemeFragment.class.getName());
            if (fragment != null) {
                fragment.onActivityResult(maskedCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // Falls back to Color.WHITE when the returned data has no bg_color extra.
            int bgColor = data.getIntExtra("bg_color", Color.WHITE);
            Intent resultIntent;
            // The chosen editor class is only metadata in the result Intent; it is not launched
            // here.
            if (AppUtils.isTablet(MM_TextShadowThemePortraitActivity.this)){
                resultIntent = new Intent(MM_TextShadowThemePortraitActivity.this, MM_EditorActivityTab.class);
            }else {
                resultIntent = new Intent(MM_TextShadowThemePortraitActivity.this, MM_EditorActivity.class);
            }
            resultIntent.putExtra("img_path", data.getStringExtra("img_path"));
            resultIntent.putExtra("bg_color", bgColor);
            // Only RESULT_OK with non-null data reaches this; any other outcome of 3112 leaves the
            // activity open.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
