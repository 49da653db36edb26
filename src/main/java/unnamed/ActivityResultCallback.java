package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.menu.maker.ui.MenuMakerApplication;

/**
 * Completion listener of an app-start task, picked by kind. Kind 8 is the Firebase Analytics app
 * instance id: a found id is stored for the server calls (MenuMakerApplication.saveAppInstanceId).
 */
public final class ActivityResultCallback implements OnCompleteListener<String> {
    public final int kind;

    public ActivityResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<String> task) {
        switch (kind) {
            case 8:
                MenuMakerApplication.saveAppInstanceId(task);
                return;
            default:
                return;
        }
    }
}
