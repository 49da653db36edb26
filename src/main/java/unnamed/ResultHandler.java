package unnamed;

/**
 * Refreshes the sticker editor's layout when a result arrives.
 */
public final class ResultHandler implements ResultCallback {
    public final EditorFragment target;

    /**
     * Creates a handler bound to the given fragment.
     * @param target Fragment to update.
     */
    public ResultHandler(EditorFragment target) {
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        // Any result, including null, only schedules a layout refresh; the value itself is never
        // read.
        EditorFragment.scheduleLayoutRefresh(target);
    }
}
