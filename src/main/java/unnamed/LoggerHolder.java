package unnamed;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    /**
     * LOGGER holds a new ClosedToken, not the logger that is read in the static block.
     */
    public static final ClosedToken LOGGER;

    static {
        // touches LogHolder so it is initialized first
        Logger logger = LogHolder.logger;
        LOGGER = new ClosedToken();
    }
}
