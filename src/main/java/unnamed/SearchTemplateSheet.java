package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.stream.JsonReader;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Handles clicks on the clear and search icons itself, serves as the template adapter's load-more
 * listener, and receives the ad events that decide when the chosen template opens.
 */
public class SearchTemplateSheet extends BaseBottomSheetFragment implements View.OnClickListener, OnLoadMoreListener, LoadMoreListener2, AdEventListener {
    public static final int DEFAULT_STATE;
    public ProgressBar errorProgressBar;
    public ProgressBar templateErrorProgressBar;
    public ProgressDialog progressDialog;
    public RecyclerView searchResultRecycler;
    public ImageView btnBottomTop;
    public MixedItemAdapter tagAdapter;
    public TemplateAdapter templateAdapter;
    /**
     * The template that openSelectedTemplate hands to the editor; it is read only when an ad
     * closes or fails to show, and releaseResources sets it back to null.
     */
    public MenuTemplate selectedTemplate;
    /**
     * Sent as the search category of every template request; performSearch sets it to the
     * submitted text.
     */
    public String searchCategory;
    /**
     * Passed unchanged to the editor as the "is_from" extra.
     */
    public String isFrom;
    public LinearLayout anchorView;
    public View rootView;
    public Context context;
    public TextView txtProgressIndicator;
    public RecyclerView tagsRecyclerView;
    public LinearLayout layPopularTag;
    public RelativeLayout laySearchResult;
    public ImageView btnClear;
    public ImageView searchIcon;
    public SwipeRefreshLayout swipeRefresh;
    public AutoCompleteTextView searchedTag;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public RelativeLayout templateErrorView;
    /**
     * This exact list is passed to the tag adapter in onViewCreated, so it is final and is only
     * cleared or refilled, never replaced; assigning a new list would leave the adapter drawing a
     * stale one.
     */
    public final ArrayList tagList = new ArrayList<>();
    /**
     * Backs the template adapter the same way tagList backs the tag adapter, so it must stay the
     * same instance for the sheet's lifetime.
     */
    public final ArrayList templateList = new ArrayList<>();
    /**
     * Replaced in onViewCreated by the words read from the en_words.json asset; a non-empty list
     * enables the search field's suggestion dropdown.
     */
    public ArrayList wordList = new ArrayList<>();
    /**
     * Both ids stay 0 until onAttach parses them from string resources, so requests built before
     * attachment would carry 0.
     */
    public int subCategoryId = 0;
    public int failOverSubCategoryId = 0;
    /**
     * Snapshot of the ad-free purchase flag; onResume compares it with the current setting to
     * decide whether the template rows need rebinding.
     */
    public boolean isAdFree = false;
    /**
     * searchType is compared with this fixed value to pick the search hint: with the default
     * searchType of 0 the marketing hint is shown, and only a searchType of 1 selects the menu
     * hint.
     */
    public final int menuType;
    public int searchType;
    /**
     * This flag and the file path below are forwarded as editor extras and not read anywhere else
     * here.
     */
    public boolean isPosterQr;
    public String replaceQrImageFile;
    /**
     * Loaded from settings in onCreateView.
     */
    public int totalDesignCount;

    static {
        DEFAULT_STATE = 0;
    }

    public SearchTemplateSheet() {
        menuType = 1;
        searchType = 0;
        isPosterQr = false;
        replaceQrImageFile = "";
        totalDesignCount = 0;
    }

    /**
     * Static error path for a tag page. It first strips any trailing null entry and loader entry.
     * When page 1 ends with no tags and an adapter is present, it reaches showErrorView, which
     * makes the tag error panel visible. Later pages leave the list as it is.
     */
    public static void handleTagsError(SearchTemplateSheet sheet, int page) {
        sheet.removeTagProgressItem();
        sheet.removeTagLoader();
        if (page == 1) {
            ArrayList list = sheet.tagList;
            if ((list == null || list.size() == 0) && sheet.tagAdapter != null) {
                ArrayList cachedList = new ArrayList<>();
                if (cachedList.size() > 0) {
                    list.addAll(cachedList);
                    MixedItemAdapter adapter = sheet.tagAdapter;
                    adapter.notifyItemInserted(((ArrayList) adapter.items).size());
                } else {
                    sheet.showErrorView();
                }
            }
        }
    }

