// Replacement for the maker's background-remover library (not served): how the app's eraser hands a refined image back to the remover.
package com.optimumbrew.obbackgroundremover;

/**
 * Receives the path of the image the eraser saved when it was opened from the background
 * remover (BgRemoverConfig.activityLauncher).
 */
public interface BgRemoverResultListener {
    void onResult(String path);
}
