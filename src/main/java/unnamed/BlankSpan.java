/*
 * A span whose toString always returns a fixed label; the shared INSTANCE holds SpanContext.EMPTY.
 */
package unnamed;

public final class BlankSpan extends SpanBase {

    public static final BlankSpan INSTANCE = new BlankSpan(SpanContext.EMPTY);

    @Override
    public final String toString() {
        return "BlankSpan";
    }

    public BlankSpan(SpanContext context) {
        super(context);
    }
}
