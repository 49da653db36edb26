/*
 * Callbacks for a font load's start, error, success, cancel and completion.
 */
package unnamed;

public interface FontLoadCallback {
    void onStart();
    void onError(Exception error);
    void onSuccess();
    void onCancel();
    void onComplete();
}
