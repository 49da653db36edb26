/*
 * Callback reporting an error message, success, and completion of an operation.
 */
package unnamed;

public interface ResultListener {

    void onError(String message);

    void onSuccess();

    void onFinish();
}
