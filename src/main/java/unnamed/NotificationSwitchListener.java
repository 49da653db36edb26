package unnamed;

import android.widget.CompoundButton;

/**
 * SettingFragment's notification switch (kind 3). The switch mirrors the system setting, which
 * the app cannot change itself: a change made by the user opens the app's notification settings,
 * and onResume sets the switch from the system state again.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;
    public final int kind;

    public NotificationSwitchListener(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button != null && button.isPressed()) {
            SettingFragment.openNotificationSettings(fragment);
        }
    }
}
