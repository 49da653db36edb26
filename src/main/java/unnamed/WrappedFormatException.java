/*
 * Checked exception that carries a cause together with the ItemKey it concerns.
 */
package unnamed;

public final class WrappedFormatException extends Exception {
    public final ItemKey format;

    public WrappedFormatException(Throwable cause, ItemKey format) {
        super(cause);
        this.format = format;
    }
}
