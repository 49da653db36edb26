/*
 * Abstract contract of three operations. Each takes a CompletionCallback and returns an untyped
 * Object.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

public abstract class UriInputHandler {
    public abstract Object handleSource(CompletionCallback callback);

    public abstract Object handleUriEvent(Uri uri, InputEvent event, CompletionCallback callback);

    public abstract Object handleUri(Uri uri, CompletionCallback callback);
}
