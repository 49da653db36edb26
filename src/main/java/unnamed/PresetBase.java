package unnamed;

/**
 * Base of the library size presets (SizePreset): the value a preset carries.
 */
public abstract class PresetBase {
    public final int value;

    public PresetBase(int value) {
        this.value = value;
    }
}
