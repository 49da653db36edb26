package unnamed;

/**
 * Told the system-bar sizes for a screen's toolbar: the top padding (status bar) and the bottom
 * margin (navigation bar), in pixels.
 */
public interface ToolbarInsetsCallback {
    void onInsetsChanged(int topPadding, int bottomMargin);
}
