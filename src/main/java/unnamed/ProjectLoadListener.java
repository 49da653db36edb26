/*
 * Handles a Volley template response for MM_EditActivity, and only while the activity is alive and
 * the response has data. A missing or empty prefix URL is reported to Crashlytics with diagnostic
 * flags and the response as JSON. Otherwise the prefix is saved, the resource and font URLs are
 * derived from it, and pages named in the comma-separated sequence are parsed from jsonData into
 * the activity's tempList. In both cases the first template, if any, becomes the current card, and
 * font downloading starts.
 */
package unnamed;

import com.android.volley.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.ui.activity.MM_EditActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProjectLoadListener implements Response.Listener {
    public final MM_EditActivity activity;
    public final String endpoint;

    public ProjectLoadListener(MM_EditActivity activity, String endpoint) {
        this.activity = activity;
        this.endpoint = endpoint;
    }

    @Override
    public final void onResponse(Object result) {
        TemplateResponse response = (TemplateResponse) result;
        MM_EditActivity activityCopy = this.activity;
        if (AppUtils.isContextAlive(activityCopy)) {
            if (response.getData() != null) {
                if (response.getData().getPrefixUrl() == null || response.getData().getPrefixUrl().isEmpty()) {
                    String errorTag = AppConstants.apiErrorTag;
                    String respPrefixUrl = response.getData().getPrefixUrl();
                    // The first flag is whether the prefix is non-null and the second is whether
                    // it is non-null and empty. A null prefix gives "false"/"false", and an empty
                    // prefix gives "true"/"true".
                    String booleanToString;
                    if (respPrefixUrl != null) {
                        booleanToString = Boolean.valueOf(true).toString(); // equals "true"
                    } else {
                        booleanToString = Boolean.valueOf(false).toString();
                    }
                    String booleanToString2;
                    if (response.getData().getPrefixUrl() != null && response.getData().getPrefixUrl().isEmpty()) {
                        booleanToString2 = Boolean.valueOf(true).toString();
                    } else {
                        booleanToString2 = Boolean.valueOf(false).toString();
                    }
                    /// Convert Java response object to JSON String
                    String responseJson = GsonProvider.getGson().toJson(response, TemplateResponse.class);
                    String message = AppUtils.formatPrefixUrlError(errorTag, endpoint, booleanToString, booleanToString2, responseJson);
                    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                    // The report is sent only when Crashlytics returns an instance; in this branch
                    // no URLs or pages are updated.
                    if (firebaseCrashlytics != null) {
                        CrashReporter.report(message, firebaseCrashlytics);
                    }
                } else {
                    // The prefix is saved first because both URLs below are read back from the
                    // settings, for example prefix P gives P + "resource/" and P + "fonts/".
                    AppSettings.getInstance().setPrefixUrl(response.getData().getPrefixUrl());
                    AppConstants.resourceUrl = AppSettings.getInstance().getPrefixUrl() + "resource/";
                    AppConstants.fontUrl = AppSettings.getInstance().getPrefixUrl() + "fonts/";
                    int i = MM_EditActivity.INITIAL_ZERO;
                    try {
                        Object object = response.getData().getJsonData();
                        // jsonData is re-serialized with Gson so that org.json can index it by
                        // page key. A null value leaves "", and the JSONObject constructor then
                        // throws the JSONException caught below.
                        String strJsonData = "";
                        if (object != null) {
                            strJsonData = GsonProvider.getGson().toJson(object);
                        }
                        JSONObject jsonObject = new JSONObject(strJsonData);
                        // The regex splits on commas and absorbs surrounding whitespace, so "a ,
                        // b" becomes the keys "a" and "b".
                        String separator = "\\s*,\\s*";
                        Iterator it = Arrays.asList(response.getData().getPagesSequence().split(separator)).iterator();
                        while (true) {
                            if (it.hasNext()) {
                                String pageKey = (String) it.next();
                                // A key missing from jsonData, or not an object, is skipped.
                                JSONObject pageObject = jsonObject.optJSONObject(pageKey);
                                if (pageObject == null) continue;
                                MenuTemplate cardJson = GsonProvider.getGson().fromJson(pageObject.toString(), MenuTemplate.class);
                                // Templates are appended in sequence order, so index 0 holds the
                                // first listed page that was found.
                                activityCopy.tempList.add(cardJson);
                                int i1 = MM_EditActivity.INITIAL_ZERO;
                                Objects.toString(cardJson);
                            } else {
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error stops the loop, but pages added before it remain in
                        // tempList.
                        e.printStackTrace();
                    }
                }

                // The first template is marked online with setIsOffline(0) and becomes the
                // activity's current card.
                if (activityCopy.tempList == null || activityCopy.tempList.isEmpty()) {
                    int i = MM_EditActivity.INITIAL_ZERO;
                } else {
                    ((MenuTemplate) activityCopy.tempList.get(0)).setIsOffline(0);
                    activityCopy.cardJson = (MenuTemplate) activityCopy.tempList.get(0);
                }

                // This runs after either branch, including when no template was loaded.
                activityCopy.downloadFonts();

                int i = MM_EditActivity.INITIAL_ZERO;
                response.getData().toString();
                response.getData().getPagesSequence();
                return;
            }
            // A response with no data changes nothing.
            int i = MM_EditActivity.INITIAL_ZERO;
        }
    }
}
