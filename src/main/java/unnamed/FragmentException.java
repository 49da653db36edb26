package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A misuse of a fragment (RetainInstanceException), with the fragment it was found on.
 */
public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
