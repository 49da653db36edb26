package unnamed;

/**
 * Refreshes the sticker editor's layout when a result arrives.
 */
public final class ResultHandler implements ResultCallback, DialogClickCallback {
    public final StickerEditorFragment target;

    /**
     * Creates a handler bound to the given fragment.
     * @param target Fragment to update.
     */
    public ResultHandler(StickerEditorFragment target) {
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        // Any result, including null, only schedules a layout refresh; the value itself is never
        // read.
        StickerEditorFragment.scheduleLayoutRefresh(target);
    }
}
