/*
 * Saved state for a fragment pager that records the current position and the adapter's own saved
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order after the base
 * fields: an int, then a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends SavedStateBase {
        /**
         * Parcelable.Creator that the framework looks up to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(6);
        public Parcelable adapterState;
        public ClassLoader classLoader;
        public int position;

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FragmentPager.SavedState{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(" position=");
            return ViewHelpers.appendIntThenString(sb, this.position, "}");
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.position);
            parcel.writeParcelable(this.adapterState, i);
        }

        public PagerSavedState(Parcelable parcelable) {
            super(parcelable);
        }

        public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
            super(parcel, classLoader);
            // A null loader falls back to this class's loader, so the nested adapter state can
            // still be read; the loader used is stored in classLoader.
            if (classLoader == null) {
                classLoader = PagerSavedState.class.getClassLoader();
            }
            this.position = parcel.readInt();
            this.adapterState = parcel.readParcelable(classLoader);
            this.classLoader = classLoader;
        }
    }
