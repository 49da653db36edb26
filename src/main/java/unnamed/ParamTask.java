package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * A task posted to a view until it is laid out, picked by kind. Kind 9 adds a loaded SVG sticker
 * to the sticker view under the id read when the load finished.
 */
public final class ParamTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int id;
    public final int kind;
    public final boolean flag;

    public ParamTask(Object target, Object value, int id, int kind, boolean flag) {
        this.target = target;
        this.value = value;
        this.id = id;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((MM_StickerView) target).duplicateSticker((StickerDrawable) value, id);
                return;
            default:
                return;
        }
    }
}
