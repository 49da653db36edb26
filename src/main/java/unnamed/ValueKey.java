/*
 * Immutable key made of a non-empty name, two ItemKey values and two counts, compared by all five
 * fields.
 */
package unnamed;

import android.text.TextUtils;

public final class ValueKey {

    public final ItemKey first;
    public final ItemKey second;
    public final int primaryCount;
    public final int secondaryCount;
    public final String name;

    public ValueKey (String str, ItemKey primary, ItemKey secondary, int primaryCount, int secondaryCount) {
        // At most one count may be nonzero: (2, 0) passes AppUtils2.checkArgument and (2, 3)
        // fails. A null or empty name throws IllegalArgumentException.
        AppUtils2.checkArgument(primaryCount == 0 || secondaryCount == 0);
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException();
        }
        this.name = str;
        this.first = primary;
        this.second = secondary;
        this.primaryCount = primaryCount;
        this.secondaryCount = secondaryCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ValueKey.class != obj.getClass()) {
            return false;
        }
        ValueKey otherValue = (ValueKey) obj;

        if (primaryCount != otherValue.primaryCount || secondaryCount != otherValue.secondaryCount || !name.equals(otherValue.name) || !first.equals(otherValue.first) || !second.equals(otherValue.second)) {
            return false;

        }
        return true;
    }

    @Override
    public int hashCode() {
        // The counts are folded first: primaryCount 2 and secondaryCount 0 give (529 * 31 + 0) *
        // 31 = 508369 before UiUtils.combineHash mixes in the name.
        int siblingId = UiUtils.combineHash(((527 + primaryCount) * 31 + secondaryCount) * 31, 31, name);
        int entityId = ((first.hashCode() + siblingId) * 31) + second.hashCode();
        return entityId;
    }
}
