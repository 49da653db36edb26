package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null checks and equality helpers shared by the runtime code (coroutines, work, network, JSON
 * reader): each check throws NullPointerException naming the value when it is null.
 */
public final class Preconditions2 {

    /**
     * The gradient last applied in the shape-crop screen.
     */
    public static ColorGradientColor selectedGradient;

    private Preconditions2() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(), Preconditions2.class.getName());
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(name + " must not be null"), Preconditions2.class.getName());
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException("Parameter specified as non-null is null: " + name), Preconditions2.class.getName());
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(expression + " must not be null"), Preconditions2.class.getName());
        }
    }

    /**
     * Same check as checkExpressionNotNull, for a value such as a log tag.
     */
    public static void logDebug(Object value, String expression) {
        checkExpressionNotNull(value, expression);
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Removes the frames of the given class (and everything above them) from the top of the
     * throwable's stack trace, so the trace starts at the caller of the check.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    /**
     * The JSON token class of a character: 1 quote, 2 backslash, 3 whitespace, 4 comma, 5 colon,
     * 6 '{', 7 '}', 8 '[', 9 ']', 0 any other character (10 is end of input, returned by the reader
     * itself).
     */
    public static byte toByte(char c) {
        switch (c) {
            case '"':
                return 1;
            case '\\':
                return 2;
            case ' ':
            case '\t':
            case '\n':
            case '\r':
                return 3;
            case ',':
                return 4;
            case ':':
                return 5;
            case '{':
                return 6;
            case '}':
                return 7;
            case '[':
                return 8;
            case ']':
                return 9;
            default:
                return 0;
        }
    }
}
