/*
 * Full-screen help page listing eight QR code tips, each with a title, a description and an icon.
 * onCreate fills three parallel lists from string and drawable resources and hands them to
 * InfoAdapter. The items show in a grid of two columns on tablets or one on phones, and the close
 * button finishes the activity.
 */
package com.menu.maker.ui.QR_Code.activity;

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

public class MM_QRInfoScreenActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView qrInfoRecyclerView;

    public MM_QRInfoScreenActivity() {
        super(0);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so other views never reach here.
        if (v.getId() == R.id.btnClose) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.mm_qr_info_screen);

        qrInfoRecyclerView = findViewById(R.id.recyclerviewQrInfo);

        ((ImageView) findViewById(R.id.btnClose)).setOnClickListener(this);

        // The three lists are matched by index, so item i takes its title, description and icon
        // from position i of each; adding a tip means appending to all three in the same order.
        final ArrayList<String> msgList = new ArrayList<>();
        final ArrayList<String> msgDescList = new ArrayList<>();
        final ArrayList<Integer> msgArrList = new ArrayList<>();

        //Msg list
        msgList.add(getString(R.string.qr_info_msg_1));
        msgList.add(getString(R.string.qr_info_msg_2));
        msgList.add(getString(R.string.qr_info_msg_3));
        msgList.add(getString(R.string.qr_info_msg_4));
        msgList.add(getString(R.string.qr_info_msg_5));
        msgList.add(getString(R.string.qr_info_msg_6));
        msgList.add(getString(R.string.qr_info_msg_7));
        msgList.add(getString(R.string.qr_info_msg_8));

        //Msg Description list
        msgDescList.add(getString(R.string.qr_info_desc_msg_1));
        msgDescList.add(getString(R.string.qr_info_desc_msg_2));
        msgDescList.add(getString(R.string.qr_info_desc_msg_3));
        msgDescList.add(getString(R.string.qr_info_desc_msg_4));
        msgDescList.add(getString(R.string.qr_info_desc_msg_5));
        msgDescList.add(getString(R.string.qr_info_desc_msg_6));
        msgDescList.add(getString(R.string.qr_info_desc_msg_7));
        msgDescList.add(getString(R.string.qr_info_desc_msg_8));

        //Msg Icon Array
        msgArrList.add(R.drawable.qr_code_info_1);
        msgArrList.add(R.drawable.qr_code_info_2);
        msgArrList.add(R.drawable.qr_code_info_3);
        msgArrList.add(R.drawable.qr_code_info_4);
        msgArrList.add(R.drawable.qr_code_info_5);
        msgArrList.add(R.drawable.qr_code_info_6);
        msgArrList.add(R.drawable.qr_code_info_7);
        msgArrList.add(R.drawable.qr_code_info_8);

        InfoAdapter infoAdapter = new InfoAdapter(this, msgList, msgDescList, msgArrList,1);

        // Check if the device is a tablet
        boolean isTablet = AppUtils.isTablet(this);

        GridLayoutManager layoutManager;
        // On a tablet the eight items fill four rows of two; on a phone they run in eight rows of
        // one.
        if (isTablet) {
            layoutManager = new GridLayoutManager(this, 2); // 2 columns for tablet
        } else {
            layoutManager = new GridLayoutManager(this, 1); // 1 column for phone
        }

        qrInfoRecyclerView.setLayoutManager(layoutManager);
        qrInfoRecyclerView.setAdapter(infoAdapter);

        // The root, toolbar and list passed here are looked up in mm_qr_info_screen, so those ids
        // must stay in that layout.
        DialogUtils.applyInsets(
                findViewById(R.id.rootView),
                findViewById(R.id.llToolbar),
                findViewById(R.id.recyclerviewQrInfo)
        );
    }
}
