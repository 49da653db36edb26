package unnamed;

/**
 * Marks a handler of file-pick results. A handler may react to a file being selected and to the
 * picker being ready; both do nothing unless overridden.
 */
public interface FileCallback {
    default void onFileSelected() {
    }

    default void onReady() {
    }
}
