package unnamed;

import android.graphics.Typeface;

/**
 * Receives the text typed in TextEditDialog: whether an existing text is updated or a new one
 * added, the text, the font style index, the font path and the loaded typeface.
 */
public interface EditorListener {
    void onTextSubmitted(boolean isUpdate, String text, int fontStyle, String fontPath, Typeface typeface);
}
