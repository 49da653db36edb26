package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Reported when the target request code of a fragment is requested.
 */
public final class TargetRequestCodeException extends TargetFragmentUsageException {
    /**
     * The message includes the fragment's toString().
     */
    public TargetRequestCodeException(Fragment fragment) {
        super(fragment,
                "Attempting to get target request code from fragment " + fragment);
    }
}
