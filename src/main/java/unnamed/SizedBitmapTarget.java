/*
 * Receives a decoded bitmap from an image loader and reports it through a Handler. getSize always
 * answers with the stored dimensions, Integer.MIN_VALUE for both. onResourceReady keeps the bitmap
 * and schedules message 1, carrying this target, at the timestamp given to the constructor.
 * onResourceCleared drops the bitmap, and the other lifecycle calls do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class SizedBitmapTarget implements ImageTarget {
    public final int height;
    public final Handler handler;
    public final int what;
    public final long timestamp;
    public final int width;
    public Bitmap resource;
    public LoadRequest request;

    public SizedBitmapTarget(Handler handler, int what, long timestamp) {
        // Both dimensions are fixed at Integer.MIN_VALUE, so construction throws unless
        // isValidDimensions accepts that pair.
        if (!MainHandler.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
        this.handler = handler;
        this.what = what;
        this.timestamp = timestamp;
    }

    @Override
    public final void getSize(Identity sx) {
        sx.onSizeReady(this.width, this.height);
    }

    @Override
    public final LoadRequest getRequest() {
        return this.request;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onResourceCleared(Drawable drawable) {
        this.resource = null;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeSizeCallback(Identity sx) {
    }

    @Override
    public final void setRequest(LoadRequest request) {
        this.request = request;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        this.resource = (Bitmap) obj;
        Handler handler = this.handler;
        // sendMessageAtTime takes an uptime-based moment, so a timestamp already past is delivered
        // at once. The handler gets this target as obj, so it can read resource and request from
        // it.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.timestamp);
    }
}