    /**
     * Shows the message only while the context is alive, btnBottomTop is still bound and the
     * fragment is added, so callbacks that arrive after the view is torn down are dropped; any
     * exception from building the snackbar is printed and swallowed.
     */
    public static void showSnackbar(SearchTemplateSheet sheet, String message) {
        sheet.getClass();
        try {
            if (AppUtils.isContextAlive(sheet.context) && sheet.btnBottomTop != null && sheet.isAdded()) {
                AppUtils.showAnchoredSnackbar(sheet.context, sheet.btnBottomTop, sheet.anchorView, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the template error panel only when there are no results; if templateList already holds
     * items, a failed later page hides the panel so the existing results stay in view. Both the
     * panel and its progress bar must be bound or nothing changes.
     */
    public static void showTemplateErrorView(SearchTemplateSheet sheet) {
        ArrayList list = sheet.templateList;
        if (list != null && list.size() != 0) {
            sheet.hideTemplateErrorView();
        } else {
            View templateErrorView = sheet.templateErrorView;
            if (templateErrorView != null && sheet.templateErrorProgressBar != null) {
                templateErrorView.setVisibility(View.VISIBLE);
                sheet.templateErrorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Template counterpart of handleTagsError: it strips the placeholder and loader rows, and on
     * page 1 with an empty list shows the template error panel.
     */
    public static void handleTemplatesError(SearchTemplateSheet sheet, int page, boolean fromLoadMore) {
        sheet.removeTemplateProgressItem();
        sheet.removeTemplateLoader();
        if (page == 1) {
            ArrayList list = sheet.templateList;
            if (list == null || list.size() == 0) {
                ArrayList cachedList = new ArrayList<>();
                if (cachedList.size() > 0) {
                    list.addAll(cachedList);
                    TemplateAdapter adapter = sheet.templateAdapter;
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    showTemplateErrorView(sheet);
                }
            }
        }
        // A failed load-more must clear the adapter's isLoading flag, otherwise the adapter would
        // not request the next page again; the runnable is posted so it runs after the current
        // layout pass of the recycler.
        if (fromLoadMore) {
            sheet.templateAdapter.isLoading = Boolean.FALSE;
            sheet.searchResultRecycler.post(new SearchSheetRunnable(sheet, 1));
        }
    }

    /**
     * Empties the tags and redraws before reloading page 1 with isRefresh true, which makes
     * loadTags show the refresh spinner.
     */
    public static void refreshTags(SearchTemplateSheet sheet) {
        sheet.tagList.clear();
        RecyclerView.Adapter adapter = sheet.tagAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        sheet.loadTags(1, Boolean.TRUE, 1);
    }

    /**
     * Shows a spinner dialog that the user cannot cancel while the ad is about to appear;
     * onAdClicked dismisses it, and openSelectedTemplate runs later from onAdClosed or
     * onAdFailedToShow.
     */
    @Override
    public final void onAdLoaded() {
        String message = getString(com.menu.maker.R.string.loading_ad);
        // The dialog is built once, cannot be cancelled by the user, and is reused until
        // onAdClicked clears it.
        if (progressDialog == null && !message.isEmpty()) {
            (progressDialog = new ProgressDialog(context, com.menu.maker.R.style.RoundedProgressDialog)).setMessage(message);
            // Style 0 is ProgressDialog.STYLE_SPINNER; with indeterminate set, no percentage is
            // drawn.
            progressDialog.setProgressStyle(0);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Runs from both onDestroy and onDetach, so every step checks for null first and a second call
     * does nothing harmful. The lists are cleared rather than nulled because tagList and
     * templateList are final.
     */
    public final void releaseResources() {
        if (context != null) {
            context = null;
        }
        if (selectedTemplate != null) {
            selectedTemplate = null;
        }
        MixedItemAdapter mixedItemAdapter = tagAdapter;
        if (mixedItemAdapter != null) {
            // Removing the adapters' callbacks drops their references back to this sheet before
            // the adapters themselves are released.
            mixedItemAdapter.primaryData = null;
            mixedItemAdapter.tagListener = null;
            tagAdapter = null;
        }
        TemplateAdapter adapter = templateAdapter;
        if (adapter != null) {
            adapter.listener = null;
            templateAdapter = null;
        }
        ArrayList tags = tagList;
        if (tags != null) {
            tags.clear();
        }
        ArrayList templates = templateList;
        if (templates != null) {
            templates.clear();
        }
        ArrayList words = wordList;
        if (words != null) {
            words.clear();
        }
        // Resets the shared export flag in DialogManager whenever this sheet is torn down.
        DialogManager.exportShowing = false;
    }

    /**
     * Queues a session-token request with an empty JSON body. Its listeners receive the
     * requestType, page and isRefresh of the call that found no token. If the context is gone or
     * the fragment is not added, the request is built but never queued.
     */
    public final void requestNewSession(int page, Boolean isRefresh, int requestType) {
        String url = AppConstants.SESSION_URL;
        Request request = new ApiRequest(url, "{}", SessionTokenResponse.class, null,
                new SessionResponseListener(this, requestType, page, isRefresh),
                new SessionErrorListener(this, requestType, page));
        if (AppUtils.isContextAlive(this.context) && isAdded()) {
            request.setShouldCache(false);
            // Responses are not cached, and the policy allows one retry after the configured
            // timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, 1.0F));
            ObjectHolder.getInstance(this.context).addRequest(request);
        }
    }

    /**
     * Requests one page of template results. The first pages show a spinner, a missing token
     * diverts to requestNewSession, and the request JSON is also attached as parameters. Any
     * exception is printed and swallowed.
     */
    public final void searchTemplates(Integer page, Boolean isRefresh, int requestType) {
        try {
            removeTemplateLoader();
            // Parsed as isRefresh || (page 1 && empty list): for example page 2 without refresh
            // shows no spinner, and page 1 shows it only while no results are on screen.
            if (isRefresh || page.intValue() == 1 && templateList.size() == 0) {
                View progressIndicator = this.txtProgressIndicator;
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.VISIBLE);
                }
                SwipeRefreshLayout refreshLayout = this.swipeRefresh;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
            String sessionToken = AppSettings.getInstance().getSessionToken();
            // With no token stored, the method returns after requesting a session; the spinner it
            // just started stays on until a later response or error hides it.
            if (sessionToken == null || sessionToken.length() == 0) {
                requestNewSession(page, isRefresh, requestType);
                return;
            }
            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setSubCategoryId(subCategoryId);
            catalogRequest.setFailOverSubCategoryId(failOverSubCategoryId);
            catalogRequest.setSearchCategory(searchCategory);
            catalogRequest.setPage(page);
            // Tablets ask for 20 results per page and phones for 10, which suits the 3- or
            // 4-column tablet grid against the single phone column.
            catalogRequest.setItemCount(AppUtils.isTablet(this.context) ? 20 : 10);
            catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
            catalogRequest.setPlatform(AppConstants.PLATFORM);
            catalogRequest.setCountryCode(MultiTypeHelper.getEmptyInstance().getCountry());
            String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            TemplateAdapter adapter = templateAdapter;
            if (adapter != null) {
                // Cleared before every request so the adapter keeps offering load-more until a
                // response says otherwise.
                adapter.isLastPage = Boolean.FALSE;
            }
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(sessionToken));
            String url = AppConstants.SEARCH_TEMPLATES_URL;
            // A template search always switches the sheet from the popular-tag panel to the
            // results panel, even before the response arrives.
            View popularTagLayout = layPopularTag;
            if (popularTagLayout != null) {
                popularTagLayout.setVisibility(View.GONE);
            }
            View searchResultLayout = this.laySearchResult;
            if (searchResultLayout != null) {
                searchResultLayout.setVisibility(View.VISIBLE);
            }
            ApiRequest apiRequest = new ApiRequest(url, json, SearchResponse.class, headers,
                    new SearchResponseListener(this, page), new SearchErrorListener(this, page, isRefresh, requestType));
            // The request goes on the queue only while the context is alive; otherwise the page is
            // silently skipped.
            if (AppUtils.isContextAlive(this.context)) {
                // The API name and request JSON are also added as parameters.
                apiRequest.addParam("api_name", url);
                apiRequest.addParam("request_json", json);
                apiRequest.setShouldCache(true);
                // With caching on, a response stays valid for 86400000 ms, which is 24 hours. With
                // caching off, the stored entry for this key is invalidated; passing false
                // soft-expires it rather than removing it fully.
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                } else {
                    ObjectHolder.getInstance(this.context.getApplicationContext()).getRequestQueue().getCache()
                            .invalidate(apiRequest.getCacheKey(), false);
                }
                // The policy allows one retry after the configured timeout.
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, 1.0F));
                ObjectHolder.getInstance(this.context).addRequest(apiRequest);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same flow as searchTemplates but for tag chips: always 10 per page, marked as a template tag
     * request, and without platform or country code. It has no surrounding catch, so an exception
     * here reaches the caller.
     */
    public final void loadTags(Integer page, Boolean isRefresh, int requestType) {
        removeTagLoader();
        // Same precedence as in searchTemplates: the spinner shows on any refresh, or on page 1
        // while no tags are shown.
        if (isRefresh || page.intValue() == 1 && tagList.size() == 0) {
            View progressIndicator = this.txtProgressIndicator;
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPage(page);
            catalogRequest.setItemCount(10);
            catalogRequest.setIsTemplate(1);
            catalogRequest.setSubCategoryId(subCategoryId);
            catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
            String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(sessionToken));
            String url = AppConstants.SEARCH_TAGS_URL;
            ApiRequest apiRequest = new ApiRequest(url, json, SearchTagResponse.class, headers,
                    new TagsResponseListener(this, page), new TagsErrorListener(this, page, isRefresh, requestType));
            if (AppUtils.isContextAlive(this.context)) {
                apiRequest.addParam("api_name", url);
                apiRequest.addParam("request_json", json);
                apiRequest.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                } else {
                    ObjectHolder.getInstance(this.context).getRequestQueue().getCache()
                            .invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, 1.0F));
                ObjectHolder.getInstance(this.context).addRequest(apiRequest);
            }
            // Returning here keeps requestNewSession for the case where no token is stored.
            return;
        }
        requestNewSession(page, isRefresh, requestType);
    }

    /**
     * Builds the editor intent: a tablet gets the tablet editor activity and anything else the
     * phone one. The intent carries the template data, its sample image and size, the QR settings,
     * the caller tag, and the current trimmed search text. Any exception while building or
     * starting it is printed and swallowed.
     */
    public final void openEditor(int isOffline, int jsonId, String jsonObj, String multipleImages, ArrayList sequence,
            String sampleImg, float width, float height, int isFree, String categoryName, String templateName) {
        try {
            if (AppUtils.isContextAlive(context)) {
                Intent intent;
                if (AppUtils.isTablet(context)) {
                    intent = new Intent(context, MM_EditActivity_v2Tab.class);
                } else {
                    intent = new Intent(context, MM_EditActivity_v2.class);
                }
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("multiple_img_sequence", sequence);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("is_marketing_template", true);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("replace_qr_image_file", replaceQrImageFile);
                intent.putExtra("is_poster_qr", isPosterQr);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_from", isFrom);
                intent.putExtra("template_type", "marketing");
                intent.putExtra("search_text", searchedTag.getText().toString().trim());
                startActivity(intent);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Opens the chosen template. An offline template is sent whole as TemplateSampleData JSON with
     * a json id of 0, and an online one sends only its json id and an empty JSON string.
     */
    public final void openSelectedTemplate() {
        MenuTemplate template = selectedTemplate;
        if (template != null) {
            String pagesSequence = template.getPagesSequence();
            // A pages sequence of "3,1,2" becomes the list ["3","1","2"]; a null or empty sequence
            // gives an empty list instead of [""] from splitting an empty string.
            ArrayList sequence = pagesSequence != null && !pagesSequence.isEmpty()
                    ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
            String multipleImages = selectedTemplate.getMultipleImages();
            if (selectedTemplate.getIsOffline().intValue() == 1) {
                openEditor(1, 0, GsonProvider.getGson().toJson(selectedTemplate, TemplateSampleData.class), multipleImages,
                        sequence, selectedTemplate.getSampleImg(), selectedTemplate.getWidth(),
                        selectedTemplate.getHeight(), selectedTemplate.getIsFree(), selectedTemplate.getCatalogName(),
                        selectedTemplate.getTemplateName());
            } else {
                openEditor(0, selectedTemplate.getJsonId(), "", multipleImages, sequence, selectedTemplate.getSampleImg(),
                        selectedTemplate.getWidth(), selectedTemplate.getHeight(), selectedTemplate.getIsFree(),
                        selectedTemplate.getCatalogName(), selectedTemplate.getTemplateName());
            }
        }
    }

    /**
     * Runs a search for the given text. It shows the clear button, puts the text in the field with
     * the cursor at its end, stores it as searchCategory and empties the old results. It then
     * requests page 1 with request type 2 and closes the dropdown and keyboard.
     */
    public final void performSearch(String text) {
        try {
            if (AppUtils.isContextAlive(this.context)) {
                btnClear.setVisibility(View.VISIBLE);
                this.searchedTag.setText(text);
                this.searchedTag.setSelection(text.length());
                searchCategory = text;
                // The results are cleared and redrawn before the request so the spinner condition
                // in searchTemplates (page 1 with an empty list) holds and old results never mix
                // with new ones.
                templateList.clear();
                RecyclerView.Adapter adapter = templateAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                searchTemplates(1, Boolean.FALSE, 2);
                AutoCompleteTextView autoCompleteTextView = this.searchedTag;
                if (autoCompleteTextView != null) {
                    autoCompleteTextView.dismissDropDown();
                }
                Context ctx = this.context;
                // "input_method" is Context.INPUT_METHOD_SERVICE; the keyboard is hidden through
                // the search field's window token.
                View tagView = this.searchedTag;
                ((InputMethodManager) ctx.getSystemService("input_method"))
                        .hideSoftInputFromWindow(tagView.getWindowToken(), 0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing unless both the panel and its progress bar are still bound, so it is harmless
     * after onDestroyView has nulled them.
     */
    public final void hideErrorView() {
        View view = this.errorView;
        if (view != null && errorProgressBar != null) {
            view.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void hideTemplateErrorView() {
        View view = this.templateErrorView;
        if (view != null && templateErrorProgressBar != null) {
            view.setVisibility(View.GONE);
            templateErrorProgressBar.setVisibility(View.GONE);
        }
    }

    // Removes the entry with id -11 from the end of the tag list.
    public final void removeTagLoader() {
        ArrayList list = tagList;
        try {
            // The last slot is checked first and then the second-to-last, because a trailing null
            // entry can sit behind the loader. With [a, loader, null] the loader at index 1 is
            // removed, the size becomes 2 and notifyItemRemoved(1) reports the old index.
            if (list.size() > 0 && list.get(list.size() - 1) != null
                    && ((ListItem) list.get(list.size() - 1)).getId() != null
                    && ((ListItem) list.get(list.size() - 1)).getId().intValue() == -11 && tagAdapter != null) {
                // After removal the new size equals the removed index: from [a, b, loader] index 2
                // goes and notifyItemRemoved(2) is sent.
                list.remove(list.size() - 1);
                tagAdapter.notifyItemRemoved(list.size());
            } else if (list.size() > 1 && list.get(list.size() - 2) != null
                    && ((ListItem) list.get(list.size() - 2)).getId() != null
                    && ((ListItem) list.get(list.size() - 2)).getId().intValue() == -11 && tagAdapter != null) {
                list.remove(list.size() - 2);
                tagAdapter.notifyItemRemoved(list.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Removes the entry with json id -11 from the end of the template list.
    public final void removeTemplateLoader() {
        ArrayList list = templateList;
        try {
            // Same two-slot check on the template list, keyed on a json id of -11; a cast or
            // adapter failure is caught and printed.
            if (list.size() > 0 && list.get(list.size() - 1) != null
                    && ((MenuTemplate) list.get(list.size() - 1)).getJsonId() != null
                    && ((MenuTemplate) list.get(list.size() - 1)).getJsonId().intValue() == -11) {
                list.remove(list.size() - 1);
                templateAdapter.notifyItemRemoved(list.size());
            } else if (list.size() > 1 && list.get(list.size() - 2) != null
                    && ((MenuTemplate) list.get(list.size() - 2)).getJsonId() != null
                    && ((MenuTemplate) list.get(list.size() - 2)).getJsonId().intValue() == -11) {
                list.remove(list.size() - 2);
                templateAdapter.notifyItemRemoved(list.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hides the spinner, then removes a trailing null entry from the tags; after removal
     * list.size() equals the index that held it, for example size 5 becomes 4 and
     * notifyItemRemoved(4) is sent.
     */
    public final void removeTagProgressItem() {
        hideProgress();
        ArrayList list = tagList;
        if (list.size() > 0 && list.get(list.size() - 1) == null && tagAdapter != null) {
            try {
                list.remove(list.size() - 1);
                tagAdapter.notifyItemRemoved(list.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Template version of removeTagProgressItem; only a null in the last slot is removed, and a
     * null earlier in the list is left alone.
     */
    public final void removeTemplateProgressItem() {
        hideProgress();
        ArrayList list = templateList;
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            try {
                list.remove(list.size() - 1);
                templateAdapter.notifyItemRemoved(list.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Turns off both progress signals used for loading: the text indicator and the refresh
     * spinner.
     */
    public final void hideProgress() {
        View progressIndicator = this.txtProgressIndicator;
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Mirrors showTemplateErrorView for tags: the error panel appears only while tagList is empty,
     * and its progress bar is hidden when it does.
     */
    public final void showErrorView() {
        ArrayList list = tagList;
        if (list != null && list.size() != 0) {
            hideErrorView();
        } else {
            View view = this.errorView;
            if (view != null && errorProgressBar != null) {
                view.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAdImpression() {}

    /**
     * Closing the ad is what opens the chosen template, so the editor starts only after the ad is
     * gone.
     */
    @Override
    public final void onAdClosed() {
        openSelectedTemplate();
    }

    /**
     * Keeps the context for all later requests and views, and parses both category ids from string
     * resources; those resources must hold decimal integers, or parseInt throws and attachment
     * fails.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        subCategoryId = Integer.parseInt(getString(com.menu.maker.R.string.search_tag_cat_id_marketing));
        failOverSubCategoryId = Integer.parseInt(getString(com.menu.maker.R.string.sticker_sub_cat_id));
    }

    /**
     * The clear button empties the field and returns to the popular-tag panel but keeps the
     * current results. The search icon runs performSearch only for non-blank trimmed text and then
     * hides the dropdown and keyboard again using the icon's window token.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != com.menu.maker.R.id.btn_clear) {
            if (id == com.menu.maker.R.id.search_icon && this.searchedTag != null && AppUtils.isContextAlive(this.context)) {
                String text = this.searchedTag.getText().toString().trim();
                if (!text.isEmpty()) {
                    performSearch(text);
                    AutoCompleteTextView autoCompleteTextView = this.searchedTag;
                    if (autoCompleteTextView != null) {
                        autoCompleteTextView.dismissDropDown();
                    }
                    Context ctx = this.context;
                    View iconView = this.searchIcon;
                    ((InputMethodManager) ctx.getSystemService("input_method"))
                            .hideSoftInputFromWindow(iconView.getWindowToken(), 0);
                }
            }
        } else {
            TextView tagView = this.searchedTag;
            if (tagView != null) {
                tagView.setText("");
            }
            View popularTagLayout = layPopularTag;
            if (popularTagLayout != null) {
                popularTagLayout.setVisibility(View.VISIBLE);
            }
            View searchResultLayout = this.laySearchResult;
            if (searchResultLayout != null) {
                searchResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only tablets change columns: orientation 2 (landscape) gets 4 spans and 1 (portrait) gets 3,
     * the same counts onViewCreated uses. The grid is then rebound so items re-measure. Phones
     * keep their single column.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isTablet(context) && searchResultRecycler != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == 2) {
                if (searchResultRecycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) searchResultRecycler.getLayoutManager()).setSpanCount(4);
                }
            } else if (orientation == 1 && searchResultRecycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) searchResultRecycler.getLayoutManager()).setSpanCount(3);
            }
            RecyclerView.Adapter adapter = templateAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Style 0 is DialogFragment.STYLE_NORMAL with the bottom-sheet theme; the ad-free flag is
     * captured here as the baseline for onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, com.menu.maker.R.style.BottomSheetDialog);
        isAdFree = AppSettings.getInstance().isPurchaseAdFree();
    }

    /**
     * Inflates the layout and binds every view field. The refresh layout is disabled so pulling
     * does nothing and its spinner is driven only from code. The base class's cancelLayout is
     * assigned only when the layout contains one.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        anchorView = (LinearLayout) (rootView = layoutInflater.inflate(com.menu.maker.R.layout.mm_fragment_search, viewGroup, false))
                .findViewById(com.menu.maker.R.id.anchorView);
        (swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(com.menu.maker.R.id.swipeRefresh)).setEnabled(false);
        tagsRecyclerView = (RecyclerView) rootView.findViewById(com.menu.maker.R.id.tagsRecyclerView);
        layPopularTag = (LinearLayout) rootView.findViewById(com.menu.maker.R.id.layPopularTag);
        laySearchResult = (RelativeLayout) rootView.findViewById(com.menu.maker.R.id.laySearchResult);
        searchedTag = (AutoCompleteTextView) rootView.findViewById(com.menu.maker.R.id.searchedTag);
        searchIcon = (ImageView) rootView.findViewById(com.menu.maker.R.id.search_icon);
        btnClear = (ImageView) rootView.findViewById(com.menu.maker.R.id.btn_clear);
        errorView = (RelativeLayout) rootView.findViewById(com.menu.maker.R.id.errorView);
        emptyView = (RelativeLayout) rootView.findViewById(com.menu.maker.R.id.emptyView_template);
        errorProgressBar = (ProgressBar) rootView.findViewById(com.menu.maker.R.id.errorProgressBar);
        ((TextView) rootView.findViewById(com.menu.maker.R.id.labelError))
                .setText(getString(com.menu.maker.R.string.err_error_list));
        templateErrorView = (RelativeLayout) rootView.findViewById(com.menu.maker.R.id.errorView_template);
        templateErrorProgressBar = (ProgressBar) rootView.findViewById(com.menu.maker.R.id.errorProgressBar_template);
        ((TextView) rootView.findViewById(com.menu.maker.R.id.labelError_template))
                .setText(getString(com.menu.maker.R.string.err_error_list));
        searchIcon = (ImageView) rootView.findViewById(com.menu.maker.R.id.search_icon);
        searchResultRecycler = (RecyclerView) rootView.findViewById(com.menu.maker.R.id.searchedResultRecycler);
        btnBottomTop = (ImageView) rootView.findViewById(com.menu.maker.R.id.btnBottomTop);
        txtProgressIndicator = (TextView) rootView.findViewById(com.menu.maker.R.id.txtProgressIndicator);
        (swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(com.menu.maker.R.id.swipeRefresh)).setEnabled(false);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(com.menu.maker.R.id.layCancel);
        if (linearLayout != null) {
            cancelLayout = linearLayout;
        }
        // Snapshot taken each time the view is created.
        totalDesignCount = AppSettings.getInstance().getTotalDesignCount();
        return rootView;
    }

    /**
     * Releases lists, adapters and context, then cancels the ad manager's timer so it cannot fire
     * for a destroyed sheet.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    /**
     * Detaches adapters and listeners and nulls every view field so the destroyed view tree is not
     * kept alive; the lists and adapters themselves live on until releaseResources. A visible
     * progress dialog is dismissed here because its window would outlive the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.tagsRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.tagsRecyclerView = null;
        }
        if (btnClear != null) {
            btnClear = null;
        }
        if (layPopularTag != null) {
            layPopularTag = null;
        }
        if (laySearchResult != null) {
            laySearchResult = null;
        }
        if (txtProgressIndicator != null) {
            txtProgressIndicator = null;
        }
        if (searchIcon != null) {
            searchIcon = null;
        }
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }
        AutoCompleteTextView autoCompleteTextView = this.searchedTag;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setAdapter(null);
            this.searchedTag = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (searchResultRecycler != null) {
            searchResultRecycler = null;
        }
        if (btnBottomTop != null) {
            btnBottomTop = null;
        }
        if (templateErrorView != null) {
            templateErrorView = null;
        }
        if (templateErrorProgressBar != null) {
            templateErrorProgressBar = null;
        }
    }

    /**
     * Repeats releaseResources; since it only clears and nulls, running after onDestroy is
     * harmless, and context becomes null from here on.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * The first runnable is always posted. A page that has more results requests it with request
     * type 2, and otherwise a second runnable is posted instead; posting defers both until the
     * recycler is not mid-layout.
     */
    @Override
    public final void onLoadMore(int page, Boolean hasMore) {
        searchResultRecycler.post(new SearchSheetRunnable(this, 2));
        if (hasMore) {
            searchTemplates(page, Boolean.FALSE, 2);
        } else {
            searchResultRecycler.post(new SearchSheetRunnable(this, 3));
        }
    }

    /**
     * Pauses the ad manager's timer while the sheet is in the background; onResume resumes it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // If the ad-free purchase state changed while the sheet was paused, the snapshot is
        // updated and all template rows are rebound so they reflect the new state.
        if (AppSettings.getInstance().isPurchaseAdFree() != isAdFree) {
            isAdFree = AppSettings.getInstance().isPurchaseAdFree();
            RecyclerView.Adapter adapter = templateAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs each time the sheet becomes visible: it expands the sheet fully and styles the system
     * bars and keyboard behaviour for the API level. It then installs an insets listener on API 31
     * and above. Any exception is printed so a styling failure never blocks the sheet.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialog)
                                .findViewById(com.menu.maker.R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                            // A peek height of 0 with STATE_EXPANDED opens the sheet
                            // fully, with no half-collapsed step.
                            behavior.setPeekHeight(0);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Above API 30 both bars become transparent and FLAG_LAYOUT_NO_LIMITS
                    // lets content draw behind them. Otherwise the navigation bar is white (-1)
                    // and 1792 = 256 + 512 + 1024 sets the stable, hide-navigation and fullscreen
                    // layout flags.
                    if (sdkInt > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(-1);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    // On API 29 and 30 this runs after the else branch above, and on 31 and above
                    // after the transparent-bar branch.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        WindowUtils.adjustWindowForQ(window);
                    }
                    // Clearing FLAG_FULLSCREEN keeps the status bar visible, and
                    // SOFT_INPUT_ADJUST_RESIZE shrinks the sheet when the keyboard opens.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        // Light status-bar appearance is turned off, giving light status icons,
                        // while the light navigation-bar appearance is turned on, giving dark
                        // navigation icons over the bar colours set above.
                        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                        controller.setAppearanceLightStatusBars(false);
                        controller.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            View view = rootView;
            // Only where the window draws behind the bars (above API 30) does mainLayout get an
            // insets listener, so content can be padded clear of them.
            if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && view.findViewById(com.menu.maker.R.id.mainLayout) != null) {
                View mainLayout = rootView.findViewById(com.menu.maker.R.id.mainLayout);
                MainLayoutInsetsListener insetsListener = new MainLayoutInsetsListener(this);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetsListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Clicks on the outer layout go to DialogActionListener case 0.
        if (view.findViewById(com.menu.maker.R.id.mainLayout) != null) {
            view.findViewById(com.menu.maker.R.id.mainLayout).setOnClickListener(new DialogActionListener(this, 0));
        }
        if (view.findViewById(com.menu.maker.R.id.linearInternal) != null) {
            // Giving the inner layout its own click listener makes it clickable, so taps inside it
            // are consumed there and do not reach the outer layout's listener.
            view.findViewById(com.menu.maker.R.id.linearInternal).setOnClickListener(new ClickConsumer(0));
        }
        // Preloads an interstitial for the card-click trigger unless the user bought ad-free, so
        // one can be ready before a template is picked.
        if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
        }
        // The sheet always opens on the popular-tag panel with the results panel hidden.
        View searchResultLayout = this.laySearchResult;
        if (searchResultLayout != null) {
            searchResultLayout.setVisibility(View.GONE);
        }
        View popularTagLayout = layPopularTag;
        if (popularTagLayout != null) {
            popularTagLayout.setVisibility(View.VISIBLE);
        }
        // swipeRefresh, errorView, templateErrorView, btnClear and searchIcon are dereferenced
        // without checks below, so the layout must contain all of them.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.context, com.menu.maker.R.color.colorStart),
                ContextCompat.getColor(this.context, com.menu.maker.R.color.colorAccent),
                ContextCompat.getColor(this.context, com.menu.maker.R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new SearchSheetListener(this));
        TextView tagView = this.searchedTag;
        if (tagView != null) {
            if (searchType == menuType) {
                tagView.setHint(getText(com.menu.maker.R.string.search_menu_template));
            } else {
                tagView.setHint(getText(com.menu.maker.R.string.search_marketing_template));
            }
            // The editor-action listener gets the root view as well; the text watcher is added
            // once per view creation.
            this.searchedTag.setOnEditorActionListener(new SearchEditorActionListener(this, view, 0));
            this.searchedTag.addTextChangedListener(new MultiTextWatcher(this, 0));
        }
        errorView.setOnClickListener(new DialogActionListener(this, 1));
        templateErrorView.setOnClickListener(new DialogActionListener(this, 2));
        View bottomTopView = btnBottomTop;
        if (bottomTopView != null) {
            bottomTopView.setOnClickListener(new DialogActionListener(this, 3));
        }
        btnClear.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        // The previous word list is emptied before being replaced; a missing or empty asset, or a
        // response without words, leaves an empty list and so no suggestion dropdown.
        wordList.clear();
        ArrayList words;
        if (AppUtils.isContextAlive(this.context)) {
            String json = AssetReader.readAsset(this.context, "en_words.json");
            if (!json.isEmpty()) {
                JsonReader jsonReader = new JsonReader(new StringReader(json));
                // Lenient parsing lets Gson accept JSON that strict mode would reject.
                jsonReader.setLenient(true);
                EnWordsResponse wordsResponse = (EnWordsResponse) GsonProvider.getGson().fromJson(jsonReader, EnWordsResponse.class);
                words = wordsResponse != null && wordsResponse.getEnWords() != null ? wordsResponse.getEnWords() : new ArrayList<>();
            } else {
                words = new ArrayList<>();
            }
        } else {
            words = new ArrayList<>();
        }
        wordList = words;
        if (tagsRecyclerView != null) {
            ArrayList tags = tagList;
            tags.clear();
            // Flex direction 0 lays the chips out in rows and wrap mode 1 moves overflow to the
            // next line.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.context);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            tagsRecyclerView.setLayoutManager(flexboxLayoutManager);
            // The adapter is built over tagList itself, so the list's contents are what the chips
            // show.
            MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(tags);
            tagAdapter = mixedItemAdapter;
            mixedItemAdapter.primaryData = new MultiTypeHandler(this, 20);
            mixedItemAdapter.secondaryContext = new ObjectHolder(this, 24);
            // The chips' tag listener is the one in primaryData.
            mixedItemAdapter.tagListener = mixedItemAdapter.primaryData;
            tagsRecyclerView.setAdapter(mixedItemAdapter);
        }
        // A Handler built without arguments uses the current thread's looper, here the main
        // thread, and the runnable runs 500 ms later.
        new Handler().postDelayed(new SearchSheetRunnable(this, 0), 500L);
        if (searchResultRecycler != null) {
            // Column counts: tablet landscape 4, tablet portrait 3, phone 1. A tablet reporting
            // neither orientation gets no layout manager from this block.
            if (AppUtils.isTablet(this.context)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    searchResultRecycler.setLayoutManager(layoutManager);
                } else if (orientation == 1) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    searchResultRecycler.setLayoutManager(layoutManager);
                }
            } else {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                searchResultRecycler.setLayoutManager(layoutManager);
            }
        }
        ArrayList templates = templateList;
        templates.size();
        if (searchResultRecycler != null) {
            FragmentActivity activity = getActivity();
            RecyclerView recyclerView = searchResultRecycler;
            Context ctx = this.context;
            Drawable drawable = ContextCompat.getDrawable(ctx, com.menu.maker.R.drawable.ob_glide_app_img_loader_trans);
            ImageLoader imageSettings = new ImageLoader(ctx, drawable);
            // The template adapter is built over templateList and the recycler, and uses a
            // transparent placeholder drawable for its image loading.
            TemplateAdapter adapter = templateAdapter = new TemplateAdapter(imageSettings, activity, recyclerView, templates);
            searchResultRecycler.setAdapter(adapter);
        }
        // These callbacks are set after construction; the adapter reports page requests back
        // through onLoadMore.
        TemplateAdapter adapter = templateAdapter;
        adapter.listener = new TaggedHolder(this, 23);
        adapter.shareCallback = new SignInSuccessListener2(this, 19);
        adapter.loadMoreListener = this;
        if (this.searchedTag != null) {
            ArrayList suggestions = wordList;
            // Suggestions are attached only when words loaded and the context is alive. A
            // threshold of 1 opens the dropdown after the first typed character.
            if (suggestions != null && suggestions.size() > 0 && AppUtils.isContextAlive(this.context)) {
                Context ctx = this.context;
                AutoCompleteTextView autoCompleteTextView = this.searchedTag;
                ArrayList suggestionWords = wordList;
                SearchSuggestionAdapter suggestionAdapter = new SearchSuggestionAdapter(ctx, autoCompleteTextView, suggestionWords);
                suggestionAdapter.tagClickListener = new SearchSheetListener(this);
                this.searchedTag.setThreshold(1);
                this.searchedTag.setAdapter(suggestionAdapter);
            }
        }
    }

    /**
     * The spinner from onAdLoaded is dismissed once the ad is clicked. The finally block nulls the
     * field even if dismiss throws, so the next onAdLoaded builds a fresh dialog.
     */
    @Override
    public final void onAdClicked() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * A failed ad must not block the user, so the chosen template opens just as it does when the
     * ad closes.
     */
    @Override
    public final void onAdFailedToShow() {
        openSelectedTemplate();
    }
}
