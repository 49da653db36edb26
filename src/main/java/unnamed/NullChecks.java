package unnamed;

/**
 * Argument checks that throw NullPointerException naming the null argument.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
