package unnamed;

/**
 * Told when the screen it serves is resumed, activated or detached.
 */
public interface ViewStateListener {
    void onResumed();

    void onActivated();

    void onDetached();
}
