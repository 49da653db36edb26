/*
 * Shows a horizontal list of font families for the text editor, plus a button that opens a font
 * picker. onViewCreated creates a FontListAdapter over fontItems. It also stores the session
 * token, the ad-free flag, this fragment and one randomly chosen in-house advertisement as JSON in
 * the FontConfigManager singleton, then calls loadFonts. loadFonts parses selectedFontJson and the
 * manager's pendingUrl as FontResponse JSON. It rebuilds fontItems from the selected families that
 * are not pending, collects the pending families' font URLs and then runs a background task over
 * the list. onResume and onActivityResult pick up a changed token from the manager and reload, and
 * release cancels both tasks and drops the shared state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TextFontListFragment extends BaseFragment2 implements View.OnClickListener, FontActionImpl {
    public RecyclerView fontList;
    public ImageView selectButton;

    /**
     * Families shown in the list. Each rebuild in loadFonts ends it with one null entry after the
     * real families.
     */
    public ArrayList fontItems;
    public TextEditDialog fontAdapter;
    public FontListAdapter fontListAdapter;

    public Activity activity;
    public TaskRunner fontLoadTask;
    public TaskRunner fontFetchTask;

    public HashMap typefaceCache;
    /**
     * Static, so it is shared by every instance. fetchFonts compares it with
     * TextEditDialog.currentFontPath to decide whether a fetch is needed.
     */
    public static String selectedFontId = "";
    /** The URL of the font chosen in this list. */
    public static String selectedFontUrl = "";
    /** The text dialog that is told about font changes. */
    public StateListener stateListener;
    /**
     * Font URLs of the selected families that also appear in the pending response. The list is
     * refilled on each loadFonts pass.
     */
    public ArrayList fontUrls;
    /**
     * Token JSON the list was last built from. It starts empty, and while it is empty loadFonts
     * does nothing, so the list is first filled only once a non-empty token is copied in, for
     * example by onResume.
     */
    public String selectedFontJson;

    public TextFontListFragment() {
        this.fontItems = new ArrayList();
        this.typefaceCache = new HashMap();
        this.fontUrls = new ArrayList();
        this.selectedFontJson = "";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_font_list_new_potrait, container, false);
        this.selectButton = (ImageView) view.findViewById(R.id.btnSelectNewFont);
        this.fontList = (RecyclerView) view.findViewById(R.id.listAllFontFamily);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.selectButton.setOnClickListener(this);
        // The layout manager and the adapter are set up only while the activity is alive. If the
        // adapter is skipped, fontListAdapter stays null and loadFonts returns without doing
        // anything.
        if (AppUtils.isContextAlive(this.activity)) {
            // A horizontal list, not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
            this.fontList.setLayoutManager(layoutManager);
        }
        if (AppUtils.isContextAlive(this.activity) && isAdded() && this.fontItems != null && this.fontList != null) {
            this.fontListAdapter = new FontListAdapter(this, this.activity, this.fontItems, this.fontList);
            this.fontListAdapter.textEditDialog = this.fontAdapter;
            this.fontList.setAdapter(this.fontListAdapter);
        }
        String strToken = AppSettings.getInstance().getSessionToken();
        ArrayList advList = InHouseAdStore.getInstance().getAdvertiseList();
        String strAdvertise = "";
        // Shuffling the list and taking the first entry picks one advertisement at random. With an
        // empty list, the JSON handed to the manager stays empty.
        if (advList.size() > 0) {
            Collections.shuffle(advList);
            strAdvertise = GsonProvider.getGson().toJson(advList.get(0));
        }
        FontConfigManager fontConfig = FontConfigManager.getInstance();
        fontConfig.token = strToken;
        fontConfig.fragment = this;
        fontConfig.isAdFree = AppSettings.getInstance().isPurchaseAdFree();
        fontConfig.enabled = true;
        fontConfig.advertiseJson = strAdvertise;
        this.loadFonts();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnSelectNewFont) {
            // This fragment is registered again just before the picker opens, in case another
            // instance replaced it in the shared manager.
            FontConfigManager.getInstance().fragment = this;
            FontConfigManager.openFontPicker(this);
        }
    }

    public final void loadFonts() {
        // Work happens only with a non-empty selected JSON and an adapter to notify. Otherwise the
        // current list is left as it is.
        if (this.selectedFontJson != null && !this.selectedFontJson.isEmpty() && this.fontListAdapter != null) {
            FontResponse selectedResponse = GsonProvider.getGson().fromJson(this.selectedFontJson, FontResponse.class);

            // pendingUrl is parsed as FontResponse JSON too, and the result may be null.
            FontResponse pendingResponse = GsonProvider.getGson().fromJson(FontConfigManager.getInstance().pendingUrl, FontResponse.class);

            // The selected response must carry at least one family, as counted by
            // UiUtils.countFontFamilies. Otherwise the old list stays.
            if (selectedResponse != null && selectedResponse.getData() != null && selectedResponse.getData().getFontFamily() != null && UiUtils.countFontFamilies(selectedResponse) > 0) {
                ArrayList<FontFamily> selectedFonts = new ArrayList<>(selectedResponse.getData().getFontFamily());
                int oldSize = this.fontItems.size();
                this.fontItems.clear();
                // The old count is taken before clearing because notifyItemRangeRemoved needs the
                // number of rows that were there.
                this.fontListAdapter.notifyItemRangeRemoved(0, oldSize);
                if (this.fontUrls != null) {
                    this.fontUrls.clear();
                }
                // A missing or empty pending response hides no family, so every named selected
                // family is then added.
                    ArrayList<FontFamily> pendingFonts = UiUtils.fontFamiliesOrEmpty(pendingResponse);
                    if (selectedFonts.size() > 0) {
                        for (int i = 0; i < selectedFonts.size(); i++) {
                            FontFamily selectedFamily = selectedFonts.get(i);
                            String selectedName = selectedFamily.getName();
                            if (selectedName != null && !selectedName.isEmpty()) {
                                // Worked example: selected families A, B and C with pending family
                                // B give fontItems A and C, while every font URL of B goes into
                                // fontUrls. A selected family with no name is skipped either way.
                                if (pendingFonts.size() > 0) {
                                    boolean matched = false;
                                    for (FontFamily pendingFamily : pendingFonts) {
                                        String pendingName = pendingFamily.getName();
                                        if (pendingName != null && !pendingName.isEmpty()) {
                                            // Names are compared exactly with equals, so letter
                                            // case matters, and a pending family with no name
                                            // never matches.
                                            if (!selectedName.equals(pendingName)) {
                                                continue;
                                            }
                                            matched = true;
                                            if (this.fontUrls != null) {
                                                for (FontFile pendingFont : pendingFamily.getFontList()) {
                                                    this.fontUrls.add(pendingFont.getFontUrl());
                                                }
                                            }
                                        }
                                    }
                                    if (!matched) {
                                        this.fontItems.add((FontFamily) ViewHelpers.getFontFamilyItem(selectedResponse, i));
                                    }
                                } else {
                                    this.fontItems.add((FontFamily) ViewHelpers.getFontFamilyItem(selectedResponse, i));
                                }
                            }
                        }
                    }
                // A null entry is appended after the families, so for A and C the list becomes A,
                // C, null.
                this.fontItems.add(null);
                try {
                    // The task is stored in fontLoadTask so that release can cancel it if the
                    // fragment goes away while the task runs. Any exception while starting it is
                    // printed and ignored.
                    ActionDispatcher loadAction = new ActionDispatcher(11, this, this.fontItems);
                    ObjectHolder filler = new ObjectHolder(this, 28);
                    TaskRunner builder = new TaskRunner();
                    builder.backgroundTask = loadAction;
                    builder.resultCallback = filler;
                    this.fontLoadTask = builder;
                    builder.execute();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void fetchFonts(boolean forceReload) {
        try {
            // A fetch runs when the static selectedFontId differs from the editor's current font
            // path, or always when forceReload is true. The task is kept in fontFetchTask so that
            // release can cancel it.
            if (!selectedFontId.equals(TextEditDialog.currentFontPath) || forceReload) {
                MultiTypeHandler action = new MultiTypeHandler(this, 24);
                SignInSuccessListener2 filler = new SignInSuccessListener2(this, 23);
                TaskRunner build = new TaskRunner();
                build.backgroundTask = action;
                build.resultCallback = filler;
                this.fontFetchTask = build;
                build.execute();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final Typeface loadTypeface(String fontPath) {
        Typeface typeface;
        try {
            if (fontPath != null && !fontPath.isEmpty()) {
                // The cache is consulted only when it is non-null and non-empty. A miss falls
                // through to creating the typeface.
                if (this.typefaceCache != null && this.typefaceCache.size() > 0) {
                    typeface = (Typeface) this.typefaceCache.get(fontPath);
                    if (typeface != null) {
                        return typeface;
                    }
                }
                if (fontPath.startsWith("fonts/")) {
                    typeface = Typeface.createFromAsset(this.activity.getAssets(), fontPath);
                } else {
                    typeface = Typeface.createFromFile(fontPath.replace("file://", ""));
                }
                if (typeface != null) {
                    if (this.typefaceCache != null) {
                        this.typefaceCache.put(fontPath, typeface);
                    }
                    return typeface;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as an unreadable file or a null activity after release, returns
            // Typeface.DEFAULT. That result is not cached, so the next call tries again.
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
        // A null or empty path also yields Typeface.DEFAULT.
        return Typeface.DEFAULT;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String strToken = FontConfigManager.getInstance().getToken();
        // An empty token changes nothing. Otherwise the list is rebuilt when the token differs
        // from the last one used, or when none is stored because release ran.
        if (!strToken.isEmpty())
            if (this.selectedFontJson != null && !this.selectedFontJson.equals(strToken)) {
                this.selectedFontJson = strToken;
                this.loadFonts();
            } else if (this.selectedFontJson == null) {
                this.selectedFontJson = strToken;
                this.loadFonts();
            }
    }

    @Override
    public final void showBanner(Activity activity, View parent, LinearLayout layRoot, String title) {
        // layRoot is not used. The message is shown as a delayed snackbar on parent, and only
        // while the activity is alive.
        if (AppUtils.isContextAlive(activity) && parent != null) {
            AppSettings.getInstance().isPurchaseAdFree();
            AppUtils.showSnackbarDelayed(activity, parent, title);
        }
    }

    @Override
    public final void setToken(String fontName) {
        // The value received is stored as the app's session token, which onViewCreated later
        // copies into the font manager.
        AppSettings.getInstance().setSessionToken(fontName);
    }

    @Override
    public final void openProFonts(BaseActivity activity, String fontId) {
        if (activity != null && isAdded()) {
            Bundle bundle = new Bundle();
            // The come_from tag passed to the paywall depends only on whether fontId is non-empty.
            if (fontId != null && !fontId.isEmpty()) {
                bundle.putString("come_from", "fp_pro_fonts");
            } else {
                bundle.putString("come_from", "fp_custom");
            }
            PaywallManager.getInstance().showStartupPaywall(activity, bundle);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-forced fetch runs each time the page becomes visible. It still does nothing while
        // selectedFontId matches the editor's font path.
        if (isVisibleToUser) {
            fetchFonts(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request code and result code, with both extras present, are handled.
        // Anything else is ignored.
        if (requestCode == 1712 && resultCode == 31122018 && data != null && data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
            String strToken = FontConfigManager.getInstance().getToken();
            String strFontPath = data.getStringExtra("FONT_PATH");
            if (this.fontAdapter != null) {
                // The editor dialog gets the new typeface at index 0 straight away, before the
                // list itself is refreshed.
                this.fontAdapter.applyTypeface(0, strFontPath, this.loadTypeface(strFontPath));
            }
            // With no new token, the picked font is applied through a forced fetch. With a new
            // token, the list is rebuilt from it instead.
            if (strToken.isEmpty() || this.selectedFontJson == null || this.selectedFontJson.equals(strToken)) {
                fetchFonts(true);
            } else {
                this.selectedFontJson = strToken;
                this.loadFonts();
            }
            data.getIntExtra("FONT_FAMILY_ID", -1);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
            // Only on tablets is the item size recomputed and the whole list rebound after a
            // configuration change.
            if (AppUtils.isTablet(this.baseActivity) && this.fontListAdapter != null) {
                FontListAdapter.refreshItemSize(this.fontListAdapter);
                this.fontListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both call release. The fields it clears are checked for null
        // first, so the second call only repeats the manager check.
        this.release();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.release();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached and its dialog link cleared, so the dropped views no longer
        // refer to the editor dialog or to this fragment.
        if (this.fontList != null) {
            this.fontList.setAdapter(null);
            this.fontList = null;
        }
        if (this.fontListAdapter != null) {
            this.fontListAdapter.textEditDialog = null;
            this.fontListAdapter = null;
        }
        if (this.selectButton != null) {
            this.selectButton.setOnClickListener(null);
            this.selectButton = null;
        }
    }

    public final void release() {
        if (this.fontLoadTask != null) {
            this.fontLoadTask.cancel();
            this.fontLoadTask = null;
        }
        if (this.fontFetchTask != null) {
            this.fontFetchTask.cancel();
            this.fontFetchTask = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.fontItems != null) {
            this.fontItems.clear();
            this.fontItems = null;
        }
        if (this.fontUrls != null) {
            this.fontUrls.clear();
            this.fontUrls = null;
        }
        if (this.typefaceCache != null) {
            this.typefaceCache.clear();
            this.typefaceCache = null;
        }
        if (this.selectedFontJson != null) {
            this.selectedFontJson = null;
        }
        // The shared manager is cleared only if it still holds this fragment, so a newer fragment
        // that registered itself stays in place.
        if (FontConfigManager.getInstance().fragment == this) {
            FontConfigManager.getInstance().fragment = null;
        }
    }
}
