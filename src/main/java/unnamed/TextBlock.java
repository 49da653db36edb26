/*
 * Holds a tag, a text buffer from StringUtils, and a flag that starts true.
 */
package unnamed;

public final class TextBlock {

    public final String tag;

    public StringBuilder buffer;

    public boolean isFirst;

    public TextBlock(final String tag) {
        this.buffer = StringUtils.newBuilder();
        this.isFirst = true;
        this.tag = tag;
    }
}
