package unnamed;

public final class DefaultInstanceHolder {
    /**
     * Created once when the class loads, wrapping whatever AppLogger.instance holds at that
     * moment.
     */
    public static final LogDispatcher defaultInstance = new LogDispatcher(AppLogger.instance);
}
