package unnamed;

import android.os.Bundle;

/**
 * Loader callbacks keyed by loader id, with results delivered untyped as Object.
 */
public interface LoaderCallbacks {

    AJ onCreateLoader(int id, Bundle args);

    void onLoadFinished(AJ loader, Object data);

    void onLoaderReset(AJ loader);
}
