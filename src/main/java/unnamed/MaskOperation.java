package unnamed;

/**
 * The mask operations an OperationSwitchMap maps.
 */
public enum MaskOperation {
    ADD,
    INVERT
}
