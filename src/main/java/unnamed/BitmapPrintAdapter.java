/*
 * Implements the print framework's two callbacks for one bitmap. onLayout saves the attributes and
 * reports a single photo page. onWrite then draws the bitmap through a scale-and-centre matrix
 * onto a PrintedPdfDocument page made with those attributes and streams it to the destination.
 * onWrite therefore relies on onLayout having run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints one bitmap as a one-page photo document (TypedHolder.printBitmap). The bitmap is centred
 * in the page's printable area; scaleMode 1 fits the whole image inside it, any other value fills
 * the area and crops what overflows.
 */
public final class BitmapPrintAdapter extends PrintDocumentAdapter {
    /**
     * owner.value must be a Context, or the cast throws.
     */
    public final Context context;
    public final String jobName;
    public final int scaleMode;
    public final Bitmap bitmap;
    /**
     * Set in onLayout and read in onWrite to size the PDF page.
     */
    public PrintAttributes attributes;

    public BitmapPrintAdapter(TypedHolder owner, String jobName, int scaleMode, Bitmap bitmap) {
        this.context = (Context) owner.value;
        this.jobName = jobName;
        this.scaleMode = scaleMode;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        this.attributes = newAttributes;
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO)
                .setPageCount(1)
                .build();
        // The layout is reported as changed only when the attributes differ from the previous
        // ones; the page count is always 1.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
        try {
            PdfDocument.Page page = document.startPage(0);
            RectF content = new RectF(page.getInfo().getContentRect());
            float scaleX = content.width() / bitmap.getWidth();
            float scaleY = content.height() / bitmap.getHeight();
            // Example: a 500x700 content area and a 1000x1000 bitmap give scaleX 0.5 and scaleY
            // 0.7. Mode 1 takes 0.5, a 500x500 image inside the area; any other mode takes 0.7, a
            // 700x700 image that overflows horizontally.
            float scale = scaleMode == 1 ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // The offset is half the leftover space: in the fit example x = 0 and y = (700-500)/2
            // = 100; in the fill example x = (500-700)/2 = -100, so the image hangs 100 past each
            // side.
            matrix.postTranslate(content.left + (content.width() - bitmap.getWidth() * scale) / 2.0f,
                    content.top + (content.height() - bitmap.getHeight() * scale) / 2.0f);
            Canvas canvas = page.getCanvas();
            canvas.save();
            // The clip cuts off whatever fill mode pushes past the content rectangle, so the
            // overflow is not drawn.
            canvas.clipRect(content);
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            canvas.restore();
            document.finishPage(page);
            // Cancellation is checked after drawing and before the costly write to the
            // destination.
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
                return;
            }
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                document.writeTo(out);
            }
            // Reports ALL_PAGES whatever pageRanges asked for, since there is only one page.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Runs on every exit, including the cancel return and an IOException.
            document.close();
        }
    }
}
