/*
 * Sends the sticker catalog requests through ObjectHolder's request queue. Each fetch needs a
 * session token from AppSettings: without one it sends the session request through
 * fetchStickerCategories instead, and with one it posts a CatalogRequest as JSON with a Bearer
 * Authorization header. When API caching is enabled a response is cached for a day (86400000 ms);
 * when it is disabled, the cached entry for the same key is invalidated before sending.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.menu.maker.R;

import java.util.HashMap;

public final class StickerApiClient {
    public static RenderCallback sharedCallback;
    public Context context;
    public int stickerSubCategoryId = 0;
    public int marketplaceSubCategoryId = 0;

    /**
     * Both ids come from string resources, and Integer.parseInt throws NumberFormatException if
     * either is not an integer; nothing here catches it. When the context is not alive, context
     * stays null and both ids stay 0.
     */
    public StickerApiClient(Context context) {
        if (AppUtils.isContextAlive(context)) {
            this.context = context;
            stickerSubCategoryId = Integer.parseInt(context.getString(R.string.sticker_sub_cat_id));
            marketplaceSubCategoryId = Integer.parseInt(context.getString(R.string.mkt_sub_category_id));
        }
    }

    /**
     * The int is passed unchanged to StickerApiSessionListener: fetchStickers passes 4 and
     * fetchMarketplaceStickers passes 11. This request is never cached.
     */
    public final void fetchStickerCategories(int i) {
        Context context = this.context;
        try {
            ApiRequest apiRequest = new ApiRequest(AppConstants.sessionUrl, "{}", SessionTokenResponse.class, null, new StickerApiSessionListener(this, i), new ErrorHandler(this));
            if (AppUtils.isContextAlive(context)) {
                apiRequest.setShouldCache(false);
                // Volley's DefaultRetryPolicy takes the initial timeout in ms, the maximum number
                // of retries and a backoff multiplier. This gives one retry, and the multiplier
                // 1.0 keeps the timeout unchanged for it.
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount.intValue(), 1, 1.0f));
                ObjectHolder.getInstance(context).addRequest(apiRequest);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void fetchStickers() {
        Context context = this.context;
        try {
            String sessionToken = AppSettings.getInstance().getSessionToken();
            // A null or empty token sends the session request in place of the catalog request;
            // this call sends nothing else.
            if (sessionToken == null || sessionToken.length() == 0) {
                fetchStickerCategories(4);
                return;
            }
            CatalogRequest catalogRequest = new CatalogRequest();
            // This request sends marketplaceSubCategoryId, while fetchMarketplaceStickers sends
            // stickerSubCategoryId.
            catalogRequest.setSubCategoryId(marketplaceSubCategoryId);
            String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);

            HashMap hashMap = new HashMap<String, String>();
            hashMap.put("Authorization", "Bearer ".concat(sessionToken));

            ApiRequest apiRequest = new ApiRequest(AppConstants.stickersUrl, json, CategoryResponse.class, hashMap, new StickerApiCategoryResponseListener(this), new StickerErrorListener(this));
            if (AppUtils.isContextAlive(context)) {
                apiRequest.addParam("api_name", AppConstants.stickersUrl);
                apiRequest.addParam("request_json", json);
                apiRequest.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                } else {
                    // With caching off the request still has shouldCache set to true, but the
                    // existing entry for its cache key is invalidated first. Volley's invalidate
                    // with fullExpire false soft-expires the entry, so it is kept but marked as
                    // needing a refresh.
                    ObjectHolder.getInstance(context).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount.intValue(), 1, 1.0f));
                ObjectHolder.getInstance(context).addRequest(apiRequest);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Unlike fetchStickers, this method has no try/catch, so an exception from building or queuing
     * the request reaches the caller.
     */
    public final void fetchMarketplaceStickers() {
        String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchStickerCategories(11);
            return;
        }

        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setSubCategoryId(stickerSubCategoryId);
        // Also sends a last sync time of "0" and whether caching is on, as 1 or 0; fetchStickers
        // sends neither.
        catalogRequest.setLastSyncTime("0");
        catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);

        String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);

        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("Authorization", "Bearer ".concat(sessionToken));

        ApiRequest apiRequest = new ApiRequest(AppConstants.marketplaceStickersUrl, json, CategoryResponse.class, hashMap, new StickerApiCategoryResponseListener(this), new ErrorCallbackListener(this));
        Context context = this.context;
        if (AppUtils.isContextAlive(context)) {
            apiRequest.addParam("api_name", AppConstants.marketplaceStickersUrl);
            apiRequest.addParam("request_json", json);
            apiRequest.setShouldCache(true);
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                apiRequest.setCacheDuration(86400000L);
            } else {
                ObjectHolder.getInstance(context).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
            }
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(context).addRequest(apiRequest);
        }
    }
}
