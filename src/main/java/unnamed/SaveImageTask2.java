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
public final class SaveImageTask2 implements Callable {
    public final int type;
    public final EditorFragment editorFragment;
    public final String[] result;
    public final Bitmap bitmap;
    public final int index;

    public SaveImageTask2(EditorFragment editorFragment, String[] strArr, Bitmap bitmap, int i, int i2) {
        this.type = i2;
        this.editorFragment = editorFragment;
        this.result = strArr;
        this.bitmap = bitmap;
        this.index = i;
    }

    @Override
    public final Object call() {
        String[] strArr = this.result;
        int i = this.index;
        Bitmap bitmap = this.bitmap;
        EditorFragment editorFragment = this.editorFragment;
        switch (this.type) {
            case 0:
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                String str = MenuMakerApplication.PREFIX_SAVED_IMG;
                EditorFragment.saveSampleImage(editorFragment, bitmap, i);
                // result must have at least one element, or an ArrayIndexOutOfBoundsException is
                // thrown. Its first slot always ends as "".
                strArr[0] = "";
                // Always returns TRUE. A failure in saveSampleImage reaches the caller only as an
                // exception thrown from call().
                return Boolean.TRUE;
            default:
                new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                String str2 = MenuMakerApplication.PREFIX_SAVED_IMG;
                EditorFragment.saveSampleImage(editorFragment, bitmap, i);
                strArr[0] = "";
                return Boolean.TRUE;
        }
    }
}
