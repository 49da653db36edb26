/*
 * Holds one shared instance of a BaseRegistry subclass that adds no members.
 */
package unnamed;

public final class EmptyRegistry extends BaseRegistry {
  public static final EmptyRegistry INSTANCE = new EmptyRegistry();
}
