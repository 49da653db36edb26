package unnamed;

/**
 * The "no transition" of an image load: the resource is shown as it is. Use the shared INSTANCE.
 */
public final class NeverMatchFilter implements Transition {
    public static final NeverMatchFilter INSTANCE = new NeverMatchFilter();
    public static final CallbackHandler2 HANDLER = new CallbackHandler2(1);
}
