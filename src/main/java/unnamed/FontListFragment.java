/*
 * Shows font families in a horizontal RecyclerView and passes the picked font to the
 * MenuEditorFragment listener as a Typeface. onViewCreated builds the adapter over fontItems,
 * registers this fragment with session and ad data in the FontConfigManager singleton, and calls
 * loadFontFamilies. That method merges the JSON in savedFontData with FontConfigManager's
 * pendingUrl and hands the list to a TaskRunner. loadFonts picks a background task and a result
 * callback by loadMode and replaces any running fontLoadTask. onResume and onActivityResult
 * rebuild the list when FontConfigManager's token differs from savedFontData; onDetach and
 * onDestroy release tasks, caches and the saved data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FontListFragment extends BaseFragment2 implements View.OnClickListener, FontActionImpl {

    /**
     * Static keys shared by every instance: loadFonts skips its reload when the key for the
     * current loadMode equals the matching AppState key and no refresh is forced.
     */
    public static String cachedFontListKey = "";
    public static String cachedTextFontKey = "";
    public static String cachedPopularKey = "";
    /** The font URLs chosen for a menu block's title, price and description parts. */
    public static String primaryFontUrl = "";
    public static String secondaryFontUrl = "";
    public static String tertiaryFontUrl = "";
    /** The font URL the list currently shows as selected ("" when none of the list). */
    public static String displayedFontUrl = "";

    /**
     * Gets applyTextStyle after the picker returns a font, and is handed to the adapter as its
     * selectionListener.
     */
    public MenuEditorFragment listener;
    public RecyclerView fontListView;
    public FontCategoryAdapter fontAdapter;
    /**
     * fontLoadTask is the task last started by loadFonts and is cancelled before being replaced;
     * familyLoadTask is the one started by loadFontFamilies. releaseResources cancels both.
     */
    public TaskRunner fontLoadTask, familyLoadTask;
    public ImageView selectFontButton;
    /**
     * The adapter's backing list; after a merge it holds the kept FontFamily items followed by one
     * null. Declared final so the adapter and this fragment always share the same list object.
     */
    public final ArrayList<Object> fontItems = new ArrayList<>();
    public Activity activity;
    public HashMap<String, Typeface> typefaceCache = new HashMap<>();
    /**
     * Font URLs taken from pendingUrl families whose names match a savedFontData family; cleared
     * at the start of each merge.
     */
    public ArrayList<String> fontUrls = new ArrayList<>();

    /**
     * The FontResponse JSON last taken from FontConfigManager.getToken(); a token that differs
     * from it triggers a rebuild. Starts as "", so the first loadFontFamilies call returns without
     * doing anything.
     */
    public String savedFontData = "";
    /**
     * Selects the task pair in loadFonts (0, 1 or 2; any other value starts nothing) and is also
     * passed as the adapter's scrollMode and to applyTextStyle.
     */
    public int loadMode = 0;

    /**
     * Each step checks for null first, so it runs harmlessly twice (onDetach, then onDestroy).
     * Afterwards getTypeFace no longer caches and loadFontFamilies returns early until onResume
     * sets savedFontData again from a non-empty token.
     */
    public void releaseResources() {
        if (familyLoadTask != null) {
            familyLoadTask.cancel();
            familyLoadTask = null;
        }
        if (fontLoadTask != null) {
            fontLoadTask.cancel();
            fontLoadTask = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (fontUrls != null) {
            fontUrls.clear();
            fontUrls = null;
        }
        if (typefaceCache != null) {
            typefaceCache.clear();
            typefaceCache = null;
        }
        if (savedFontData != null) {
            savedFontData = null;
        }
    }

    public Typeface getTypeFace(String fontPath) {
        try {
            if (TextUtils.isEmpty(fontPath)) {
                return Typeface.DEFAULT;
            }

            // The cache is null after releaseResources, so from then on every call loads the font
            // again.
            if (typefaceCache != null && typefaceCache.size() > 0) {
                Typeface cached = typefaceCache.get(fontPath);
                if (cached != null) {
                    return cached;
                }
            }

            Typeface loadedFont;
            if (fontPath.startsWith("fonts/")) {
                // Typeface.create with NORMAL wraps the loaded face in the regular style before it
                // is cached.
                loadedFont = Typeface.create(Typeface.createFromAsset(activity.getAssets(), fontPath), Typeface.NORMAL);
            } else {
                loadedFont = Typeface.create(Typeface.createFromFile(fontPath.replace("file://", "")), Typeface.NORMAL);
            }

            if (loadedFont != null) {
                if (typefaceCache != null) {
                    typefaceCache.put(fontPath, loadedFont);
                }
                return loadedFont;
            }

            return Typeface.DEFAULT;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return Typeface.DEFAULT;
    }

    /**
     * Example: with loadMode 1, cachedTextFontKey equal to AppState.TEXT_FONT_KEY and forceRefresh
     * false, the method returns and no task starts. A forced call from onActivityResult runs the
     * task anyway. Each mode pairs a different background task with a different result callback.
     */
    public void loadFonts(boolean forceRefresh) {
        String currentFontKey;
        switch (loadMode) {
            case 2:
                try {
                    currentFontKey = AppState.POPULAR_KEY;
                    if (cachedPopularKey.equals(currentFontKey) && !forceRefresh) return;

                    TaskRunner task = new TaskRunner();
                    task.backgroundTask = new FontSelectCallback(this);
                    task.resultCallback = new CallbackRouter(this, 5);
                    // The previous task is cancelled before it is replaced, so only the newest
                    // loadFonts result is tracked in fontLoadTask.
                    if (fontLoadTask != null) {
                        fontLoadTask.cancel();
                    }
                    fontLoadTask = task;
                    task.execute();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    currentFontKey = AppState.TEXT_FONT_KEY;
                    if (cachedTextFontKey.equals(currentFontKey) && !forceRefresh) return;

                    TaskRunner task = new TaskRunner();
                    task.backgroundTask = new CallbackRouter2(this, 0);
                    task.resultCallback = new ListenerDispatcher(this, 5);
                    if (fontLoadTask != null) {
                        fontLoadTask.cancel();
                    }
                    fontLoadTask = task;
                    task.execute();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    currentFontKey = AppState.FONT_LIST_KEY;
                    if (cachedFontListKey.equals(currentFontKey) && !forceRefresh) return;

                    TaskRunner task = new TaskRunner();
                    task.backgroundTask = new FontResultHandler(this);
                    task.resultCallback = new FontSelectCallback(this);
                    if (fontLoadTask != null) {
                        fontLoadTask.cancel();
                    }
                    fontLoadTask = task;
                    task.execute();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void loadFontFamilies() {
        // Needs saved JSON and a live adapter; before onViewCreated or after onDestroyView this
        // does nothing.
        if (savedFontData == null || savedFontData.isEmpty() || fontAdapter == null) {
            return;
        }

        FontResponse responseA = GsonProvider.getGson().fromJson(savedFontData, FontResponse.class);
        // pendingUrl is parsed as a second FontResponse. A family from savedFontData is kept
        // unless this response has a family of the same name.
        FontResponse responseB = GsonProvider.getGson().fromJson(FontConfigManager.getInstance().pendingUrl, FontResponse.class);

        // These checks run before anything is cleared, so unusable data leaves the list that is
        // already shown unchanged.
        if (responseA == null || responseA.getData() == null || responseA.getData().getFontFamily() == null
                || UiUtils.countFontFamilies(responseA) <= 0) {
            return;
        }

        ArrayList<FontFamily> listA = new ArrayList<>(responseA.getData().getFontFamily());

        // The size is read before clear so the adapter is told exactly how many rows disappeared.
        int clearedSize = fontItems.size();
        fontItems.clear();
        fontAdapter.notifyItemRangeRemoved(0, clearedSize);
        if (fontUrls != null) {
            fontUrls.clear();
        }

            ArrayList<FontFamily> listB = UiUtils.fontFamiliesOrEmpty(responseB);
            if (listA.size() > 0) {
                int i = 0;
                // Example: savedFontData has [Serif, Mono] and pendingUrl has [Mono]. Serif goes
                // into fontItems, Mono's pendingUrl font URLs go into fontUrls, and fontItems ends
                // as [Serif, null]. A family with a null or empty name is skipped entirely. With
                // no pendingUrl families, every named family is added.
                while (i < listA.size()) {
                    String nameA = listA.get(i).getName();
                    if (nameA != null && !nameA.isEmpty()) {
                        if (listB.size() > 0) {
                            boolean matched = false;
                            for (FontFamily fontFamilyB : listB) {
                                String nameB = fontFamilyB.getName();
                                if (nameB != null && !nameB.isEmpty()) {
                                    if (!nameA.equals(nameB)) {
                                        continue;
                                    }
                                    // B entries with the same name add their font URLs to
                                    // fontUrls; an A family that matches none is added once.
                                    matched = true;
                                    if (fontUrls != null) {
                                        for (FontFile fontFile : fontFamilyB.getFontList()) {
                                            fontUrls.add(fontFile.getFontUrl());
                                        }
                                    }
                                }
                            }
                            if (!matched) {
                                fontItems.add((FontFamily) ViewHelpers.getFontFamilyItem(responseA, i));
                            }
                        } else {
                            fontItems.add((FontFamily) ViewHelpers.getFontFamilyItem(responseA, i));
                        }
                    }
                    i++;
                }
            }

        // A null entry always ends the list, even when no families were added.
        fontItems.add(null);

        try {
            // The background task gets family-load tag 14 and the same fontItems list, and
            // FontResultHandler takes its result. A failure while building or starting the task is
            // only logged.
            TaskRunner task = new TaskRunner();
            task.backgroundTask = new TaggedDispatcher(this, 14, fontItems, false);
            task.resultCallback = new FontResultHandler(this);
            familyLoadTask = task;
            task.execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is taken from the inherited baseActivity field, not from the context
        // argument.
        activity = baseActivity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.mm_fragment_text_font_list_new, viewGroup, false);

        selectFontButton = view.findViewById(R.id.btnSelectNewFont);
        fontListView = view.findViewById(R.id.listAllFontFamily);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        DisallowInterceptTouchListener touchListener = new DisallowInterceptTouchListener(3);
        // The click listener and the horizontal layout manager are set only when the list view was
        // found; selectFontButton is then expected to be present too.
        if (fontListView != null) {
            fontListView.addOnItemTouchListener(touchListener);
            selectFontButton.setOnClickListener(this);
            fontListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }

        // The adapter is only created while the activity is alive and the fragment is added.
        // Because it shares fontItems, later merges reach it through the notify calls.
        if (AppUtils.isContextAlive(activity) && isAdded() && fontItems != null && fontListView != null) {
            fontAdapter = new FontCategoryAdapter(this, activity, fontItems, fontListView);
            fontAdapter.selectionListener = listener;
            fontAdapter.scrollMode = loadMode;
            fontListView.setAdapter(fontAdapter);
        }

        String sessionToken = AppSettings.getInstance().getSessionToken();
        ArrayList<AppItem> advertiseList = InHouseAdStore.getInstance().getAdvertiseList();

        String advertiseJson = "";
        // When the in-house ad list is not empty, it is shuffled and its first entry is
        // serialized, so each view creation passes one randomly picked ad as JSON; otherwise "" is
        // passed.
        if (advertiseList.size() > 0) {
            Collections.shuffle(advertiseList);
            advertiseJson = GsonProvider.getGson().toJson(advertiseList.get(0));
        }

        // The singleton is filled before loadFontFamilies runs and before the picker can be opened
        // from this view.
        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        fontConfigManager.token = sessionToken;
        fontConfigManager.fragment = this;
        fontConfigManager.isAdFree = AppSettings.getInstance().isPurchaseAdFree();
        fontConfigManager.enabled = true;
        fontConfigManager.advertiseJson = advertiseJson;

        // On a fresh fragment savedFontData is still "", so this returns at once; the families
        // first appear when onResume finds a token.
        loadFontFamilies();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Called with forceRefresh false, so showing the page again reloads only when the
            // cached key no longer matches.
            loadFonts(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is expected to be non-null. The list is rebuilt only when the token is
        // non-empty and either differs from savedFontData or savedFontData was nulled by
        // releaseResources.
        String token = FontConfigManager.getToken();

        if (!token.isEmpty()) {
            if (savedFontData != null && !savedFontData.equals(token)) {
                savedFontData = token;
                loadFontFamilies();
            } else if (savedFontData == null) {
                savedFontData = token;
                loadFontFamilies();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only view-bound objects are dropped here. fontItems, typefaceCache and savedFontData
        // survive, so the next onViewCreated builds a new adapter over the same items.
        if (fontListView != null) {
            fontListView.setAdapter(null);
            fontListView = null;
        }
        if (fontAdapter != null) {
            fontAdapter.selectionListener = null;
            fontAdapter = null;
        }
        if (selectFontButton != null) {
            selectFontButton.setOnClickListener(null);
            selectFontButton = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        // Only an entry that still points to this instance is cleared, so a fragment registered
        // later stays registered.
        if (fontConfigManager.fragment == this) {
            fontConfigManager.fragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSelectNewFont) {
            // This instance becomes the registered fragment again right before the picker opens.
            FontConfigManager.getInstance().fragment = this;
            FontConfigManager.openFontPicker(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1712 with result code 31122018 and both extras counts as a picked
        // font; any other result is ignored.
        if (requestCode == 1712 && resultCode == 31122018 &&
                data != null && data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {

            String fontToken = FontConfigManager.getToken();
            String fontPath = data.getStringExtra("FONT_PATH");

            if (listener != null) {
                // The style is applied at once with part index 0; a font that fails to load
                // reaches the listener as Typeface.DEFAULT.
                listener.applyTextStyle(0, fontPath, getTypeFace(fontPath), loadMode);
            }

            // When the token has changed, the family list is rebuilt. Otherwise loadFonts runs
            // forced, ignoring the cached-key check.
            if (!fontToken.isEmpty() && savedFontData != null && !savedFontData.equals(fontToken)) {
                savedFontData = fontToken;
                loadFontFamilies();
            } else {
                loadFonts(true);
            }

            data.getIntExtra("FONT_FAMILY_ID", -1);
        }
    }


    @Override
    public void showBanner(Activity context, View anchorView, LinearLayout fontListView, String actionType) {
        // The snackbar with actionType is shown only for a live context and a non-null anchor.
        if (AppUtils.isContextAlive(context) && anchorView != null) {
            AppSettings.getInstance().isPurchaseAdFree();
            AppUtils.showSnackbarDelayed(context, anchorView, actionType);
        }
    }

    @Override
    public void setToken(String data) {
        // The value is stored as the session token, which onViewCreated later copies into
        // FontConfigManager.
        AppSettings.getInstance().setSessionToken(data);
    }

    @Override
    public void openProFonts(BaseActivity activity, String data) {
        // The paywall opens only while the activity is alive and the fragment is added. Non-empty
        // data is tagged "fp_pro_fonts"; null or empty data is tagged "fp_custom".
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            Bundle bundle = new Bundle();
            if (data != null && !data.isEmpty()) {
                bundle.putString("come_from", "fp_pro_fonts");
            } else {
                bundle.putString("come_from", "fp_custom");
            }
            PaywallManager.getInstance().showStartupPaywall(activity, bundle);
        }
    }

}
