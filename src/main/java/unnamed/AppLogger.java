package unnamed;

/**
 * How a worker thread of the image loader reports a failure of its task; a NamedThreadFactory
 * keeps DEFAULT.
 */
public class AppLogger {
    public static final AppLogger DEFAULT = new AppLogger();
}
