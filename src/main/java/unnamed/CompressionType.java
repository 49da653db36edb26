package unnamed;

/**
 * The compression kinds a CompressionTypeSwitchMap maps.
 */
public enum CompressionType {
    ZIP,
    GZIP
}
