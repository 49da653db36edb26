/*
 * Reports an outcome: an exception on failure or a file path on success.
 */
package unnamed;

public interface StringResultCallback {
    void onError2(Exception error);

    void onSuccess2(String filePath);
}
