// Replacement for the maker's font-picker library (not served): the screen that lists the app's fonts and returns the chosen one.
package com.optimumbrew.obfontpicker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.FontConfigManager;
import unnamed.FontFamily;
import unnamed.FontFile;
import unnamed.FontMainClickListener;
import unnamed.FontResponse;

/**
 * Lists the fonts the app knows, one family at a time: the families of the font config's stored
 * font list whose files are on the device (bundled assets, or downloaded to its cache folder),
 * plus the files under assets/fonts. A tapped font is returned with result code 31122018: its
 * path in "FONT_PATH" ("fonts/..." for an asset, else a file path) and its family's catalog id
 * in "FONT_FAMILY_ID".
 */
public class ObFontMainActivity extends AppCompatActivity {
    public static final String TAG = "ObFontMainActivity";
    public static final int RESULT_FONT_SELECTED = 31122018;
    public static final int REQUEST_PERMISSION = 1801;

    /** Index of the family shown. */
    public int selectedIndex = 0;
    /** Drops repeated taps while another screen opens. */
    public boolean isClickDisabled = false;
    /** Asks for storage access when listed font files cannot be read; hidden once granted. */
    public View permissionLayout;
    public View loadingView;
    public ArrayList<String> permissionList = new ArrayList<>();
    /** Passed to loadFonts once the permission is granted. */
    public boolean pendingFont = true;
    public PopupMenu menu;
    public final ArrayList<FontFamilyEntry> families = new ArrayList<>();
    protected LinearLayout familyStrip;
    protected RecyclerView fontListView;
    protected TextView emptyView;

    /** One family of listed fonts. */
    public static class FontFamilyEntry {
        public final String name;
        public final int catalogId;
        public final ArrayList<String> fontNames = new ArrayList<>();
        public final ArrayList<String> fontPaths = new ArrayList<>();

        public FontFamilyEntry(String name, int catalogId) {
            this.name = name;
            this.catalogId = catalogId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 33) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        setContentView(buildLayout());
        loadFonts(pendingFont);
    }

