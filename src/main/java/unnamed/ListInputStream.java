/*
 * Wraps another input stream, passing every read through FilterInputStream unchanged, and carries
 * a caller-supplied list alongside it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.List;

public final class ListInputStream extends FilterInputStream {
    public static final int INITIAL_VALUE = 0;
    public final List list;

    public ListInputStream(InputStream inputStream, List list) {
        super(inputStream);
        this.list = list;
    }
}
