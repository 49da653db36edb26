/*
 * Four size constants, each passing the same value, 18, to PresetBase, so they differ only by
 * identity.
 */
package unnamed;

public final class SizePreset extends PresetBase {
    public static final SizePreset SIZE_SMALL = new SizePreset(18);
    public static final SizePreset SIZE_MEDIUM = new SizePreset(18);
    public static final SizePreset SIZE_LARGE = new SizePreset(18);
    public static final SizePreset SIZE_XLARGE = new SizePreset(18);

    public SizePreset(int i) {
        super(i);
    }
}
