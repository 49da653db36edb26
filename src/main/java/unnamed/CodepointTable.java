/*
 * Reads one entry, chosen by index, from a list of tables in a flat binary buffer, and exposes its
 * int id and its vector of codepoints. acquireView follows relative int offsets from the source's
 * holder. Field 6 of the root gives a vector of table offsets, and the index-th entry points to
 * this entry's table. The table's position and vtable are then stored in a per-thread TableView.
 * codepointAt and codepointCount look up field 16 through that view, and each of them re-acquires
 * it before reading.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    /**
     * One TableView per thread, shared by every CodepointTable on that thread. acquireView
     * overwrites it, so a view stays valid only until the next acquireView call on the same
     * thread.
     */
    public static final ThreadLocal readerCache = new ThreadLocal();
    public volatile int cachedHash = 0;
    public final TableSource source;
    public final int index;

    public CodepointTable(TableSource source, int index) {
        this.source = source;
        this.index = index;
    }

    public final int codepointAt(int i) {
        TableView tableView = acquireView();
        int offset = tableView.offset(16);
        // A zero offset means field 16 is absent, which reads as a 0 codepoint.
        if (offset != 0) {
            ByteBuffer byteBuffer = (ByteBuffer) tableView.buffer;
            int vectorPos = offset + tableView.position;
            // Element i of the int vector stored at field 16
            return byteBuffer.getInt(i * 4 + (byteBuffer.getInt(vectorPos) + vectorPos + 4));
        }
        return 0;
    }

    public final int codepointCount() {
        TableView tableView = acquireView();
        int offset = tableView.offset(16);
        if (offset != 0) {
            int vectorPos = offset + tableView.position;
            int vectorStart = ((ByteBuffer) tableView.buffer).getInt(vectorPos) + vectorPos;
            // Length of the int vector stored at field 16
            return ((ByteBuffer) tableView.buffer).getInt(vectorStart);
        }
        return 0;
    }

    public final TableView acquireView() {
        ThreadLocal threadLocal = readerCache;
        TableView tableView = (TableView) threadLocal.get();
        if (tableView == null) {
            tableView = new TableView();
            threadLocal.set(tableView);
        }
        TableHolder tableHolder = (TableHolder) this.source.holder;
        int fieldOffset = tableHolder.offset(6);
        // When field 6 is absent, the view's buffer and positions are not assigned here.
        if (fieldOffset != 0) {
            int vectorPos = fieldOffset + tableHolder.position;
            // Vector data starts 4 bytes past the vector position, after the vector's int length.
            int vectorStart = ((ByteBuffer) tableHolder.buffer).getInt(vectorPos) + vectorPos + 4;
            // Each entry is a 4-byte relative offset. For example, index 2 is read at vectorStart
            // + 8, and adding the stored value to that entry position gives the table start.
            int entryPos = this.index * 4 + vectorStart;
            int tablePos = ((ByteBuffer) tableHolder.buffer).getInt(entryPos) + entryPos;
            ByteBuffer byteBuffer = (ByteBuffer) tableHolder.buffer;
            tableView.buffer = byteBuffer;
            if (byteBuffer != null) {
                tableView.position = tablePos;
                // The table's first int is its distance back to the vtable. The vtable's first
                // short is the vtable length that offset lookups use.
                int i = tableView.vtablePos = tablePos - byteBuffer.getInt(tablePos);
                tableView.vtableLength = ((ByteBuffer) tableView.buffer).getShort(i);
            } else {
                tableView.position = 0;
                tableView.vtablePos = 0;
                tableView.vtableLength = 0;
            }
        }
        return tableView;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        TableView tableView = acquireView();
        int idOffset = tableView.offset(4);
        // Field 4 holds the id, printed in hex, or 0 when the field is absent.
        sb.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) tableView.buffer).getInt(idOffset + tableView.position) : 0));
        int codepointCount = codepointCount();
        sb.append(", codepoints:");
        // Each codepointAt call re-acquires the thread's view, so reading the id earlier does not
        // disturb it.
        for (int i = 0; i < codepointCount; i++) {
            sb.append(Integer.toHexString(codepointAt(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
