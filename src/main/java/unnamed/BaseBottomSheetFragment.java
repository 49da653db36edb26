package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The base of the app's bottom-sheet screens (tag search, photo picker, text effects ...): a
 * material BottomSheetDialogFragment.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
