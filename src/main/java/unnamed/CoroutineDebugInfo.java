/*
 * A static initializer sets ZERO to 0 and builds a stack trace element under a "_COROUTINE."
 * prefix. It then resolves two canonical class names, each wrapped in an Outcome, so that a thrown
 * error gives a fixed fallback name instead of failing class loading.
 */
package unnamed;

public abstract class CoroutineDebugInfo {
    public static final int ZERO;

    static {
        ZERO = 0;
        Throwable throwable = new Exception();
        String className = AppState.class.getSimpleName();
        // Element 0 of a freshly created Exception's trace is this static initializer's own frame,
        // so the file name and line number refer to this spot.
        StackTraceElement stackTraceElement = throwable.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(className), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        // Resolve class names, falling back to fixed names if lookup fails
        Object objectLabel;
        try {
            objectLabel = Outcome.constructor_impl(CoroutineStub.class.getCanonicalName());
        } catch (Throwable e) {
            objectLabel = Outcome.constructor_impl(ExceptionUtils.toFailure(e));
        }
        // When the Outcome carries an exception, the fixed fallback string is chosen; otherwise
        // the Outcome itself is the resolved name and is cast to String.
        String stubName = (String) (Outcome.exceptionOrNull_impl(objectLabel) != null ? "q8" : objectLabel);
        Object objectInfo;
        try {
            objectInfo = Outcome.constructor_impl(CoroutineDebugInfo.class.getCanonicalName());
        } catch (Throwable e2) {
            objectInfo = Outcome.constructor_impl(ExceptionUtils.toFailure(e2));
        }
        String infoName = (String) (Outcome.exceptionOrNull_impl(objectInfo) != null ? "rz0" : objectInfo);
    }
}
