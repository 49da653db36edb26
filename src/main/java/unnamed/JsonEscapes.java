package unnamed;

public abstract class JsonEscapes {

    public static final byte[] ESCAPE_FLAGS;
    public static final String[] ESCAPES;

    static {
        String[] esc = new String[93];
        for (int c = 0; c < 32; c++) {
            esc[c] = "\\u" + toHexChar(c >> 12) + toHexChar(c >> 8) + toHexChar(c >> 4) + toHexChar(c);
        }
        esc[92] = "\\\\";
        esc[34] = "\\\"";
        esc[8] = "\\b";
        esc[9] = "\\t";
        esc[10] = "\\n";
        esc[13] = "\\r";
        esc[12] = "\\f";
        ESCAPES = esc;

        byte[] flags = new byte[93];
        for (int c = 0; c < 32; c++) {
            flags[c] = (byte) 1;
        }
        flags[34] = (byte) 34;
        flags[92] = (byte) 92;
        // These writes replace the 1 set by the loop, marking these control characters as short
        // escapes.
        flags[9] = (byte) 116;
        flags[8] = (byte) 98;
        flags[10] = (byte) 110;
        flags[13] = (byte) 114;
        flags[12] = (byte) 102;
        ESCAPE_FLAGS = flags;
    }

    public static final char toHexChar(int i) {
        int i2 = i & 15;
        // Maps the low four bits to a lowercase hex digit: 0 to 9 add 48 for '0' to '9', 10 to 15
        // add 87, so 11 becomes 98, 'b'.
        return (char) (i2 < 10 ? i2 + 48 : i2 + 87);
    }
}
