package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide record of whether the first frame has been drawn.
 */
public final class CanvasTracker {
    public static CanvasTracker instance;
    public final AtomicBoolean drawn = new AtomicBoolean(false);

    public static synchronized CanvasTracker getInstance() {
        if (instance == null) {
            instance = new CanvasTracker();
        }
        return instance;
    }
}
