/*
 * Hands one existing file to the Android print framework as a document of unknown page count.
 * onLayout reports the document info and whether the print attributes changed. onWrite then copies
 * the file's bytes unchanged into the destination descriptor and reports finished, cancelled or
 * failed through its callback. The context is used only to open content URIs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    public final String filePath;
    public final Context context;

    public FilePrintAdapter(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            PrintDocumentInfo.Builder builder =
                    new PrintDocumentInfo.Builder(" file name");
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();

            // changed is true whenever the attributes differ, including when oldAttributes is
            // null, since equals returns false for null.
            boolean changed = !newAttributes.equals(oldAttributes);
            callback.onLayoutFinished(builder.build(), changed);
        }
    }

    @Override
    public final void onWrite(PageRange[] pageRange, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream stream = null;
        OutputStream out = null;

        try {
            if (this.filePath == null || this.filePath.isEmpty()) {
                callback.onWriteFailed("No file to print");
                return;
            }

            if (this.filePath.startsWith("content://")) {
                Uri sourceUri = Uri.parse(this.filePath);
                stream = this.context.getContentResolver().openInputStream(sourceUri);
            } else {
                // Use FileInputStream for local files
                stream = new FileInputStream(new File(this.filePath));
            }

            out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buffer = new byte[16384];

            int bytesRead;
            while (true) {
                bytesRead = stream.read(buffer);
                // The loop stops at end of stream or on cancellation, which is checked after each
                // read. Cancellation wins even at the end of the stream, and a chunk read just
                // before it is not written.
                if (bytesRead < 0 || cancellationSignal.isCanceled()) {
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                    } else {
                        // The whole file is copied whatever pageRange asked for, so ALL_PAGES is
                        // reported.
                        PageRange[] newRange = new PageRange[]{PageRange.ALL_PAGES};
                        callback.onWriteFinished(newRange);
                    }
                    break;
                }

                out.write(buffer, 0, bytesRead);
            }
        } catch (Exception ex) {
            // Any exception, such as a missing file or a refused URI, becomes onWriteFailed with
            // its message, which may be null.
            callback.onWriteFailed(ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                if (stream != null) stream.close();
                if (out != null) out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
