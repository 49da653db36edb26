package unnamed;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class IndexDefinition {

    /**
     * The SQLite Index name.
     */
    public final String name;

    /**
     * Whether the values of the indexed columns must be unique or not.
     */
    public final boolean unique;

    /**
     * The list of column names to build the index from.
     */
    public final List columns;

    /**
     * The list of column orders for this index.
     */
    public List orders;

    /**
     * Creates an Index definition for a list of columns.
     *
     * @param name    the name of the index in the SQLite database.
     * @param unique  whether the values across these columns must be unique.
     * @param columns a list of column names.
     * @param orders  a list of column orders; when empty, every column is ascending.
     */
    public IndexDefinition(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;

        // Empty orders become one ASC per column, so three columns give [ASC, ASC, ASC]. The
        // caller's list is not modified. A null orders throws NullPointerException.
        if (orders.isEmpty()) {
            orders = new ArrayList(columns.size());

            for (int order = 0, length = columns.size(); order < length; order++) {
                orders.add(IndexOrder.ASC.name());
            }
        }

        this.orders = orders;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexDefinition)) return false;

        IndexDefinition indexDefinition = (IndexDefinition) o;
        if (unique != indexDefinition.unique) return false;
        if (!Preconditions2.areEqual(columns, indexDefinition.columns)) return false;
        if (!Preconditions2.areEqual(orders, indexDefinition.orders)) return false;
        // Two names starting with "index_" count as equal, so index_a and index_b match when
        // unique, columns and orders match. Any other name must match exactly.
        return name.startsWith("index_") ? indexDefinition.name.startsWith("index_") : name.equals(indexDefinition.name);
    }

    @Override
    public final int hashCode() {
        // Names with the "index_" prefix all hash the prefix, which keeps hashCode consistent with
        // equals.
        int result = name.startsWith("index_") ? "index_".hashCode() : name.hashCode();
        result = 31 * result + (unique ? 1 : 0);
        result = 31 * result + columns.hashCode();
        result = 31 * result + orders.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Index{" +
                "name='" + name + '\'' +
                ", unique=" + unique +
                ", columns=" + columns +
                ", orders=" + orders +
                '\'' +
                '}';
    }
}
