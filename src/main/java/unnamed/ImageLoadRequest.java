/*
 * Carries one load from the queue to delivery: ImageLoader builds it, a pool thread calls run, and
 * run hands the result back to the loader's deliver, deliverSvg or postFailure, which do the
 * main-thread work.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVG;

import java.io.ByteArrayInputStream;

/**
 * One load of ImageLoader: runs on the background pool, then delivers on the main thread.
 */
public final class ImageLoadRequest implements Runnable, Comparable<ImageLoadRequest> {
    public final ImageLoader loader;
    public final Object source;
    public final ImageLoadCallback listener;
    public final ResourceTarget target;
    public final ImageView view;
    public final int width;
    public final int height;
    public final LoadPriority priority;
    public final boolean bitmapFirst;
    /**
     * Taken at construction from a counter shared by all requests, so a request created earlier
     * has a lower value than any created later.
     */
    public final long sequence = ImageLoader.SEQUENCE.incrementAndGet();
    /**
     * Written by the loader on the main thread when the view gets a newer load or is cleared, and
     * read here on a pool thread, hence volatile.
     */
    public volatile boolean cancelled;
    /** Set by loadSvg: parse the bytes as an SVG document. */
    public boolean svg;

    public ImageLoadRequest(ImageLoader loader, Object source, ImageLoadCallback listener, ResourceTarget target,
                            ImageView view, int width, int height, LoadPriority priority, boolean bitmapFirst) {
        this.loader = loader;
        this.source = source;
        this.listener = listener;
        this.target = target;
        this.view = view;
        this.width = width;
        this.height = height;
        this.priority = priority == null ? LoadPriority.NORMAL : priority;
        this.bitmapFirst = bitmapFirst;
    }

    public String cacheKey() {
        // Width and height are part of the key, so "a.png@0x0" and "a.png@200x300" are decoded and
        // cached separately; 0 stands for the default bound from defaultMaxSize.
        return source + "@" + width + "x" + height;
    }

    @Override
    public int compareTo(ImageLoadRequest other) {
        // The pool's queue takes the smallest first: the priority constant declared earlier wins,
        // and within one priority the lower sequence, so equal requests run in creation order.
        int byPriority = priority.compareTo(other.priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }

    @Override
    public void run() {
        // A request cancelled while it waited in the queue does no reading or decoding at all.
        if (cancelled) {
            return;
        }
        try {
            if (source instanceof Integer) {
                Drawable drawable = ContextCompat.getDrawable(loader.context, (Integer) source);
                if (drawable == null) {
                    loader.postFailure(this, new LoadError("no drawable " + source));
                } else {
                    loader.deliver(this, null, drawable);
                }
                return;
            }
            String key = cacheKey();
            Bitmap bitmap = ImageLoader.MEMORY.get(key);
            // SVG results and resource drawables return before MEMORY.put, so they are read again
            // on every load.
            if (bitmap == null || bitmap.isRecycled()) {
                byte[] bytes = loader.readSource((String) source);
                if (svg || ImageLoader.isSvg(bytes)) {
                    loader.deliverSvg(this, SVG.getFromInputStream(new ByteArrayInputStream(bytes)));
                    return;
                }
                bitmap = ImageLoader.decode(bytes, maxWidth(), maxHeight());
                if (bitmap == null) {
                    loader.postFailure(this, new LoadError("cannot decode image " + source));
                    return;
                }
                ImageLoader.MEMORY.put(key, bitmap);
            }
            loader.deliver(this, bitmap, null);
        } catch (Throwable th) {
            loader.postFailure(this, new LoadError("cannot load image " + source, th));
        }
    }

    private int maxWidth() {
        return width > 0 ? width : loader.defaultMaxSize();
    }

    private int maxHeight() {
        return height > 0 ? height : loader.defaultMaxSize();
    }
}
