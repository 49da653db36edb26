/*
 * Renders the editor's card view into a new page of a PdfDocument and into a full-size bitmap,
 * then hands that bitmap off to be saved as a sample image. run() branches on variant: 0 draws the
 * view itself onto the page canvas, and any other value draws the rendered bitmap onto the page.
 * Both branches first deselect all four sticker views so selection handles stay out of the output,
 * and editor.backgroundBitmap holds the bitmap that is drawn and saved. The save runs through a
 * CallableTask chain whose subscriber receives the editor and the document. Any Throwable shows
 * the image view again, turns the hardware layer off and refreshes the panels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.ImageView;

public final class PdfExportTask implements Runnable {
    /**
     * variant picks the branch in run(): 0 draws the view to the page, and any other value draws
     * the bitmap.
     */
    public final int variant;
    public final EditorFragment editor;
    public final PdfDocument document;
    /**
     * pageNumber becomes the PDF page number and is also passed to SaveSampleImageTask.
     */
    public final int pageNumber;

    public PdfExportTask(EditorFragment editor, PdfDocument document, int pageNumber, int variant) {
        this.variant = variant;
        this.editor = editor;
        this.document = document;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void run() {
        PdfDocument document = this.document;
        switch (variant) {
            case 0: {
                int pageNum = pageNumber;
                EditorFragment editor = this.editor;
                try {
                    editor.clearSelection();
                    editor.stickerView.deselectSticker(true);
                    editor.menuStickerView.deselectSticker(true);
                    editor.stickerView2.deselectSticker(true);
                    editor.frameStickerView.deselectSticker(true);
                    // Nothing is drawn, saved or reset unless the card view and a positive preview
                    // size exist. A zero preview size would make Bitmap.createBitmap throw, so
                    // that case is skipped and the document is left untouched.
                    if (editor.cardView != null && editor.previewMenuJson != null && editor.previewMenuJson.getWidth() > 0.0f && editor.previewMenuJson.getHeight() > 0.0f) {
                        View view = editor.cardView;
                        Canvas canvas = new Canvas();
                        editor.backgroundBitmap = Bitmap.createBitmap((int) editor.previewMenuJson.getWidth(), (int) editor.previewMenuJson.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas.setBitmap(editor.backgroundBitmap);
                        // Scaling by the preview size over the view size draws the view at the
                        // preview's pixel size. For example, a 600 by 900 view goes into a 2400 by
                        // 3600 bitmap at a scale of 4 on each axis.
                        canvas.scale(editor.previewMenuJson.getWidth() / (float) view.getWidth(), editor.previewMenuJson.getHeight() / (float) view.getHeight());
                        view.draw(canvas);
                        // page size in points: pixels at 300 dpi converted to 72 dpi
                        float pageWidth = (editor.previewMenuJson.getWidth() / 300.0f) * 72.0f;
                        float pageHeight = (editor.previewMenuJson.getHeight() / 300.0f) * 72.0f;
                        int pageWidthInt = (int) pageWidth;
                        int pageHeightInt = (int) pageHeight;
                        // 1073741824 is MeasureSpec.EXACTLY and 0 is MeasureSpec.UNSPECIFIED, so
                        // the view is measured at exactly the page width with its height left
                        // free.
                        view.measure(View.MeasureSpec.makeMeasureSpec(pageWidthInt, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        editor.previewMenuJson.getWidth();
                        editor.previewMenuJson.getHeight();
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidthInt, pageHeightInt, pageNum).create();
                        // PdfDocument allows only one open page at a time, so finishPage must run
                        // before any later startPage on the same document.
                        PdfDocument.Page page = document.startPage(pageInfo);
                        if (page != null) {
                            canvas = page.getCanvas();
                            Paint paint = new Paint();
                            paint.setColor(Color.parseColor("#ffffff"));
                            canvas.drawPaint(paint);
                            // The page matrix maps view pixels to points; a 600 pixel wide view on
                            // a 576 point page gives a scale of 0.96.
                            float scaleX = pageWidth / (float) view.getWidth();
                            float scaleY = pageHeight / (float) view.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
                            canvas.setMatrix(matrix);
                            view.draw(canvas);
                            document.finishPage(page);
                            view.invalidate();
                            view.requestLayout();
                        }
                        // In this branch the save is chained even when startPage returned null, so
                        // the bitmap is still saved.
                        Bitmap bitmap = editor.backgroundBitmap;
                        String[] strArray = {""};
                        SaveSampleImageTask saveTask = new SaveSampleImageTask(editor, strArray, bitmap, pageNum, 1);
                        // ActionDispatcher receives the editor and the document, so any further
                        // work on the document after this page is left to it.
                        new CallableTask(saveTask).subscribeOn(BackgroundScheduler.INSTANCE).observeOn(BackgroundExecutor.getScheduler()).subscribe(new ActionDispatcher(19, editor, document));
                        // The hardware layer is turned off only when the size check passes; when
                        // the check fails it is left as it was.
                        editor.setHardwareLayer(false);
                    }
                } catch (Throwable e) {
                    ImageView imageView = editor.imageView;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    editor.setHardwareLayer(false);
                    editor.updatePanelVisibility();
                    e.printStackTrace();
                }
                break;
            }

            default: {
                int pageNum = pageNumber;
                EditorFragment editor = this.editor;
                try {
                    editor.clearSelection();
                    editor.stickerView.deselectSticker(true);
                    editor.stickerView2.deselectSticker(true);
                    editor.frameStickerView.deselectSticker(true);
                    editor.menuStickerView.deselectSticker(true);
                    if (editor.cardView != null && editor.previewMenuJson != null && editor.previewMenuJson.getWidth() > 0.0f && editor.previewMenuJson.getHeight() > 0.0f) {
                        View view = editor.cardView;
                        Canvas canvas = new Canvas();
                        editor.backgroundBitmap = Bitmap.createBitmap((int) editor.previewMenuJson.getWidth(), (int) editor.previewMenuJson.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas.setBitmap(editor.backgroundBitmap);
                        float scaleX = editor.previewMenuJson.getWidth() / (float) view.getWidth();
                        int multiplier = 1;
                        float scaleY = editor.previewMenuJson.getHeight() / (float) view.getHeight();
                        canvas.scale(scaleX * multiplier, scaleY * multiplier);
                        view.draw(canvas);
                        // page size in points: pixels at 300 dpi converted to 72 dpi
                        float pageWidth = (editor.previewMenuJson.getWidth() / 300.0f) * 72.0f;
                        float pageHeight = (editor.previewMenuJson.getHeight() / 300.0f) * 72.0f;
                        editor.previewMenuJson.getWidth();
                        editor.previewMenuJson.getHeight();
                        // The page dimensions are truncated to whole points, so 576.9 becomes 576.
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) pageWidth, (int) pageHeight, pageNum).create();
                        PdfDocument.Page page = document.startPage(pageInfo);
                        if (page != null) {
                            canvas = page.getCanvas();
                            Paint paint = new Paint();
                            paint.setColor(Color.parseColor("#ffffff"));
                            canvas.drawPaint(paint);
                            Bitmap bitmap = editor.backgroundBitmap;
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, editor.backgroundBitmap.getWidth(), editor.backgroundBitmap.getHeight(), true);
                            // The scale goes from the bitmap's pixels to page points. For example,
                            // 2400 pixels onto a 576 point page gives 0.24, so the full-resolution
                            // bitmap fills the page.
                            float scaleX_found = pageWidth / editor.backgroundBitmap.getWidth();
                            float scaleY_found = pageHeight / editor.backgroundBitmap.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleX_found, scaleY_found, 0.0f, 0.0f);
                            canvas.setMatrix(matrix);
                            // FILTER_BITMAP_FLAG smooths the downscaled bitmap.
                            Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
                            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint2);
                            document.finishPage(page);
                            Bitmap bitmap2 = editor.backgroundBitmap;
                            String[] strArray = {""};
                            // Unlike variant 0, this branch saves the bitmap and resets the
                            // hardware layer only when a page was started. The last argument to
                            // SaveSampleImageTask is 0 here and 1 in the other branch.
                            SaveSampleImageTask saveTask2 = new SaveSampleImageTask(editor, strArray, bitmap2, pageNum, 0);
                            new CallableTask(saveTask2).subscribeOn(BackgroundScheduler.INSTANCE).observeOn(BackgroundExecutor.getScheduler()).subscribe(new MultiTypeHelper(editor, 20, document, false));
                            editor.setHardwareLayer(false);
                        }
                    }
                } catch (Throwable e) {
                    // These recovery steps run for any failure while drawing or scheduling the
                    // save.
                    ImageView imageView = editor.imageView;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    editor.setHardwareLayer(false);
                    editor.updatePanelVisibility();
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
