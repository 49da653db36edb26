/*
 * Volley builds the request from three overrides: getHeaders, getBodyContentType and getBody. The
 * body is assembled in memory as one byte array: the JSON part always comes first, the file part
 * follows only when the file exists, and the closing delimiter ends it. On success,
 * parseNetworkResponse decodes the reply and Gson-parses it, and deliverResponse hands it to the
 * listener. On an HTTP error, parseNetworkError turns the reply into an ApiError. The boundary
 * string is the state shared between the content type and the body, so both must read the same
 * field.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST that uploads one file together with a JSON request body as multipart/form-data:
 * the file goes in the part named by fileField, the JSON in the part "request_data". The JSON
 * reply is parsed with Gson into responseClass and handed to the listener.
 */
public class MultipartUploadRequest<T> extends Request<T> {

    public static final String JSON_PART = "request_data";

    /**
     * Fixed once per instance from the creation time, so the header from getBodyContentType and
     * every delimiter written by getBody always agree.
     */
    public final String boundary = "----MenuMakerBoundary" + System.currentTimeMillis();
    public final String fileField;
    public final File file;
    public final String requestJson;
    public final Class<T> responseClass;
    public final Map<String, String> headers;
    public final Response.Listener<T> listener;

    public MultipartUploadRequest(String url, String fileField, File file, String requestJson, Class<T> responseClass,
                                  Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.fileField = fileField;
        this.file = file;
        this.requestJson = requestJson;
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers map yields a fresh empty map on each call, so Volley never receives null.
        return headers != null ? headers : new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole file is copied into this buffer before sending, so memory use grows with the
        // file size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeText(out, "--" + boundary + "\r\n");
            writeText(out, "Content-Disposition: form-data; name=\"" + JSON_PART + "\"\r\n");
            writeText(out, "Content-Type: application/json; charset=utf-8\r\n\r\n");
            // A null requestJson is sent as an empty JSON object.
            writeText(out, requestJson != null ? requestJson : "{}");
            writeText(out, "\r\n");
            // A null or missing file drops the file part without an error; the request then
            // carries only the JSON part.
            if (file != null && file.exists()) {
                writeText(out, "--" + boundary + "\r\n");
                writeText(out, "Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + file.getName() + "\"\r\n");
                writeText(out, "Content-Type: " + contentTypeOf(file.getName()) + "\r\n\r\n");
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Copies in chunks of up to 8192 bytes until read returns -1 at end of file.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                writeText(out, "\r\n");
            }
            // The trailing "--" after the boundary marks the end of the multipart body.
            writeText(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a read failure is rewrapped as one.
            throw new AuthFailureError("Cannot read the upload file: " + e.getMessage());
        }
        return out.toByteArray();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type and defaults to utf-8 when none is
            // given.
            String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");
            String json = new String(response.data, charset);
            // Gson returns null for an empty body, and that null is still delivered as a success.
            T result = new Gson().fromJson(json, responseClass);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    /** An HTTP error status with the server's JSON reply becomes an ApiError (its code, message, cause), as in ApiRequest. */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        // The error passes through unchanged when there is no reply or body, or when it is already
        // an ApiError, so it is never wrapped twice.
        if (response == null || response.data == null || volleyError instanceof ApiError) {
            return volleyError;
        }
        ApiResponse reply = null;
        try {
            // Unlike the success path, the error body is always decoded as UTF-8, whatever the
            // headers say.
            reply = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), ApiResponse.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Example: a 500 reply without a "code" gives ApiError(500, Volley's message, "",
        // response). A reply with a code but a null cause gives the server's code and message with
        // cause "".
        return reply == null || reply.getCode() == null ? new ApiError(response.statusCode, volleyError.getMessage(), "", response)
                : new ApiError(reply.getCode(), reply.getMessage(), reply.getCause() == null ? "" : reply.getCause(), response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentTypeOf(String name) {
        // Lowercasing with Locale.US makes "Menu.JPEG" match ".jpeg" under any default locale.
        String lower = name.toLowerCase(java.util.Locale.US);
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        // Any other or missing extension is sent as a generic binary type.
        return "application/octet-stream";
    }
}
