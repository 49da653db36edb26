package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A misuse of a fragment's target (TargetFragmentException, TargetRequestCodeException), with the
 * fragment it was found on.
 */
public abstract class FragmentException2 extends RuntimeException {
    public final Fragment fragment;

    public FragmentException2(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
