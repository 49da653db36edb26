package unnamed;

/**
 * The failure of a download or image load, as delivered to a FontErrorListener.
 */
public class FontError extends Exception {
    public FontError(String message) {
        super(message);
    }
}
