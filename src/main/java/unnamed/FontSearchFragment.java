/*
 * Runs a search screen from one EditText: with no active search the tag list is shown and paged
 * through getFontSearchTags, and a search pages searchFontFamily results that
 * FontSearchResponseListener applies through filterFamilies, refreshPagination, loadOfflinePage
 * and showResults. Both lists use a trailing null entry as their loading or load-more row, which
 * stopRefreshing and refreshPagination remove before new data lands. currSearchTag decides which
 * list onLoadMore pages. A tapped family goes through downloadFamily, which moves or downloads
 * each font, counts running downloads in pendingDownloads and, when all end without failure, runs
 * a background TaskRunner and then returns the family's first font through
 * FontSettings.returnFont.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.menu.maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The font picker's search screen. With an empty search box it lists the server's search tags
 * (tagList, paged); a typed or tapped tag searches font families (fontFamilies, paged). A tapped
 * family is downloaded into the font folder, merged into the stored font list (CallbackAdapter
 * background kind) and returned to the picker's caller as FONT_PATH / FONT_FAMILY_ID.
 */
public class FontSearchFragment extends BaseFragment2 {
    /**
     * Returned by getLogTag and used as the log tag by FontSearchResponseListener.
     */
    public static final String TAG = "ObFontSearchFragment";
    /** Catalog id of the misc family that holds single fonts added outside a family. */
    public static final int MISC_CATALOG_ID = 17122018;
    /** True while the current search came from the keyboard's search action. */
    public static boolean ON_IME_ACTION_SEARCH_DONE = false;

    /**
     * Views are built in onCreateView; the lists, adapters, search field and button are nulled in
     * onDestroyView, so code that may run after a response checks them for null first.
     */
    public EditText searchTagText;
    public View btnSearchFont;
    public RecyclerView tagRecyclerView;
    public RecyclerView listAllFont;
    public ProgressBar progressBar;
    public ProgressBar tagProgress;
    public TextView emptyView;
    public TextView errorView;

    /**
     * Backing list of the tag adapter; a trailing null entry is its loading row, removed by
     * stopRefreshing.
     */
    public final ArrayList<Tag> tagList = new ArrayList<>();
    /**
     * Also the items list of FontSearchFamilyAdapter, so every change here must be followed by a
     * notify call on that adapter.
     */
    public final ArrayList<FontFamily> fontFamilies = new ArrayList<>();
    public FontSearchAdapter adapter;
    public FontSearchFamilyAdapter obFontSearchFamilyAdapter;
    /**
     * Non-empty while a family search is active; onLoadMore uses it to choose between family
     * paging and tag paging.
     */
    public String currSearchTag = "";

    /** The family being downloaded, its fonts, and the misc-font URLs moved into it. */
    public FontFamily selectedFontFamily;
    public ArrayList<FontFile> selectedFontList;
    public final ArrayList<String> moveFiles = new ArrayList<>();
    /**
     * Downloads still running for the current family; while above zero, a new downloadFamily call
     * is ignored.
     */
    private int pendingDownloads = 0;
    /**
     * Set when any download of the current round fails; read once the last one ends.
     */
    private boolean downloadFailed = false;

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the layout in code: a search bar row, then the two spinners and the empty and
        // error texts, then the two lists, which share the remaining height by weight.
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        searchTagText = new EditText(context);
        searchTagText.setSingleLine(true);
        searchTagText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the text field all bar width the button leaves.
        bar.addView(searchTagText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button search = new Button(context);
        search.setText(android.R.string.search_go);
        btnSearchFont = search;
        bar.addView(search);
        root.addView(bar);
        tagProgress = new ProgressBar(context);
        progressBar = new ProgressBar(context);
        // Only tagProgress starts visible, because the first tag page is requested as soon as the
        // view exists.
        progressBar.setVisibility(View.GONE);
        emptyView = new TextView(context);
        emptyView.setVisibility(View.GONE);
        errorView = new TextView(context);
        errorView.setVisibility(View.GONE);
        tagRecyclerView = new RecyclerView(context);
        listAllFont = new RecyclerView(context);
        listAllFont.setVisibility(View.GONE);
        root.addView(tagProgress);
        root.addView(progressBar);
        root.addView(emptyView);
        root.addView(errorView);
        root.addView(tagRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(listAllFont, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAllFont.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FontSearchAdapter(this, tagList);
        tagRecyclerView.setAdapter(adapter);
        obFontSearchFamilyAdapter = new FontSearchFamilyAdapter(this, fontFamilies);
        listAllFont.setAdapter(obFontSearchFamilyAdapter);
        searchTagText.addTextChangedListener(new MultiTextWatcher(this, 6));
        searchTagText.setOnEditorActionListener(new EditorActionHandler(this, 1));
        btnSearchFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is searched from page 1 with the progress bar shown; blank text
                // does nothing.
                String text = searchTagText.getText().toString().trim();
                if (!text.isEmpty()) {
                    searchByTag(text, 1, true);
                }
            }
        });
        fetchTags(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to views and adapters of the destroyed view, so later callbacks find
        // null and skip those updates.
        tagRecyclerView = null;
        listAllFont = null;
        adapter = null;
        obFontSearchFamilyAdapter = null;
        searchTagText = null;
        btnSearchFont = null;
    }

