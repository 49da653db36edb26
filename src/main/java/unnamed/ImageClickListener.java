/*
 * Handles a tap on one shape in ShapeImageGridAdapter. It logs an analytics event built from the
 * list entry at the stored position, then either passes the captured item's original image to the
 * adapter's item listener or, for a paid item without ad-free status, hands off to the ad
 * controller. Nothing happens when the adapter has no item listener.
 */
package unnamed;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final ShapeImageGridAdapter adapter;
    public final int position;
    public final ImageListResult.ImageEntry item;
    public ImageClickListener(ShapeImageGridAdapter adapter, int position, ImageListResult.ImageEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ShapeImageGridAdapter thiz = adapter;
        final int index = position;
        if (thiz.itemListener != null) {
            // Logging needs an id, a non-empty image URL and a free flag; if any is missing only
            // the logging is skipped, and the tap is still processed below.
            if (thiz.items != null
                    && thiz.items.get(index) != null
                    && ((ImageListResult.ImageEntry) thiz.items.get(index)).getImgId() != null
                    && ((ImageListResult.ImageEntry) thiz.items.get(index)).getOriginalImg() != null
                    && !((ImageListResult.ImageEntry) thiz.items.get(index)).getOriginalImg().isEmpty()
                    && ((ImageListResult.ImageEntry) thiz.items.get(index)).getIsFree() != null) {
                final int imgId = ((ImageListResult.ImageEntry) thiz.items.get(index)).getImgId();
                final String imgURL = ((ImageListResult.ImageEntry) thiz.items.get(index)).getOriginalImg();
                final int isFree = ((ImageListResult.ImageEntry) thiz.items.get(index)).getIsFree();
                // The logged name is the text after the last slash, so "a/b/shape.png" gives
                // "shape.png"; with no slash, lastIndexOf returns -1 and the whole URL is used.
                if (AnalyticsHub.getInstance().analyticsPrefix != null && !AnalyticsHub.getInstance().analyticsPrefix.isEmpty())
                    AssetReader.logShapeSelected(isFree, StringUtils.concatIntAfter(imgId, ""), imgURL.substring(imgURL.lastIndexOf('/') + 1), AnalyticsHub.getInstance().analyticsPrefix);
            }

            // Tests the item captured when the listener was built, not the list entry read above.
            if (item.getIsFree() == 1 || AnalyticsHub.getInstance().adFree) {
                thiz.itemListener.process(item.getOriginalImg());
            } else {
                if (thiz.adController != null) {
                    AppServiceConfig.prepare();
                    if (AppState.isValidContext(thiz.host)) {
                        thiz.adController.trackCropOpen(thiz.host, "crop_to_shape");
                    }
                }
            }
        }
    }
}
