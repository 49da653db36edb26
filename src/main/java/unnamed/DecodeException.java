/*
 * Unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException.
 */
package unnamed;

public class DecodeException extends RuntimeException {
    public DecodeException() {
    }

    public DecodeException(String str) {
        super(str);
    }

    public DecodeException(String str, Throwable th) {
        super(str, th);
    }

    public DecodeException(Throwable th) {
        super(th);
    }
}
