/*
 * Saves one rendered page bitmap of the editor as a PNG under the app's root folder and passes the
 * saved path to the editor's template export. Returns TRUE when it finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.menu.maker.ui.MenuMakerApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class SaveImageTask implements Callable<Object> {
    public final EditorFragment owner;
    public final Bitmap bitmap;
    public final int index;

    public SaveImageTask(EditorFragment owner, Bitmap b, int index) {
        this.owner = owner;
        this.bitmap = b;
        this.index = index;
    }

    @Override
    public Object call() {
        String dateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = MenuMakerApplication.PREFIX_SAVED_IMG;
        EditorFragment owner = this.owner;
        int frameIndex = owner.lastFrameIndex;
        // Example: lastFrameIndex 2 and index 0 give the name start sample_image_2_p_0. The
        // millisecond clock appended next keeps repeated saves of the same page from sharing a
        // name.
        StringBuilder nameBuilder = ViewHelpers.newBuilderTwoStrings("sample_image_" + frameIndex + "_p_" + index, "_");
        nameBuilder.append(System.currentTimeMillis());
        fileName = nameBuilder.toString();

        String uri = FileUtils.saveBitmap(
                owner.hostActivity, bitmap, MenuMakerApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG
        );

        String savedPath = FileUtils.toPath(uri);
        // The page's old sample image is deleted only when the save produced a path.
        // exportTemplate and currentTitle are updated either way.
        if (savedPath != null && !savedPath.isEmpty()) {
            owner.deleteSampleImage(index, owner.templateJson);
        }

        owner.exportTemplate(savedPath);
        owner.currentTitle = savedPath;
        return Boolean.TRUE;
    }
}