    @Override
    public void onResume() {
        super.onResume();
        isClickDisabled = false;
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    protected View buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("Back");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setPadding(dp(16), dp(14), dp(16), dp(14));
        back.setOnClickListener(v -> onBackPressed());
        top.addView(back);
        TextView title = new TextView(this);
        title.setText("Fonts");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        top.addView(title);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView strip = new HorizontalScrollView(this);
        familyStrip = new LinearLayout(this);
        strip.addView(familyStrip);
        root.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout permission = new LinearLayout(this);
        permission.setGravity(Gravity.CENTER_VERTICAL);
        permission.setPadding(dp(16), dp(8), dp(16), dp(8));
        TextView permissionText = new TextView(this);
        permissionText.setText("Allow storage access to show all fonts");
        permission.addView(permissionText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView allow = new TextView(this);
        allow.setText("Allow");
        allow.setPadding(dp(12), dp(8), dp(12), dp(8));
        allow.setOnClickListener(new FontMainClickListener(this, 1));
        permission.addView(allow);
        permission.setVisibility(View.GONE);
        permissionLayout = permission;
        loadingView = permission;
        root.addView(permission, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fontListView = new RecyclerView(this);
        fontListView.setLayoutManager(new LinearLayoutManager(this));
        fontListView.setAdapter(new FontAdapter());
        root.addView(fontListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        emptyView = new TextView(this);
        emptyView.setText("No fonts");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Rebuilds the family list from the font config's stored list and assets/fonts. When
     * reselect is set the first family is shown again.
     */
    public void loadFonts(boolean reselect) {
        families.clear();
        boolean unreadable = false;
        FontResponse response = null;
        try {
            response = FontConfigManager.getInstance().loadFontData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
            for (FontFamily family : response.getData().getFontFamily()) {
                Integer id = family.getCatalogId();
                FontFamilyEntry entry = new FontFamilyEntry(family.getName() != null ? family.getName() : "", id != null ? id : -1);
                if (family.getFontList() != null) {
                    for (FontFile font : family.getFontList()) {
                        String path = localPath(font.getFontUrl(), font.getFontFile());
                        if (path == null) {
                            continue;
                        }
                        if (!path.startsWith("fonts/") && !new File(path).canRead()) {
                            unreadable = true;
                            continue;
                        }
                        String name = font.getFontName();
                        entry.fontNames.add(name != null && !name.isEmpty() ? name : new File(path).getName());
                        entry.fontPaths.add(path);
                    }
                }
                if (!entry.fontPaths.isEmpty()) {
                    families.add(entry);
                }
            }
        }
        try {
            String[] assetFonts = getAssets().list("fonts");
            if (assetFonts != null && assetFonts.length > 0) {
                FontFamilyEntry entry = new FontFamilyEntry("App fonts", -1);
                for (String file : assetFonts) {
                    String lower = file.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        entry.fontNames.add(file.substring(0, file.lastIndexOf('.')));
                        entry.fontPaths.add("fonts/" + file);
                    }
                }
                if (!entry.fontPaths.isEmpty()) {
                    families.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permissionLayout != null) {
            permissionLayout.setVisibility(unreadable && !hasPermission() ? View.VISIBLE : View.GONE);
        }
        if (reselect || selectedIndex >= families.size()) {
            selectedIndex = 0;
        }
        familyStrip.removeAllViews();
        for (int i = 0; i < families.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(families.get(i).name);
            tab.setPadding(dp(14), dp(10), dp(14), dp(10));
            tab.setOnClickListener(v -> {
                selectedIndex = index;
                updateSelection();
            });
            familyStrip.addView(tab);
        }
        updateSelection();
    }

    /**
     * A font's file on the device: an asset path ("fonts/..."), a local file URL or path, or the
     * downloaded copy in the font cache folder. Null when it is only on a server.
     */
    protected String localPath(String url, String fileName) {
        if (url != null && url.startsWith("fonts/")) {
            return url;
        }
        if (url != null && url.startsWith("file:///android_asset/")) {
            return url.substring("file:///android_asset/".length());
        }
        if (url != null && (url.startsWith("file://") || url.startsWith("/"))) {
            return url.replace("file://", "");
        }
        if (fileName != null && !fileName.isEmpty() && FontConfigManager.cacheFolder != null && !FontConfigManager.cacheFolder.isEmpty()) {
            File cached = new File(FontConfigManager.cacheFolder, fileName);
            if (cached.exists()) {
                return cached.getAbsolutePath();
            }
        }
        return null;
    }

    /** Shows the fonts of the family at selectedIndex. */
    public void updateSelection() {
        for (int i = 0; i < familyStrip.getChildCount(); i++) {
            TextView tab = (TextView) familyStrip.getChildAt(i);
            tab.setTextColor(i == selectedIndex ? Color.rgb(0, 150, 136) : Color.DKGRAY);
        }
        fontListView.getAdapter().notifyDataSetChanged();
        boolean empty = families.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    protected FontFamilyEntry currentFamily() {
        return selectedIndex >= 0 && selectedIndex < families.size() ? families.get(selectedIndex) : null;
    }

    /** Returns the font to the caller. */
    public void selectFont(String path, int familyId) {
        if (isClickDisabled) {
            return;
        }
        isClickDisabled = true;
        Intent data = new Intent();
        data.putExtra("FONT_PATH", path);
        data.putExtra("FONT_FAMILY_ID", familyId);
        setResult(RESULT_FONT_SELECTED, data);
        finish();
    }

    protected Typeface typeface(String path) {
        try {
            return path.startsWith("fonts/") ? Typeface.createFromAsset(getAssets(), path) : Typeface.createFromFile(path);
        } catch (Throwable e) {
            return Typeface.DEFAULT;
        }
    }

    public void showSnackBar(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void dismissMenu(ObFontMainActivity activity) {
        if (activity.menu != null) {
            activity.menu.dismiss();
            activity.menu = null;
        }
    }

    protected boolean hasPermission() {
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestMediaPermission(ArrayList<String> permissions) {
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_PERMISSION);
    }

    public void requestStoragePermission() {
        if (permissionLayout != null) {
            permissionLayout.setVisibility(View.GONE);
        }
        requestMediaPermission(permissionList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            loadingView.setVisibility(View.GONE);
            loadFonts(pendingFont);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Rows of the shown family, each font's name drawn in the font itself. */
    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            FontFamilyEntry family = currentFamily();
            return family == null ? 0 : family.fontPaths.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            row.setTextColor(Color.BLACK);
            row.setPadding(dp(16), dp(14), dp(16), dp(14));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FontFamilyEntry family = currentFamily();
            final String path = family.fontPaths.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(family.fontNames.get(position));
            row.setTypeface(typeface(path));
            row.setOnClickListener(v -> selectFont(path, family.catalogId));
        }
    }
}
