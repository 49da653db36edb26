package unnamed;

/**
 * The progress a ProgressEntry carries.
 */
public class ProgressInfo {
}
