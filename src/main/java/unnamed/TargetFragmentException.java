/*
 * Exception naming a fragment in its message; the null check runs after super(), so the message
 * text is built first.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class TargetFragmentException extends TargetFragmentUsageException {
    public TargetFragmentException(Fragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment " + fragment);
        Preconditions2.checkNotNull(fragment, "fragment");
    }
}
