package unnamed;

import java.io.IOException;

/**
 * Thrown by the UTF-8 decoding helpers (AppUtils2) on a malformed byte sequence.
 */
public class InvalidEncodingException extends IOException {
    public InvalidEncodingException(String message) {
        super(message);
    }

    public static InvalidEncodingException invalidUtf8() {
        return new InvalidEncodingException("Protocol message had invalid UTF-8.");
    }
}
