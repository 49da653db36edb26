/*
 * Holds two Token2 values with value semantics: equals compares first and then second, hashCode
 * combines both through Objects.hash, and toString joins them with '='.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class Pair {

    public static final int DEFAULT_FLAGS = 0;

    public final Token2 first;
    public final Token2 second;

    public Pair(Token2 first, Token2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Pair other = (Pair) obj;
        // first and second are dereferenced here, so a null in this pair throws
        // NullPointerException, while hashCode and toString accept null.
        if (!this.first.equals(other.first)) {
            return false;
        }
        return this.second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.first, this.second);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newStringBuilder();
        sb.append(this.first);
        sb.append('=');
        sb.append(this.second);
        return StringUtils.toStringResult(sb);
    }
}
