/*
 * View saved state that writes one int, selectedValue, after the superclass state;
 * SavedStateCreator handles recreation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved view state holding a single int value.
 */
public final class SavedValueState extends android.view.View.BaseSavedState {

    public static final Parcelable.Creator<SavedValueState> CREATOR = new SavedStateCreator(16);

    public int selectedValue;

    public SavedValueState(Parcelable source) {
        super(source);
    }

    public SavedValueState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass state, so it must be read back after it.
        dest.writeInt(selectedValue);
    }
}
