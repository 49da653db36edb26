package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.menu.maker.R;

/**
 * The "manage access" sheet that PhotoPickerFragment opens when the user gave the app access to
 * only some photos: choosing more photos asks for the storage permission again, and the settings
 * row opens the app's details settings with request 121, after which the picker checks the
 * permission again (PhotoPickerFragment.onActivityResult). DialogManager.tipsShowing stays true
 * while the sheet is up.
 */
public class AlbumPickerFragment extends BaseBottomSheetFragment {
    /** The picker that opened this sheet. */
    public PhotoPickerFragment callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = AppCallbacks.dpToPx(requireContext(), 16);
        root.setPadding(padding, padding, padding, padding);

        TextView chooseMore = row(root);
        chooseMore.setText(String.format(getString(R.string.text_image_limited_access), getString(R.string.app_name)));
        chooseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerFragment picker = AlbumPickerFragment.this.callback;
                dismissSheet();
                if (picker != null && picker.isAdded()) {
                    picker.requestStoragePermission();
                }
            }
        });

        TextView settings = row(root);
        settings.setText(R.string.ob_font_go_to_setting);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerFragment picker = AlbumPickerFragment.this.callback;
                dismissSheet();
                if (picker != null && picker.isAdded()) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", picker.requireContext().getPackageName(), null));
                    picker.startActivityForResult(intent, 121);
                }
            }
        });

        TextView cancel = row(root);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        return root;
    }

    private TextView row(LinearLayout root) {
        TextView row = new TextView(requireContext());
        int padding = AppCallbacks.dpToPx(requireContext(), 12);
        row.setPadding(0, padding, 0, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void dismissSheet() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogManager.tipsShowing = false;
        super.onDismiss(dialog);
    }
}
