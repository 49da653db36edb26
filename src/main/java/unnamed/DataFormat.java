/*
 * Lists two data layout choices, TABLE and STREAM, with no extra state.
 */
package unnamed;

public enum DataFormat {
    TABLE,
    STREAM;

    DataFormat() {
    }

}
