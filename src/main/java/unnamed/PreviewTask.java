package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * One step of MenuEditorFragment.renderPreviewPages (kind 8, posted on the page's watermark view
 * once its overlays are hidden): draws the page's card without selections into a thumbnail (one
 * eighth of the template width, the height keeping the aspect ratio, as the page strip's
 * thumbnails), stores it in BitmapCache at the page's index, then lets the host render the next
 * page. A page that cannot be drawn gets a null entry, so the cache stays aligned with the pages.
 */
public final class PreviewTask implements Runnable {
    public final EditorFragment editor;
    public final int kind;

    public PreviewTask(EditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            editor.resetFrameImages();
            editor.hideEmptyImages2();
            editor.clearSelection();
            deselect(editor.stickerView);
            deselect(editor.stickerView2);
            deselect(editor.frameStickerView);
            View view = editor.cardView;
            MenuTemplate template = editor.templateJson;
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0 && template != null
                    && template.getWidth() > 0.0f && template.getHeight() > 0.0f) {
                int width = Math.max(1, Math.round(template.getWidth() / 8.0f));
                int height = Math.max(1, Math.round(template.getHeight() * width / template.getWidth()));
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
                view.draw(canvas);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            bitmap = null;
        }
        ArrayList bitmaps = BitmapCache.instance.bitmaps;
        if (bitmaps != null) {
            int index = Math.max(0, Math.min(editor.pageIndex, bitmaps.size()));
            bitmaps.add(index, bitmap);
        }
        editor.hideEmptyImages();
        editor.updatePanelVisibility();
        MenuEditorFragment host = editor.editorCallback;
        if (host != null) {
            host.renderPreviewPages();
        }
    }

    private static void deselect(MM_StickerView stickerView) {
        if (stickerView != null) {
            stickerView.deselectSticker(true);
        }
    }
}
