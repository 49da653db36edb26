package com.menu.maker.ui.QR_Code.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;

/**
 * Hides a tab's bottom strip. It runs posted and does nothing while the tab has no custom view.
 */
public final class HideStripRunnable implements Runnable {

    private final TabLayout.Tab tab;

    public HideStripRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        if (tab.getCustomView() != null) {
            // The cast assumes the mm_card_categories CardView set in loadCategories.
            CardView customView = (CardView) tab.getCustomView();
            if (customView != null) {
                ImageView imgBottomStrip = customView.findViewById(R.id.imgBottomStrip);
                if (imgBottomStrip != null) {
                    imgBottomStrip.setVisibility(View.GONE);
                }
            }
        }
    }
}
