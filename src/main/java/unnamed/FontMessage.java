package unnamed;

/**
 * A text handed from a worker thread to a FontPresenter on the main thread (TaskRunnable kinds
 * 6 and 5); start and end mark a range in it, -1 for none.
 */
public final class FontMessage {
    public String text;
    public int start;
    public int end;
}
