package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * The text panel's "Paragraph" tab: the auto alignment of the selected text sticker, 0 to 100
 * percent of its width (AppState.autoAlignment). The bar and the left / right buttons (one step)
 * change it.
 */
public class AutoAlignmentFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public MenuEditorFragment editorListener;
    public SeekBar seekBar;
    public TextView valueText;
    public ImageView leftButton;
    public ImageView rightButton;

    /**
     * Shows AppState.autoAlignment on the bar and the label.
     */
    public final void refreshAutoAlignment() {
        if (seekBar != null) {
            seekBar.setProgress((int) AppState.autoAlignment);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf((int) AppState.autoAlignment));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);
        valueText = view.findViewById(R.id.txtValue);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        seekBar = view.findViewById(R.id.sbControl);
        seekBar.setMax(100);
        refreshAutoAlignment();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBar.setOnSeekBarChangeListener(this);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (seekBar == null) {
            return;
        }
        if (view.getId() == R.id.btnControlLeft && seekBar.getProgress() > 0) {
            seekBar.setProgress(seekBar.getProgress() - 1);
            applyAlignment(seekBar.getProgress());
        } else if (view.getId() == R.id.btnControlRight && seekBar.getProgress() < seekBar.getMax()) {
            seekBar.setProgress(seekBar.getProgress() + 1);
            applyAlignment(seekBar.getProgress());
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            applyAlignment(progress);
        }
    }

    /**
     * Sets the alignment on the selected text sticker of the current page and redraws it.
     */
    private void applyAlignment(int value) {
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
        MenuEditorFragment editor = editorListener;
        if (editor == null || !editor.hasEditorFragment()) {
            return;
        }
        AppState.autoAlignment = value;
        EditorFragment page = (EditorFragment) editor.getCurrentFragment();
        MM_StickerView stickerView = page.stickerView2;
        if (stickerView != null && stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            page.edited = true;
            textSticker.setAutoAlignment(value);
            textSticker.buildLayout();
            stickerView.markDirty();
            stickerView.postInvalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        if (editorListener != null) {
            editorListener.disableStickerEditing();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshAutoAlignment();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        valueText = null;
        leftButton = null;
        rightButton = null;
    }
}
