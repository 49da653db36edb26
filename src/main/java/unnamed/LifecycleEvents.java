package unnamed;

/**
 * Told when the screen an image load belongs to starts, stops and is destroyed
 * (NoOpLifecycleObserver ignores all three).
 */
public interface LifecycleEvents {
    void onStart();

    void onStop();

    void onDestroy();
}
