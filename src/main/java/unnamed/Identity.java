package unnamed;

/**
 * The key half of an ExecutorKey.
 */
public class Identity {
}
