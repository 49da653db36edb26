package unnamed;

/**
 * The result listener of a file download (ImageRequest.start): onFinish when the file is saved,
 * onTaskFailed when it could not be fetched. ImageRequest reports a failure as onError(message),
 * which is handed on as a finished, failed TaskStatus.
 */
public interface TaskCallback extends ResultListener {
    void onTaskFailed(TaskStatus status);

    @Override
    default void onError(String message) {
        onTaskFailed(new TaskStatus(true, message));
    }

    @Override
    default void onSuccess() {
    }
}
