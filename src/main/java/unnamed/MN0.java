/*
 * Answers metadata lookups for paths in an entry index. e resolves a path against the root path
 * "/", finds its entry in the map and turns that entry into a FileInfo. When the entry has an
 * offset other than -1, e opens root through the wrapped file system, reads a fresh entry record
 * at that offset and uses it in place of the indexed one. Each timestamp comes from the most
 * precise field present: 100 ns ticks first, then whole seconds, and for the modification time
 * finally the DOS date and time fields. Opening a file through l is not supported.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

public final class MN0 extends jw {
    public static final FileRef ROOT = CallbackHandler2.fromString("/", false);
    public final FileRef root;
    public final jw fileSystem;
    /**
     * Keys are resolved paths; a path with no key makes e return null.
     */
    public final LinkedHashMap entries;

    public MN0(FileRef root, jw fileSystem, LinkedHashMap entries) {
        this.root = root;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }

    @Override
    public final FileInfo e(FileRef path) {
        try {
            FileRef normalizedPath = PathResolver.resolve(ROOT, path, true);
            LN0 metadata = (LN0) entries.get(normalizedPath);

            if (metadata == null) {
                return null;
            } else {
                long offset = metadata.h;
                // An offset of -1 skips the file read and keeps the indexed metadata.
                if (offset != -1L) {
                    YG fileHandle = fileSystem.l(root);
                    Throwable handleError;
                    closeHandle: {
                        try {
                            // The record read at the offset replaces the indexed metadata and must
                            // not be null.
                            mp0 source = ExceptionUtils2.buffer(fileHandle.e(offset));
                            Throwable sourceError;
                            closeSource: {
                                try {
                                    metadata = ExceptionUtils2.readEntry(source, metadata);
                                    ExceptionUtils.checkNotNull(metadata);
                                } catch (Throwable readError) {
                                    try {
                                        source.close();
                                    } catch (Throwable closeError) {
                                        ExceptionUtils.addSuppressed(readError, closeError);
                                    }
                                    sourceError = readError;
                                    metadata = null;
                                    break closeSource;
                                }
                                try {
                                    source.close();
                                    sourceError = null;
                                } catch (Throwable closeError) {
                                    sourceError = closeError;
                                }
                            }
                            if (sourceError != null) {
                                throw sourceError;
                            }
                        } catch (Throwable error) {
                            handleError = error;
                            if (fileHandle != null) {
                                try {
                                    fileHandle.close();
                                } catch (Throwable closeError) {
                                    ExceptionUtils.addSuppressed(handleError, closeError);
                                }
                            }
                            metadata = null;
                            break closeHandle;
                        }
                        try {
                            fileHandle.close();
                            handleError = null;
                        } catch (Throwable closeError) {
                            handleError = closeError;
                        }
                    }
                    if (handleError != null) {
                        throw handleError;
                    }
                }

                // Directories report no size; regular files take theirs from field f.
                boolean isRegularFile = !metadata.b;
                boolean isDirectory = metadata.b;
                Long size = metadata.b ? null : Long.valueOf(metadata.f);

                // Windows file times (100 ns ticks since 1601) are converted to epoch milliseconds
                Long ntfsCreatedAt = metadata.m;
                Long createdAtMillis;
                if (ntfsCreatedAt != null) {
                    // For example, 132000000000000000 ticks / 10000 = 13200000000000, and
                    // subtracting 11644473600000 gives 1555526400000 ms.
                    createdAtMillis = ntfsCreatedAt / 10000 - 11644473600000L;
                } else {
                    Integer createdAtSeconds = metadata.p;
                    // Multiplying by 1000L widens to long, so large second counts do not overflow
                    // int.
                    createdAtMillis = createdAtSeconds != null ? Long.valueOf(createdAtSeconds.intValue() * 1000L) : null;
                }

                Long ntfsModifiedAt = metadata.k;
                Long lastModifiedAtMillis;
                if (ntfsModifiedAt != null) {
                    lastModifiedAtMillis = ntfsModifiedAt / 10000 - 11644473600000L;
                } else {
                    Integer modifiedAtSeconds = metadata.n;
                    if (modifiedAtSeconds != null) {
                        lastModifiedAtMillis = modifiedAtSeconds.intValue() * 1000L;
                    } else {
                        int lastModifiedDosTime = metadata.j;
                        // A DOS time of -1 leaves the modification time null.
                        if (lastModifiedDosTime == -1) {
                            lastModifiedAtMillis = null;
                        } else if (lastModifiedDosTime == -1) {
                            lastModifiedAtMillis = null;
                        } else {
                            // DOS date and time fields
                            int lastModifiedDosDate = metadata.i;
                            Calendar calendar = new GregorianCalendar();
                            // Field 14 is Calendar.MILLISECOND. The six-value set keeps the
                            // current instant's milliseconds, so they are cleared first.
                            calendar.set(14, 0);
                            // The date packs a year counted from 1980 in bits 9 to 15, a 1-based
                            // month in bits 5 to 8 (made zero-based for Calendar) and the day in
                            // bits 0 to 4. The time packs hours, minutes and two-second units, so
                            // time 27594 decodes to 13 h 30 min 20 s, read in the default time
                            // zone.
                            calendar.set(1980 + (lastModifiedDosDate >> 9 & 0x7f),
                                    ((lastModifiedDosDate >> 5) & 0xf) - 1,
                                    lastModifiedDosDate & 0x1f,
                                    lastModifiedDosTime >> 11 & 0x1f,
                                    lastModifiedDosTime >> 5 & 0x3f,
                                    (lastModifiedDosTime & 0x1f) << 1);
                            lastModifiedAtMillis = calendar.getTime().getTime();
                        }
                    }
                }

                Long ntfsAccessedAt = metadata.l;
                Long lastAccessedAtMillis;
                if (ntfsAccessedAt != null) {
                    lastAccessedAtMillis = ntfsAccessedAt / 10000 - 11644473600000L;
                } else {
                    Integer accessedAtSeconds = metadata.o;
                    lastAccessedAtMillis = accessedAtSeconds != null ? Long.valueOf(accessedAtSeconds.intValue() * 1000L) : null;
                }

                return new FileInfo(isRegularFile, isDirectory, size, createdAtMillis, lastModifiedAtMillis, lastAccessedAtMillis);
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reading pass out unchanged, without a throws clause on e.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final YG l(FileRef file) {
        throw new UnsupportedOperationException("not implemented yet!");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and no
        // value is ever returned.
        throw (T) thrown;
    }
}
