/*
 * A data source that can never be opened or read. open throws IOException, read throws
 * UnsupportedOperationException, getUri returns null and the other methods do nothing.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class PlaceholderDataSource implements DataSource {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void close() {
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        throw new IOException("PlaceholderDataSource cannot be opened");
    }
}
