package unnamed;

/**
 * What a TypefaceLoader hands back for a typeface path in the assets.
 */
public interface LoadedTypeface {
}
