package unnamed;

/**
 * Receives on the main thread what a TaskRunnable kind 6 worker produced (onFontLoaded) or that it
 * failed (onError, TaskRunnable3 mode 20).
 */
public interface FontPresenter {
    void onFontLoaded(FontMessage message);

    void onError();
}
