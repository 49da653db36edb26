package unnamed;

import com.android.volley.Response;

public final class BackgroundsSessionTokenListener implements Response.Listener {
    public final TemplateListFragment fragment;
    public final int position;

    public BackgroundsSessionTokenListener(TemplateListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        SessionTokenResponse sessionResponse = (SessionTokenResponse) response;
        TemplateListFragment templateListFragment = this.fragment;
        // Ignores the response once the activity is gone or the fragment is detached.
        if (AppUtils.isContextAlive(templateListFragment.activity) && templateListFragment.isAdded()) {
            String sessionToken = sessionResponse.getResponse().getSessionToken();
            // A null or empty token leaves the settings unchanged and skips loading backgrounds
            // for this position.
            if (templateListFragment.isAdded() && sessionToken != null && sessionToken.length() > 0) {
                UiUtils.setSessionToken(sessionResponse, AppSettings.getInstance());
                templateListFragment.loadBackgrounds(this.position);
            }
        }
    }
}
