/*
 * Tags a value as text, kind 0, which keeps the string, or bytes, kind 1, which rejects a null
 * array and leaves text null.
 */
package unnamed;

import java.util.Objects;

public final class TextOrBytes {
    public final int kind;
    public final String text;

    public TextOrBytes(byte[] purchaseToken) {
        Objects.requireNonNull(purchaseToken);
        this.text = null;
        this.kind = 1;
    }

    public TextOrBytes(String str) {
        this.text = str;
        this.kind = 0;
    }
}
