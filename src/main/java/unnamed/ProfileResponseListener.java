/*
 * Handles a successful response for TextEffectListFragment. If the fragment's context is alive and
 * the data is present, it sets the data's offline flag to 0, stores the data on the fragment and
 * starts downloading its fonts and images.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Objects;

public final class ProfileResponseListener
implements Response.Listener {
    @Override
    public final void onResponse(Object object) {
        TextJsonResponse textJsonResponse = (TextJsonResponse)object;
        if (!AppUtils.isContextAlive(this.fragment.context)) {
            return;
        }
        if (textJsonResponse.getData() == null) return;
        Objects.toString(textJsonResponse.getData());
        textJsonResponse.getData().setIsOffline(0);
        this.fragment.textJsonResponse = textJsonResponse.getData();
        this.fragment.downloadFontsAndImages();
    }

    public final TextEffectListFragment fragment;

    public ProfileResponseListener(TextEffectListFragment textEffectListFragment) {
        this.fragment = textEffectListFragment;
    }
}
