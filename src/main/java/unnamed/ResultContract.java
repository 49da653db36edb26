package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * @return a result that is available without launching, or null by default
     */
    public androidx.activity.result.contract.ActivityResultContract.SynchronousResult<O> getSynchronousResult(Context context, I input) {
        return null;
    }
}
