/*
 * Declares an abstract DialogUtils subtype that adds no members.
 */
package unnamed;

public abstract class AbstractBaseItem extends DialogUtils {
}
