package unnamed;

/**
 * The sort order of an index column (IndexDefinition).
 */
public enum IndexOrder {
    ASC,
    DESC
}
