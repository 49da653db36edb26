/*
 * Single-method callback that receives one result as an untyped Object.
 */
package unnamed;

public interface ValueCallback {
    void onResult3(Object obj);
}
