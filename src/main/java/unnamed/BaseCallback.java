package unnamed;

/**
 * The callback type that AbstractCallbackBase stands for; its subclasses add the methods.
 */
public interface BaseCallback {
}
