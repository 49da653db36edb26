package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The font picker's "my fonts" screen: the families of the stored font list (ActionDispatcher's
 * font list JSON) with their typefaces. Typing filters them by name (MultiTextWatcher kind 5, the
 * filter runs 2 s after the last key, CallbackRouter2.onLoaded); without a search the families can
 * be dragged into a new order, which is saved back (DragAndDropCallback). A tapped font is returned
 * to the caller as FONT_PATH / FONT_FAMILY_ID.
 */
public class FontSettings extends BaseFragment2 {
    public static final String TAG = "ObFontMyFontsFragment";

    public final ArrayList<FontFamily> allFonts = new ArrayList<>();
    /** The families shown; the adapter's list, so a drag reorders it in place. */
    public final ArrayList<FontFamily> filteredFonts = new ArrayList<>();
    /** The shown list and its order when the last drag started. */
    public ArrayList<FontFamily> currentFonts = filteredFonts;
    public ArrayList<FontFamily> originalFonts = new ArrayList<>();
    /** The parsed stored list: fontModel.data is textItem. */
    public FontResponse fontModel;
    public FontData textItem;
    /** The typed text (upper case) and the text the list is filtered by. */
    public String query = "";
    public String searchQuery = "";

    public EditText searchText;
    public ImageView clearIcon;
    public View emptyView;
    public RecyclerView listView;
    public ItemListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The delayed search: filters by the typed text. */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchQuery = query;
            new CallbackRouter2(FontSettings.this, 0).onLoaded(new ArrayList());
        }
    };

    public Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        bar.addView(searchText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        clearIcon = new ImageView(context);
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setVisibility(View.GONE);
        bar.addView(clearIcon);
        root.addView(bar);
        TextView empty = new TextView(context);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        root.addView(empty);
        listView = new RecyclerView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ItemListAdapter(this, filteredFonts, listView);
        listView.setAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(new DragAndDropCallback(adapter, 2));
        itemTouchHelper.attachToRecyclerView(listView);
        searchText.addTextChangedListener(new MultiTextWatcher(this, 5));
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.setText("");
            }
        });
        loadFonts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(searchRunnable);
        listView = null;
        adapter = null;
        itemTouchHelper = null;
    }

    /** Reads the stored font list and shows it (MultiTypeHelper.onSuccess2 -> CallbackRouter2). */
    public void loadFonts() {
        allFonts.clear();
        String json = ActionDispatcher.getInstance().getFontListJson();
        CallbackRouter2 listCallback = new CallbackRouter2(this, 0);
        if (json == null || json.isEmpty()) {
            listCallback.onCancelled();
            return;
        }
        new MultiTypeHelper(0, listCallback, this).onSuccess2(json);
    }

    public FontResponse parseResponse(String json) {
        try {
            fontModel = FontConfigManager.getInstance().getGson().fromJson(json, FontResponse.class);
        } catch (Throwable t) {
            t.printStackTrace();
            fontModel = null;
        }
        textItem = fontModel != null ? fontModel.getData() : null;
        return fontModel;
    }

    /** The families of response with their typefaces; empty for no response. */
    public ArrayList<FontFamily> buildList(FontResponse response) {
        ArrayList<FontFamily> list = new ArrayList<>();
        if (response == null || response.getData() == null || response.getData().getFontFamily() == null) {
            return list;
        }
        for (FontFamily family : response.getData().getFontFamily()) {
            if (family != null) {
                family.setTypeface(resolveTypeface(this, family));
                if (family.getFontList() != null) {
                    for (FontFile font : family.getFontList()) {
                        font.setTypeface(AppUtils.loadTypeface(activity, fontPath(font)));
                    }
                }
                list.add(family);
            }
        }
        return list;
    }

    private static String fontPath(FontFile font) {
        String url = font.getFontUrl();
        return url == null ? null : url.replace("file://", "");
    }

    /** The typeface of family's first font, or the default one. */
    public static Typeface resolveTypeface(FontSettings settings, FontFamily family) {
        if (family.getFontList() == null || family.getFontList().isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = AppUtils.loadTypeface(settings.activity, fontPath(family.getFontList().get(0)));
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    /** Runs at each key: an emptied search shows every family again at once. */
    public void refresh() {
        if (query == null || query.isEmpty()) {
            handler.removeCallbacks(searchRunnable);
            searchQuery = "";
            filteredFonts.clear();
            filteredFonts.addAll(allFonts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** The drag handle of holder was pressed: the order before the drag is kept, the drag starts. */
    public void onItemTouched(FontExpandHolder holder) {
        if (adapter == null || adapter.hasQuery || itemTouchHelper == null) {
            return;
        }
        originalFonts = new ArrayList<>(currentFonts);
        itemTouchHelper.startDrag(holder);
    }

    /** Opens (or picks, for one font) the family at index. */
    public void onIndexSelected(int index) {
        if (index < 0 || index >= filteredFonts.size()) {
            return;
        }
        FontFamily family = filteredFonts.get(index);
        if (family.getFontList() != null && family.getFontList().size() == 1) {
            onSelected(family.getFontList().get(0));
            return;
        }
        family.setExpand(!family.isExpand());
        if (adapter != null) {
            adapter.notifyItemChanged(index);
        }
    }

    /** Returns font to the picker's caller. */
    public void onSelected(FontFile font) {
        if (!AppState.isValidContext(activity) || !isAdded() || font == null || font.getFontUrl() == null) {
            return;
        }
        int familyId = -1;
        for (FontFamily family : allFonts) {
            if (family.getFontList() != null && family.getFontList().contains(font)) {
                familyId = family.getCatalogId() != null ? family.getCatalogId() : -1;
                break;
            }
        }
        returnFont(activity, font, familyId);
    }

    /** Hands font, of the family familyId, back to the picker's caller and closes the picker. */
    public static void returnFont(Activity activity, FontFile font, Integer familyId) {
        Intent data = new Intent();
        data.putExtra("FONT_PATH", fontPath(font));
        data.putExtra("FONT_FAMILY_ID", familyId);
        activity.setResult(31122018, data);
        activity.finish();
    }
}
