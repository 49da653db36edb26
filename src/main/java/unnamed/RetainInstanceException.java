package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The {@code Exception} for an attempt to get the retain instance of a {@code Fragment}.
 */
public final class RetainInstanceException extends FragmentException {
  /** Creates from given {@code fragment}. */
  public RetainInstanceException(Fragment fragment) {
    // The fragment's string form is put into the message so the failing fragment can be
    // identified.
    super(
        fragment,
        "Attempting to get retain instance for fragment " + fragment);
  }
}
