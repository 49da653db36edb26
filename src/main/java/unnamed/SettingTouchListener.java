/*
 * Forwards touch events on a settings view to the settings fragment's shared touch handler; both
 * type branches do the same.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SettingTouchListener implements View.OnTouchListener {
    public final int type;
    public final SettingFragment owner;

    public SettingTouchListener(SettingFragment settingFragment, int i) {
        this.type = i;
        this.owner = settingFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                SettingFragment.handleTouch(this.owner);
                // Returning false leaves the event unconsumed, so the view still gets its own
                // touch handling, such as clicks.
                return false;
            default:
                SettingFragment.handleTouch(this.owner);
                return false;
        }
    }
}
