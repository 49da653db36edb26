/*
 * Each constructor sets kind and keeps only the arguments that kind uses; page, isRefresh and
 * requestMode fall back to 0, FALSE and 0 when unused. onResponse reads the token and, for the
 * chosen kind, checks that the host is still alive before storing the token in AppSettings and
 * repeating the call.
 */
package unnamed;

import com.android.volley.Response;

/**
 * A new session token arrived (SessionTokenResponse): it is stored, and the request that lacked it runs
 * again. Kind 0: TextEffectListFragment.requestTextJson with the same request mode; kind 1:
 * StickerBottomSheet.loadCategories; kind 2: SearchTemplateSheet.searchTemplates with the same
 * page, refresh flag and request type; kind 3: TextEffectSheet.fetchThemes; kind 4:
 * TagSearchFragment, by request type (0 loadTemplates, 1 loadSearchResults, 2
 * requestSuggestedTags) with the same page and refresh flag; kind 5: StickerCatalogFragment.fetchPage
 * with the same page. A null or empty token stores nothing and retries nothing.
 */
public final class SessionResponseListener implements Response.Listener {
    public final int requestMode;
    /**
     * Set only by the kind 0 constructor; the other kinds reach their object through host.
     */
    public final TextEffectListFragment owner;
    /**
     * onResponse casts this back to the type matching kind, and each constructor sets host and
     * kind together.
     */
    public final Object host;
    public final int kind;
    public final int page;
    public final Boolean isRefresh;

    public SessionResponseListener(TextEffectListFragment owner, int requestMode) {
        this.owner = owner;
        this.requestMode = requestMode;
        this.host = owner;
        this.kind = 0;
        this.page = 0;
        this.isRefresh = Boolean.FALSE;
    }

    public SessionResponseListener(StickerBottomSheet sheet) {
        this.owner = null;
        this.requestMode = 0;
        this.host = sheet;
        this.kind = 1;
        this.page = 0;
        this.isRefresh = Boolean.FALSE;
    }

    public SessionResponseListener(SearchTemplateSheet sheet, int requestType, int page, Boolean isRefresh) {
        this.owner = null;
        this.requestMode = requestType;
        this.host = sheet;
        this.kind = 2;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    public SessionResponseListener(TextEffectSheet sheet) {
        this.owner = null;
        this.requestMode = 0;
        this.host = sheet;
        this.kind = 3;
        this.page = 0;
        this.isRefresh = Boolean.FALSE;
    }

    public SessionResponseListener(TagSearchFragment fragment, int requestType, Integer page, Boolean isRefresh) {
        this.owner = null;
        this.requestMode = requestType;
        this.host = fragment;
        this.kind = 4;
        // Unboxing a null page throws NullPointerException here.
        this.page = page;
        this.isRefresh = isRefresh;
    }

    public SessionResponseListener(StickerCatalogFragment fragment, int page) {
        this.owner = null;
        this.requestMode = 0;
        this.host = fragment;
        this.kind = 5;
        this.page = page;
        this.isRefresh = Boolean.FALSE;
    }

    @Override
    public final void onResponse(Object response) {
        SessionTokenResponse apiResponse = (SessionTokenResponse) response;
        // A null response, or a null inner response, counts as a missing token.
        String sessionToken = apiResponse != null && apiResponse.getResponse() != null
                ? apiResponse.getResponse().getSessionToken() : null;
        if (sessionToken == null || sessionToken.length() == 0) {
            return;
        }
        switch (kind) {
            case 0:
                // Kind 0 checks only the context, not whether the fragment is added as the other
                // kinds do.
                if (AppUtils.isContextAlive(owner.context)) {
                    // The token is stored only inside the liveness check, so a response that
                    // arrives after the host is gone is dropped completely.
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    TextEffectListFragment.requestTextJson(owner, requestMode);
                }
                return;
            case 1: {
                StickerBottomSheet sheet = (StickerBottomSheet) host;
                if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    sheet.loadCategories(Boolean.TRUE);
                }
                return;
            }
            case 3: {
                TextEffectSheet sheet = (TextEffectSheet) host;
                if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    sheet.fetchThemes(Boolean.TRUE);
                }
                return;
            }
            case 4: {
                TagSearchFragment fragment = (TagSearchFragment) host;
                if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    // Any requestMode other than 0 or 1 goes to requestSuggestedTags.
                    if (requestMode == 0) {
                        fragment.loadTemplates(page, isRefresh);
                    } else if (requestMode == 1) {
                        fragment.loadSearchResults(page, isRefresh);
                    } else {
                        fragment.requestSuggestedTags(page, isRefresh);
                    }
                }
                return;
            }
            case 5: {
                StickerCatalogFragment fragment = (StickerCatalogFragment) host;
                if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    fragment.fetchPage(page);
                }
                return;
            }
            // Kind 2 is handled in this default branch.
            default: {
                SearchTemplateSheet sheet = (SearchTemplateSheet) host;
                if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    sheet.searchTemplates(page, isRefresh, requestMode);
                }
            }
        }
    }
}
