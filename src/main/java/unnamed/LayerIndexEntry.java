package unnamed;

/**
 * One layered item of a template page while its stickers are renumbered: the JSON list it comes
 * from ("text_json", "sticker_json" or "svg_json") and its layer index.
 */
public final class LayerIndexEntry {
    public final String type;
    public final int layerIndex;

    public LayerIndexEntry(String type, int layerIndex) {
        this.type = type;
        this.layerIndex = layerIndex;
    }
}
