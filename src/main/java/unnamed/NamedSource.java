/*
 * Something with a key string that accepts a SourceCallback.
 */
package unnamed;

public interface NamedSource {
    String getKey();
    void setCallback(SourceCallback callback);
}
