/*
 * Shows and hides the soft keyboard through a WindowInsetsController when one is available, and
 * otherwise falls back to the KeyboardFocusHelper behavior. Both methods use the insetsController
 * field first and ask the view for a controller only when that field is null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends KeyboardFocusHelper {

    public WindowInsetsController insetsController;
    public View view;

    public ImeVisibilityController(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void hideKeyboard() {
        WindowInsetsController controller = insetsController;
        View view = this.view;
        if (controller == null && view != null) {
            controller = view.getWindowInsetsController();
        }

        if (controller != null) {
            // The flag starts false and is handed to the listener. If it is still false at the
            // check below, the keyboard is also hidden through InputMethodManager.
            AtomicBoolean hidden = new AtomicBoolean(false);
            InsetsListener listener = new InsetsListener(hidden);
            controller.addOnControllableInsetsChangedListener(listener);

            // The InputMethodManager hide uses the view's window token and needs a non-null view.
            if (!hidden.get() && view != null) {
                InputMethodManager imm = (InputMethodManager)
                        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder binder = view.getWindowToken();
                imm.hideSoftInputFromWindow(binder, 0);
            }

            // The listener is removed before hide, so it observes only the span between
            // registration and here. The ime inset type is then hidden through the controller
            // whatever the flag says.
            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hideKeyboard();
        }
    }

    @Override
    public final void focusView() {
        View view = this.view;
        // Below API 33 the input method manager is queried once before showing; the result is not
        // used.
        if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            InputMethodManager imm = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // The return value is intentionally ignored.
            imm.isActive();
        }

        WindowInsetsController controller = insetsController;
        View view2 = view;
        if (controller == null && view2 != null) {
            controller = view2.getWindowInsetsController();
        }

        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        } else {
            // No controller from the field or the view, so the superclass handles focusing.
            super.focusView();
        }
    }

}
