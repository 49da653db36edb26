/*
 * Immutable holder for a file's attributes, plus a mutable children list. The full constructor
 * checks the path and comment with Preconditions2 and copies each argument into a public final
 * field. The second constructor takes a bit mask that swaps chosen arguments for sentinel values
 * (-1, an empty string or null) and then delegates to the first. It always passes null for major,
 * minor and revision.
 */
package unnamed;

import java.util.ArrayList;

public final class FileMetadata {

    public final FileRef canonicalPath;

    public final boolean isDirectory;

    public final String comment;

    public final long createdAt;

    public final long modifiedAt;

    public final long accessedAt;

    public final int mode;

    public final long length;

    public final int depth;

    public final int flags;

    /**
     * Boxed ids may be null; neither constructor checks them.
     */
    public final Long ownerId;

    public final Long groupId;

    public final Long inodeId;

    public final Integer major;

    public final Integer minor;

    public final Integer revision;

    public final java.util.ArrayList children;

    /**
     * Only canonicalPath and comment go through Preconditions2; every other argument, including
     * null boxed values, is stored exactly as given.
     */
    public FileMetadata(
            final FileRef canonicalPath,
            final boolean isDirectory,
            final String comment,
            final long createdAt,
            final long modifiedAt,
            final long accessedAt,
            final int mode,
            final long length,
            final int depth,
            final int flags,
            final Long ownerId,
            final Long groupId,
            final Long inodeId,
            final Integer major,
            final Integer minor,
            final Integer revision) {
        final FileRef resolvedCanonicalPath = canonicalPath;

        final boolean resolvedIsDirectory = isDirectory;

        final String resolvedComment = comment;

        final long resolvedCreatedAt = createdAt;

        final long resolvedModifiedAt = modifiedAt;

        final long resolvedAccessedAt = accessedAt;

        final int resolvedMode = mode;

        final long resolvedLength = length;

        final int resolvedDepth = depth;

        final int resolvedFlags = flags;

        // Validate non-null parameters
        Preconditions2.requireNonNull(resolvedCanonicalPath, "canonicalPath");
        // With mask bit 0x4 the second constructor substitutes "" for comment, so a null comment
        // passed there reaches this check as an empty string.
        Preconditions2.requireNonNull(resolvedComment, "comment");
        this.canonicalPath = resolvedCanonicalPath;
        this.isDirectory = resolvedIsDirectory;
        this.comment = resolvedComment;
        this.createdAt = resolvedCreatedAt;
        this.modifiedAt = resolvedModifiedAt;
        this.accessedAt = resolvedAccessedAt;
        this.mode = resolvedMode;
        this.length = resolvedLength;
        this.depth = resolvedDepth;
        this.flags = resolvedFlags;
        this.ownerId = ownerId;

        this.groupId = groupId;

        this.inodeId = inodeId;

        this.major = major;

        this.minor = minor;

        this.revision = revision;

        // Every instance starts with an empty list and neither constructor adds to it; final fixes
        // only the reference, so entries can still be added later.
        this.children = new ArrayList<>();
    }

    /**
     * Telescoping constructor for default values.
     */
    public FileMetadata(
            final FileRef canonicalPath,
            final boolean isDirectory,
            final String comment,
            final long createdAt,
            final long modifiedAt,
            final long accessedAt,
            final int mode,
            final long length,
            final int depth,
            final int flags,
            final Long ownerId,
            final Long groupId,
            final Long inodeId,
            final int defaultMask) {
        // Each tested bit replaces one argument: 0x4 comment, 0x8 to 0x20 the three timestamps,
        // 0x40 mode, 0x80 length, 0x100 depth, 0x200 flags, 0x400 to 0x1000 the three ids. For
        // example, defaultMask 0x18 sets createdAt and modifiedAt to -1 and keeps everything else.
        // canonicalPath and isDirectory are never masked.
        this(canonicalPath,
                isDirectory,
                (defaultMask & 0x4) != 0 ? "" : comment,
                (defaultMask & 0x8) != 0 ? -1L : createdAt,
                (defaultMask & 0x10) != 0 ? -1L : modifiedAt,
                (defaultMask & 0x20) != 0 ? -1L : accessedAt,
                (defaultMask & 0x40) != 0 ? -1 : mode,
                (defaultMask & 0x80) != 0 ? -1L : length,
                (defaultMask & 0x100) != 0 ? -1 : depth,
                (defaultMask & 0x200) != 0 ? -1 : flags,
                (defaultMask & 0x400) != 0 ? null : ownerId,
                (defaultMask & 0x800) != 0 ? null : groupId,
                (defaultMask & 0x1000) != 0 ? null : inodeId,
                null,
                null,
                null);
    }

}
