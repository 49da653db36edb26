package unnamed;

/**
 * Target of the shape-crop screen's image loads (TaskRunnable kinds 7/8, FontErrorListener 5/6):
 * the crop screen draws the picked image itself, so the decoded image needs no further handling
 * here; a delivered load error is logged.
 */
public class FontErrorListener extends ResourceTarget {
    public final int kind;

    public FontErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
    }

    public void onError(FontError error) {
        DebugLog.printError(error);
    }
}
