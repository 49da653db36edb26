/*
 * Shows a closable list of six menu-maker tip cards, each built from a title, a description and an
 * image resource taken at the same index. The grid has one column, or two when AppUtils reports a
 * tablet, and tapping the close button finishes the activity.
 */
package com.menu.maker.ui.user_guide.menumaker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.InfoAdapter;

public class MM_MenuMakerInfoScreenActivityTab extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;

    public MM_MenuMakerInfoScreenActivityTab() {
        super(0);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // btnClose is the only view wired to this listener, so no other id reaches this check.
        if (view.getId() == R.id.btnClose) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_menu_maker_info_screen);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerviewQrInfo);
        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(this);
        // Titles, descriptions and images are read by InfoAdapter position by position, so all
        // three lists must keep the same length and order.
        ArrayList titles = new ArrayList();
        ArrayList descriptions = new ArrayList();
        ArrayList images = new ArrayList();
        titles.add(getString(R.string.menu_maker_info_msg_1));
        titles.add(getString(R.string.menu_maker_info_msg_2));
        titles.add(getString(R.string.menu_maker_info_msg_3));
        titles.add(getString(R.string.menu_maker_info_msg_4));
        titles.add(getString(R.string.menu_maker_info_msg_5));
        titles.add(getString(R.string.menu_maker_info_msg_6));
        descriptions.add(getString(R.string.menu_maker_info_desc_msg_1));
        descriptions.add(getString(R.string.menu_maker_info_desc_msg_2));
        descriptions.add(getString(R.string.menu_maker_info_desc_msg_3));
        descriptions.add(getString(R.string.menu_maker_info_desc_msg_4));
        descriptions.add(getString(R.string.menu_maker_info_desc_msg_5));
        descriptions.add(getString(R.string.menu_maker_info_desc_msg_6));
        images.add(Integer.valueOf(R.drawable.menu_maker_code_info_1));
        images.add(Integer.valueOf(R.drawable.menu_maker_code_info_2));
        images.add(Integer.valueOf(R.drawable.menu_maker_code_info_3));
        // The fourth card's image is menu_maker_code_info, without a suffix; only its place in the
        // list links it to the fourth title and description.
        images.add(Integer.valueOf(R.drawable.menu_maker_code_info));
        images.add(Integer.valueOf(R.drawable.menu_maker_code_info_5));
        images.add(Integer.valueOf(R.drawable.menu_maker_code_info_6));
        InfoAdapter infoAdapter = new InfoAdapter(this, titles, descriptions, images, 0);
        // The grid starts with one span and is replaced with two spans on tablets, so six cards
        // fill three rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        if (AppUtils.isTablet(this)) {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(infoAdapter);
        // DialogUtils receives the root, the toolbar and the list for window-inset handling after
        // the adapter is attached.
        DialogUtils.applyWindowInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.recyclerviewQrInfo));
    }
}
