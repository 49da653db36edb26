/*
 * Forwards a successful category reply of StickerApiClient to the static shared RenderCallback,
 * which each branch reads again at call time. A usable reply calls onItemChanged and then
 * onItemSelected, in that order, with the same response object.
 */
package unnamed;

import com.android.volley.Response;

public final class StickerApiCategoryResponseListener implements Response.Listener {
    public final StickerApiClient owner;
    public StickerApiCategoryResponseListener(StickerApiClient owner) { this.owner = owner; }
    @Override
    public final void onResponse(Object obj_) {
        // A null reply casts to null without error and ends in the onError branch.
        CategoryResponse response = (CategoryResponse) obj_;
        StickerApiClient client = owner;
        // A dead context or a response without a category list both report onError with an empty
        // message; with no shared callback set, nothing happens.
        if (AppUtils.isContextAlive(client.context)) {
            // Usable means the data and its category list are non-null; an empty list still counts
            // as usable.
            if (response != null && response.getData() != null && response.getData().getCategoryList() != null) {
                RenderCallback callback = StickerApiClient.sharedCallback;
                if (callback != null) {
                    callback.onItemChanged(response); callback.onItemSelected(response);
                }
            } else {
                RenderCallback callback = StickerApiClient.sharedCallback;
                if (callback != null) {
                    callback.onError("");
                }
            }
        } else {
            RenderCallback callback = StickerApiClient.sharedCallback;
            if (callback != null) {
                callback.onError("");
            }
        }
    }
}
