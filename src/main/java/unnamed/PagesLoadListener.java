/*
 * Volley success listener for a template response loaded into MM_EditActivityTab. It does nothing
 * once the activity is gone. When the response carries a prefix URL, it stores the prefix,
 * rebuilds the shared resource and font base URLs, and decodes each page named in the
 * comma-separated pagesSequence from the JSON data into a MenuTemplate appended to the activity's
 * tempList. When the prefix is missing or empty, it skips all of that and sends a report to
 * Crashlytics instead. Whenever data is present, the first template is then marked online and
 * becomes menuJson, and loadFonts runs.
 */
package unnamed;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.ui.activity.MM_EditActivityTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class PagesLoadListener implements Response.Listener {

    public final MM_EditActivityTab activity;
    /**
     * Passed into the prefix-URL error report so it identifies which request produced the
     * response.
     */
    public final String tag;

    public PagesLoadListener(MM_EditActivityTab activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object result) {
        TemplateResponse response = (TemplateResponse) result;
        MM_EditActivityTab editActivity = this.activity;
        // Skips all work when the activity is no longer alive, so the UI and lists of a finished
        // screen are never touched.
        if (!AppUtils.isContextAlive(editActivity)) {
            return;
        }
        if (response.getData() != null) {
            // A missing or empty prefix skips page parsing, but execution still reaches the
            // tempList handling and loadFonts below.
            if (response.getData().getPrefixUrl() == null || response.getData().getPrefixUrl().isEmpty()) {
                String prefixTag = AppConstants.prefixUrlLogTag;
                // Null yields hasPrefix "false" and isEmpty "false"; an empty string yields "true"
                // and "true".
                String hasPrefix = response.getData().getPrefixUrl() != null ? "true" : "false";
                String isEmpty = (response.getData().getPrefixUrl() != null && response.getData().getPrefixUrl().isEmpty()) ? "true" : "false";
                // The whole response is serialized into the report so the payload that lacked the
                // prefix can be inspected.
                String responseJson = GsonProvider.getGson().toJson(response, TemplateResponse.class);
                String report = AppUtils.formatPrefixUrlError(prefixTag, tag, hasPrefix, isEmpty, responseJson);
                if (FirebaseCrashlytics.getInstance() != null) {
                    CrashReporter.record(report, FirebaseCrashlytics.getInstance());
                }
            } else {
                String prefixUrl = response.getData().getPrefixUrl();

                AppSettings settings = AppSettings.getInstance();
                settings.setPrefixUrl(prefixUrl);
                // Both base URLs are plain concatenations onto the stored prefix, so a prefix
                // "base/" gives "base/resource/" and "base/fonts/"; the prefix must carry its own
                // trailing separator.
                AppConstants.resourceUrl = AppSettings.getInstance().getPrefixUrl() + "resource/";
                AppConstants.fontUrl = AppSettings.getInstance().getPrefixUrl() + "fonts/";
                int i = MM_EditActivityTab.DEFAULT_VALUE;
                try {
                    Object jsonData = response.getData().getJsonData();
                    // When jsonData is null the empty string makes the JSONObject constructor
                    // throw JSONException, so no pages are added.
                    String json = jsonData != null ? GsonProvider.getGson().toJson(jsonData) : "";
                    JSONObject pagesJson = new JSONObject(json);
                    // The regex trims spaces around commas, so "p1 , p2,p3" becomes the keys p1,
                    // p2 and p3, in that order.
                    List items = Arrays.asList(response.getData().getPagesSequence().split("\\s*,\\s*"));

                    items.toString();
                    for (String pageKey : (List<String>) items) {
                        // A key missing from the JSON, or not an object, is skipped.
                        JSONObject pageObject = pagesJson.optJSONObject(pageKey);
                        if (pageObject == null) continue;

                        String pageJson = pageObject.toString();

                        MenuTemplate menuTemplate = (MenuTemplate) GsonProvider.getGson().fromJson(pageJson, MenuTemplate.class);
                        // Appends to whatever tempList already holds, and page order follows
                        // pagesSequence rather than the JSON key order.
                        editActivity.tempList.add(menuTemplate);
                        int i2 = MM_EditActivityTab.DEFAULT_VALUE;
                        Objects.toString(menuTemplate);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ArrayList templates = editActivity.tempList;
            if (templates == null || templates.isEmpty()) {
                int i3 = MM_EditActivityTab.DEFAULT_VALUE;
            } else {
                ((MenuTemplate) editActivity.tempList.get(0)).setIsOffline(0);
                MenuTemplate firstTemplate = (MenuTemplate) editActivity.tempList.get(0);
                editActivity.menuJson = firstTemplate;
            }
            // Runs whenever data is non-null, even if no template was added.
            editActivity.loadFonts();
            int i4 = MM_EditActivityTab.DEFAULT_VALUE;

            response.getData().toString();
            response.getData().getPagesSequence();

        } else {
            int i5 = MM_EditActivityTab.DEFAULT_VALUE;
        }
    }
}
