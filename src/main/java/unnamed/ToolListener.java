package unnamed;

/**
 * Actions of an editor tool panel: reset, clear, and the two empty events (nothing selected,
 * nothing to show).
 */
public interface ToolListener {
    void onResetAction();

    void onClearAction();

    void onEmptyAction();

    void onEmptyEvent();
}