    /** Authorization header of the font API requests. */
    private HashMap<String, String> authHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read at each call, so a token changed in FontConfigManager applies to the
        // next request.
        headers.put("Authorization", "Bearer " + FontConfigManager.getInstance().token);
        return headers;
    }

    private void send(ApiRequest request) {
        // While the activity is invalid or the fragment detached, the request is never queued, so
        // neither of its listeners runs.
        if (AppState.isValidContext(activity) && isAdded()) {
            request.setShouldCache(false);
            // 60 s first timeout and one retry; Volley grows the timeout by timeout × 1.0 on
            // retry, so the retry waits up to 120 s.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(request);
        }
    }

    /** Requests one page of search tags. */
    public void fetchTags(int page) {
        // Only the first page shows the tag spinner; later pages leave it as it is.
        if (tagProgress != null && page == 1) {
            tagProgress.setVisibility(View.VISIBLE);
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("item_count", 20);
        String url = FontConfigManager.getInstance().apiUrl + "getFontSearchTags";
        send(new ApiRequest(url, body.toString(), TagListResponse.class, authHeaders(),
                new TagListResponseListener(this, page), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRequestError(error.getMessage());
                    }
                }));
    }

    /** Requests one page of font families matching tag. A new search (page 1) clears the list. */
    public void searchByTag(String tag, int page, boolean showProgress) {
        // Null becomes empty, which onLoadMore then treats as no active search.
        currSearchTag = tag == null ? "" : tag;
        if (page == 1) {
            // The size is read before clear so the removal notice covers every old row, the
            // trailing load-more null included.
            int size = fontFamilies.size();
            fontFamilies.clear();
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.notifyItemRangeRemoved(0, size);
                // Paging resets with the list, so a page number or load-more flag from the
                // previous query is not reused.
                obFontSearchFamilyAdapter.nextPage = 1;
                obFontSearchFamilyAdapter.hasMorePages = Boolean.FALSE;
            }
            if (showProgress && progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Any family search hides the tag list; onSearchTextCleared shows it again.
        if (tagRecyclerView != null) {
            tagRecyclerView.setVisibility(View.GONE);
        }
        JsonObject body = new JsonObject();
        body.addProperty("search_query", currSearchTag);
        body.addProperty("page", page);
        body.addProperty("item_count", 20);
        // The free filter is sent as 1 or 0; filterFamilies checks it again on the results.
        body.addProperty("is_free", FontConfigManager.getInstance().isFreeFilter ? 1 : 0);
        String url = FontConfigManager.getInstance().apiUrl + "searchFontFamily";
        send(new ApiRequest(url, body.toString(), FontResponse.class, authHeaders(),
                new FontSearchResponseListener(this, page, currSearchTag), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRequestError(error.getMessage());
                    }
                }));
    }

    private void onRequestError(String message) {
        // A failure that arrives after the screen went away changes nothing.
        if (!AppState.isValidContext(activity) || !isAdded()) {
            return;
        }
        // Clears both spinners and any trailing null row of either list, so a failed page leaves
        // no loading row behind.
        hideProgress();
        hideProgressBar();
        refreshPagination();
        stopRefreshing();
        if (errorView != null) {
            // A null or empty error message falls back to the generic try-again text.
            errorView.setText(TextUtils.isEmpty(message) ? getString(R.string.ob_font_err_try_again) : message);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Loads page of the list on screen: families while a search is active, tags otherwise. */
    public void onLoadMore(int page, boolean isLoadMore) {
        // A load-more call (isLoadMore true) searches without the progress bar; with no active
        // search, tags are paged instead, for example page 2 calls fetchTags(2).
        if (currSearchTag != null && !currSearchTag.isEmpty()) {
            searchByTag(currSearchTag, page, !isLoadMore);
        } else {
            fetchTags(page);
        }
    }

    /** A tag chosen from the list (confirmed) becomes the search text and is searched. */
    public void confirmSelection(String tag, boolean search) {
        // A null or empty tag is ignored.
        if (tag == null || tag.isEmpty()) {
            return;
        }
        if (searchTagText != null) {
            searchTagText.setText(tag);
            // Puts the cursor after the inserted tag.
            searchTagText.setSelection(tag.length());
        }
        if (search) {
            searchByTag(tag, 1, true);
        }
    }

    public static void onSearchTextEntered(FontSearchFragment fragment) {
        if (fragment.btnSearchFont != null) {
            fragment.btnSearchFont.setEnabled(true);
        }
    }

    /** An emptied search box goes back to the tag list. */
    public static void onSearchTextCleared(FontSearchFragment fragment) {
        // Clearing currSearchTag first makes later onLoadMore calls page tags again.
        fragment.currSearchTag = "";
        int size = fragment.fontFamilies.size();
        fragment.fontFamilies.clear();
        if (fragment.obFontSearchFamilyAdapter != null) {
            // The removal covers the size taken before clear.
            fragment.obFontSearchFamilyAdapter.notifyItemRangeRemoved(0, size);
        }
        if (fragment.btnSearchFont != null) {
            // The button stays disabled while the box is empty; onSearchTextEntered enables it
            // again.
            fragment.btnSearchFont.setEnabled(false);
        }
        if (fragment.listAllFont != null) {
            fragment.listAllFont.setVisibility(View.GONE);
        }
        fragment.hideEmptyView();
        if (fragment.tagRecyclerView != null) {
            fragment.tagRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (tagProgress != null) {
            tagProgress.setVisibility(View.GONE);
        }
    }

    /** Ends a tag load-more: the loading row (a trailing null tag) is dropped. */
    public void stopRefreshing() {
        // Only a null last entry is removed, so a call with no loading row does nothing; an empty
        // list gives last -1 and is skipped.
        int last = tagList.size() - 1;
        if (last >= 0 && tagList.get(last) == null) {
            tagList.remove(last);
            if (adapter != null) {
                adapter.notifyItemRemoved(last);
            }
        }
    }

    public static void hideErrorView(FontSearchFragment fragment) {
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.GONE);
        }
    }

    /** Drops nameless tags and tags already listed. */
    public static ArrayList<Tag> filterTags(FontSearchFragment fragment, ArrayList<Tag> tags) {
        // Names already in tagList seed the set; known.add returns false for any name seen before,
        // which also drops repeats within tags. For example, tagList [A] with page [A, B, B, ""]
        // yields [B].
        HashSet<String> known = new HashSet<>();
        for (Tag tag : fragment.tagList) {
            if (tag != null && tag.getName() != null) {
                known.add(tag.getName());
            }
        }
        ArrayList<Tag> result = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag != null && !TextUtils.isEmpty(tag.getName()) && known.add(tag.getName())) {
                result.add(tag);
            }
        }
        return result;
    }

    /** A tag page that added nothing: the next page is asked for, or an empty tag list is hidden. */
    public static void handleEmptyPage(FontSearchFragment fragment, int page, Boolean hasNextPage) {
        // A null flag counts as no next page. An empty page with more to come chains on at once,
        // so an empty page 2 requests page 3.
        if (Boolean.TRUE.equals(hasNextPage)) {
            fragment.fetchTags(page + 1);
        } else if (fragment.tagList.isEmpty() && fragment.tagRecyclerView != null) {
            fragment.tagRecyclerView.setVisibility(View.GONE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void updateViewState() {
        // Hides the error text before a new result is applied.
        hideErrorView(this);
    }

    /** Drops the load-more row (a trailing null family) before a page is applied. */
    public void refreshPagination() {
        // Runs before a page is appended, so new families follow the last real family and
        // showResults can add the row back at the end.
        int last = fontFamilies.size() - 1;
        if (last >= 0 && fontFamilies.get(last) == null) {
            fontFamilies.remove(last);
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.notifyItemRemoved(last);
            }
        }
    }

    /**
     * Drops families without a name or fonts, families already listed, and, with the free filter
     * on, pro families.
     */
    public ArrayList<FontFamily> filterFamilies(ArrayList<FontFamily> families) {
        // Catalog ids already shown seed the set, so a family repeated on a later page is dropped;
        // known.add also drops repeats within one page.
        HashSet<Integer> known = new HashSet<>();
        for (FontFamily family : fontFamilies) {
            if (family != null) {
                known.add(family.getCatalogId());
            }
        }
        // A null filter setting counts as off.
        boolean freeOnly = Boolean.TRUE.equals(FontConfigManager.getInstance().isFreeFilter);
        ArrayList<FontFamily> result = new ArrayList<>();
        for (FontFamily family : families) {
            if (family == null || TextUtils.isEmpty(family.getName()) || family.getFontList() == null
                    || family.getFontList().isEmpty() || !known.add(family.getCatalogId())) {
                continue;
            }
            // A null isFree passes; only a non-null value other than 1 is dropped, so isFree 0 is
            // skipped while the filter is on.
            if (freeOnly && family.getIsFree() != null && family.getIsFree() != 1) {
                continue;
            }
            result.add(family);
        }
        return result;
    }

    /** A search page that added nothing: the next page is asked for, else the empty state shows. */
    public void loadOfflinePage(int page, Boolean hasNextPage) {
        // Requests page + 1 without the progress bar. For example, a page 1 left empty by
        // filtering, with more pages, requests page 2. Without more pages the empty view shows if
        // the list is empty.
        if (Boolean.TRUE.equals(hasNextPage)) {
            searchByTag(currSearchTag, page + 1, false);
        } else {
            updateEmptyState();
        }
    }

    /** A finished keyboard search closes the keyboard. */
    public void onSearchDone() {
        // The flag is reset so later pages of the same search do not count as a keyboard search.
        ON_IME_ACTION_SEARCH_DONE = false;
        if (activity != null && searchTagText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hiding the keyboard needs the window token of a view in that window; the search
                // field gives it.
                imm.hideSoftInputFromWindow(searchTagText.getWindowToken(), 0);
            }
        }
    }

    /** Shows the family list, with a load-more row when the server has further pages. */
    public void showResults() {
        if (listAllFont != null) {
            listAllFont.setVisibility(View.VISIBLE);
        }
        // The null row is added only when more pages exist, the list is not empty and its last
        // entry is not already null, so repeated calls add at most one row.
        if (obFontSearchFamilyAdapter != null && Boolean.TRUE.equals(obFontSearchFamilyAdapter.hasMorePages)
                && !fontFamilies.isEmpty() && fontFamilies.get(fontFamilies.size() - 1) != null) {
            fontFamilies.add(null);
            obFontSearchFamilyAdapter.notifyItemInserted(fontFamilies.size() - 1);
        }
    }

    public void updateEmptyState() {
        if (emptyView != null) {
            // Shown exactly when the family list is empty, hidden otherwise.
            emptyView.setVisibility(fontFamilies.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Downloads family's fonts into the font folder (defaultFolder/catalogId). Fonts already kept
     * in the misc folder are moved instead; their old URLs go to moveFiles so that the misc
     * catalog drops them when the list is saved.
     */
    public void downloadFamily(FontFamily family) {
        // A null family or one without fonts is ignored.
        if (family == null || family.getFontList() == null || family.getFontList().isEmpty()) {
            return;
        }
        // While downloads from an earlier tap are still running, further taps are ignored.
        if (pendingDownloads > 0) {
            return;
        }
        selectedFontFamily = family;
        // A new list holding the same FontFile objects; loadFontList later rewrites their URLs in
        // place.
        selectedFontList = new ArrayList<>(family.getFontList());
        // moveFiles and the failure flag belong to one download round and are reset for each tap.
        moveFiles.clear();
        downloadFailed = false;
        // The target folder is defaultFolder/catalogId (catalog 42 goes to defaultFolder/42); the
        // misc folder is built the same way from MISC_CATALOG_ID.
        String dir = FontConfigManager.defaultFolder + "/" + family.getCatalogId();
        FileCleaner.createDirectory(dir);
        String miscDir = FontConfigManager.defaultFolder + "/" + MISC_CATALOG_ID;
        ArrayList<FontFile> toDownload = new ArrayList<>();
        for (FontFile font : selectedFontList) {
            // Fonts without a URL or file name are skipped and never counted.
            if (TextUtils.isEmpty(font.getFontUrl()) || TextUtils.isEmpty(font.getFontFile())) {
                continue;
            }
            File target = new File(dir, font.getFontFile());
            File misc = new File(miscDir, font.getFontFile());
            // A file already in the target folder is kept as it is. A copy in the misc folder is
            // renamed into the target and its old file URL recorded. A font is downloaded only
            // when it has no misc copy or the rename fails.
            if (!target.exists() && misc.exists() && misc.renameTo(target)) {
                moveFiles.add(AppState.getFileUrl(misc.getPath()));
            } else if (!target.exists()) {
                toDownload.add(font);
            }
        }
        // The counter is set before any request starts, so a download that finishes early cannot
        // bring it to zero too soon.
        pendingDownloads = toDownload.size();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // With nothing to download, because every file is present or moved, saving starts at once.
        if (pendingDownloads == 0) {
            saveSelectedFamily();
            return;
        }
        for (FontFile font : toDownload) {
            // Spaces in the URL are escaped as %20; other characters pass unchanged.
            ImageRequest request = AssetReader.download(font.getFontUrl().replace(" ", "%20"), dir, font.getFontFile()).build();
            request.start(new ResultListener() {
                @Override
                public void onError(String message) {
                    // The flag is set before the count drops, so the last callback to finish sees
                    // any failure.
                    downloadFailed = true;
                    onDownloadDone();
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFinish() {
                    // A finished download lowers the count through onDownloadDone.
                    onDownloadDone();
                }
            });
        }
    }

    private void onDownloadDone() {
        // Each finished download decrements the count, and the rest runs only when it reaches
        // zero: with three fonts, the third callback takes it from 1 to 0.
        pendingDownloads--;
        if (pendingDownloads > 0) {
            return;
        }
        // Any failure skips saving: the spinner hides and, if the screen is still attached, a
        // short try-again toast shows. Files already downloaded stay in the folder.
        if (downloadFailed) {
            hideProgress();
            if (AppState.isValidContext(activity) && isAdded()) {
                Toast.makeText(activity, R.string.ob_font_err_try_again, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        saveSelectedFamily();
    }

    /** Merges the downloaded family into the stored font list, then returns its first font. */
    private void saveSelectedFamily() {
        TaskRunner task = new TaskRunner();
        // The background step is CallbackAdapter kind 0 given this fragment; resultCallback gets
        // its result afterwards.
        task.backgroundTask = new CallbackAdapter(this, 0);
        task.resultCallback = new ResultCallback5() {
            @Override
            public void onResult(Object result) {
                hideProgress();
                Activity host = activity;
                // Nothing is returned if the screen went away or no family is selected.
                if (!AppState.isValidContext(host) || !isAdded() || selectedFontFamily == null) {
                    return;
                }
                ArrayList<FontFile> fonts = selectedFontFamily.getFontList();
                if (fonts != null && !fonts.isEmpty()) {
                    // The family's first font goes back with its catalog id;
                    // FontSettings.returnFont sets the activity result and finishes the activity.
                    FontSettings.returnFont(host, fonts.get(0), selectedFontFamily.getCatalogId());
                }
            }
        };
        task.execute();
    }

    /** The fonts of the selected family that have a URL, pointed at their downloaded files. */
    public static ArrayList<FontFile> loadFontList(FontSearchFragment fragment, Integer catalogId) {
        ArrayList<FontFile> fonts = new ArrayList<>();
        // With no selected family, the result is an empty list.
        if (fragment.selectedFontList == null) {
            return fonts;
        }
        for (FontFile font : fragment.selectedFontList) {
            if (font.getFontUrl() != null && !font.getFontUrl().isEmpty()) {
                // Each URL is replaced in place by the file URL of
                // defaultFolder/catalogId/fileName, for example catalog 42 and a.ttf give
                // defaultFolder/42/a.ttf, so the selected FontFile objects now point at local
                // files.
                font.setFontUrl(AppState.getFileUrl(FontConfigManager.defaultFolder + "/" + catalogId + "/" + font.getFontFile()));
                fonts.add(font);
            }
        }
        return fonts;
    }

    public static FontResponse parseFontResponse(FontSearchFragment fragment, String json) {
        // Null or empty JSON gives null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        return FontConfigManager.getInstance().getGson().fromJson(json, FontResponse.class);
    }

    public static void saveFontResponse(FontSearchFragment fragment, FontResponse response) {
        FontConfigManager.getInstance().saveFontData(response);
    }
}
