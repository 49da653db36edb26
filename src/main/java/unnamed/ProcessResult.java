package unnamed;

/**
 * The outcome of a finished download or processing step.
 */
public class ProcessResult {
    public boolean success;
}
