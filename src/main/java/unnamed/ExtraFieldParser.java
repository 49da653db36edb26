/*
 * Reads the timestamps carried in a ZIP entry's extra fields, called once per extra field with its
 * tag and data size. The constructor chosen fixes the mode: mode 0 handles the extended timestamp
 * field and mode 1 handles the NTFS attribute with tag 1. In both modes each time present is
 * stored into the matching shared ValueHolder (mtime, atime, ctime), read in that order from the
 * ExtraDataReader. Any other tag reads nothing and returns VoidResult.INSTANCE. Malformed lengths
 * raise IOException, passed out unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;

public final class ExtraFieldParser implements Wrapper {
    /**
     * The two constructors take the same argument types in a different order; this one selects
     * mode 0 (extended timestamp).
     */
    public ExtraFieldParser(ExtraDataReader zipFile, ValueHolder mtime, ValueHolder atime, ValueHolder ctime) {
        this.mode = 0;
        this.input = zipFile;
        this.mtime = mtime;
        this.atime = atime;
        this.ctime = ctime;
    }

    public final int mode;

    /**
     * Mode 1 (NTFS attribute); the mode field alone decides which switch branch invoke runs.
     */
    public ExtraFieldParser(ValueHolder mtime, ExtraDataReader zipFile, ValueHolder atime, ValueHolder ctime) {
        this.mode = 1;
        this.mtime = mtime;
        this.input = zipFile;
        this.atime = atime;
        this.ctime = ctime;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
            int bits = this.mode;
            int tag = (Integer) p1;
            Long size = (Long) p2;
Object result;
            switch (bits) {
                case 0:
                    long sz = size;
                    // 0x5455: extended timestamp extra field
                    if (tag == 21589) {
                        if (sz < 1L) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }

                        ExtraDataReader zipFile = this.input;

                        // Bit 1 flags mtime, bit 2 atime and bit 4 ctime. Each set bit adds a
                        // 4-byte little-endian int after the flag byte.
                        byte flags = zipFile.readByte();
                        boolean hasMtime = (flags & 1) == 1;
                        boolean hasAtime = (flags & 2) == 2;
                        boolean hasCtime = (flags & 4) == 4;
                        long expectedDataLen = 1L;
                        if (hasMtime) expectedDataLen += 4L;
                        if (hasAtime) expectedDataLen += 4L;
                        if (hasCtime) expectedDataLen += 4L;
                        // With flags 0x03, for example, the expected length is 1 + 4 + 4 = 9; a
                        // size of 9 or more passes, while a size of 5 throws.
                        if (sz < expectedDataLen) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }

                        ValueHolder c = this.mtime;
                        ValueHolder d = this.atime;
                        ValueHolder e = this.ctime;

                        if (hasMtime) {
                            Integer l1 = zipFile.readIntLe();

                            c.element = l1;
                        }

                        if (hasAtime) {
                            Integer l3 = zipFile.readIntLe();
                            d.element = l3;
                        }

                        if (hasCtime) {
                            Integer l4 = zipFile.readIntLe();
                            e.element = l4;
                        }
                    }
                    result = VoidResult.INSTANCE;
                    break;
                default:
                    long length = size;

                    if (tag == 1) {
                        ValueHolder mtime = this.mtime;
                        // A non-null mtime means tag 1 was already parsed for this entry, so a
                        // second occurrence is rejected.
                        if (mtime.element != null) {
                            throw new IOException("bad zip: NTFS extra attribute tag 0x0001 repeated");
                        } else if (length != 24L) {
                            throw new IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                        } else {

                            // The 24 bytes are three 8-byte little-endian longs, stored in order
                            // into mtime, atime and ctime.
                            Long mtimeNs = ExtraFieldParser.this.input.readLongLe();
                            mtime.element = mtimeNs;

                            ValueHolder atime = ExtraFieldParser.this.atime;
                            Long atimeNs = ExtraFieldParser.this.input.readLongLe();
                            atime.element = atimeNs;

                            ValueHolder ctime = ExtraFieldParser.this.ctime;
                            Long ctimeNs = ExtraFieldParser.this.input.readLongLe();
                            ctime.element = ctimeNs;
                        }
                    }

                    result = VoidResult.INSTANCE;
            }
            return result;
        } catch (Throwable t) {
            // Every throwable, including the IOExceptions above and those from the reader, leaves
            // invoke as is without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final ExtraDataReader input;
    public final ValueHolder mtime;
    public final ValueHolder atime;
    public final ValueHolder ctime;
}
