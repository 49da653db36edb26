/*
 * Holds process-wide static loader slots, volatile so that writes are seen across threads, plus
 * the default AsyncUpdates mode.
 */
package unnamed;

public abstract class ConfigHolder {
    public static volatile TaggedHolder primaryLoader;
    public static volatile ImageCategoryHandler secondaryLoader;
    public static final AsyncUpdates defaultMode = AsyncUpdates.AUTOMATIC;
}
