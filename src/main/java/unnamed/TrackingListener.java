package unnamed;

/**
 * Told the state of a tracked task: it stopped tracking, resumed or went idle; as a
 * ValueCallback it also receives the task's result.
 */
public interface TrackingListener extends ValueCallback {
    void onStopTracking();

    void onResume();

    void onIdle();
}
