package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * An error answer of the app's server: the HTTP status or the "code" of the JSON reply, its
 * "message", and its "cause". A 401 carries the fresh session token in the cause.
 */
public class ApiError extends VolleyError {
    public final Integer code;
    public final String message;
    public final String errCause;

    public ApiError(Integer code, String message, String errCause, NetworkResponse response) {
        super(response);
        this.code = code;
        this.message = message;
        this.errCause = errCause;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getErrCause() {
        return errCause;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message='" + message + "', cause='" + errCause + "'}";
    }
}
