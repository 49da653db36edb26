/*
 * Fills a table at class load, indexed by GradientShaderType ordinal: LINEAR gets 1, RADIAL 2,
 * SWEEP 3 and any other constant 0. Each store has its own try, so a missing constant only leaves
 * its slot at 0.
 */
package unnamed;

public abstract class GradientTypeMapper {
    // ordinal lookup table used by switches over GradientShaderType
    public static final int[] $SwitchMap$unnamed$GradientShaderType;

    static {
        int[] map = new int[GradientShaderType.values().length];
        try {
            map[GradientShaderType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[GradientShaderType.RADIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[GradientShaderType.SWEEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GradientShaderType = map;
    }
}
