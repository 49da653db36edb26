package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;

import java.io.File;
import java.util.ArrayList;

/**
 * The font picker's family download screen: it shows the fonts of the family passed in the
 * "font_family" argument and downloads them into the font folder. The font API needs a session
 * token, so without one a guest login comes first (GuestLoginListener mode 1 shows the family,
 * mode 2 goes on with the action of requestCode). The downloaded family is merged into the stored
 * font list (CallbackAdapter kind 27) and its first font returned as FONT_PATH / FONT_FAMILY_ID.
 */
public class GuestLoginFragment extends BaseFragment2 {
    public static final String TAG = "ObFontDownloadFragment";
    /** requestCode of the download that waits for a session token. */
    public static final int REQUEST_DOWNLOAD = 1;
    /** Catalog id of the misc family that holds single fonts added outside a family. */
    public static final int MISC_CATALOG_ID = 17122018;

    public FontFamily selectedFontFamily;
    public ArrayList<FontFile> selectedFontList;
    /** URLs of misc fonts moved into this family; the misc catalog drops them on save. */
    public final ArrayList<String> moveFiles = new ArrayList<>();
    public View progressView;
    public TextView progressText;
    public TextView errorView;
    public TextView fontNames;
    public Button btnDownload;
    private int pendingDownloads = 0;
    private int totalDownloads = 0;
    private boolean downloadFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedFontFamily = (FontFamily) getArguments().getSerializable("font_family");
        }
        if (selectedFontFamily != null && selectedFontFamily.getFontList() != null) {
            selectedFontList = new ArrayList<>(selectedFontFamily.getFontList());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        fontNames = new TextView(context);
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        progressText = new TextView(context);
        errorView = new TextView(context);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new IndexedClickListener(this, 10));
        btnDownload = new Button(context);
        btnDownload.setText(android.R.string.ok);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        root.addView(fontNames);
        root.addView(progressView);
        root.addView(progressText);
        root.addView(errorView);
        root.addView(btnDownload);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadData();
    }

    /** Shows the family; without a session token a guest login (mode 1) is asked for first. */
    public void reloadData() {
        errorView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(FontConfigManager.getInstance().token)) {
            requestGuestLogin(1, 0);
        } else {
            proceedToHome();
        }
    }

    public void reload() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        reloadData();
    }

    /** Asks the font API for a guest session token; GuestLoginListener goes on by mode. */
    public void requestGuestLogin(int mode, int requestCode) {
        if (!AppState.isValidContext(activity) || !isAdded()) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        String url = FontConfigManager.getInstance().apiUrl + "doLoginForGuest";
        ApiRequest request = new ApiRequest(url, "{}", SessionTokenResponse.class, null,
                new GuestLoginListener(this, mode, requestCode), new GuestLoginErrorListener(this));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(request);
    }

    /** The token is there: the family's fonts are listed. */
    public void proceedToHome() {
        hideProgress(this);
        if (fontNames == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        if (selectedFontFamily != null) {
            names.append(selectedFontFamily.getName());
        }
        if (selectedFontList != null) {
            for (FontFile font : selectedFontList) {
                names.append('\n').append(font.getFontName());
            }
        }
        fontNames.setText(names);
    }

    public void proceedWithCode(int requestCode) {
        if (requestCode == REQUEST_DOWNLOAD) {
            startDownload();
        } else {
            proceedToHome();
        }
    }

    public static void handleEmptyToken(GuestLoginFragment fragment) {
        hideProgress(fragment);
        fragment.showError(fragment.getString(com.menu.maker.R.string.ob_font_err_try_again));
    }

    public static void hideProgress(GuestLoginFragment fragment) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
        if (fragment.progressText != null) {
            fragment.progressText.setText("");
        }
    }

    /** Shows message; a tap on it tries again (IndexedClickListener kind 10). */
    public void showError(String message) {
        if (errorView != null) {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void updateProgress(int percent) {
        if (progressText != null) {
            progressText.setText(percent + "%");
        }
    }

    /**
     * Downloads the family into defaultFolder/catalogId. Fonts already kept in the misc folder are
     * moved instead and listed in moveFiles.
     */
    public void startDownload() {
        if (selectedFontFamily == null || selectedFontList == null || selectedFontList.isEmpty()) {
            return;
        }
        if (pendingDownloads > 0) {
            return;
        }
        if (TextUtils.isEmpty(FontConfigManager.getInstance().token)) {
            requestGuestLogin(2, REQUEST_DOWNLOAD);
            return;
        }
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        moveFiles.clear();
        downloadFailed = false;
        String dir = FontConfigManager.defaultFolder + "/" + selectedFontFamily.getCatalogId();
        FileCleaner.createDirectory(dir);
        String miscDir = FontConfigManager.defaultFolder + "/" + MISC_CATALOG_ID;
        ArrayList<FontFile> toDownload = new ArrayList<>();
        for (FontFile font : selectedFontList) {
            if (TextUtils.isEmpty(font.getFontUrl()) || TextUtils.isEmpty(font.getFontFile())) {
                continue;
            }
            File target = new File(dir, font.getFontFile());
            File misc = new File(miscDir, font.getFontFile());
            if (!target.exists() && misc.exists() && misc.renameTo(target)) {
                moveFiles.add(AppState.getFileUrl(misc.getPath()));
            } else if (!target.exists()) {
                toDownload.add(font);
            }
        }
        totalDownloads = toDownload.size();
        pendingDownloads = totalDownloads;
        if (pendingDownloads == 0) {
            saveFamily();
            return;
        }
        updateProgress(0);
        for (FontFile font : toDownload) {
            ImageRequest request = AssetReader.download(font.getFontUrl().replace(" ", "%20"), dir, font.getFontFile()).build();
            request.start(new ResultListener() {
                @Override
                public void onError(String message) {
                    downloadFailed = true;
                    onFileDone();
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFinish() {
                    onFileDone();
                }
            });
        }
    }

    private void onFileDone() {
        pendingDownloads--;
        updateProgress((totalDownloads - pendingDownloads) * 100 / totalDownloads);
        if (pendingDownloads > 0) {
            return;
        }
        if (downloadFailed) {
            hideProgress(this);
            if (isAdded()) {
                showError(getString(com.menu.maker.R.string.ob_font_err_try_again));
            }
            return;
        }
        saveFamily();
    }

    /** Merges the family into the stored font list, then returns its first font to the caller. */
    private void saveFamily() {
        TaskRunner task = new TaskRunner();
        task.backgroundTask = new CallbackAdapter(this, 27);
        task.resultCallback = new ResultCallback5() {
            @Override
            public void onResult(Object result) {
                hideProgress(GuestLoginFragment.this);
                if (!AppState.isValidContext(activity) || !isAdded()) {
                    return;
                }
                ArrayList<FontFile> fonts = selectedFontFamily.getFontList();
                if (fonts != null && !fonts.isEmpty()) {
                    FontSettings.returnFont(activity, fonts.get(0), selectedFontFamily.getCatalogId());
                }
            }
        };
        task.execute();
    }
}
