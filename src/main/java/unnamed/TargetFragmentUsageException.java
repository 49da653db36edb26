package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A misuse of a fragment's target (TargetFragmentException, TargetRequestCodeException), with the
 * fragment it was found on.
 */
public abstract class TargetFragmentUsageException extends FragmentException {
    public TargetFragmentUsageException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
