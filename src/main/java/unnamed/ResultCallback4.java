package unnamed;

/**
 * Reports either a failure with its exception or a success with the written file path.
 */
public interface ResultCallback4 {
    void onError2(Exception error);

    void onSuccess2(String filePath);
}
