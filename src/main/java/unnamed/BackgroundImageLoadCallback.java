/*
 * Applies a loaded image as the editor's background. When the image is ready and the editor's
 * edited flag is set, it stores the image path as the background, clears the background color to
 * an empty string and the gradient to null, and then calls applyChange with code 12.
 * onResourceReady returns false on every path.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class BackgroundImageLoadCallback implements ImageLoadCallback {
    public final int type;
    public final EditorFragment editor;
    public final String imagePath;

    public BackgroundImageLoadCallback(EditorFragment editor, String path, int type) {
        this.type = type;
        this.editor = editor;
        this.imagePath = path;
    }

    private final void onStartLoad(LoadError error) {
    }

    private final void onFinishLoad(LoadError error) {
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        switch (this.type) {
        }
    }

    @Override
    public final boolean onResourceReady(Object data) {
        switch (this.type) {
            case 0:
                Drawable drawable = (Drawable) data;
                EditorFragment editorFragment = this.editor;
                if (editorFragment.edited) {
                    // These three settings are written together, so the image path is left as the
                    // only background value set; the color is cleared to an empty string, not
                    // null.
                    editorFragment.backgroundSettings.setBackgroundImage(this.imagePath);
                    editorFragment.backgroundSettings.setBackgroundColor("");
                    editorFragment.backgroundSettings.setObGradientColor(null);
                    // Runs only after all three settings are written, so applyChange sees the new
                    // image and the cleared color and gradient.
                    editorFragment.applyChange(12, null);
                    this.imagePath.contains("U_Crop_Image_");
                }
                return false;
            default:
                Drawable drawable2 = (Drawable) data;
                EditorFragment editorFragment2 = this.editor;
                if (editorFragment2.edited) {
                    editorFragment2.backgroundSettings.setBackgroundImage(this.imagePath);
                    editorFragment2.backgroundSettings.setBackgroundColor("");
                    editorFragment2.backgroundSettings.setObGradientColor(null);
                    editorFragment2.applyChange(12, null);
                    this.imagePath.contains("U_Crop_Image_");
                }
                return false;
        }
    }
}
