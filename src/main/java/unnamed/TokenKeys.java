/*
 * Three static ActionDispatcher instances, built once at class load by
 * ActionDispatcher.escapeStrings from fixed lists of two, four and five short strings.
 */
package unnamed;

public abstract class TokenKeys {
    public static final ActionDispatcher keysA;
    public static final ActionDispatcher keysB;
    public static final ActionDispatcher keysC;

    static {
        ActionDispatcher actionDispatcher = ActionDispatcher.escapeStrings("s", "a");
        keysA = actionDispatcher;
        ActionDispatcher actionDispatcher2 = ActionDispatcher.escapeStrings("s", "e", "o", "r");
        keysB = actionDispatcher2;
        ActionDispatcher actionDispatcher3 = ActionDispatcher.escapeStrings("fc", "sc", "sw", "t", "o");
        keysC = actionDispatcher3;
    }
}
