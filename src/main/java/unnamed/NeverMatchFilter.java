package unnamed;

/**
 * A Transition that rejects every value. Use the shared INSTANCE.
 */
public final class NeverMatchFilter implements Transition {
    public static final NeverMatchFilter INSTANCE = new NeverMatchFilter();
    public static final CallbackHandler2 HANDLER = new CallbackHandler2(1);

    @Override
    public final boolean matches(Object value, MatchRequest request) {
        return false;
    }
}
