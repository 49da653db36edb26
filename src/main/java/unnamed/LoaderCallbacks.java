package unnamed;

import androidx.loader.content.Loader;

import android.os.Bundle;

/**
 * Declares three loader hooks: creating a loader from an id and arguments, receiving its data, and
 * handling a reset.
 */
public interface LoaderCallbacks {

    Loader onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader loader, Object data);

    void onLoaderReset(Loader loader);
}
