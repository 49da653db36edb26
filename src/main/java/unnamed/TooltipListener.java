package unnamed;

import android.content.SharedPreferences;

/**
 * Click and dismiss listener of the editor's one-time tooltips. The font tooltips (kinds 0, 3, 4,
 * 27, 28) record that the font tip was seen once the user taps or closes them; the menu-icon
 * tooltip (kind 2) turns "is_show_icon_tooltip" off when it closes. The layer tooltip (kind 1) is
 * shown each time and records nothing.
 */
public final class TooltipListener implements TooltipClickCallback, PopupDismissListener {
    public final Object owner;
    public final int kind;

    public TooltipListener(int kind) {
        this(null, kind);
    }

    public TooltipListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        recordSeen();
    }

    @Override
    public void onDismiss() {
        recordSeen();
    }

    private void recordSeen() {
        AppSettings settings = AppSettings.getInstance();
        switch (kind) {
            case 0:
            case 3:
            case 4:
            case 27:
            case 28:
                settings.markFontTipShown();
                break;
            case 2:
                if (settings.editor != null) {
                    ((SharedPreferences.Editor) settings.editor).putBoolean("is_show_icon_tooltip", false).apply();
                }
                break;
            default:
                break;
        }
    }
}
