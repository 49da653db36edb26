package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The images picked through RatioSizeDialog's system picker (kind 2; API 33 and above, where no
 * media permission is needed): at most AppConstants.MEDIA_PICKER_LIMIT of them go, as content or
 * file paths, to the dialog's onSelectListPath, the same step the in-app gallery ends in.
 */
public final class PickerResultHandler implements ActivityResultCallback<List<Uri>> {
    public final RatioSizeDialog dialog;
    public final int kind;

    public PickerResultHandler(RatioSizeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(List<Uri> uris) {
        if (uris == null || uris.isEmpty() || !dialog.isAdded()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            String path = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
            if (path != null && !path.isEmpty()) {
                paths.add(path);
            }
            if (paths.size() >= AppConstants.MEDIA_PICKER_LIMIT) {
                break;
            }
        }
        if (!paths.isEmpty()) {
            dialog.onSelectListPath(paths);
        }
    }
}
