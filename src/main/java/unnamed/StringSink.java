/*
 * Callback that receives one string to process.
 */
package unnamed;

public interface StringSink {
    void process(String str);
}
