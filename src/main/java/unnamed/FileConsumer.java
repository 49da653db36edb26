package unnamed;

/**
 * Receives the result of a background file job (the compressed image File of
 * ImageCompressor.compress), on the main thread.
 */
public interface FileConsumer {
    void accept(Object result);
}
