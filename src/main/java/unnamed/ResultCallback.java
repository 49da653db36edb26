package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives one result object (an activity result, a dialog's outcome). It is also an
 * ActivityResultCallback, so an implementation can be handed to registerForActivityResult.
 */
public interface ResultCallback extends ActivityResultCallback<Object> {

    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
