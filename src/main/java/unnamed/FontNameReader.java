/*
 * Walks an sfnt font file with random access: finds the name table in the table directory, then
 * scans its records for name ID 1, the family name, and decodes the first usable one. Only read is
 * public; it returns a holder of the trimmed name, and try-with-resources closes the file on every
 * path.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the family name stored in a TrueType/OpenType font file (its "name" table; a collection
 * gives its first font's name). The custom-font import names a new font with it.
 */
public final class FontNameReader {
    /** The family name found. */
    public final String name;

    private FontNameReader(String name) {
        this.name = name;
    }

    /** Throws IOException when the file is no font or carries no family name. */
    public static FontNameReader read(String path) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long fontStart = 0;
            // For a plain font this first int is the sfnt version, which is why the next read
            // lands on numTables.
            int tag = file.readInt();
            if (tag == 0x74746366) { // "ttcf": a collection, the first font is used
                file.skipBytes(4);
                if (file.readInt() <= 0) {
                    throw new IOException("empty font collection");
                }
                // The first font's offset is masked to read as unsigned 32-bit; seeking 4 bytes
                // past it skips that font's version.
                fontStart = file.readInt() & 0xFFFFFFFFL;
                file.seek(fontStart + 4);
            }
            int numTables = file.readUnsignedShort();
            // Skips three header shorts to reach the 16-byte table records: tag, checksum, offset,
            // length.
            file.skipBytes(6);
            long nameOffset = -1;
            for (int i = 0; i < numTables; i++) {
                int tableTag = file.readInt();
                file.skipBytes(4);
                long offset = file.readInt() & 0xFFFFFFFFL;
                file.skipBytes(4);
                if (tableTag == 0x6E616D65) { // "name"
                    nameOffset = offset;
                    break;
                }
            }
            if (nameOffset < 0) {
                throw new IOException("no name table");
            }
            file.seek(nameOffset);
            file.skipBytes(2);
            int count = file.readUnsignedShort();
            // String offsets count from this storage start: a name table at 512 with stringOffset
            // 96 puts a record with offset 16 at byte 624.
            long storage = nameOffset + file.readUnsignedShort();
            String windowsName = null;
            String macName = null;
            for (int i = 0; i < count; i++) {
                int platform = file.readUnsignedShort();
                int encoding = file.readUnsignedShort();
                file.skipBytes(2);
                int nameId = file.readUnsignedShort();
                int length = file.readUnsignedShort();
                int offset = file.readUnsignedShort();
                if (nameId != 1 || length == 0) {
                    continue;
                }
                // The string is read out of order, so the pointer is saved and restored to keep
                // the loop on the next 12-byte record.
                long next = file.getFilePointer();
                byte[] bytes = new byte[length];
                file.seek(storage + offset);
                file.readFully(bytes);
                file.seek(next);
                // Unicode and Windows records, decoded as UTF-16BE, win over the Mac one; within
                // each kind the first record found is kept.
                if (platform == 3 || platform == 0) {
                    if (windowsName == null) {
                        windowsName = new String(bytes, StandardCharsets.UTF_16BE);
                    }
                } else if (platform == 1 && encoding == 0 && macName == null) {
                    macName = new String(bytes, StandardCharsets.ISO_8859_1);
                }
            }
            String found = windowsName != null ? windowsName : macName;
            if (found == null || found.trim().isEmpty()) {
                throw new IOException("no family name");
            }
            return new FontNameReader(found.trim());
        }
    }
}
