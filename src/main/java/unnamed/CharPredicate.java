package unnamed;

/**
 * Tests a single character, so a matching rule can be passed as an object.
 */
public interface CharPredicate {
    boolean matches(char c);
}
