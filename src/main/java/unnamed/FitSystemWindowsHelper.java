package unnamed;

import java.lang.reflect.Method;

/**
 * The reflective handle on View.computeFitSystemWindows, looked up once (MultiTypeHandler).
 */
public final class FitSystemWindowsHelper {
    public static boolean methodFetched;
    public static Method computeFitSystemWindowsMethod;

    private FitSystemWindowsHelper() {
    }
}
