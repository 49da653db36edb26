// Replacement for the maker's font-picker library (not served): the toolbar screen that hosts one font-picker fragment.
package com.optimumbrew.obfontpicker.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import unnamed.FragmentProvider;

/**
 * Shows a toolbar (back and title) over the fragment that the FragmentProvider in the
 * "com.optimumbrew.extra.FragmentProvider" extra creates from the "com.optimumbrew.extra.Bundle"
 * extra. The fragment reaches rootView, toolbarView and toolbarTitle. Without a provider there is
 * nothing to show and the screen closes.
 */
public class ObFontBaseFragmentActivity extends AppCompatActivity {
    public View rootView;
    public View toolbarView;
    public TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("Back");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(14 * density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> onBackPressed());
        toolbar.addView(back);
        toolbarTitle = new TextView(this);
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        toolbar.addView(toolbarTitle);
        toolbarView = toolbar;
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView = root;
        setContentView(root);

        if (savedInstanceState != null) {
            return;
        }
        Serializable extra = getIntent().getSerializableExtra(FragmentProvider.EXTRA_FRAGMENT_PROVIDER);
        Fragment fragment = null;
        String tag = null;
        if (extra instanceof FragmentProvider) {
            FragmentProvider provider = (FragmentProvider) extra;
            fragment = provider.createFragment(getIntent().getBundleExtra(FragmentProvider.EXTRA_BUNDLE));
            tag = provider.getTag();
        }
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment, tag).commit();
    }
}
