/*
 * Receives a loaded image as a ResourceTarget callback and prints it through TypedHolder, using
 * the app name plus "_Print" as the job name. Both mode values run the same steps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class PrintResultCallback extends ResourceTarget {
    public final int mode;
    public final MM_ShareImgActivityTab activity;

    public PrintResultCallback(MM_ShareImgActivityTab activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (mode) {
            case 0: {
                // The resource is cast to Bitmap, so a resource of any other type throws
                // ClassCastException here.
                Bitmap bitmap = (Bitmap) resource;
                Context context = activity;
                // Printing is skipped once the activity is no longer alive, because the load can
                // finish after the screen has gone.
                boolean alive = AppUtils.isContextAlive(context);
                if (alive) {
                    TypedHolder printHelper = new TypedHolder(context);
                    printHelper.size = 1;
                    // If the app name string were "App", the job name would be "App_Print".
                    String printName = context.getString(R.string.app_name) + "_Print";
                    printHelper.printBitmap(printName, bitmap);
                }
                break;
            }

            default: {
                Bitmap bitmap = (Bitmap) resource;
                Context context = activity;
                boolean alive = AppUtils.isContextAlive(context);
                if (alive) {
                    TypedHolder printHelper = new TypedHolder(context);
                    printHelper.size = 1;
                    String printName = context.getString(R.string.app_name) + "_Print";
                    printHelper.printBitmap(printName, bitmap);
                }
                break;
            }
        }
    }
}
