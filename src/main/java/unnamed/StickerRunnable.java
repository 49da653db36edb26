package unnamed;

/**
 * The second pass of a menu block's re-anchoring, posted a few ms after a change that resized the
 * block (kind 0 size, 1 font, 3 text size from MenuEditorFragment; 4 theme from ClickDispatcher),
 * once the new layout has been applied: the block is measured again unrotated and moved so that
 * its mapped top-left corner is back where it was before the change (editor.boundX/boundY, or for
 * kind 4 editor.mappedBoundPoints captured before the theme refresh).
 */
public final class StickerRunnable implements Runnable {
    public final int kind;
    public final StickerView sticker;
    public final EditorFragment editor;

    public StickerRunnable(int kind, StickerView sticker, EditorFragment editor) {
        this.kind = kind;
        this.sticker = sticker;
        this.editor = editor;
    }

    @Override
    public void run() {
        if (sticker == null || editor == null) {
            return;
        }
        float anchorX;
        float anchorY;
        if (kind == 4) {
            float[] before = editor.mappedBoundPoints;
            if (before == null || before.length < 2) {
                return;
            }
            anchorX = before[0];
            anchorY = before[1];
        } else {
            anchorX = editor.boundX;
            anchorY = editor.boundY;
        }
        float rotation = sticker.getRotation();
        sticker.setRotation(0.0F);
        sticker.setLayoutWidth(sticker.getWidth());
        sticker.setRotation(rotation);
        float[] mapped = sticker.getMappedBoundPoints();
        editor.boundPoints = mapped;
        sticker.setX(sticker.getX() - (mapped[0] - anchorX));
        sticker.setY(sticker.getY() - (mapped[1] - anchorY));
        sticker.invalidate();
    }
}
