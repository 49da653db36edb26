/*
 * Handles a downloaded template response for MM_EditActivity_v2. It stores the response's prefix
 * URL, builds the resource and font base URLs from it, and turns the response's JSON data into an
 * ordered list of MenuTemplate pages on the activity. The page order comes from a comma-separated
 * sequence whose entries are keys into the JSON data object. Deep-link opens then finish the
 * loading screen and show the pages as samples, while other opens continue with font preparation.
 * A response without a prefix URL is either logged to crash reporting or shown as an error dialog,
 * depending on resultCode.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class EditDataListener implements Response.Listener {
    public final MM_EditActivity_v2 activity;
    /**
     * A negative value sends a missing prefix URL to crash logging; zero or positive shows the
     * error dialog instead.
     */
    public final int resultCode;
    public final String requestTag;

    public EditDataListener(MM_EditActivity_v2 activity, int resultCode, String requestTag) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.requestTag = requestTag;
    }

    @Override
    public final void onResponse(Object obj) {
        TemplateResponse templateResponse = (TemplateResponse) obj;

        MM_EditActivity_v2 editActivity = this.activity;
        // The response can arrive after the activity has gone; it then returns without touching
        // any state, leaving isJsonRequested unchanged.
        if (!AppUtils.isContextAlive(editActivity)) {
            return;
        }
        // Cleared before any parsing, so every outcome below leaves the request marked as
        // finished.
        editActivity.isJsonRequested = false;

        if (templateResponse.getData() != null) {
            // A null or empty prefix skips parsing entirely, since every URL built below depends
            // on it.
            if (templateResponse.getData().getPrefixUrl() != null && !templateResponse.getData().getPrefixUrl().isEmpty()) {
                int ix2 = MM_EditActivity_v2.zeroValue;
                Objects.toString(templateResponse.getData());
                AppSettings.getInstance().setPrefixUrl(templateResponse.getData().getPrefixUrl());
                // No separator is added, so the prefix must already end in one: a prefix X/ gives
                // X/resource/ and X/fonts/.
                AppConstants.resourceUrl = AppSettings.getInstance().getPrefixUrl() + "resource/";
                AppConstants.fontUrl = AppSettings.getInstance().getPrefixUrl() + "fonts/";
                Object jsonData = templateResponse.getData().getJsonData();
                if (jsonData != null) {
                    // The data is serialized back to a JSON string so org.json can look up each
                    // page by its key.
                    String jsonDataFetch = GsonProvider.getGson().toJson(jsonData);
                    String pageOrder = templateResponse.getData().getPagesSequence();
                    ArrayList<String> pageOrderList;
                    if (pageOrder != null && !pageOrder.isEmpty()) {
                        // split keeps the sequence order, so "p2,p1" parses page p2 before p1; a
                        // null or empty sequence gives an empty list.
                        pageOrderList = new ArrayList<>(Arrays.asList(pageOrder.split(",")));
                    } else {
                        pageOrderList = new ArrayList<>();
                    }
                    ArrayList tempMenuTemplatesNew = new ArrayList();
                    // An empty key list or empty JSON string leaves the new list empty, which
                    // still replaces templates but triggers nothing further.
                    if (jsonDataFetch != null && !jsonDataFetch.isEmpty() && pageOrderList.size() > 0) {
                        // A key that is missing or not an object is skipped, so the remaining
                        // pages are still parsed.
                        try {
                            JSONObject responseJson = new JSONObject(jsonDataFetch);
                            for (String m : pageOrderList) {
                                JSONObject contentObj = responseJson.optJSONObject(m);
                                if (contentObj != null) {
                                    String contentStr = contentObj.toString();
                                    MenuTemplate menuTemplate = GsonProvider.getGson().fromJson(contentStr, MenuTemplate.class);
                                    MM_EditActivity_v2.normalizeStickerIndexes(menuTemplate);
                                    tempMenuTemplatesNew.add(menuTemplate);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Assigned even when empty, so earlier templates are always replaced by this
                    // response's pages.
                    editActivity.templates = tempMenuTemplatesNew;
                    if (tempMenuTemplatesNew.size() > 0) {
                        // The deep-link flag is consumed here, so a later response on this
                        // activity takes the prepareFonts path instead.
                        if (editActivity.isFromDeepLink) {
                            editActivity.isSampleOnly = true;
                            editActivity.isFromDeepLink = false;
                            // multiPageData is reset to a fresh list only when one already exists;
                            // a null value stays null.
                            if (editActivity.multiPageData != null) {
                                editActivity.multiPageData = new MultiPageJsonList();
                            }
                            // The loading screen is hidden and the pager set up only when the
                            // activity is alive and all five views exist; otherwise the templates
                            // are stored but nothing is shown.
                            if (AppUtils.isContextAlive(editActivity) && editActivity.progressBar != null && editActivity.disableView != null && editActivity.reTryLayout != null && editActivity.editButton != null && editActivity.loadingLayout != null) {
                                editActivity.progressBar.setVisibility(View.GONE);
                                editActivity.loadingLayout.setVisibility(View.GONE);
                                editActivity.disableView.setVisibility(View.GONE);
                                editActivity.reTryLayout.setVisibility(View.GONE);
                                editActivity.editButton.setEnabled(true);
                                editActivity.cancelLoadingTimer();
                                TextView editLabel = editActivity.editLabel;
                                if (editLabel != null) {
                                    editLabel.setText("EDIT");
                                }
                                // Each non-empty sample image name is made absolute by prefixing
                                // resourceUrl, e.g. "a.png" becomes resourceUrl followed by
                                // "a.png"; null pages and blank names are left unchanged.
                                for (int k = 0; k < editActivity.templates.size(); k++) {
                                    if (editActivity.templates.get(k) != null && ((MenuTemplate) editActivity.templates.get(k)).getSampleImg() != null && !((MenuTemplate) editActivity.templates.get(k)).getSampleImg().isEmpty()) {
                                        int ix4 = MM_EditActivity_v2.zeroValue;
                                        ((MenuTemplate) editActivity.templates.get(k)).getSampleImg();
                                        AppConstants.resourceUrl.concat(((MenuTemplate) editActivity.templates.get(k)).getSampleImg());
                                        String str5 = AppConstants.resourceUrl.concat(((MenuTemplate) editActivity.templates.get(k)).getSampleImg());
                                        ((MenuTemplate) editActivity.templates.get(k)).setSampleImg(str5);
                                    }
                                }
                                // Called after the URLs are rewritten so the pager is built from
                                // absolute image addresses.
                                editActivity.setupViewPager();
                            }
                        } else {
                            editActivity.prepareFonts();
                        }
                    }
                }
            } else if (this.resultCode < 0) {
                String errorSource = AppConstants.errorSource;
                // Flags are logged as text: a null prefix gives "false" and "false", an empty one
                // "true" and "true".
                String prefixUrlSetStr = templateResponse.getData().getPrefixUrl() != null ? "true" : "false";
                String prefixUrlEmptyStr = templateResponse.getData().getPrefixUrl() != null && templateResponse.getData().getPrefixUrl().isEmpty() ? "true" : "false";
                // The whole response is serialized into the log message so its contents can be
                // inspected later.
                String responseDump = GsonProvider.getGson().toJson(templateResponse, TemplateResponse.class);
                String errorMessage = AppUtils.formatPrefixUrlError(errorSource, this.requestTag, prefixUrlSetStr, prefixUrlEmptyStr, responseDump);
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                if (crashlytics != null) {
                    CrashReporter.log(errorMessage, crashlytics);
                }
            } else {
                // Stops the loading timer and restores the button label before the dialog, so the
                // screen is not left in its loading state.
                editActivity.cancelLoadingTimer();
                TextView editLabel = editActivity.editLabel;
                if (editLabel != null) {
                    editLabel.setText("EDIT");
                }
                int ix3 = MM_EditActivity_v2.zeroValue;
                if (AppUtils.isContextAlive(editActivity)) {
                    try {
                        String oops = editActivity.getString(R.string.oops);
                        String problem = editActivity.getString(R.string.something_went_wrong);
                        String ok = editActivity.getString(R.string.general_ok);
                        AppDialog confirmDialog = ConfirmDialogFragment2.ofOkCancel(oops, problem, ok, "");
                        confirmDialog.callback = new MultiTypeHandler(editActivity, 22);
                        // Liveness is checked again just before showing, after the string lookups
                        // and dialog creation.
                        if (AppUtils.isContextAlive(editActivity)) {
                            AppDialog.show(confirmDialog, editActivity);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A response with null data changes nothing beyond clearing isJsonRequested.
            int ix = MM_EditActivity_v2.zeroValue;
        }
    }
}
