/*
 * Every load entry point builds an ImageLoadRequest and passes it to start, which fails empty
 * sources at once, answers from MEMORY when called on the main thread, or queues the request on
 * EXECUTOR. The pool thread runs the request, which calls back deliver, deliverSvg or postFailure;
 * each re-posts itself to MAIN when called off the main thread and then drops the result of a
 * request that is no longer current. viewRequests holds the latest request per ImageView, so a
 * view reused for another image does not receive the older one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's image loader, over plain Android. A source is an http(s) URL (downloaded once into
 * the cache folder), a file path or file URI, an asset ("file:///android_asset/..." or a bare
 * relative name found in the assets), a content/android.resource URI, or a drawable resource id.
 * Decoding runs on a shared background pool in LoadPriority order; results are delivered on the
 * main thread: first to the ImageLoadCallback (true = it handled the image), else to the view
 * or the target. Decoded bitmaps are kept in a memory cache.
 * <p>
 * Each listener and target is offered the image in the form its load asks for (a Drawable for
 * view and drawable loads, a Bitmap for the bitmap loads); one that casts to the other form
 * (ClassCastException) is offered that form instead.
 */
public class ImageLoader {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public static final int DEFAULT_MAX_SIZE = 2048;

    public static final AtomicLong SEQUENCE = new AtomicLong();
    /**
     * Three fixed threads; because the queue is a PriorityBlockingQueue, waiting requests leave it
     * in ImageLoadRequest.compareTo order, not submission order. Requests are passed with execute,
     * so the queue holds the ImageLoadRequest itself, which is what lets it be compared.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The budget is an eighth of the heap limit in bytes and sizeOf counts each bitmap's
     * allocation in bytes, so both use one unit; a 256 MB limit gives 32 MB, about four 1080x1920
     * ARGB_8888 bitmaps of 8,294,400 bytes. The min with Integer.MAX_VALUE keeps the int cast from
     * overflowing.
     */
    public static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getAllocationByteCount();
        }
    };

    static {
        // Lets even the core threads end after 30 idle seconds, so the pool holds no threads while
        // nothing loads.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public final Context context;
    public final Drawable placeholder;
    /**
     * Weak keys let a discarded ImageView drop out of the map; every read and write happens under
     * a lock on the map itself.
     */
    public final Map<ImageView, ImageLoadRequest> viewRequests = new WeakHashMap<>();

    public ImageLoader(Context context) {
        this(context, null);
    }

    public ImageLoader(Context context, Drawable placeholder) {
        this.context = context;
        this.placeholder = placeholder;
    }

    /**
     * False once the loader's activity is finishing or destroyed.
     */
    public boolean isImageLoadable() {
        // Without a context there is nothing to load with; a context that is not an Activity, such
        // as the application context, counts as loadable.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // ---- loads into an ImageView ----

    public void loadImage(ImageView view, String url, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, url, listener, 0, 0, priority);
    }

    /**
     * A width or height of 0 or less decodes to defaultMaxSize on that side; positive values bound
     * the decode and become part of the memory-cache key.
     */
    public void loadImage(ImageView view, String url, ImageLoadCallback listener, int width, int height,
                          LoadPriority priority) {
        startView(view, url, listener, width, height, priority);
    }

    public void loadImage(ImageView view, String url, ImageLoadCallback listener) {
        startView(view, url, listener, 0, 0, LoadPriority.NORMAL);
    }

    /**
     * Resource ids skip MEMORY: run resolves them with ContextCompat.getDrawable on the pool
     * thread each time and delivers a Drawable.
     */
    public void loadImage(ImageView view, int resId, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, resId, listener, 0, 0, priority);
    }

    public void loadImage(ImageView view, int resId, ImageLoadCallback listener) {
        startView(view, resId, listener, 0, 0, LoadPriority.NORMAL);
    }

    public void loadImage(ImageView view, int resId) {
        startView(view, resId, null, 0, 0, LoadPriority.NORMAL);
    }

    public void load(ImageView view, String url, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, url, listener, 0, 0, priority);
    }

    public void load(ImageView view, String url, ImageLoadCallback listener, int width, int height,
                     LoadPriority priority) {
        startView(view, url, listener, width, height, priority);
    }

    public void load(ImageView view, String url, ImageLoadCallback listener) {
        startView(view, url, listener, 0, 0, LoadPriority.NORMAL);
    }

    public void load(ImageView view, int resId, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, resId, listener, 0, 0, priority);
    }

    public void loadInto(ImageView view, String url, ImageLoadCallback listener) {
        startView(view, url, listener, 0, 0, LoadPriority.NORMAL);
    }

    public void loadImageWithCallback(ImageView view, String url, ImageLoadCallback listener) {
        startView(view, url, listener, 0, 0, LoadPriority.NORMAL);
    }

    public void loadImageWithCallback(ImageView view, String url, ImageLoadCallback listener,
                                      LoadPriority priority) {
        startView(view, url, listener, 0, 0, priority);
    }

    public void loadImageFromUrl(ImageView view, String url, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, url, listener, 0, 0, priority);
    }

    public void loadThumbnail(ImageView view, String url, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, url, listener, 0, 0, priority);
    }

    public void loadResource(ImageView view, int resId, ImageLoadCallback listener) {
        startView(view, resId, listener, 0, 0, LoadPriority.NORMAL);
    }

    public void loadImageResource(ImageView view, int resId, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, resId, listener, 0, 0, priority);
    }

    public void displayImage(ImageView view, int resId, ImageLoadCallback listener, LoadPriority priority) {
        startView(view, resId, listener, 0, 0, priority);
    }

    // ---- loads handed to a target ----

    public void loadImage(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        // Target loads have no view, so viewRequests never cancels them and isCurrent treats them
        // as current unless their cancelled flag is set.
        startTarget(url, listener, target, priority, false);
    }

    public void load(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        startTarget(url, listener, target, priority, false);
    }

    /**
     * As load, decoded to fit width x height (0 or less: no bound on that side).
     */
    public void load(String url, ImageLoadCallback listener, ResourceTarget target, int width, int height,
                     LoadPriority priority) {
        // bitmapFirst false: the listener and target are offered a Drawable first.
        start(new ImageLoadRequest(this, url, listener, target, null, width, height, priority, false));
    }

    public void loadUri(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        startTarget(url, listener, target, priority, false);
    }

    public void loadPreviewImage(String url, ImageLoadCallback listener, ResourceTarget target,
                                 LoadPriority priority) {
        startTarget(url, listener, target, priority, false);
    }

    public void downloadImage(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        startTarget(url, listener, target, priority, false);
    }

    public void loadBitmap(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        // bitmapFirst true: the listener and target are offered the Bitmap first and the Drawable
        // only if they fail to cast the Bitmap.
        startTarget(url, listener, target, priority, true);
    }

    public void loadPlainBitmap(String url, ImageLoadCallback listener, ResourceTarget target,
                                LoadPriority priority) {
        startTarget(url, listener, target, priority, true);
    }

    public void loadPath(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        startTarget(url, listener, target, priority, true);
    }

    public void loadFileBitmap(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        startTarget(url, listener, target, priority, true);
    }

    public void loadRemoteBitmap(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        startTarget(url, listener, target, priority, true);
    }

    /**
     * Loads an SVG sticker (file, URL or asset): the listener and the target get the parsed
     * com.caverock.androidsvg.SVG. (Any load whose bytes are an SVG document is delivered so.)
     */
    public void loadSvg(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority) {
        ImageLoadRequest request = new ImageLoadRequest(this, url, listener, target, null, 0, 0, priority, false);
        // Set before start queues the request, so the pool thread sees it; it forces SVG parsing
        // even when isSvg would not recognise the bytes.
        request.svg = true;
        start(request);
    }

    // ---- clearing ----

    /**
     * Cancels the view's pending load and removes its image.
     */
    public void clearImage(ImageView view) {
        if (view == null) {
            return;
        }
        synchronized (viewRequests) {
            // Removing the entry makes isCurrent false for the old request, so a result still in
            // flight is dropped instead of reappearing on the cleared view.
            ImageLoadRequest old = viewRequests.remove(view);
            if (old != null) {
                old.cancelled = true;
            }
        }
        // Runs even when no load was pending, so the view ends up empty, not on the placeholder.
        view.setImageDrawable(null);
    }

    public void clear(ImageView view) {
        clearImage(view);
    }

    public void cancelRequest(ImageView view) {
        clearImage(view);
    }

    public void releaseImage(ImageView view) {
        clearImage(view);
    }

    // ---- internals ----

    private void startView(ImageView view, Object source, ImageLoadCallback listener, int width, int height,
                           LoadPriority priority) {
        if (view == null) {
            return;
        }
        ImageLoadRequest request = new ImageLoadRequest(this, source, listener, null, view, width, height, priority, false);
        synchronized (viewRequests) {
            // The newest request replaces any older one for the same view and the older one is
            // cancelled, so in a recycled list cell only the last bound image arrives.
            ImageLoadRequest old = viewRequests.put(view, request);
            if (old != null) {
                old.cancelled = true;
            }
        }
        if (placeholder != null) {
            // Shown before start, so a main-thread cache hit, which start delivers synchronously,
            // overwrites the placeholder rather than being overwritten by it.
            view.setImageDrawable(placeholder);
        }
        start(request);
    }

    private void startTarget(String url, ImageLoadCallback listener, ResourceTarget target, LoadPriority priority,
                             boolean bitmapFirst) {
        start(new ImageLoadRequest(this, url, listener, target, null, 0, 0, priority, bitmapFirst));
    }

    private void start(ImageLoadRequest request) {
        Object source = request.source;
        // Null or empty-string sources fail without being queued, and the listener still hears of
        // it through postFailure; an Integer, even 0, is queued.
        if (source == null || (source instanceof String && ((String) source).isEmpty())) {
            postFailure(request, new LoadError("empty image source"));
            return;
        }
        // A String source already in MEMORY is delivered synchronously when start runs on the main
        // thread, before the load call returns; off the main thread the same lookup happens later
        // in ImageLoadRequest.run.
        if (source instanceof String && Looper.myLooper() == Looper.getMainLooper()) {
            Bitmap cached = MEMORY.get(request.cacheKey());
            if (cached != null && !cached.isRecycled()) {
                deliver(request, cached, null);
                return;
            }
        }
        EXECUTOR.execute(request);
    }

    private boolean isCurrent(ImageLoadRequest request) {
        // A request is stale once cancelled or, for a view load, once viewRequests maps its view
        // to a newer request.
        if (request.cancelled) {
            return false;
        }
        if (request.view != null) {
            synchronized (viewRequests) {
                return viewRequests.get(request.view) == request;
            }
        }
        return true;
    }

    public void deliver(final ImageLoadRequest request, final Bitmap bitmap, final Drawable drawable) {
        // Pool threads call deliver directly; the call re-posts itself to MAIN, so the view and
        // listener are touched only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliver(request, bitmap, drawable);
                }
            });
            return;
        }
        if (!isCurrent(request)) {
            return;
        }
        if (request.view != null) {
            synchronized (viewRequests) {
                // A finished request leaves the map, so a later clearImage or new load finds
                // nothing of it to cancel.
                viewRequests.remove(request.view);
            }
        }
        ImageResource resource = new ImageResource(context, bitmap, drawable);
        boolean handled = false;
        if (request.listener != null) {
            final ImageLoadCallback listener = request.listener;
            // The listener goes first: if onResourceReady returns true, neither the view nor the
            // target is touched.
            handled = offer(request.bitmapFirst, resource, new ImageReceiver() {
                @Override
                public boolean accept(Object r) {
                    return listener.onResourceReady(r);
                }
            });
        }
        if (handled) {
            return;
        }
        if (request.view != null) {
            // A view gets whichever form the request produced: the Drawable for resource ids,
            // otherwise the decoded Bitmap.
            if (drawable != null) {
                request.view.setImageDrawable(drawable);
            } else {
                request.view.setImageBitmap(bitmap);
            }
        } else if (request.target != null) {
            final ResourceTarget target = request.target;
            offer(request.bitmapFirst, resource, new ImageReceiver() {
                @Override
                public boolean accept(Object r) {
                    target.onResourceReady(r, null);
                    return true;
                }
            });
        }
    }

    /**
     * Hands the parsed SVG to the listener, then the target; one that casts it to a Bitmap or
     * Drawable (ClassCastException), and a view, get it rendered at its document size instead.
     */
    public void deliverSvg(final ImageLoadRequest request, final SVG svg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliverSvg(request, svg);
                }
            });
            return;
        }
        if (!isCurrent(request)) {
            return;
        }
        if (request.view != null) {
            synchronized (viewRequests) {
                viewRequests.remove(request.view);
            }
        }
        // The listener sees the SVG object itself first; only if it casts it to another type is it
        // offered the forms built from the rendered PictureDrawable.
        if (request.listener != null && offerSvg(svg, request.bitmapFirst, new ImageReceiver() {
            @Override
            public boolean accept(Object r) {
                return request.listener.onResourceReady(r);
            }
        })) {
            return;
        }
        if (request.view != null) {
            request.view.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
        } else if (request.target != null) {
            final ResourceTarget target = request.target;
            offerSvg(svg, request.bitmapFirst, new ImageReceiver() {
                @Override
                public boolean accept(Object r) {
                    target.onResourceReady(r, null);
                    return true;
                }
            });
        }
    }

    private boolean offerSvg(SVG svg, boolean bitmapFirst, ImageReceiver receiver) {
        try {
            // A receiver that takes the SVG type ends here; a ClassCastException means it wanted a
            // Bitmap or Drawable, so the SVG is rendered once to a PictureDrawable and passed
            // through offer.
            return receiver.accept(svg);
        } catch (ClassCastException e) {
            return offer(bitmapFirst, new ImageResource(context, null, new PictureDrawable(svg.renderToPicture())), receiver);
        }
    }

    /** True for an SVG document: text whose first tags include an svg element. */
    public static boolean isSvg(byte[] bytes) {
        // Only the first 1024 bytes are read as UTF-8, so an XML declaration before the svg tag
        // still passes as long as the tag starts within them; "<?xml version=\"1.0\"?><svg ...>"
        // passes, "<html>" without an svg tag does not, and empty input gives "" and false.
        String head = new String(bytes, 0, Math.min(bytes.length, 1024), java.nio.charset.StandardCharsets.UTF_8);
        return head.trim().startsWith("<") && head.contains("<svg");
    }

    public void postFailure(final ImageLoadRequest request, final LoadError error) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    postFailure(request, error);
                }
            });
            return;
        }
        if (!isCurrent(request)) {
            return;
        }
        // On failure the view keeps whatever it showed, such as the placeholder; only the listener
        // is told.
        if (request.view != null) {
            synchronized (viewRequests) {
                viewRequests.remove(request.view);
            }
        }
        if (request.listener != null) {
            request.listener.onLoadFailed(error);
        }
    }

    /**
     * Offers the preferred form; a receiver that casts to the other form gets that one.
     */
    private boolean offer(boolean bitmapFirst, ImageResource resource, ImageReceiver receiver) {
        Object first = bitmapFirst ? resource.bitmap() : resource.drawable();
        Object second = bitmapFirst ? resource.drawable() : resource.bitmap();
        try {
            // For example, a listener that casts to Bitmap in a Drawable-first load throws
            // ClassCastException on the first call and is then called again with the Bitmap.
            return receiver.accept(first);
        } catch (ClassCastException e) {
            return receiver.accept(second);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The BitmapDrawable's own bitmap is returned, so the caller shares it with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size reports -1, which the max with 1 turns into a 1x1
        // bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so setting them to the bitmap size makes it fill the
        // whole bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public int defaultMaxSize() {
        if (context == null) {
            return DEFAULT_MAX_SIZE;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
        // The longer screen side clamped to 512..2048: 1080x2400 gives 2048, 480x800 gives 800,
        // 320x480 gives 512; zero metrics fall back to 2048.
        return screen > 0 ? Math.min(DEFAULT_MAX_SIZE, Math.max(screen, 512)) : DEFAULT_MAX_SIZE;
    }

    public static Bitmap decode(byte[] bytes, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass reads only the dimensions; data that is not an image leaves them at 0 or
        // less and decode returns null.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the next halving would still leave a side at or above its
        // bound, so sampling never takes a side below it; for 4000x3000 and bound 1080, 4000/2 =
        // 2000 keeps going, 4000/4 = 1000 and 3000/4 = 750 stop it, and sample 2 gives 2000x1500.
        // Both bounds must be positive, which maxWidth and maxHeight in ImageLoadRequest
        // guarantee.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public byte[] readSource(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return readHttp(source);
        }
        if (source.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(source.substring(ASSET_PREFIX.length()))) {
                return readAll(in);
            }
        }
        if (source.startsWith("content://") || source.startsWith("android.resource://")) {
            try (InputStream in = context.getContentResolver().openInputStream(android.net.Uri.parse(source))) {
                // A null stream is turned into an IOException so run reports it through
                // postFailure.
                if (in == null) {
                    throw new IOException("cannot open " + source);
                }
                return readAll(in);
            }
        }
        File file = new File(source.startsWith("file://") ? source.substring("file://".length()) : source);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                return readAll(in);
            }
        }
        // Only a name that is neither absolute nor a file URI reaches the assets, such as
        // "stickers/a.svg"; a missing asset makes open throw, which run reports as a failure.
        if (!source.startsWith("/") && !source.startsWith("file://")) {
            try (InputStream in = context.getAssets().open(source)) {
                return readAll(in);
            }
        }
        throw new IOException("no such file " + source);
    }

    /**
     * Downloads once into cacheDir/image_loader (named by the URL's MD5), then reads the copy.
     */
    private byte[] readHttp(String url) throws IOException {
        File dir = new File(context.getCacheDir(), "image_loader");
        // The cache file is named by the 32-character hex MD5 of the full URL, so URLs that differ
        // only in their query get different files.
        File cached = new File(dir, md5(url));
        // A zero-length file counts as absent and is downloaded again.
        if (cached.isFile() && cached.length() > 0) {
            try (InputStream in = new FileInputStream(cached)) {
                return readAll(in);
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Any status outside 2xx, e.g. 404 (404 / 100 = 4), fails the load and caches nothing.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            byte[] bytes;
            try (InputStream in = connection.getInputStream()) {
                bytes = readAll(in);
            }
            dir.mkdirs();
            File temp = null;
            try {
                // Writing to a temp file in the same folder and then renaming it means the cache
                // name only ever points at a complete download, so another load of the same URL
                // never reads half a file.
                temp = File.createTempFile("img" + cached.getName(), ".tmp", dir);
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(bytes);
                }
                if (!temp.renameTo(cached)) {
                    temp.delete();
                }
            } catch (IOException e) {
                if (temp != null) {
                    temp.delete();
                }
            }
            return bytes;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        // read returns -1 at the end of the stream; the test against 0 also stops on a 0-byte
        // read.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, negative bytes included, so an MD5 name has
                // 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the name falls back to the hex of the String hash
            // code.
            return Integer.toHexString(text.hashCode());
        }
    }
}
