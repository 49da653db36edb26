package unnamed;

import android.os.Bundle;

/**
 * Posted 100 ms after a menu block was touched (kind 0) or clicked (kind 1) on an editor page:
 * the menu block's data ("menu_theme_json") is handed to the host editor, as onMenuStickerEdited
 * does, so the menu panel shows the selected block.
 */
public final class EditorBundleTask implements Runnable {
    public final StickerEditorListener listener;
    public final Bundle bundle;
    public final int kind;

    public EditorBundleTask(StickerEditorListener listener, Bundle bundle, int kind) {
        this.listener = listener;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditorFragment page = listener.fragment;
        if (page == null || !page.isAdded()) {
            return;
        }
        MenuEditorFragment host = page.editorCallback;
        if (host != null && host.isAdded()) {
            host.updateArguments(bundle);
        }
    }
}
