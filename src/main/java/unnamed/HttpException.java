/*
 * IOException that records an HTTP status code and always appends it to the message, so new
 * HttpException(404) reads "Http request failed, status code: 404".
 */
package unnamed;

import java.io.IOException;

public final class HttpException extends IOException {
    /**
     * Code used by the message-only constructor when no status is known; getStatusCode then
     * returns -1.
     */
    public static final int UNKNOWN = -1;
    private static final long serialVersionUID = 1;
    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    @Deprecated
    public HttpException(String message) {
        this(message, -1);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpException(String message, int statusCode, Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
