package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that only reads the message; a failed request has no visible effect.
 */
public final class ErrorLogger implements Response.ErrorListener {

    public ErrorLogger() {
    }

    /**
     * Reads the message of a received error.
     *
     * @param volleyError error received by app
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String errorMessage = volleyError.getMessage();
    }
}
