package unnamed;

/**
 * How a background download ended: finished is true once it has stopped (here, with an error),
 * and message says why it failed.
 */
public final class TaskStatus {
    public final boolean finished;
    public final String message;

    public TaskStatus(boolean finished, String message) {
        this.finished = finished;
        this.message = message;
    }
}
