package unnamed;

import com.menu.maker.core.obgallarylib.activity.PhotoPickerActivity;

/**
 * The photo grid's selection listener of the two picker screens: any change of the selection
 * refreshes the host's "n / max selected" counter (PhotoPickerActivity or PhotoPickerFragment).
 */
public final class ImageSelectionListener implements PhotoSelectionListener {
    public final Object host;

    public ImageSelectionListener(Object host) {
        this.host = host;
    }

    @Override
    public void notifySelection() {
        refreshCounter();
    }

    @Override
    public void notifyChange() {
        refreshCounter();
    }

    private void refreshCounter() {
        if (host instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) host).updateSelectionCounter();
        } else if (host instanceof PhotoPickerFragment) {
            PhotoPickerFragment.updateSelectionCounter((PhotoPickerFragment) host);
        }
    }
}
