// Replacement for the maker's in-house-ads library (not served): the screen listing the maker's other apps.
package com.optimumbrew.obinhouseads.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.core.database.providers.MM_ContentProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the apps of the app's own advertise table (name, description, cached logo), read through
 * the app's content provider. A tapped app opens its store link.
 */
public class ObAdsMainActivity extends AppCompatActivity {
    public final ArrayList<String[]> apps = new ArrayList<>();
    protected RecyclerView listView;
    protected TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("Back");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(14 * density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> finishAfterTransition());
        top.addView(back);
        TextView title = new TextView(this);
        title.setText("More apps");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        top.addView(title);
        root.addView(top);
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new AppAdapter());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        emptyView = new TextView(this);
        emptyView.setText("No apps to show");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(pad, pad, pad, pad);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        loadApps();
    }

    /** Reads name, description, store link and cached logo of every advertised app. */
    public void loadApps() {
        apps.clear();
        Cursor cursor = null;
        try {
            Uri uri = MM_ContentProvider.advertiseUri;
            if (uri != null) {
                cursor = getContentResolver().query(uri, null, null, null, "adv_id ASC");
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int logoCached = cursor.getColumnIndex("is_logo_cache");
                    apps.add(new String[]{
                            cursor.getString(cursor.getColumnIndexOrThrow("adv_name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("adv_description")),
                            cursor.getString(cursor.getColumnIndexOrThrow("play_url")),
                            logoCached >= 0 && cursor.getInt(logoCached) == 1 ? cursor.getString(cursor.getColumnIndexOrThrow("logo_image")) : null});
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        listView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void openApp(String url) {
        if (url == null || url.length() <= 1) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show();
        }
    }

    /** One row an app: logo, name and description. */
    public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            int pad = Math.round(12 * density);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView logo = new ImageView(parent.getContext());
            int size = Math.round(48 * density);
            row.addView(logo, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            TextView name = new TextView(parent.getContext());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextColor(Color.BLACK);
            texts.addView(name);
            TextView description = new TextView(parent.getContext());
            texts.addView(description);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String[] app = apps.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ImageView logo = (ImageView) row.getChildAt(0);
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(app[0]);
            ((TextView) texts.getChildAt(1)).setText(app[1]);
            Bitmap bitmap = null;
            if (app[3] != null) {
                String path = app[3].replace("file://", "");
                if (new File(path).exists()) {
                    bitmap = BitmapFactory.decodeFile(path);
                }
            }
            logo.setImageBitmap(bitmap);
            row.setOnClickListener(v -> openApp(app[2]));
        }
    }
}
