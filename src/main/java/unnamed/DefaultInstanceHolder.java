package unnamed;

/**
 * Created once when the class loads; every reader shares that same object.
 */
public abstract class DefaultInstanceHolder {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
