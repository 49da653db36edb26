/*
 * Immutable pair of a name and an integer count, both set in the constructor.
 */
package unnamed;

public final class NameCount {
    public final int count;
    public final String name;

    public NameCount(String str, int i) {
        this.name = str;
        this.count = i;
    }
}
