package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Picks files with the system document picker. launch()/start() opens it (for mimeType, by
 * default any file) from the fragment or activity with requestCode; the host passes the result
 * intent to handleResult, which makes a readable copy of each chosen document (FileUtils
 * .getPathFromUri) on a background thread and hands the ChooseResult list (path of the copy, the
 * original URI, display name) to the listener on the main thread. The listener is whichever of
 * callback, resultCallback and listener is set.
 */
public class FilePicker {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Fragment fragment;
    public final Activity activity;
    public int requestCode = 7555;
    public String mimeType = "*/*";
    public ItemsListener callback;
    public ItemsListener resultCallback;
    public ItemsListener listener;

    public FilePicker(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public FilePicker(Activity activity, int requestCode) {
        this.fragment = null;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    private Context context() {
        if (activity != null) {
            return activity;
        }
        return fragment == null ? null : fragment.getActivity();
    }

    public void launch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == null || mimeType.isEmpty() ? "*/*" : mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void start() {
        launch();
    }

    public void handleResult(Intent data) {
        final Context context = context();
        if (data == null || context == null) {
            return;
        }
        final ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ChooseResult> results = new ArrayList<>();
                for (Uri uri : uris) {
                    String path = FileUtils.getPathFromUri(appContext, uri);
                    if (path == null || path.isEmpty()) {
                        continue;
                    }
                    results.add(new ChooseResult(path, uri.toString(), FileUtils.getFileNameFromUri(appContext, uri)));
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(results);
                    }
                });
            }
        }, "FilePicker").start();
    }

    private void deliver(ArrayList<ChooseResult> results) {
        ItemsListener target = callback != null ? callback : resultCallback != null ? resultCallback : listener;
        if (target != null) {
            target.onItemsReady(results);
        }
    }
}
