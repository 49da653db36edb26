/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package unnamed;

public class AppException extends Exception {
    public AppException(String msg) {
        super(msg);
    }

    public AppException(String msg, Exception e) {
        super(msg, e);
    }
}
