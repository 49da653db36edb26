/*
 * Handles a failed tag request for TagSearchFragment, but only while the fragment's activity is
 * still alive. An ApiError with code 400 reissues the search with the stored id and flag and the
 * value 2. Code 401 saves the error cause as the new session token and asks for suggested tags
 * again. Any other code, and any non-API error, stops after reading a message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener implements Response.ErrorListener {
 public final TagSearchFragment fragment;
 public final Integer requestId;
 public final Boolean showFlag;
 /**
  * The trailing String argument is accepted but never stored.
  */
 public ApiErrorListener(TagSearchFragment loadingTemplatesFragment, Integer num, Boolean bool, String str) {
  this.fragment = loadingTemplatesFragment;
  this.requestId = num;
  this.showFlag = bool;
 }
 @Override
 public final void onErrorResponse(VolleyError volleyError) {
  int unused = TagSearchFragment.DEFAULT_INDEX;
  volleyError.getMessage();
  TagSearchFragment loadingTemplatesFragment = this.fragment;
  if (AppUtils.isContextAlive(loadingTemplatesFragment.getActivity())) {
   if (volleyError instanceof ApiError) {
    ApiError apiError = (ApiError) volleyError;
    int codeValue = ViewHelpers.getCodeValue(apiError);
    Boolean bool = this.showFlag;
    Integer num = this.requestId;
    if (codeValue != 400) {
     if (codeValue == 401) {
      // Unauthorized: store the new session token from the error and retry
      String errCause = apiError.getErrCause();
      // A null or empty cause skips both the token update and the retry.
      if (errCause != null && !errCause.isEmpty()) {
       AppSettings.getInstance().setSessionToken(errCause);
       loadingTemplatesFragment.requestSuggestedTags(num, bool);
      }
      return;
     }
    } else {
     loadingTemplatesFragment.requestSearchTags(num, bool, 2);
    }
    apiError.getMessage();
    return;
   }
   loadingTemplatesFragment.getActivity();
   AppUtils2.getVolleyErrorMessage(volleyError);
  }
 }
}
