/*
 * Holds two shared singletons built when the class loads: a DefaultInstance and a LogDispatcher
 * over AppLogger.instance.
 */
package unnamed;

public abstract class DefaultInstanceHolder {
    public static final DefaultInstance INSTANCE = new DefaultInstance();

    public static final LogDispatcher defaultInstance = new LogDispatcher(AppLogger.instance);
}
