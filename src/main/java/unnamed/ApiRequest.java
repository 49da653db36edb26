package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Volley POST of a JSON body to the app's server. A reply whose "code" is 200 (or that has no
 * code) is parsed with Gson into the given class and handed to the listener; any other code, and
 * an HTTP error status, reaches the error listener as an ApiError with the reply's code, message
 * and cause. The params (api name, request JSON) make the cache key, so one URL caches one reply
 * per request; setCacheDuration keeps a cached reply that long.
 */
public class ApiRequest<T> extends Request<T> {
    public final String body;
    public final Class<T> responseClass;
    public final Map<String, String> headers;
    public final Response.Listener<T> listener;
    public final Map<String, String> params = new TreeMap<>();
    private long cacheDurationMs;

    public ApiRequest(String url, String body, Class<T> responseClass, Map<String, String> headers,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /** How long (ms) a cached reply stays fresh. */
    public void setCacheDuration(long durationMs) {
        this.cacheDurationMs = durationMs;
    }

    @Override
    public String getCacheKey() {
        return getUrl() + "|" + (params.isEmpty() ? body : params.toString());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return (body != null ? body : "{}").getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            ApiError error = toApiError(json, response.statusCode, response);
            if (error != null) {
                return Response.error(error);
            }
            T result = new Gson().fromJson(json, responseClass);
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (entry == null && cacheDurationMs > 0) {
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.responseHeaders = response.headers;
                entry.allResponseHeaders = response.allHeaders;
            }
            if (entry != null && cacheDurationMs > 0) {
                long expiry = System.currentTimeMillis() + cacheDurationMs;
                entry.softTtl = expiry;
                entry.ttl = expiry;
            }
            return Response.success(result, entry);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /** An HTTP error status with a JSON reply becomes an ApiError carrying the reply's fields. */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        if (response != null && response.data != null && !(volleyError instanceof ApiError)) {
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                ApiError error = toApiError(json, response.statusCode, response);
                if (error != null) {
                    return error;
                }
                return new ApiError(response.statusCode, volleyError.getMessage(), "", response);
            } catch (Exception e) {
                return new ApiError(response.statusCode, volleyError.getMessage(), "", response);
            }
        }
        return volleyError;
    }

    /** null when the reply is a success: a JSON object whose "code" is missing or 200. */
    private static ApiError toApiError(String json, int httpStatus, NetworkResponse response)
            throws JsonSyntaxException {
        JsonElement element = JsonParser.parseString(json);
        int code = httpStatus;
        String message = "";
        String cause = "";
        if (element != null && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("code") && object.get("code").isJsonPrimitive()) {
                code = object.get("code").getAsInt();
            }
            if (object.has("message") && object.get("message").isJsonPrimitive()) {
                message = object.get("message").getAsString();
            }
            if (object.has("cause") && object.get("cause").isJsonPrimitive()) {
                cause = object.get("cause").getAsString();
            }
        }
        if (code >= 200 && code < 300) {
            return null;
        }
        return new ApiError(code, message, cause, response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
