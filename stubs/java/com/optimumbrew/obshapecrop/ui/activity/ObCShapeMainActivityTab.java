// Replacement for the maker's shape-crop library (not served): the tablet screen that crops a picked image to a shape.
package com.optimumbrew.obshapecrop.ui.activity;

import android.os.Bundle;
import android.view.View;

import unnamed.ImageLoader;

/**
 * Tablet form of {@link ObCShapeMainActivity}: same crop, with the tablet names the library's
 * callbacks use for its views and state.
 */
public class ObCShapeMainActivityTab extends ObCShapeMainActivity {
    public static final int g0 = 0;
    public static int currentMode = 0;
    /** True while the discard dialog is showing. */
    public boolean b0 = false;
    public View previewView;
    public View targetView;
    /** The image being cropped. */
    public String pendingPath;
    public ImageLoader fontLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = backgroundView;
        targetView = stickerView;
    }

    @Override
    public void startCrop(int maxWidth, int maxHeight, String path) {
        pendingPath = path;
        super.startCrop(maxWidth, maxHeight, path);
    }

    @Override
    protected void markDialogShowing(boolean showing) {
        super.markDialogShowing(showing);
        b0 = showing;
    }

    public static void updateBackground(ObCShapeMainActivityTab activity) {
        refreshPreview(activity);
    }
}
