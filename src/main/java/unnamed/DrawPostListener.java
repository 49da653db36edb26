/*
 * On every draw pass, posts a fresh UiTask carrying this listener to the main handler, so the work
 * runs after drawing rather than inside onDraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawPostListener implements ViewTreeObserver.OnDrawListener {

    public final DrawCallback owner;
    public final View view;

    public DrawPostListener(DrawCallback owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        UiTask uiTask = new UiTask(13, this, this);
        MainHandler.getHandler().post(uiTask);
    }
}
