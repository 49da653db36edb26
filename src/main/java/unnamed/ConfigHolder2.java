package unnamed;

/**
 * Holds one EditorFragment reference, fixed at construction.
 */
public final class ConfigHolder2 {

    public final EditorFragment config;

    public ConfigHolder2(final EditorFragment config) {
        this.config = config;
    }
}
