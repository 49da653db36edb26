package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.menu.maker.R;

/**
 * The guide prompt of the background remover, opened by the "Show me" button of the editor's
 * what's-new dialog. dialogType 2 is the AI background remover's guide.
 */
public class PromptDialogFragment extends DialogFragment {
    public int dialogType;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.ai_remover_guide_title)
                .setMessage(R.string.ai_remover_guide_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
