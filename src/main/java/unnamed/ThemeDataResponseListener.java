/*
 * Handles the server's template response for the edit screen; nothing runs once the activity is no
 * longer alive. With a prefix URL, it saves the prefix, rebuilds the resource and font base URLs,
 * and turns the response's JSON into MenuTemplate pages in the order of a comma-separated
 * sequence. For a deep-link open, it resets the loading UI, completes the sample image URLs and
 * sets up the pager; otherwise it calls loadFontsAndImages. Without a prefix URL, a negative
 * errorCode sends a report to Crashlytics, and any other errorCode shows an error dialog.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener that loads the template pages of a theme into the edit screen.
 */
public final class ThemeDataResponseListener implements Response.Listener<TemplateResponse> {

    public final MM_EditActivity_v2Tab activity;
    /**
     * Its sign decides what happens when the prefix URL is missing: negative reports an error,
     * zero or positive shows a dialog.
     */
    public final int errorCode;
    /**
     * This text is written into the error report to show where the request came from.
     */
    public final String source;

    public ThemeDataResponseListener(MM_EditActivity_v2Tab activity, int errorCode, String source) {
        this.activity = activity;
        this.errorCode = errorCode;
        this.source = source;
    }

    @Override
    public final void onResponse(TemplateResponse response) {
        MM_EditActivity_v2Tab a = activity;
        if (AppUtils.isContextAlive(a)) {
            // Cleared for any response to a live activity, whether or not it holds usable data.
            a.requestInProgress = false;

            if (response.getData() != null) {

                if (response.getData().getPrefixUrl() != null &&
                        !response.getData().getPrefixUrl().isEmpty()) {
                    int zeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                    Objects.toString(response.getData());

                    AppSettings.getInstance().setPrefixUrl(response.getData().getPrefixUrl());
                    // Both base URLs are built from the prefix read back from settings plus a
                    // fixed folder name; resourceUrl is used below to complete the sample image
                    // paths.
                    AppConstants.resourceUrl = AppSettings.getInstance().getPrefixUrl() + "resource/";
                    AppConstants.fontUrl = AppSettings.getInstance().getPrefixUrl() + "fonts/";

                    Object raw_data = response.getData().getJsonData();
                    if (raw_data != null) {

                        // Gson writes the raw data back to a JSON string so org.json can look up
                        // each page by key.
                        String value = GsonProvider.getGson().toJson(raw_data);
                        ArrayList<String> page = null;
                        String pages = response.getData().getPagesSequence();
                        if (pages != null && !pages.isEmpty()) {
                            // For example, "p1,p2" gives the keys p1 and p2; split does not trim,
                            // so "p1, p2" would look up " p2".
                            String[] parts = pages.split(",");
                            page = new ArrayList<>(Arrays.asList(parts));
                        } else {
                            page = new ArrayList<>();
                        }

                        ArrayList<MenuTemplate> list = new ArrayList<>();
                        if (value != null && !value.isEmpty()) {
                            if (page.size() > 0) {
                                // A key that is missing or is not an object is skipped, so the
                                // remaining pages are still parsed.
                                try {
                                    JSONObject allJson = new JSONObject(value);
                                    for (String key : page) {
                                        JSONObject pageJson = allJson.optJSONObject(key);
                                        if (pageJson != null) {
                                            // Each page goes through prepareTemplateLayers before
                                            // it is added, and the list follows the sequence
                                            // order, not the JSON's key order.
                                            MenuTemplate templateJsonData = GsonProvider.getGson().fromJson(pageJson.toString(), MenuTemplate.class);
                                            MM_EditActivity_v2Tab.prepareTemplateLayers(templateJsonData);
                                            list.add(templateJsonData);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // An empty list is still assigned, but then neither the pager setup nor
                        // loadFontsAndImages runs.
                        a.menuTemplates = list;

                        if (a.menuTemplates.size() > 0) {
                            // The deep-link path runs once: isFromDeepLink is cleared and
                            // needsSampleReplace is set.
                            if (a.isFromDeepLink) {
                                a.needsSampleReplace = true;
                                a.isFromDeepLink = false;
                                // An existing multi-page list is swapped for a new empty one; a
                                // null one stays null.
                                if (a.multiPageData != null) {
                                    a.multiPageData = new MultiPageJsonList();
                                }

                                if (AppUtils.isContextAlive(a)) {
                                    // All five views must exist; if any is null, the pager is not
                                    // set up.
                                    if (a.progressBar != null && a.disableView != null && a.retryLayout != null &&
                                            a.editButton != null && a.loadingLayout != null) {

                                        a.progressBar.setVisibility(View.GONE);
                                        a.loadingLayout.setVisibility(View.GONE);
                                        a.disableView.setVisibility(View.GONE);
                                        a.retryLayout.setVisibility(View.GONE);
                                        a.editButton.setEnabled(true);

                                        a.cancelLoadingTimer();
                                        if (a.loadingLabel != null) {
                                            a.loadingLabel.setText("EDIT");
                                        }

                                        // Turn relative sample image paths into full resource URLs
                                        for (int j = 0; j < a.menuTemplates.size(); j++) {
                                            if (a.menuTemplates.get(j) == null || a.menuTemplates.get(j).getSampleImg() == null || a.menuTemplates.get(j).getSampleImg().isEmpty()) {
                                                continue;
                                            }
                                            int loopZeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                                            a.menuTemplates.get(j).getSampleImg();
                                            AppConstants.resourceUrl.concat(a.menuTemplates.get(j).getSampleImg());

                                            // A sample path "a.png" becomes resourceUrl + "a.png";
                                            // rows with a null or empty path keep their value.
                                            a.menuTemplates.get(j).setSampleImg(AppConstants.resourceUrl.concat(a.menuTemplates.get(j).getSampleImg()));
                                        }

                                        // The pager is built only after every sample path has been
                                        // completed.
                                        a.setupPager();
                                    }
                                }
                            } else {
                                // Other opens leave the UI reset and the pager to
                                // loadFontsAndImages.
                                a.loadFontsAndImages();
                            }
                        }
                    }

                } else if (errorCode < 0) {
                    // prefix_url is missing or empty: record it to Crashlytics
                    String errorMsg = AppUtils.formatPrefixUrlError(
                        AppConstants.errorTag,
                        source,
                        (response.getData().getPrefixUrl() != null ? "true" : "false"),
                        (response.getData().getPrefixUrl() != null && response.getData().getPrefixUrl().isEmpty() ? "true" : "false"),
                        GsonProvider.getGson().toJson(response, TemplateResponse.class)
                    );
                    // The report is sent only if a Crashlytics instance is returned.
                    FirebaseCrashlytics crashlyticsInstance = FirebaseCrashlytics.getInstance();
                    if (crashlyticsInstance != null) {
                        CrashReporter.recordError(errorMsg, crashlyticsInstance);
                    }
                } else {
                    // Zero or positive errorCode: the loading timer stops and an error dialog
                    // opens, with an ImageCategoryHandler using code 19 as its callback.
                    a.cancelLoadingTimer();
                    if (a.loadingLabel != null) {
                        a.loadingLabel.setText("EDIT");
                    }
                    int i2 = MM_EditActivity_v2Tab.INITIAL_STATE;
                    if (AppUtils.isContextAlive(a)) {
                        try {
                            AppDialog dialog = ConfirmDialogFragment2.ofOkCancel
                                    (a.getString(R.string.oops),
                                            a.getString(R.string.something_went_wrong),
                                            a.getString(R.string.general_ok), "");
                            dialog.callback = new ImageCategoryHandler(this.activity, 19);
                            if (AppUtils.isContextAlive(a)) {
                                AppDialog.show(dialog, a);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }

                    }
                }
            } else {
                // With no data in the response, only requestInProgress changes.
                int i = MM_EditActivity_v2Tab.INITIAL_STATE;
            }
        }
    }
}
