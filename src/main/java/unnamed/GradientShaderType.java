package unnamed;

/**
 * The gradient shader kinds a GradientTypeMapper maps.
 */
public enum GradientShaderType {
    LINEAR,
    RADIAL,
    SWEEP
}
