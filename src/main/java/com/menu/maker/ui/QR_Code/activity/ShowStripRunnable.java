package com.menu.maker.ui.QR_Code.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;

/**
 * Shows a tab's bottom strip. It runs posted, so it may find no custom view yet and then does
 * nothing.
 */
public  final class ShowStripRunnable implements Runnable {

    private final TabLayout.Tab tab;
    public ShowStripRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        if (tab.getCustomView() != null) {
            // Assumes the custom view is the CardView inflated from mm_card_categories.
            CardView customView = (CardView) tab.getCustomView();
            if (customView != null) {
                ImageView imgBottomStrip = customView.findViewById(R.id.imgBottomStrip);
                if (imgBottomStrip != null) {
                    imgBottomStrip.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
