/*
 * Downloads one URL to a file off the main thread and reports the outcome back on the main looper.
 * start queues a job on the shared three-thread pool; the job runs download, turns any throwable
 * into a message, then posts deliver to MAIN, which sets result and picks the callback by its
 * type.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A file download (AssetReader.download(url, dirPath, fileName).build()): start(callback) fetches
 * url into dirPath/fileName on a background thread (through a temporary file, so a failed download
 * leaves nothing behind) and reports on the main thread: on success ResultListener.onFinish() or
 * CancelListener.runInBackground(), on failure ResultListener.onError(message). The listener
 * fields set before start (errorListener and its synonyms, progressListener) are kept with the
 * request; result and extras hold the outcome.
 */
public final class ImageRequest {
    /**
     * At most three downloads run at once; further start calls wait in the pool's queue.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Ids start at 1 and each constructed request takes the next value.
     */
    public static final AtomicInteger IDS = new AtomicInteger();

    public final String url;
    public final String dirPath;
    public final String fileName;
    public final int requestId;
    public Object listener;
    public Object errorListener;
    public Object onErrorListener;
    public Object errorHandler;
    public Object progressListener;
    public Object result;
    public Object extras;

    /**
     * All three paths are null here, so a download started from this request fails with
     * "incomplete download request".
     */
    public ImageRequest() {
        this(null, null, null);
    }

    public ImageRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.requestId = IDS.incrementAndGet();
    }

    /**
     * Both setters start a download at once and discard the returned id.
     */
    public void setCallback(Object callback) {
        start(callback);
    }

    public void setListener(Object callback) {
        start(callback);
    }

    /**
     * Returns requestId at once, before the download finishes; calling it twice starts two
     * downloads of the same file.
     */
    public int start(final Object callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    download();
                } catch (Throwable th) {
                    // An exception without a message falls back to toString, so the error text is
                    // never null.
                    error = th.getMessage() == null ? th.toString() : th.getMessage();
                }
                final String failure = error;
                // Posting through MAIN makes every callback run on the main thread.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, failure);
                    }
                });
            }
        });
        return requestId;
    }

    private void deliver(Object callback, String failure) {
        // result is set before any callback runs, so listeners can read the File on success or
        // null on failure.
        result = failure == null ? new File(dirPath, fileName) : null;
        if (failure == null) {
            if (callback instanceof ResultListener) {
                ((ResultListener) callback).onFinish();
            } else if (callback instanceof CancelListener) {
                ((CancelListener) callback).runInBackground();
            }
        } else {
            DebugLog.log("ImageRequest", "download failed: " + url + " : " + failure);
            // On failure only a ResultListener is told; other callback types see only the log
            // line.
            if (callback instanceof ResultListener) {
                ((ResultListener) callback).onError(failure);
            }
        }
    }

    private void download() throws IOException {
        if (url == null || dirPath == null || fileName == null) {
            throw new IOException("incomplete download request");
        }
        File dir = new File(dirPath);
        // mkdirs is tried only when the directory is missing; if it returns false the download
        // stops.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        File target = new File(dir, fileName);
        // Bytes go to fileName plus ".download" first, so the target name appears only through the
        // rename below.
        File temp = new File(dir, fileName + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Any 2xx code passes, e.g. 204; 304 or 404 gives 304/100 = 3 or 4 and throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // The old file is removed so the rename can replace it; a failed delete is not
            // checked, and renameTo then reports the failure.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move download to " + target);
            }
        } finally {
            // After a successful rename the temp file no longer exists and this delete does
            // nothing; after a failure it removes the partial file.
            temp.delete();
            connection.disconnect();
        }
    }
}
