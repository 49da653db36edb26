/*
 * Shows a horizontal list of font families and passes a chosen typeface to a MenuEditorFragment
 * listener. selectedFontPath holds JSON text that refreshFontList parses as a FontResponse and
 * compares with FontConfigManager's pendingUrl response. From that comparison it rebuilds
 * fontItems, collects font URLs, appends a null entry and starts a background TaskRunner. The
 * FontConfigManager singleton is shared state: onViewCreated fills its token and flags, onClick
 * opens the picker from it, and picker results arrive in onActivityResult. releaseResources runs
 * from both onDestroy and onDetach, cancelling tasks and dropping cached data.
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
import java.util.Iterator;

public class FontSelectorFragment extends BaseFragment2
        implements View.OnClickListener, FontActionImpl {

    public static String lastSavedFontId = "";
    /** The URL of the font chosen in this selector. */
    public static String selectedFontUrl = "";
    public ImageView selectFontButton;
    public RecyclerView fontListView;
    public FontFamilyAdapter fontAdapter;
    public Activity activity;

    public MenuEditorFragment fontSelectionListener = null;
    /**
     * The same list instance is handed to FontFamilyAdapter, so refreshFontList changes what the
     * adapter shows by mutating it in place; being final keeps that shared reference valid across
     * view recreation.
     */
    public final ArrayList fontItems = new ArrayList<>();

    public HashMap typefaceCache = new HashMap<>();
    /**
     * Gets the font URLs of families that appear in both the current and the pending response; it
     * is emptied at the start of each rebuild.
     */
    public ArrayList fontUrls = new ArrayList<>();
    public TaskRunner fontRefreshTask;
    public TaskRunner fontLoadTask;
    /**
     * JSON text copied from FontConfigManager.getToken(); while it is empty refreshFontList
     * returns at once, and after releaseResources it is null.
     */
    public String selectedFontPath = "";


    /**
     * Can run twice (onDestroy, then onDetach), and each step checks for null, so a second call
     * finds nothing left to cancel or clear. The singleton's fragment is cleared only when it is
     * this instance, so a newer fragment registered there keeps its reference.
     */
    public final void releaseResources() {
        if (fontLoadTask != null) {
            fontLoadTask.cancel();
            fontLoadTask = null;
        }
        if (fontRefreshTask != null) {
            fontRefreshTask.cancel();
            fontRefreshTask = null;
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

        if (selectedFontPath != null) {
            selectedFontPath = null;
        }

        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        if (fontConfigManager.fragment == this) {
            fontConfigManager.fragment = null;
        }

    }

    public final Typeface loadTypeface(String path) {
        try {
            if (path == null || path.isEmpty()) return Typeface.DEFAULT;
            if (typefaceCache != null && typefaceCache.size() > 0) {
                Typeface cached = (Typeface) typefaceCache.get(path);
                if (cached != null) return cached;
            }

            Typeface typeface;
            if (path.startsWith("fonts/")) {
                Typeface base = Typeface.createFromAsset(activity.getAssets(), path);
                typeface = Typeface.create(base, Typeface.NORMAL);
            } else {
                Typeface base = Typeface.createFromFile(path.replace("file://", ""));
                typeface = Typeface.create(base, Typeface.NORMAL);
            }

            if (typeface != null) {
                if (typefaceCache != null) {
                    typefaceCache.put(path, typeface);
                }
                return typeface;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return Typeface.DEFAULT;
    }


    public final void refreshFontList() {
        if (selectedFontPath == null || selectedFontPath.isEmpty()) {
            return;
        }

        if (fontAdapter != null) {

            // pendingUrl may be missing or fail to parse, leaving updatedFontResponse null; the
            // existing comment below covers how that case is treated.
            FontResponse currentFontResponse = (FontResponse) GsonProvider.getGson().fromJson(selectedFontPath, FontResponse.class);
            FontResponse updatedFontResponse = (FontResponse) GsonProvider.getGson().fromJson(FontConfigManager.getInstance().pendingUrl, FontResponse.class);

            // Without at least one family in the current response, the list, the URLs and the
            // tasks are all left as they were.
            if (currentFontResponse != null && currentFontResponse.getData() != null && currentFontResponse.getData().getFontFamily() != null && UiUtils.countFontFamilies(currentFontResponse) > 0) {
                ArrayList currentFamilyList = new ArrayList<>(currentFontResponse.getData().getFontFamily());

                // The old count is read before clear() so that notifyItemRangeRemoved reports the
                // rows that were actually removed.
                int size = fontItems.size();
                fontItems.clear();
                fontAdapter.notifyItemRangeRemoved(0, size);
                if (fontUrls != null) {
                    fontUrls.clear();
                }

                // A missing or empty pending response hides no family, so every named current
                // family is then added.
                    ArrayList selectedFamilyList = UiUtils.fontFamiliesOrEmpty(updatedFontResponse);

                    if (currentFamilyList.size() > 0) {
                        for (int currentIndex = 0; currentIndex < currentFamilyList.size(); ++currentIndex) {

                            Object currentFamily = currentFamilyList.get(currentIndex);
                            String currentFamilyId = ((FontFamily) currentFamily).getName();

                            if (currentFamilyId != null) {
                                if (!currentFamilyId.isEmpty()) {
                                    // Example: current families [A, B, C] and pending [B] give
                                    // fontItems [A, C, null] and fontUrls holding B's font URLs.
                                    // If the pending list names B twice, B's URLs are added twice.
                                    if (selectedFamilyList.size() > 0) {
                                        Iterator selectedIterator = selectedFamilyList.iterator();
                                        boolean isMatched = false;

                                        while (selectedIterator.hasNext()) {
                                            FontFamily selectedFamily = (FontFamily) selectedIterator.next();
                                            String selectedFamilyId = selectedFamily.getName();

                                            if (selectedFamilyId != null && !selectedFamilyId.isEmpty()) {
                                                // A family with no matching entry is added once; a matching one contributes its font URLs
                                                if (currentFamilyId.equals(selectedFamilyId)) {
                                                    isMatched = true;
                                                    if (fontUrls != null) {
                                                        // fontUrls is emptied at the start of every rebuild.
                                                        for (FontFile url : selectedFamily.getFontList()) {
                                                            fontUrls.add(url.getFontUrl());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (!isMatched) {
                                            // Looked up by index in currentFontResponse rather
                                            // than in the copied list; the copy keeps the same
                                            // order, so the index refers to the same family.
                                            FontFamily addItem = (FontFamily) ViewHelpers.getFontFamilyItem(currentFontResponse, currentIndex);
                                            fontItems.add(addItem);
                                        }
                                    } else {
                                        FontFamily addItem = (FontFamily) ViewHelpers.getFontFamilyItem(currentFontResponse, currentIndex);
                                        fontItems.add(addItem);
                                    }
                                }
                            }
                        }
                    }
                // A null element always closes the rebuilt list, so the adapter and the background
                // handler both receive it as the last entry.
                fontItems.add(null);
                try {
                    // The background step is CallbackHandler with code 12 over fontItems, and the
                    // result goes to TaggedHolder with code 27. The runner is kept in fontLoadTask
                    // so that releaseResources can cancel it.
                    TaskRunner newTask = new TaskRunner();
                    CallbackHandler task = new CallbackHandler(this, 12, fontItems, false);
                    TaggedHolder callback = new TaggedHolder(this, 27);
                    newTask.backgroundTask = task;
                    newTask.resultCallback = callback;

                    fontLoadTask = newTask;
                    newTask.execute();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts a background refresh when lastSavedFontId differs from AppState.SAVED_FONT_ID, or
     * unconditionally when isNewFont is true. setUserVisibleHint passes false and onActivityResult
     * passes true. The runner is kept in fontRefreshTask for cancellation.
     */
    public final void loadFontFamilies(boolean isNewFont) {
        try {

            if (!lastSavedFontId.equals(AppState.SAVED_FONT_ID) || isNewFont) {

                ImageCategoryHandler refreshHandler = new ImageCategoryHandler(this, 20);
                ObjectHolder callback = new ObjectHolder(this, 27);
                TaskRunner task = new TaskRunner();
                task.backgroundTask = refreshHandler;
                task.resultCallback = callback;

                fontRefreshTask = task;
                task.execute();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    @Override
    public void showBanner(Activity activity, View layout, LinearLayout bannerLayout, String errorMessage) {
        // The snackbar is shown only while the activity is alive and a layout to anchor it was
        // given; otherwise the message is dropped.
        if (AppUtils.isContextAlive(activity)) {
            if (layout != null) {
                AppSettings.getInstance().isPurchaseAdFree();
                AppUtils.showSnackbarDelayed(activity, layout, errorMessage);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1712 with result code 31122018 and when both FONT_PATH and
        // FONT_FAMILY_ID extras are present.
        if (requestCode == 1712) {
            if (resultCode == 31122018) {
                if (data != null) {
                    if (data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
                        FontConfigManager.getInstance().getClass();
                        String currentFontPath = FontConfigManager.getToken();
                        String storedFontPath = data.getStringExtra("FONT_PATH");
                        if (fontSelectionListener != null) {
                            // The picked font is applied to the listener at once, at index 0,
                            // before the list is refreshed.
                            Typeface typeface = loadTypeface(storedFontPath);
                            fontSelectionListener.applyTextToSticker(0, storedFontPath, typeface);
                        }
                        // A new non-empty token that differs from selectedFontPath triggers a
                        // local rebuild. Every other case, including a null selectedFontPath after
                        // release, forces loadFontFamilies(true) instead.
                        if (!currentFontPath.isEmpty() && selectedFontPath != null && !selectedFontPath.equals(currentFontPath)) {
                            selectedFontPath = currentFontPath;
                            refreshFontList();
                        } else {
                            loadFontFamilies(true);
                        }
                        int fontFamilyId = data.getIntExtra("FONT_FAMILY_ID", -1);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies BaseFragment2's baseActivity; loadTypeface and adapter creation in onViewCreated
        // rely on this field being set.
        this.activity = this.baseActivity;
    }

    @Override
    public void onClick(View view) {
        int idBtnNewFont = view.getId();
        if (idBtnNewFont == R.id.btnSelectNewFont) {
            // Registers this fragment in the singleton before opening the picker; releaseResources
            // later clears that slot only if it still points here.
            FontConfigManager.getInstance().fragment = this;
            FontConfigManager.openFontPicker(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Activity context = this.baseActivity;
        if (AppUtils.isContextAlive(context) && this.isAdded()) {
            boolean isTablet = AppUtils.isTablet(context);

            // Only tablets recompute the adapter's density and rebind every row; other devices
            // ignore the configuration change here.
            if (isTablet) {
                if (fontAdapter != null) {
                    FontFamilyAdapter.updateDensity(fontAdapter);
                    fontAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_font_list_new, container, false);
        this.selectFontButton = view.findViewById(R.id.btnSelectNewFont);
        this.fontListView = view.findViewById(R.id.listAllFontFamily);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // fontItems is kept, so the next onViewCreated builds a new adapter over the same list.
        // The adapter's editorFragment link is cut before the adapter is dropped.
        if (fontListView != null) {
            fontListView.setAdapter(null);
            fontListView = null;
        }

        if (fontAdapter != null) {
            fontAdapter.editorFragment = null;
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
    public void onResume() {
        super.onResume();
        FontConfigManager.getInstance().getClass();
        String currentFontPath = FontConfigManager.getToken();
        // An empty token changes nothing. Otherwise the list is rebuilt when selectedFontPath
        // differs from the token, or when it is null after release; for example, "" with token "X"
        // becomes "X" and is refreshed.
        if (!currentFontPath.isEmpty()) {
            if (selectedFontPath != null && !selectedFontPath.equals(currentFontPath)) {
                selectedFontPath = currentFontPath;
                refreshFontList();
            } else if (selectedFontPath == null) {
                selectedFontPath = currentFontPath;
                refreshFontList();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectFontButton.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        fontListView.setLayoutManager(linearLayoutManager);
        // The adapter is created only while the activity is alive and the fragment is added.
        // Without it, refreshFontList below returns without doing anything.
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (this.fontItems != null && this.fontListView != null) {
                this.fontAdapter = new FontFamilyAdapter(this, this.activity, this.fontItems, this.fontListView);
                this.fontAdapter.editorFragment = this.fontSelectionListener;
                this.fontListView.setAdapter(this.fontAdapter);
            }
        }

        AppSettings appSettings = AppSettings.getInstance();
        String session_token = appSettings.getSessionToken();

        String advertisement_json = "";
        ArrayList advertiseArrayList = InHouseAdStore.getInstance().getAdvertiseList();
        if (advertiseArrayList.size() > 0) {
            // The ad list from InHouseAdStore is shuffled in place and its first element
            // serialised, so a random ad is picked; an empty list leaves the JSON as "".
            Collections.shuffle(advertiseArrayList);
            advertisement_json = GsonProvider.getGson().toJson(advertiseArrayList.get(0));
        }

        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        fontConfigManager.token = session_token;
        fontConfigManager.fragment = this;
        fontConfigManager.showHeader = appSettings.isPurchaseAdFree();
        fontConfigManager.isRtl = true;
        fontConfigManager.advertiseJson = advertisement_json;

        // On the first view selectedFontPath is still "", so this call returns; the list is filled
        // once onResume copies the token in.
        refreshFontList();
    }

    @Override
    public void openProFonts(BaseActivity activity, String session_token) {
        if (activity != null && isAdded()) {
            Bundle bundle = new Bundle();
            // The paywall's come_from value is "fp_pro_fonts" when a session token is present and
            // "fp_custom" otherwise.
            if (session_token != null && !session_token.isEmpty()) {
                bundle.putString("come_from", "fp_pro_fonts");
            } else {
                bundle.putString("come_from", "fp_custom");
            }

            PaywallManager.getInstance().showStartupPaywall(activity, bundle);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible checks for a family refresh without forcing one; becoming hidden does
        // nothing.
        if (isVisibleToUser) {
            loadFontFamilies(false);
        }
    }

    @Override
    public void setToken(String selectedFonts) {
        // Stores the passed string as the app-wide session token in AppSettings.
        AppSettings.getInstance().setSessionToken(selectedFonts);
    }

}
