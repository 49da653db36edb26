/*
 * Takes a loaded bitmap and prints it under a job name made of the app name plus "_Print", using
 * the activity as context. Both switch branches do the same thing, so type has no effect on the
 * result. Nothing is printed when AppUtils.isContextAlive rejects the activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

public final class BitmapPrintCallback extends ResourceTarget {
    public final int type;
    public final MM_ShareImgActivity activity;

    public BitmapPrintCallback(MM_ShareImgActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap;
        Context context;
        switch (this.type) {
            case 0:
                bitmap = (Bitmap) obj;
                context = this.activity;
                break;
            default:
                bitmap = (Bitmap) obj;
                context = this.activity;
                break;
        }
        if (AppUtils.isContextAlive(context)) {
            TypedHolder typedHolder = new TypedHolder(context);
            typedHolder.size = 1;
            typedHolder.printBitmap(context.getString(R.string.app_name) + "_Print", bitmap);
        }
    }
}
