/*
 * Callback that parses one ZIP extra-field record from a shared byte source, given the record's
 * header ID and data size. ID 1 is the ZIP64 extended information. For it, each of the three size
 * and offset holders that still contains 0xFFFFFFFF is replaced by an 8-byte value read from the
 * source. ID 10 is the NTFS extra: its four reserved bytes are skipped and the rest is handed to
 * an ExtraFieldParser that fills the three time references. Other IDs are ignored here.
 */
package unnamed;

import java.io.IOException;

public final class ZipExtraFieldReader implements Wrapper {
    /**
     * Shared flag set once a ZIP64 record has been seen, so a second ZIP64 record in the same
     * header fails.
     */
    public final Buffer2 zip64Flag;
    /**
     * Minimum ZIP64 record size; smaller records are rejected.
     */
    public final long expectedSize;
    public final IdHolder compressedSizeField;
    public final ByteSource source;
    public final IdHolder uncompressedSizeField;
    public final IdHolder offsetField;
    public final Ref ntfsModifiedTime;
    public final Ref ntfsAccessTime;
    public final Ref ntfsCreateTime;

    public ZipExtraFieldReader(Buffer2 zip64Flag, long j, IdHolder idHolder, ByteSource source, IdHolder idHolder2, IdHolder idHolder3, Ref ref, Ref ref2, Ref ref3) {
        this.zip64Flag = zip64Flag;
        this.expectedSize = j;
        this.compressedSizeField = idHolder;
        this.source = source;
        this.uncompressedSizeField = idHolder2;
        this.offsetField = idHolder3;
        this.ntfsModifiedTime = ref;
        this.ntfsAccessTime = ref2;
        this.ntfsCreateTime = ref3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int intValue = ((Integer) obj).intValue();
            long longValue = ((Long) obj2).longValue();
            ByteSource source2 = this.source;
            if (intValue != 1) {
                if (intValue == 10) {
                    // The four reserved bytes must fit inside the record, so any size below 4
                    // fails before anything is read.
                    if (longValue < 4) {
                        throw new IOException("bad zip: NTFS extra too short");
                    }
                    source2.skip(4);
                    CollectionUtils.processExtraField(source2, (int) (longValue - 4), new ExtraFieldParser(this.ntfsModifiedTime, source2, this.ntfsAccessTime, this.ntfsCreateTime));
                }
            } else if (this.zip64Flag.value) {
                throw new IOException("bad zip: zip64 extra repeated");
            } else {
                // Set before the size check, so a record that is too short still counts as seen.
                this.zip64Flag.value = true;
                if (longValue < this.expectedSize) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                IdHolder idHolder = this.compressedSizeField;
                long j = idHolder.value;
                // Holders are read in the order compressedSizeField, uncompressedSizeField,
                // offsetField, and only those holding 0xFFFFFFFF consume 8 bytes. For example, if
                // only the offset holds it, exactly one long is read and it goes to the offset.
                if (j == 4294967295L) {
                    j = source2.readLong();
                }
                idHolder.value = j;
                IdHolder idHolder2 = this.uncompressedSizeField;
                long j2 = idHolder2.value;
                long j3 = this.offsetField.value;
                if (j2 == 4294967295L) {
                    j = source2.readLong();
                } else {
                    j = j2;
                }
                idHolder2.value = j;
                IdHolder idHolder3 = this.offsetField;
                if (idHolder3.value == 4294967295L) {
                    j3 = source2.readLong();
                }
                idHolder3.value = j3;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
