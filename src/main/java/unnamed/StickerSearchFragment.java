/*
 * Runs a bottom-sheet search over a remote catalog of stickers, shapes, text art or backgrounds,
 * chosen by logoStickerType, and returns the picked image. onViewCreated wires two lists: popular
 * tags in tagList/tagAdapter and a paged result grid in stickerList/stickerAdapter, whose adapter
 * gets the same list instance. It also loads word suggestions for the search box from an asset.
 * Search text goes submitSearch → resetStickerList → fetchSearchResults, which posts a
 * bearer-token request or falls back to fetchFallbackList when no session token is stored;
 * listener objects report results and errors back. A choice ends in finishWithSelectedImage,
 * either directly for ad-free users or after a rewarded ad, and background mode first passes
 * through a UCrop crop.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.stream.JsonReader;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class StickerSearchFragment extends BaseBottomSheetFragment implements View.OnClickListener, AdEventListener, LoadMoreListener2, AuthListener, RewardCallback {
    public static final int initialPage = 0;
    /**
     * Raw list backing tagAdapter; entries are cast to ListItem, and a row whose id is -11, or a
     * trailing null entry, is treated as a loading placeholder and removed by removeLoadingTagItem
     * or finishTagLoading.
     */
    public final ArrayList tagList = new ArrayList<>();
    /**
     * Backing list for stickerAdapter, which receives this same instance in onViewCreated, so
     * every add or remove here must be followed by the matching adapter notify call; imgId -11 or
     * a trailing null marks a loading placeholder.
     */
    public final ArrayList<BackgroundItem> stickerList = new ArrayList<>();
    public final ArrayList unusedList = new ArrayList<>();
    public View rootView;
    public TextView cancelButton;
    public LinearLayout popularTagLayout;
    public LinearLayout anchorLayout;
    public LinearLayout layCancel;
    /**
     * Receives the chosen path in non-background mode through a cast to StateListener, so whatever
     * is stored here must implement that interface.
     */
    public BaseFragment2 callback;
    public ImageView searchIcon, clearButton, bottomTopButton;
    public MixedItemAdapter tagAdapter;
    public RecyclerView searchedResultRecycler, tagsRecyclerView;
    public RelativeLayout searchResultLayout, emptyTemplateView;
    /**
     * Aspect ratio handed to UCrop.withAspectRatio when a background is cropped in
     * finishWithSelectedImage.
     */
    public float cropAspectX, cropAspectY;
    public TextView progressIndicatorText, titleText;
    /**
     * Current search text, sent as the catalog search category; submitSearch sets it, and
     * onLoadMore calls isEmpty on it, so it has to be non-null before paging starts.
     */
    public String searchQuery;
    /**
     * Read from the logo_sticker_type argument in onCreate; a value outside 1, 2, 3 and 7 matches
     * no switch case, so requests go out with no sub-category and the title is left as it is.
     */
    public int logoStickerType = 1; //1 for Sticker, 2 for Shape, 3 for Text art, 7 for Background
    /**
     * Created lazily by onAdLoaded and set back to null by dismissLoading, so the next ad load
     * builds a fresh dialog.
     */
    public ProgressDialog progressDialog;
    public ProgressBar errorProgressBar, errorProgressBarTemplate;
    public RelativeLayout errorView, errorViewTemplate;
    public boolean isResultPending = false;
    /**
     * Path, content URI or http(s) URL of the selected image; finishWithSelectedImage does nothing
     * at all while it is null or blank.
     */
    public String imagePath;
    /**
     * Id of the item being unlocked by a rewarded ad; onRewardedAdDismissed parses it with
     * Integer.valueOf, so by then it must hold decimal digits.
     */
    public String pendingImageId;
    /**
     * Set by onRewardEarned and consumed by onRewardedAdDismissed, because the reward callback
     * fires before the ad closes and the unlock has to wait until the ad is off screen.
     */
    public boolean pendingRewardGranted = false;
    public SwipeRefreshLayout stickerSwipeRefresh, tagSwipeRefresh;
    /**
     * True only for type 7; it routes finishWithSelectedImage through cropping instead of the
     * callback and makes the phone grid 3 columns instead of 4.
     */
    public boolean isBackgroundMode = false;
    public Handler handler;
    /**
     * Vocabulary for the search box's autocomplete, loaded from en_words.json in onViewCreated; it
     * stays empty when the asset is empty or has no word list.
     */
    public ArrayList<String> enWords = new ArrayList<>();
    public StickerAdapter stickerAdapter;
    public AutoCompleteTextView searchedTagInput;
    public boolean isSearchingTags;
    /**
     * Cached in onAttach and nulled in onDetach and onDestroy; most methods check it with
     * AppUtils.isContextAlive before use.
     */
    public Context context;
    /**
     * Created in onCreate with mode 4.
     */
    public LoadingItemRunnable loadingRunnable;

    /**
     * Starts from an empty path and id and no pending reward, so the reward flow and
     * finishWithSelectedImage's blank-path check begin with nothing selected.
     */
    public StickerSearchFragment() {
        this.imagePath = "";
        this.pendingImageId = "";
        this.isResultPending = false;
        this.pendingRewardGranted = false;
        this.isBackgroundMode = false;
    }

    /**
     * Static helper that takes the fragment explicitly. It shows a snackbar anchored to
     * cancelButton and anchorLayout only while the context is alive, bottomTopButton exists and
     * the fragment is added, and it swallows any exception so a torn-down view cannot crash the
     * caller.
     */
    public static void showSearchSnackbar(final StickerSearchFragment stickerSearchFragment, final String s) {
        try {
            if (AppUtils.isContextAlive(stickerSearchFragment.context) && stickerSearchFragment.bottomTopButton != null && stickerSearchFragment.isAdded()) {
                AppUtils.showAnchoredSnackbar(stickerSearchFragment.context, stickerSearchFragment.cancelButton, stickerSearchFragment.anchorLayout, s);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles a finished tag request: stops the tag spinner and drops any loading row first. For
     * code 1 with an empty tagList and a live adapter, the list built here is empty, so the path
     * ends in showTagEmptyState, which shows errorView because tagList has no entries.
     */
    public static void handleTagResult(final StickerSearchFragment stickerSearchFragment, final int n) {
        stickerSearchFragment.finishTagLoading();
        stickerSearchFragment.removeLoadingTagItem();
        if (n == 1) {
            final ArrayList tagList = stickerSearchFragment.tagList;
            if (tagList == null || tagList.size() == 0) {
                final MixedItemAdapter tagAdapter = stickerSearchFragment.tagAdapter;
                if (tagAdapter != null) {
                    final ArrayList list = new ArrayList<>();
                    if (list.size() > 0) {
                        tagList.addAll(list);
                        final MixedItemAdapter tagAdapter2 = stickerSearchFragment.tagAdapter;
                        tagAdapter2.notifyItemInserted(((ArrayList)tagAdapter2.items).size());
                    } else {
                        stickerSearchFragment.showTagEmptyState();
                    }
                }
            }
        }
    }

    /**
     * Sticker counterpart of handleTagResult. For code 1 with an empty stickerList it reaches
     * showStickerEmptyState, which shows the template error view. When b is true and the grid and
     * adapter exist, it clears the adapter's showFlag and posts a mode-3 LoadingItemRunnable onto
     * the recycler, so that runnable runs after the current layout pass.
     */
    public static void handleStickerResult(final StickerSearchFragment stickerSearchFragment, final int n, final boolean b) {
        stickerSearchFragment.finishStickerLoading();
        stickerSearchFragment.removeLoadingStickerItem();
        if (n == 1) {
            final ArrayList stickerList = stickerSearchFragment.stickerList;
            if (stickerList == null || stickerList.size() == 0) {
                final ArrayList list = new ArrayList<>();
                if (list.size() > 0) {
                    stickerList.addAll(list);
                    stickerSearchFragment.stickerAdapter.notifyItemInserted(stickerSearchFragment.stickerAdapter.items.size());
                } else {
                    stickerSearchFragment.showStickerEmptyState();
                }
            }
        }
        if (b) {
            final RecyclerView searchedResultRecycler = stickerSearchFragment.searchedResultRecycler;
            if (searchedResultRecycler != null) {
                final StickerAdapter stickerAdapter = stickerSearchFragment.stickerAdapter;
                if (stickerAdapter != null) {
                    stickerAdapter.showFlag = false;
                    searchedResultRecycler.post(new LoadingItemRunnable(stickerSearchFragment, 3));
                }
            }
        }
    }

    /**
     * Full tag refresh: it empties the list and redraws first, so old chips vanish before page 1
     * is requested again with the refresh flag set and mode 1.
     */
    public static void reloadTags(final StickerSearchFragment stickerSearchFragment) {
        stickerSearchFragment.tagList.clear();
        if (stickerSearchFragment.tagAdapter != null) {
            stickerSearchFragment.tagAdapter.notifyDataSetChanged();
        }
        stickerSearchFragment.fetchPopularTags(1, true, 1);
    }

    /**
     * Tells whether an id string is among the free ids kept in AppSettings, the same store
     * onRewardedAdDismissed adds to with addStickerFreeId; a null or empty stored array gives
     * false.
     */
    public static boolean containsRecentTag(final String s) {
        final String[] tags = AppSettings.getInstance()
                .getStickerFreeIds();
        if (tags != null && tags.length > 0) {
            final ArrayList<String> list = new ArrayList<String>();
            Collections.addAll(list, tags);
            if (list.size() > 0) {
                return list.contains(s);
            }
        }
        return false;
    }

    /**
     * Shows a blocking, non-cancelable spinner with the loading_ad text. The dialog is built once
     * and re-shown if it was hidden; dismissLoading clears the reference, so the next ad load
     * builds a new one.
     */
    @Override
    public final void onAdLoaded() {
        final String string = this.getString(R.string.loading_ad);
        if (this.progressDialog == null && !string.isEmpty()) {
            (this.progressDialog = new ProgressDialog(this.context, R.style.RoundedProgressDialog)).setMessage((CharSequence) string);
            // Style 0 is ProgressDialog.STYLE_SPINNER.
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } else if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Shared UCrop setup: PNG at quality 100 keeps transparency without loss, and free-style
     * cropping lets the crop frame be resized. Colors are applied only while the activity is
     * alive, because ContextCompat.getColor needs a live context.
     */
    public final UCrop applyCropStyle(final UCrop uCrop) {
        final UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        final FragmentActivity activity = this.getActivity();
        if (AppUtils.isContextAlive(activity)) {
            options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
            options.setStatusBarLight(false);
            options.setNavigationBarLight(false);
            options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
            options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        }
        return uCrop.withOptions(options);
    }

    /**
     * Requests a session token with an empty JSON body and no caching. The listeners are given the
     * original page, refresh flag and mode so the interrupted request's arguments travel with the
     * token call. The request is built in every case but queued only while the fragment is
     * attached.
     */
    public final void fetchFallbackList(final int n, final Boolean b, final int n2) {
        final String url = AppConstants.sessionTokenUrl;
        final ApiRequest apiRequest = new ApiRequest(url, "{}", SessionTokenResponse.class, null, new StickerSearchSessionListener(this, n2, n, b), new PopularTagErrorListener(this, n2, n));
        if (AppUtils.isContextAlive(this.context) && this.isAdded()) {
            apiRequest.setShouldCache(false);
            // DefaultRetryPolicy arguments are the timeout in milliseconds, one retry and a
            // backoff multiplier of 1.0, so the retry waits with the same timeout.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(this.context).addRequest(apiRequest);
        }
    }

    /**
     * Requests page n of catalog items matching searchQuery. n is the page, b marks an explicit
     * refresh and n2 is a mode passed only to the error listener. With no stored session token it
     * defers to fetchFallbackList. Any failure, including a NumberFormatException from a
     * non-numeric sub-category resource, is caught by the outer catch so the sheet stays up.
     */
    public final void fetchSearchResults(final Integer n, final Boolean b, final int n2) {
        try {
            this.removeLoadingStickerItem();
            // The spinner is shown only for a refresh or for the first page of an empty list;
            // later pages rely on the loading row instead. For example, page 3 with 80 items and b
            // false skips this block.
            if (b || (n == 1 && this.stickerList.size() == 0)) {
                this.hideErrorViews();
                if (this.stickerSwipeRefresh != null) {
                    this.stickerSwipeRefresh.setRefreshing(true);
                }
            }
            final String token = AppSettings.getInstance().getSessionToken();
            if (token != null && token.length() != 0) {
                final CatalogRequest catalogRequest = new CatalogRequest();
                if (this.isAdded()) {
                    // Category 2 covers the sticker, shape and text-art sub-categories, and
                    // category 3 covers backgrounds. isBackgroundMode is reset here as well, so it
                    // follows the current type.
                    switch (this.logoStickerType) {
                        case 1:
                            this.isBackgroundMode = false;
                            catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.graphics_sub_cat_id)));
                            catalogRequest.setCategoryId(2);
                            break;
                        case 2:
                            this.isBackgroundMode = false;
                            catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.shapes_sub_cat_id)));
                            catalogRequest.setCategoryId(2);
                            break;
                        case 3:
                            this.isBackgroundMode = false;
                            catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.text_art_sub_cat_id)));
                            catalogRequest.setCategoryId(2);
                            break;
                        case 7:
                            this.isBackgroundMode = true;
                            catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.bg_sub_cat_id)));
                            catalogRequest.setCategoryId(3);
                            break;
                    }
                }
                catalogRequest.setSearchCategory(this.searchQuery);
                catalogRequest.setPage(n);
                // Pages hold 40 items, so page 3 asks for items 81–120.
                catalogRequest.setItemCount(40);
                catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
                catalogRequest.setPlatform(AppConstants.platform);
                catalogRequest.setCountryCode(MultiTypeHelper.getEmptyInstance().getCountry());
                final String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
                if (this.stickerAdapter != null) {
                    this.stickerAdapter.hideFlag = false;
                }
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Authorization", "Bearer " + token);
                final String url = AppConstants.searchUrl;
                // Swaps the sheet from popular tags to the result grid as soon as a search request
                // is built.
                if (this.popularTagLayout != null) {
                    this.popularTagLayout.setVisibility(View.GONE);
                }
                if (this.searchResultLayout != null) {
                    this.searchResultLayout.setVisibility(View.VISIBLE);
                }
                final ApiRequest apiRequest = new ApiRequest(url, json, CatalogResponse.class, hashMap, new StickerSearchCatalogResponseListener(this, n), new StickerSearchErrorListener(this, n, b, n2));
                if (AppUtils.isContextAlive(this.context) && this.isAdded()) {
                    apiRequest.addParam("api_name", url);
                    apiRequest.addParam("request_json", json);
                    apiRequest.setShouldCache(true);
                    // Cached replies live 172800000 ms, which is 48 hours. With caching off, the
                    // stored entry for this exact key and body is invalidated with fullExpire
                    // false, so Volley treats it as needing a refresh without dropping it.
                    if (AppSettings.getInstance().isApiCachingEnabled()) {
                        apiRequest.setCacheDuration(172800000L);
                    } else {
                        ObjectHolder.getInstance(this.context.getApplicationContext()).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                    }
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0f));
                    ObjectHolder.getInstance(this.context).addRequest(apiRequest);
                }
            } else {
                this.fetchFallbackList(n, b, n2);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Requests page n of popular tags, 10 per page, for the current type's sub-category. It shows
     * progressIndicatorText first, and finishTagLoading hides it again. Like fetchSearchResults,
     * it falls back to fetchFallbackList when no session token is stored, passing b and n2 on to
     * it.
     */
    public final void fetchPopularTags(final Integer n, final Boolean b, final int n2) {
        this.removeLoadingTagItem();
        if (this.progressIndicatorText != null) {
            this.progressIndicatorText.setVisibility(View.VISIBLE);
        }
        final String token = AppSettings.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            final CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPage(n);
            catalogRequest.setItemCount(10);
            catalogRequest.setIsTemplate(0);
            catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
            if (this.isAdded()) {
                switch (this.logoStickerType) {
                    case 1:
                        catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.graphics_sub_cat_id)));
                        break;
                    case 2:
                        catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.shapes_sub_cat_id)));
                        break;
                    case 3:
                        catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.text_art_sub_cat_id)));
                        break;
                    case 7:
                        catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.bg_sub_cat_id)));
                        break;
                }
            }
            final String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("Authorization", "Bearer " + token);
            final String url = AppConstants.tagsUrl;
            final ApiRequest apiRequest = new ApiRequest(url, json, SearchTagResponse.class, hashMap, new ListResponseListener(this, n), new VolleyErrorHandler(this, n, b, n2));
            if (AppUtils.isContextAlive(this.context)) {
                apiRequest.addParam("api_name", url);
                apiRequest.addParam("request_json", json);
                apiRequest.setShouldCache(true);
                // Tag replies are cached for 86400000 ms, which is 24 hours, half the search cache
                // lifetime.
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                } else {
                    ObjectHolder.getInstance(this.context).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0f));
                ObjectHolder.getInstance(this.context).addRequest(apiRequest);
            }
        } else {
            this.fetchFallbackList(n, b, n2);
        }
    }

    /**
     * Returns null once the fragment is detached; the caller in onViewCreated sets a layout
     * manager only when one is returned.
     */
    public final GridLayoutManager createGridManager(final int n) {
        if (AppUtils.isContextAlive(this.context) && this.isAdded()) {
            return new GridLayoutManager(this.context, n);
        }
        return null;
    }

    /**
     * Delivers the picked image and closes the sheet, and does nothing while imagePath is blank.
     * In background mode it starts a UCrop session whose result comes back with request code 69,
     * handled in onActivityResult. Otherwise it passes the path to callback and also dismisses the
     * StickerBottomSheet found in the activity. Either way this sheet closes with
     * dismissAllowingStateLoss, so closing still works after state has been saved, for example
     * when an ad callback arrives while paused.
     */
    public final void finishWithSelectedImage() {
        final FragmentActivity activity = this.getActivity();
        if (AppUtils.isContextAlive(activity) && this.imagePath != null && !this.imagePath.trim().isEmpty()) {
            final String imagePath = this.imagePath;
            if (this.isBackgroundMode) {
                final float cropAspectX = this.cropAspectX;
                final float cropAspectY = this.cropAspectY;
                final FragmentActivity cropActivity = this.getActivity();
                try {
                    if (AppUtils.isContextAlive(cropActivity)) {
                        Uri uri = null;
                        if (imagePath != null && imagePath.length() > 0) {
                            if (imagePath.startsWith("content://")) {
                                uri = Uri.parse(imagePath);
                            } else if (!imagePath.startsWith("https://") && !imagePath.startsWith("http://")) {
                                uri = Uri.parse(FileUtils.toFileUriString(imagePath));
                            } else {
                                uri = Uri.parse(AppUtils.encodeUrl(imagePath));
                            }
                            Objects.toString(uri);
                        }
                        Objects.toString(cropActivity.getFilesDir());
                        final String separator = File.separator;
                        final String prefix_SAVED_IMG = MenuMakerApplication.PREFIX_SAVED_IMG;
                        if (AppUtils.isContextAlive(cropActivity)) {
                            final String cropFolder = FileUtils.getFolderPath(cropActivity, MenuMakerApplication.UCROP_FOLDER);
                            // A millisecond timestamp in the file name gives each crop its own
                            // output file in the UCrop folder.
                            final Uri fromFile = Uri.fromFile(new File(cropFolder, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                            if (uri != null && fromFile != null) {
                                final UCrop crop = UCrop.of(uri, fromFile);
                                // The crop result is capped to a square of AppCallbacks.maxSize on
                                // each side.
                                final int width = AppCallbacks.maxSize;
                                final UCrop applyCropStyle = this.applyCropStyle(crop.withMaxResultSize(width, width));
                                applyCropStyle.withAspectRatio(cropAspectX, cropAspectY);
                                applyCropStyle.start(cropActivity);
                            }
                        }
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
            } else if (this.callback != null) {
                ((StateListener) this.callback).onStateChanged(imagePath, false);
            }
            // The parent StickerBottomSheet is closed only outside background mode, so a
            // background pick leaves it open.
            if (AppUtils.isContextAlive(activity) && this.isAdded() && !this.isBackgroundMode) {
                final Fragment b = activity.getSupportFragmentManager().findFragmentByTag(StickerBottomSheet.class.getName());
                if (b != null && b instanceof StickerBottomSheet) {
                    ((StickerBottomSheet) b).dismissSheet();
                }
            }
            // Cleared before dismissing so that DialogManager no longer counts a settings dialog
            // as showing.
            DialogManager.settingsShowing = false;
            try {
                if (this.isAdded()) {
                    this.dismissLoading();
                    this.dismissAllowingStateLoss();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Runs a search for the given text: it fills the box, puts the cursor at the end, stores the
     * query and calls resetStickerList, which fetches page 1. It then closes the suggestion
     * drop-down and hides the keyboard. Exceptions are caught, so a missing view stops the steps
     * that come after it without crashing the sheet.
     */
    public final void submitSearch(final String text) {
        try {
            if (AppUtils.isContextAlive(this.context)) {
                this.clearButton.setVisibility(View.VISIBLE);
                this.searchedTagInput.setText((CharSequence)text);
                this.searchedTagInput.setSelection(text.length());
                this.searchQuery = text;
                this.resetStickerList();
                if (this.searchedTagInput != null) {
                    this.searchedTagInput.dismissDropDown();
                }
                ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.searchedTagInput.getWindowToken(), 0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the tag error views and the empty view, but only if all three exist; when any one of
     * them is null, none is touched.
     */
    public final void hideErrorViews() {
        if (this.emptyTemplateView == null || this.errorView == null || this.errorProgressBar == null) {
            return;
        }
        this.emptyTemplateView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.errorProgressBar.setVisibility(View.GONE);
    }

    public final void hideErrorView() {
        if (this.errorView != null && this.errorProgressBar != null) {
            this.errorView.setVisibility(View.GONE);
            this.errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void hideErrorViewTemplate() {
        if (this.errorViewTemplate != null && this.errorProgressBarTemplate != null) {
            this.errorViewTemplate.setVisibility(View.GONE);
            this.errorProgressBarTemplate.setVisibility(View.GONE);
        }
    }

    /**
     * Removes one loading row with id -11, looked for at the last position or, if another item was
     * appended after it, at the second-to-last. Example: with size 5 and the marker at index 4,
     * removal leaves size 4 and notifies position 4; with the marker at index 3, the size also
     * becomes 4 and position 3 is notified. Exceptions, such as an entry that is not a ListItem,
     * are caught.
     */
    public final void removeLoadingTagItem() {
        final ArrayList tagList = this.tagList;
        try {
            if (tagList.size() > 0 && tagList.get(tagList.size() - 1) != null && ((ListItem) tagList.get(tagList.size() - 1)).getId() != null && ((ListItem) tagList.get(tagList.size() - 1)).getId() == -11 && this.tagAdapter != null) {
                tagList.remove(tagList.size() - 1);
                this.tagAdapter.notifyItemRemoved(tagList.size());
            } else if (tagList.size() > 1 && tagList.get(tagList.size() - 2) != null && ((ListItem) tagList.get(tagList.size() - 2)).getId() != null && ((ListItem) tagList.get(tagList.size() - 2)).getId() == -11 && this.tagAdapter != null) {
                tagList.remove(tagList.size() - 2);
                this.tagAdapter.notifyItemRemoved(tagList.size() - 1);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sticker version of removeLoadingTagItem with the same last or second-to-last search for
     * imgId -11, and the same notify positions.
     */
    public final void removeLoadingStickerItem() {
        final ArrayList stickerList = this.stickerList;
        try {
            if (stickerList.size() > 0 && stickerList.get(stickerList.size() - 1) != null && ((BackgroundItem) stickerList.get(stickerList.size() - 1)).getImgId() != null && ((BackgroundItem) stickerList.get(stickerList.size() - 1)).getImgId() == -11) {
                stickerList.remove(stickerList.size() - 1);
                this.stickerAdapter.notifyItemRemoved(stickerList.size());
            } else if (stickerList.size() > 1 && stickerList.get(stickerList.size() - 2) != null && ((BackgroundItem) stickerList.get(stickerList.size() - 2)).getImgId() != null && ((BackgroundItem) stickerList.get(stickerList.size() - 2)).getImgId() == -11) {
                stickerList.remove(stickerList.size() - 2);
                this.stickerAdapter.notifyItemRemoved(stickerList.size() - 1);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Ends the tag loading state by hiding the progress text and stopping the tag swipe spinner.
     */
    public final void finishTagLoading() {
        if (this.progressIndicatorText != null) {
            this.progressIndicatorText.setVisibility(View.GONE);
        }
        if (this.tagSwipeRefresh != null) {
            this.tagSwipeRefresh.setRefreshing(false);
        }
        final ArrayList tagList = this.tagList;
        // A trailing null entry (the loading row) is dropped together
        // with its adapter row.
        if (tagList.size() > 0 && tagList.get(tagList.size() - 1) == null && this.tagAdapter != null) {
            try {
                tagList.remove(tagList.size() - 1);
                this.tagAdapter.notifyItemRemoved(tagList.size());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Stops the sticker spinner and drops a trailing null placeholder, keeping the adapter's row
     * count equal to the list size.
     */
    public final void finishStickerLoading() {
        if (this.stickerSwipeRefresh != null) {
            this.stickerSwipeRefresh.setRefreshing(false);
        }
        final ArrayList stickerList = this.stickerList;
        if (stickerList.size() > 0 && stickerList.get(stickerList.size() - 1) == null) {
            try {
                stickerList.remove(stickerList.size() - 1);
                this.stickerAdapter.notifyItemRemoved(stickerList.size());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Dismiss errors, such as a window that is already gone, are ignored, and the reference is
     * cleared in every case so onAdLoaded never reuses a dead dialog.
     */
    public final void dismissLoading() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ex) {
            } finally {
                this.progressDialog = null;
            }
        }
    }

    /**
     * Clears the grid right away, so stale results never stay next to a new query, then loads page
     * 1 with no refresh flag and mode 2.
     */
    public final void resetStickerList() {
        this.stickerList.clear();
        if (this.stickerAdapter != null) {
            this.stickerAdapter.notifyDataSetChanged();
        }
        this.fetchSearchResults(1, false, 2);
    }

    /**
     * Tags present means the error view is hidden. With no tags, errorView is shown and its
     * progress bar is hidden, as long as both views exist.
     */
    public final void showTagEmptyState() {
        final ArrayList tagList = this.tagList;
        if (tagList != null && tagList.size() != 0) {
            this.hideErrorView();
        } else if (this.errorView != null && this.errorProgressBar != null) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same decision as showTagEmptyState, made on stickerList with the template error views.
     */
    public final void showStickerEmptyState() {
        final ArrayList stickerList = this.stickerList;
        if (stickerList != null && stickerList.size() != 0) {
            this.hideErrorViewTemplate();
        } else if (this.errorViewTemplate != null && this.errorProgressBarTemplate != null) {
            this.errorViewTemplate.setVisibility(View.VISIBLE);
            this.errorProgressBarTemplate.setVisibility(View.GONE);
        }
    }

    /**
     * Ad-free buyers get the image at once. Everyone else is shown a rewarded ad with this
     * fragment as its listener, and the image then arrives through onRewardedAdDismissed or
     * onAdClosed.
     */
    public final void onUnlockClick() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            this.finishWithSelectedImage();
            return;
        }
        if (AppUtils.isContextAlive(this.context)) {
            AdManager.getInstance().showRewardedAd(this.getActivity(), this, AdTrigger.INSIDE_EDITOR, true);
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
    }

    /**
     * Opens the startup paywall with a come_from label naming the current type. For example, type
     * 2 sends shape, and an unknown type sends an empty label.
     */
    public final void trackOpenSource() {
        try {
            final int mode = logoStickerType;
            final FragmentActivity activity = this.getActivity();
            if (AppUtils.isContextAlive(activity)) {
                final Bundle bundle = new Bundle();
                String s = "";
                String s2 = "";
                switch (mode) {
                    case 1:
                        s2 = "sticker";
                        break;
                    case 2:
                        s2 = "shape";
                        break;
                    case 3:
                        s2 = "text_art";
                        break;
                    case 7:
                        s2 = "background";
                        break;
                    default:
                        s2 = s;
                        break;
                }
                bundle.putString("come_from", s2);
                PaywallManager.getInstance().showStartupPaywall(activity, bundle);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs only after onRewardEarned set the flag, and resets it first so the unlock is not
     * applied twice. It saves pendingImageId as free, marks the first grid item with that id as
     * free and redraws the grid, then delivers the image.
     */
    @Override
    public final void onRewardedAdDismissed() {
        if (this.pendingRewardGranted) {
            this.pendingRewardGranted = false;
            AppSettings.getInstance().addStickerFreeId(this.pendingImageId);
            if (this.stickerAdapter != null) {
                for (final BackgroundItem backgroundItem : (ArrayList<BackgroundItem>) this.stickerList) {
                    if (Integer.valueOf(this.pendingImageId).equals(backgroundItem.getImgId())) {
                        backgroundItem.setIsFree(1);
                        break;
                    }
                }
                this.stickerAdapter.notifyDataSetChanged();
            }
            this.finishWithSelectedImage();
        }
    }

    @Override
    public final void onAdImpression() {
    }

    /**
     * Handles only request code 69, UCrop's crop request, and only result 96, UCrop's error
     * result. In that case it still returns the original imagePath to the host activity with
     * RESULT_OK under the img_path extra and finishes that activity. The editor class in the
     * intent depends on whether the device is a tablet.
     */
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n != 69) {
            return;
        }
        if (n2 == 96) {
            try {
                final Throwable error = UCrop.getError(intent);
                final Activity activity = this.getActivity();
                if (this.imagePath != null && !this.imagePath.isEmpty() && AppUtils.isContextAlive(activity)) {
                    Intent intent2;
                    if (AppUtils.isTablet(activity)) {
                        intent2 = new Intent(activity, MM_EditorActivityTab.class);
                    } else {
                        intent2 = new Intent(activity, MM_EditorActivity.class);
                    }
                    intent2.putExtra("img_path", this.imagePath);
                    activity.setResult(-1, intent2);
                    activity.finish();
                }
                if (error != null && error.getMessage() != null) {
                    error.getMessage();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Closing the ad delivers the image whether or not a reward was earned; the blank-path check
     * in finishWithSelectedImage is the only condition.
     */
    @Override
    public final void onAdClosed() {
        this.finishWithSelectedImage();
    }

    /**
     * Stores the attach context for later use; it is cleared again in onDetach and onDestroy.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Handles three buttons. Cancel closes the sheet. Clear empties the box and shows popular tags
     * again. The search icon submits the trimmed text, and blank or whitespace-only input is
     * ignored.
     */
    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id != R.id.btnCancel) {
            if (id != R.id.btn_clear) {
                if (id == R.id.search_icon) {
                    if (this.searchedTagInput != null && AppUtils.isContextAlive(this.context)) {
                        final String trim = this.searchedTagInput.getText().toString().trim();
                        if (!trim.isEmpty()) {
                            this.submitSearch(trim);
                            if (this.searchedTagInput != null) {
                                this.searchedTagInput.dismissDropDown();
                            }
                            ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.searchIcon.getWindowToken(), 0);
                        }
                    }
                }
            } else {
                if (this.searchedTagInput != null) {
                    this.searchedTagInput.setText((CharSequence) "");
                }
                if (this.popularTagLayout != null) {
                    this.popularTagLayout.setVisibility(View.VISIBLE);
                }
                if (this.searchResultLayout != null) {
                    this.searchResultLayout.setVisibility(View.GONE);
                }
            }
        } else {
            DialogManager.settingsShowing = false;
            try {
                if (this.isAdded()) {
                    this.dismissLoading();
                    this.dismissAllowingStateLoss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only tablets change the grid: landscape (2) uses 6 columns and portrait (1) uses 5. Item
     * sizes are recomputed and the grid redrawn, because cell width follows the column count.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isTablet(this.context) && this.searchedResultRecycler != null) {
            final int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == 2) {
                if (this.searchedResultRecycler.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) this.searchedResultRecycler.getLayoutManager()).setSpanCount(6);
                }
            } else if (orientation == 1 && this.searchedResultRecycler.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) this.searchedResultRecycler.getLayoutManager()).setSpanCount(5);
            }
            if (this.stickerAdapter != null) {
                this.stickerAdapter.updateItemSize();
                this.stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the type argument. With no arguments the default 1 stays; if arguments exist but lack
     * the key, getInt returns 0, which matches no type.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the bottom-sheet theme.
        this.setStyle(0, R.style.BottomSheetDialog);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.logoStickerType = arguments.getInt("logo_sticker_type");
        }
        this.handler = new Handler();
        this.loadingRunnable = new LoadingItemRunnable(this, 4);
    }

    /**
     * Inflates the sheet and caches its views. Both swipe layouts are disabled so users cannot
     * pull to refresh; their spinners are driven only from code.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.mm_fragment_search_sticker_bottom_dailog, viewGroup, false);
        this.anchorLayout = (LinearLayout)this.rootView.findViewById(R.id.anchorView);
        this.tagSwipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipeRefresh);
        this.tagSwipeRefresh.setEnabled(false);
        this.stickerSwipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipeRefresh_sticker);
        this.stickerSwipeRefresh.setEnabled(false);
        this.tagsRecyclerView = this.rootView.findViewById(R.id.tagsRecyclerView);
        this.popularTagLayout = this.rootView.findViewById(R.id.layPopularTag);
        this.searchResultLayout = this.rootView.findViewById(R.id.laySearchResult);
        this.searchedTagInput = this.rootView.findViewById(R.id.searchedTag);
        this.searchIcon = this.rootView.findViewById(R.id.search_icon);
        this.clearButton = this.rootView.findViewById(R.id.btn_clear);
        this.errorView = this.rootView.findViewById(R.id.errorView);
        this.emptyTemplateView = this.rootView.findViewById(R.id.emptyView_template);
        this.errorProgressBar = this.rootView.findViewById(R.id.errorProgressBar);
        ((TextView) this.rootView.findViewById(R.id.labelError)).setText(this.getString(R.string.err_error_list));
        this.errorViewTemplate = this.rootView.findViewById(R.id.errorView_template);
        this.errorProgressBarTemplate = this.rootView.findViewById(R.id.errorProgressBar_template);
        ((TextView) this.rootView.findViewById(R.id.labelError_template)).setText(this.getString(R.string.err_error_list));
        this.searchIcon = this.rootView.findViewById(R.id.search_icon);
        this.bottomTopButton = this.rootView.findViewById(R.id.btnBottomTop);
        this.progressIndicatorText = this.rootView.findViewById(R.id.txtProgressIndicator);
        this.searchedResultRecycler = this.rootView.findViewById(R.id.searchedResultRecycler);
        this.cancelButton = this.rootView.findViewById(R.id.btnCancel);
        this.titleText = this.rootView.findViewById(R.id.txt_app_title);
        final LinearLayout layCancel = this.rootView.findViewById(R.id.layCancel);
        if (layCancel != null) {
            this.layCancel = layCancel;
        }
        return this.rootView;
    }

    /**
     * Resets the settings-showing flag, drops the context, and detaches this fragment's ad
     * callbacks and cancels the ad timer so no ad event reaches a destroyed fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogManager.settingsShowing = false;
        if (this.context != null) {
            this.context = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
            AdManager.getInstance().cancelTimer();
        }
    }

    /**
     * Closes any progress dialog and detaches adapters and listeners from the tag views, then
     * drops view references so the destroyed view hierarchy is not held; tagList is also emptied.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.dismissLoading();
        if (this.tagAdapter != null) {
            this.tagAdapter.primaryData = null;
            this.tagAdapter = null;
        }
        if (this.tagList != null) {
            this.tagList.clear();
        }
        if (this.searchResultLayout != null) {
            this.searchResultLayout = null;
        }
        if (this.popularTagLayout != null) {
            this.popularTagLayout = null;
        }
        if (this.tagsRecyclerView != null) {
            this.tagsRecyclerView.setAdapter(null);
            this.tagsRecyclerView = null;
        }
        if (this.clearButton != null) {
            this.clearButton = null;
        }
        if (this.searchIcon != null) {
            this.searchIcon = null;
        }
        if (this.tagSwipeRefresh != null) {
            this.tagSwipeRefresh.setOnRefreshListener(null);
            this.tagSwipeRefresh = null;
        }
        if (this.searchedTagInput != null) {
            this.searchedTagInput.setAdapter(null);
            this.searchedTagInput = null;
        }
        if (this.errorView != null) {
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.errorViewTemplate != null) {
            this.errorViewTemplate = null;
        }
        if (this.errorProgressBarTemplate != null) {
            this.errorProgressBarTemplate = null;
        }
        if (this.titleText != null) {
            this.titleText = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
    }

    /**
     * Clears the context cached in onAttach so later isContextAlive checks fail.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        DialogManager.settingsShowing = false;
        if (this.context != null) {
            this.context = null;
        }
    }

    /**
     * Paging hook called by stickerAdapter. A mode-1 LoadingItemRunnable is always posted first.
     * When b is true and a query exists, page n is fetched with mode 2; when b is false, a mode-2
     * runnable is posted instead.
     */
    @Override
    public final void onLoadMore(final int n, final Boolean b) {
        if (this.searchedResultRecycler != null) {
            this.searchedResultRecycler.post(new LoadingItemRunnable(this, 1));
            if (b) {
                if (!this.searchQuery.isEmpty()) {
                    this.fetchSearchResults(n, false, 2);
                }
            } else {
                this.searchedResultRecycler.post(new LoadingItemRunnable(this, 2));
            }
        }
    }

    /**
     * Pauses the ad manager's timer while the sheet is not in the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    /**
     * Resumes the ad timer and redraws the grid, so free flags changed elsewhere show up.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        if (this.stickerAdapter != null) {
            this.stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the sheet open fully expanded with zero peek height, then sets system-bar colors,
     * flags and keyboard behavior for the window. Everything is inside one catch, so a failure at
     * one step leaves the later ones undone without crashing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            final Dialog dialog2 = this.getDialog();
            if (dialog2 != null) {
                final Window window2 = dialog2.getWindow();
                if (window2 != null) {
                    if (dialog2 instanceof BottomSheetDialog) {
                        final FrameLayout frameLayout2 = ((BottomSheetDialog) dialog2).findViewById(R.id.design_bottom_sheet);
                        if (frameLayout2 != null) {
                            final BottomSheetBehavior from = BottomSheetBehavior.from(frameLayout2);
                            from.setPeekHeight(0);
                            from.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    // Above API 30 the bars are transparent and FLAG_LAYOUT_NO_LIMITS lets
                    // the window draw beyond them; BottomInsetsListener below is attached for the
                    // same versions.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window2.setStatusBarColor(0);
                        window2.setNavigationBarColor(0);
                        window2.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        // -1 as a color int is opaque white.
                        window2.setNavigationBarColor(-1);
                        window2.getDecorView().setSystemUiVisibility(1792);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.disableNavigationBarContrast(window2);
                    }
                    // SOFT_INPUT_ADJUST_RESIZE makes the keyboard resize the window rather than
                    // draw over it.
                    window2.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window2.getDecorView() != null) {
                        final View decorView = window2.getDecorView();
                        // Pick the system bar appearance controller matching the platform version
                        WindowInsetsControllerCompat barController = WindowCompat.getInsetsController(window2, window2.getDecorView());
                        // Status bar icons are light and navigation bar icons dark.
                        barController.setAppearanceLightStatusBars(false);
                        barController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            if (this.rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && this.rootView.findViewById(R.id.mainLayout) != null) {
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this.rootView.findViewById(R.id.mainLayout), new BottomInsetsListener(this));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Wires the sheet: click and refresh listeners, title and hint per type, word suggestions, the
     * tag list and the result grid. Order matters: the type switch sets isBackgroundMode before
     * the grid's column count is chosen further down.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (view.findViewById(R.id.mainLayout) != null) {
            view.findViewById(R.id.mainLayout).setOnClickListener((View.OnClickListener) new StickerSearchClickListener(this, 2));
        }
        if (view.findViewById(R.id.linearInternal) != null) {
            view.findViewById(R.id.linearInternal).setOnClickListener((View.OnClickListener) new ClickActionListener(3));
        }
        // The rewarded ad is loaded ahead of time, for non-buyers only, so onUnlockClick can show
        // it without waiting.
        if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
            AdManager.getInstance().loadRewardedAd(AdTrigger.INSIDE_EDITOR);
        }
        // The sheet always opens on the popular-tag view, and a search switches it to results.
        if (this.searchResultLayout != null) {
            this.searchResultLayout.setVisibility(View.GONE);
        }
        if (this.popularTagLayout != null) {
            this.popularTagLayout.setVisibility(View.VISIBLE);
        }
        // The same three colors are used for both spinners.
        this.tagSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorStart), ContextCompat.getColor(this.context, R.color.colorAccent), ContextCompat.getColor(this.context, R.color.colorEnd));
        this.tagSwipeRefresh.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) new TagListenerAdapter(this));
        this.stickerSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorStart), ContextCompat.getColor(this.context, R.color.colorAccent), ContextCompat.getColor(this.context, R.color.colorEnd));
        this.stickerSwipeRefresh.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) new PhotoItemClickListener(this));
        // Editor actions and text changes on the search box go to helper listeners that hold this
        // fragment.
        this.searchedTagInput.setOnEditorActionListener((TextView.OnEditorActionListener) new EditorActionListener(this, view, 2));
        this.searchedTagInput.addTextChangedListener(new MultiTextWatcher(this, 4));
        if (this.bottomTopButton != null) {
            this.bottomTopButton.setOnClickListener((View.OnClickListener) new StickerSearchClickListener(this, 3));
        }
        this.errorView.setOnClickListener((View.OnClickListener) new StickerSearchClickListener(this, 0));
        this.errorViewTemplate.setOnClickListener((View.OnClickListener) new StickerSearchClickListener(this, 1));
        if (this.isAdded() && this.titleText != null && this.searchedTagInput != null) {
            switch (this.logoStickerType) {
                case 1:
                    this.isBackgroundMode = false;
                    this.titleText.setText(this.getString(R.string.graphics));
                    this.searchedTagInput.setHint(this.getString(R.string.search_sticker));
                    break;
                case 2:
                    this.isBackgroundMode = false;
                    this.titleText.setText(this.getString(R.string.shape));
                    this.searchedTagInput.setHint(this.getString(R.string.search_shape));
                    break;
                case 3:
                    this.isBackgroundMode = false;
                    this.titleText.setHint(this.getString(R.string.text_art));
                    break;
                case 7:
                    this.isBackgroundMode = true;
                    this.titleText.setText(this.getString(R.string.images));
                    this.searchedTagInput.setHint(this.getString(R.string.search_background));
                    break;
            }
        }
        this.clearButton.setOnClickListener((View.OnClickListener)this);
        this.searchIcon.setOnClickListener((View.OnClickListener)this);
        this.cancelButton.setOnClickListener((View.OnClickListener)this);
        this.enWords.clear();
        ArrayList<String> enWords = new ArrayList<String>();
        // The asset is parsed leniently; an empty file or a missing word list leaves the empty
        // list made above.
        if (AppUtils.isContextAlive(this.context)) {
            final String json = AssetReader.readAsset(this.context, "en_words.json");
            if (!json.isEmpty()) {
                final JsonReader jsonReader = new JsonReader(new StringReader(json));
                jsonReader.setLenient(true);
                final EnWordsResponse enWordsResponse = (EnWordsResponse) GsonProvider.getGson().fromJson(jsonReader, EnWordsResponse.class);
                if (enWordsResponse != null && enWordsResponse.getEnWords() != null) {
                    enWords = enWordsResponse.getEnWords();
                }
            }
        }
        this.enWords = enWords;
        this.enWords.size();
        // FlexboxLayoutManager with direction 0 (row) and wrap 1 (wrap) lays tags out as chips
        // that flow onto new lines.
        if (this.tagsRecyclerView != null) {
            final ArrayList tagList = this.tagList;
            tagList.clear();
            final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.context);
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(1);
            this.tagsRecyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
            (this.tagAdapter = new MixedItemAdapter(tagList)).primaryData = new ListenerDispatcher(this, 18);
            this.tagAdapter.secondaryContext = new CallbackRouter2(this, 13);
            this.tagsRecyclerView.setAdapter((RecyclerView.Adapter)this.tagAdapter);
        }
        // A mode-0 LoadingItemRunnable runs 800 ms later on a new Handler tied to the main looper,
        // after the view has settled.
        new Handler().postDelayed(new LoadingItemRunnable(this, 0), 800L);
        final FragmentActivity activity = this.getActivity();
        // Grid columns: on tablets, 6 in landscape and 5 in portrait, with no layout manager set
        // for an undefined orientation; on phones, 3 for backgrounds and 4 otherwise. The adapter
        // shares stickerList, receives click events and sends page requests to onLoadMore.
        if (AppUtils.isContextAlive(activity) && this.isAdded() && this.searchedResultRecycler != null) {
            RecyclerView.LayoutManager grid = null;
            if (AppUtils.isTablet(this.context)) {
                final int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    grid = this.createGridManager(6);
                } else if (orientation == 1) {
                    grid = this.createGridManager(5);
                }
            } else {
                grid = this.createGridManager(this.isBackgroundMode ? 3 : 4);
            }
            if (grid != null) {
                this.searchedResultRecycler.setLayoutManager(grid);
            }
            (this.stickerAdapter = new StickerAdapter(activity, this.searchedResultRecycler, new ImageLoader(this.context, ContextCompat.getDrawable(this.context, R.drawable.ob_glide_app_img_loader_trans)), this.stickerList, 1)).reloadListener = new PhotoItemClickListener(this);
            this.searchedResultRecycler.setAdapter((RecyclerView.Adapter)this.stickerAdapter);
            this.stickerAdapter.itemClickListener = new MultiEventListener(this, 9);
            this.stickerAdapter.loadMoreListener = this;
        }
        // Suggestions are attached only when the word list loaded, and threshold 1 shows them
        // after one character.
        if (this.searchedTagInput != null && this.enWords != null && this.enWords.size() > 0 && AppUtils.isContextAlive(this.context)) {
            final SearchSuggestionAdapter tagSuggestionAdapter = new SearchSuggestionAdapter(this.context, this.searchedTagInput, this.enWords);
            tagSuggestionAdapter.tagClickListener = new TagListenerAdapter(this);
            this.searchedTagInput.setThreshold(1);
            this.searchedTagInput.setAdapter(tagSuggestionAdapter);
        }
    }

    /**
     * Removes the loading dialog when the ad cannot be shown, so the user is not left blocked.
     */
    @Override
    public final void onAdFailedToShow() {
        this.dismissLoading();
    }

    /**
     * Only records the reward; the unlock waits for onRewardedAdDismissed so the image arrives
     * after the ad has closed.
     */
    @Override
    public final void onRewardEarned(final RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        this.pendingRewardGranted = true;
    }

    /**
     * Shows the supplied message as a short toast when it is non-empty and the fragment is still
     * attached.
     */
    @Override
    public final void onError(final String s, final AdError adError) {
        if (adError != null && adError.toString() != null && adError.toString().length() > 0) {
            adError.toString();
        }
        if (AppUtils.isContextAlive(this.context) && this.isAdded() && s != null && s.length() > 0) {
            Toast.makeText(this.context, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clicking the ad also removes the loading dialog.
     */
    @Override
    public final void onAdClicked() {
        this.dismissLoading();
    }
}
