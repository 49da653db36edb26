/*
 * Multipart form part that keeps a header list and writes a header block as text lines.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class FormBody extends MultipartForm {
    public final List headers;

    public FormBody(Charset charset, String newDelimiter, List headers) {
        super(newDelimiter, charset);
        this.headers = headers;
    }

    @Override
    public final void writeTo(HeaderBlock headerBlock, ByteArrayOutputStream stream) throws IOException {
        // Each field is written as its name, the field separator, its value and a line ending.
        // Names and values use TextCharsets.DEFAULT, not the charset given to the constructor. The
        // fields come from the block passed in, not from this object's headers list.
        for (HeaderField header : (Iterable<HeaderField>) headerBlock.fields) {
            String name = header.name;
            Charset charset = TextCharsets.DEFAULT;
            MultipartForm.writeBytes(MultipartForm.encode(name, charset), stream);
            MultipartForm.writeBytes(MultipartForm.FIELD_SEPARATOR, stream);
            MultipartForm.writeBytes(MultipartForm.encode(header.value, charset), stream);
            MultipartForm.writeBytes(MultipartForm.LINE_END, stream);
        }
    }

    @Override
    public final List getHeaders() {
        // Returns the list as passed to the constructor.
        return headers;
    }
}
