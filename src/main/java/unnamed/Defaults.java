/*
 * Holds one integer constant, set to zero during class initialization.
 */
package unnamed;

public abstract class Defaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Math.pow(10.0, 6.0);
    }
}
