/*
 * Number object backed by a BigDecimal, plus a text form with trailing zeros trimmed, which
 * writeTo emits as ISO-8859-1 bytes. Equality compares float bit patterns, and hashCode uses the
 * BigDecimal.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

public final class FloatObject extends NumberObject {

    public String text;
    public BigDecimal value;

    public FloatObject(float f) {
        // Going through String.valueOf keeps the short decimal form of the float, so 0.1f becomes
        // 0.1 rather than its exact binary expansion.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(f));
        this.value = bigDecimal;
        this.text = trimTrailingZeros(bigDecimal.toPlainString());
    }

    public static String trimTrailingZeros(String str) {
        // 46 is the '.' character. A string with no point, or one already ending in ".0", is
        // returned as is. Otherwise zeros are cut, but one digit always stays after the point:
        // "1.500" becomes "1.5" and "2.00" becomes "2.0".
        if (str.indexOf(46) > -1 && !str.endsWith(".0")) {
            while (str.endsWith("0") && !str.endsWith(".0")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatObject)) {
            return false;
        }
        // Two values are equal when they round to the same float, so 1.0 and 1.00 match.
        return Float.floatToIntBits(((FloatObject) obj).value.floatValue()) == Float.floatToIntBits(this.value.floatValue());
    }

    public final float floatValue() {
        return this.value.floatValue();
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return ViewHelpers.appendTwoStrings(new StringBuilder("COSFloat{"), this.text, "}");
    }

    public final int intValue() {
        return this.value.intValue();
    }

    public final long longValue() {
        return this.value.longValue();
    }

    public final Object writeTo(BinaryWriter binaryWriter) throws IOException {
        binaryWriter.output.write(this.text.getBytes("ISO-8859-1"));
        return null;
    }

    // Replaces values that overflow or underflow the float range with the nearest float
    public final void clampToFloatRange() {
        float floatValue = this.value.floatValue();
        double doubleValue = this.value.doubleValue();
        boolean outOfRange = true;
        if (floatValue != Float.NEGATIVE_INFINITY && floatValue != Float.POSITIVE_INFINITY) {
            // A float of 0 counts as underflow only when the exact value is nonzero and below the
            // smallest normal float. For example, 1e-50 becomes 0.0 with text "0.0".
            if (floatValue != 0.0f || doubleValue == 0.0 || !(Math.abs(doubleValue) < 1.1754943508222875e-38)) {
                outOfRange = false;
            }
        } else if (Math.abs(doubleValue) > 3.4028234663852886E38) {
            floatValue = (floatValue == Float.POSITIVE_INFINITY ? 1 : -1) * Float.MAX_VALUE;
        } else {
            outOfRange = false;
        }
        if (outOfRange) {
            this.value = BigDecimal.valueOf(floatValue);
            this.text = trimTrailingZeros(this.value.toPlainString());
        }
    }

    /**
     * Leaves value and text null, so both must be set before any other method is called.
     */
    public FloatObject() {
    }
}
