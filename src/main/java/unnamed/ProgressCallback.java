/*
 * Receives a start signal, integer progress updates and a start-to-end range.
 */
package unnamed;

public interface ProgressCallback {

    void onStart();

    void onProgress(int progress);

    void onRange(int start, int end);
}
