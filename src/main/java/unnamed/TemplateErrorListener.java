/*
 * Volley error handler for a template search in SearchTemplateSheet. pageNumber, clearOnError and
 * mode are passed unchanged to any retry. An ApiError with code 400 goes to requestNewSession.
 * Code 401 stores the token from getErrCause and repeats the search. Any other error shows a
 * snackbar, reports the page as failed through handleTemplatesError with true, and shows the error
 * view.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TemplateErrorListener implements Response.ErrorListener
{
    public final int mode;
    public final Integer pageNumber;
    public final Boolean clearOnError;
    public final SearchTemplateSheet host;

    public TemplateErrorListener(SearchTemplateSheet host, Integer pageNumber, Boolean clearOnError, int mode)
    {
        this.host = host;
        this.pageNumber = pageNumber;
        this.clearOnError = clearOnError;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError e)
    {
        SearchTemplateSheet host = this.host;
        // Nothing happens once isContextAlive rejects the host's context.
        if (!AppUtils.isContextAlive(host.context))
            return;
        if (e instanceof ApiError)
        {
            ApiError apiError = (ApiError) e;
            switch (ViewHelpers.getCodeValue(apiError))
            {
                case 400:
                {
                    host.requestNewSession(pageNumber, clearOnError, mode);
                    return;
                }
                case 401:
                {
                    String newToken = apiError.getErrCause();
                    // A 401 error without a token returns quietly, with no snackbar and no error
                    // view.
                    if (newToken != null && !newToken.isEmpty())
                    {
                        AppSettings.getInstance().setSessionToken(newToken);
                        host.searchTemplates(pageNumber, clearOnError, mode);
                    }
                    return;
                }
            }
            apiError.getMessage();
            SearchTemplateSheet.showSnackbar(host, e.getMessage());
            SearchTemplateSheet.handleTemplatesError(host, pageNumber, true);
            SearchTemplateSheet.showTemplateErrorView(host);
        }
        else
        {
            AppUtils2.getVolleyErrorMessage(e);
            // Any error other than an ApiError, such as a timeout, shows the same fixed
            // no-internet message whatever its cause.
            SearchTemplateSheet.showSnackbar(host, host.getString(R.string.err_no_internet_templates));
            SearchTemplateSheet.handleTemplatesError(host, pageNumber, true);
            SearchTemplateSheet.showTemplateErrorView(host);
        }
    }
}
