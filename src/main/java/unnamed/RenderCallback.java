/*
 * Callback with a required error handler; item selection and item change default to no-ops.
 */
package unnamed;

public interface RenderCallback {
    void onError(String s);

    default void onItemSelected(CategoryResponse categoryResponse) {
    }

    default void onItemChanged(CategoryResponse categoryResponse) {
    }
}
