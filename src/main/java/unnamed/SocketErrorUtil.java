package unnamed;

import java.util.logging.Logger;

public abstract class SocketErrorUtil {

    public static final Logger LOGGER = Logger.getLogger("XH0");

    /**
     * Returns true if the error has a cause and its message reports a getsockname failure.
     */
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        Throwable cause = assertionError.getCause();
        if (cause != null) {
            // Checks the error's own message, not the cause's. A null message gives false.
            String message = assertionError.getMessage();
            return (message != null ? message.contains("getsockname failed") : false);
        }
        return false;
    }
}
