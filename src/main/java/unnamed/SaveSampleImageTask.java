package unnamed;

import android.graphics.Bitmap;

import com.menu.maker.ui.MenuMakerApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * A Callable that saves the bitmap through EditorFragment.saveSampleImage for the given index.
 * Both type branches are identical.
 */
public final class SaveSampleImageTask implements Callable {
    public final int type;
    public final EditorFragment editorFragment;
    public final String[] result;
    public final Bitmap bitmap;
    public final int index;

    public SaveSampleImageTask(EditorFragment editorFragment, String[] result, Bitmap bitmap, int index, int type) {
        this.type = type;
        this.editorFragment = editorFragment;
        this.result = result;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public final Object call() {
        String[] result = this.result;
        int index = this.index;
        Bitmap bitmap = this.bitmap;
        EditorFragment editorFragment = this.editorFragment;
        switch (this.type) {
            case 0:
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                String str = MenuMakerApplication.PREFIX_SAVED_IMG;
                EditorFragment.saveSampleImage(editorFragment, bitmap, index);
                // result must have at least one element, or an ArrayIndexOutOfBoundsException is
                // thrown. Its first slot always ends as "".
                result[0] = "";
                // Always returns TRUE. A failure in saveSampleImage reaches the caller only as an
                // exception thrown from call().
                return Boolean.TRUE;
            default:
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                String str2 = MenuMakerApplication.PREFIX_SAVED_IMG;
                EditorFragment.saveSampleImage(editorFragment, bitmap, index);
                result[0] = "";
                return Boolean.TRUE;
        }
    }
}
