/*
 * Immutable pair of a tag and value; only the tag passes through checkNotNull.
 */
package unnamed;

public final class TaggedValue {

    public final String tag;
    public final String value;

    public TaggedValue(String tag, String value) {
        Preconditions2.checkNotNull(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
