/*
 * Callback that receives a single result, typed only as Object.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(Object result);
}
