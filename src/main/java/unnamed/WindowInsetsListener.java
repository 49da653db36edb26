package unnamed;

/**
 * Told the system-bar sizes by an insets listener (CallbackAdapter kinds 22 and the default):
 * topSpace is the status bar height, bottomSpace the navigation bar height, both in pixels and
 * never negative.
 */
public interface WindowInsetsListener {
    void applyBottomMargin(int topSpace, int bottomSpace);
}
