package unnamed;

/**
 * Touch and scroll events of a scrolling panel: touch down, end and cancel, the scroll offset, a
 * fling (true when handled), reading the offset and stopping a running scroll.
 */
public interface ViewCallback {
    void onTouchDown();

    void onTouchEnd();

    void onTouchCancel();

    void onScrollOffset(int offset);

    boolean onFling(float velocity);

    float getScrollOffset();

    void abortScroll();
}
