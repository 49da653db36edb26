package unnamed;

/**
 * Editor-wide values shared between the sticker panels: the catalog ids of the open edit, style
 * and colour tabs (0 when none is open) and the text scroll position in percent.
 */
public final class EditorConfig {
    public static int editCatalogId;
    public static int styleCatalogId;
    public static int colorCatalogId;
    public static float scrollPercent;

    private EditorConfig() {
    }
}
