package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Small string helpers: joining values, a pool of reusable StringBuilders (borrowBuilder /
 * releaseBuilder) and a few formatting shortcuts used by the screens.
 */
public final class StringUtils {

    /** Largest builder that goes back to the pool; bigger ones are dropped. */
    public static final int MAX_POOLED_LENGTH = 8192;

    /** Runs of spaces, padding[n] holding n spaces. */
    public static final String[] padding = {
            "", " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ",
            "          ", "           ", "            ", "             ", "              ",
            "               ", "                ", "                 ", "                  ",
            "                   ", "                    "
    };

    public static final StringBuilderPool builderPool = new StringBuilderPool();

    private StringUtils() {
    }

    /** The values one after another, as String.valueOf gives them. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Appends the values to sb and returns its text. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendIntThenString(StringBuilder sb, int value, String text) {
        return sb.append(value).append(text).toString();
    }

    public static String newBuilderTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    public static String concatIntAfter(int value, String text) {
        return text + value;
    }

    /** Puts value + suffix as a string under key. */
    public static void putBundleValue(int value, String suffix, String key, Bundle bundle) {
        if (bundle != null) {
            bundle.putString(key, value + suffix);
        }
    }

    /** Shows the bar's progress in the label. */
    public static void showSeekProgress(SeekBar seekBar, TextView label) {
        if (seekBar != null && label != null) {
            label.setText(String.valueOf(seekBar.getProgress()));
        }
    }

    /** The HTTP-like code of a server error, 0 when it has none. */
    public static int getCodeValue(ApiError error) {
        Integer code = error != null ? error.getCode() : null;
        return code != null ? code : 0;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /** A builder from the pool; give it back with toStringResult or releaseBuilder. */
    public static StringBuilder newStringBuilder() {
        return borrowBuilder();
    }

    /** The builder's text; the builder goes back to the pool. */
    public static String toStringResult(StringBuilder sb) {
        String text = sb.toString();
        releaseBuilder(sb);
        return text;
    }

    public static StringBuilder borrowBuilder() {
        return builderPool.acquire();
    }

    public static void releaseBuilder(StringBuilder sb) {
        if (sb != null && sb.length() <= MAX_POOLED_LENGTH) {
            sb.setLength(0);
            builderPool.release(sb);
        }
    }
}
