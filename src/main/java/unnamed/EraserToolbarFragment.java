package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.menu.maker.R;

/**
 * Bottom tool bar for the eraser editor. Each tool highlights its own icon and label, sets
 * editor.editMode and brushView's mode, and puts a matching EraserMenuFragment into sub_menu.
 * Sub-menu/brush modes: remover and eraser 1/0, auto 4/2, lasso 7/3, restore 2/1, zoom 0/0.
 */
public class EraserToolbarFragment extends BaseFragment2 implements View.OnClickListener {

    public Activity activity;
    public EraserFragment editor = null;
    public EraserFragment eraserEditorRef = null;
    public ImageView eraserIcon, autoIcon, lassoIcon, restoreIcon, zoomIcon, resetIcon, removerIcon, removerProIcon;
    public TextView eraserLabel, autoLabel, lassoLabel, restoreLabel, zoomLabel, resetLabel, removerLabel;

    public EraserToolbarFragment() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The AI remover button is hidden when the eraser was opened from the background remover.
        if (EraserFragment.isFromBgRemover) {
            if (getView() != null) {
                getView().findViewById(R.id.btnAiRemover).setVisibility(View.GONE);
            }
        }
        getView().findViewById(R.id.btnAiRemover).setOnClickListener(this);
        getView().findViewById(R.id.btn_eraser).setOnClickListener(this);
        getView().findViewById(R.id.btn_auto).setOnClickListener(this);
        getView().findViewById(R.id.btn_lasso).setOnClickListener(this);
        getView().findViewById(R.id.btn_restore).setOnClickListener(this);
        getView().findViewById(R.id.btn_zoom).setOnClickListener(this);
        getView().findViewById(R.id.btn_reset).setOnClickListener(this);
        eraserIcon = getView().findViewById(R.id.img_eraser);
        autoIcon = getView().findViewById(R.id.img_auto);
        lassoIcon = getView().findViewById(R.id.img_lasso);
        restoreIcon = getView().findViewById(R.id.img_restore);
        zoomIcon = getView().findViewById(R.id.img_zoom);
        resetIcon = getView().findViewById(R.id.img_reset);
        eraserLabel = getView().findViewById(R.id.tv_eraser);
        autoLabel = getView().findViewById(R.id.tv_auto);
        lassoLabel = getView().findViewById(R.id.tv_lasso);
        restoreLabel = getView().findViewById(R.id.tv_restore);
        zoomLabel = getView().findViewById(R.id.tv_zoom);
        resetLabel = getView().findViewById(R.id.tv_reset);
        removerIcon = getView().findViewById(R.id.ic_remover);
        removerProIcon = getView().findViewById(R.id.img_remover_pro);
        removerLabel = getView().findViewById(R.id.tv_remover);
        // The pro badge shows only until the ad-free purchase is made. It is skipped when the
        // layout has no such view.
        if (removerProIcon != null) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                removerProIcon.setVisibility(View.GONE);
            } else {
                removerProIcon.setVisibility(View.VISIBLE);
            }
        }

        // These must run after every lookup above, because resetToolIcons dereferences all icon
        // and label fields. Zoom is the tool selected on first show.
        resetToolIcons();
        selectZoomTool();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mm_fragment_menu, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity comes from baseActivity rather than the context argument. All colour
        // lookups in this class use it.
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // Every highlight is cleared first so only the tapped tool ends up in its pressed state.
        resetToolIcons();
        FragmentManager fragmentManager;
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.btnAiRemover: {
                removerIcon.setImageResource(R.drawable.er_ic_bg_remover_press);
                removerLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
                if (editor != null) {
                    editor.switchToBrush();
                    fragmentManager = getChildFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.sub_menu, EraserMenuFragment.newInstance(eraserEditorRef, 1));
                    transaction.commitAllowingStateLoss();

                    // A failure here is only logged, so the processing flag and the task below
                    // still run.
                    try {
                        editor.inputLocked = false;
                        editor.brushView.setMode(0);
                        editor.brushView.invalidate();
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                    // The flag is set before the task starts, so the editor is already marked busy
                    // while it runs.
                    editor.isProcessing = true;
                    new EraserBackgroundTask(editor, 1).execute();
                }

            }
            break;

            case R.id.btn_eraser: {
                eraserIcon.setImageResource(R.drawable.er_ic_eraser_press);
                eraserLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
                if (editor != null) {
                    editor.switchToBrush();
                    fragmentManager = getChildFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.sub_menu, EraserMenuFragment.newInstance(eraserEditorRef, 1));
                    transaction.commitAllowingStateLoss();
                }
            }
            break;
            case R.id.btn_auto: {
                autoIcon.setImageResource(R.drawable.er_ic_auto_press);
                autoLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
                if (editor != null) {
                    int prevMode = editor.editMode;

                    // Tapping auto again while already in auto keeps a pending colour pick. Any
                    // other entry cancels it.
                    if (prevMode != 4) {
                        editor.colorPickPending = false;
                    }
                    // On leaving restore (mode 2), the new mode is set before redrawAll, so the
                    // redraw happens under auto and not over the tinted restore view.
                    if (prevMode == 2) {
                        editor.editMode = 4;
                        editor.redrawAll(false);
                    }
                    editor.editMode = 4;
                    editor.inputLocked = false;

                    editor.brushView.setMode(2);
                    editor.brushView.invalidate();

                    fragmentManager = getChildFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.sub_menu, EraserMenuFragment.newInstance(eraserEditorRef, 4));
                    transaction.commitAllowingStateLoss();
                }
            }
            break;
            case R.id.btn_lasso: {
                lassoIcon.setImageResource(R.drawable.er_ic_lasso_press);
                lassoLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
                if (editor != null) {
                    int prevMode = editor.editMode;

                    // Same exit-from-restore redraw as auto. Lasso leaves colorPickPending
                    // untouched.
                    if (prevMode == 2) {
                        editor.editMode = 7;
                        editor.redrawAll(false);

                    }
                    editor.inputLocked = false;
                    editor.editMode = 7;

                    editor.brushView.setMode(3);
                    editor.brushView.invalidate();

                    fragmentManager = getChildFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.sub_menu, EraserMenuFragment.newInstance(eraserEditorRef, 7));
                    transaction.commitAllowingStateLoss();
                }
            }
            break;
            case R.id.btn_restore: {
                restoreIcon.setImageResource(R.drawable.er_ic_restore_press);
                restoreLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
                if (editor != null) {
                    // Restore needs both the work and original bitmaps to exist and not be
                    // recycled. Otherwise the sub-menu still switches but the editor mode is left
                    // as it was.
                    if (editor.workBitmap != null && !editor.workBitmap.isRecycled()) {
                        if (editor.originalBitmap != null && !editor.originalBitmap.isRecycled()) {
                            try {
                                // The tint is drawn only on entry, so tapping restore again while
                                // in mode 2 does not stack another green layer.
                                if (editor.editMode != 2) {
                                    // Show the original under a green tint so the restorable area is visible
                                    Bitmap copy = editor.workBitmap.copy(editor.workBitmap.getConfig(), false);
                                    editor.canvas.drawBitmap(editor.originalBitmap, 0, 0, null);
                                    editor.canvas.drawColor(Color.argb(150, 0, 255, 20));
                                    editor.canvas.drawBitmap(copy, 0, 0, null);
                                }
                                editor.inputLocked = false;
                                editor.editMode = 2;

                                editor.brushView.setMode(1);
                                editor.brushView.invalidate();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    fragmentManager = getChildFragmentManager();
                    transaction = UiUtils.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(R.id.sub_menu, EraserMenuFragment.newInstance(eraserEditorRef, 2));
                    transaction.commitAllowingStateLoss();
                }
            }
            break;
            case R.id.btn_zoom: {
                selectZoomTool();
            }
            break;
            case R.id.btn_reset: {
                resetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
                resetIcon.setImageResource(R.drawable.er_ic_reset_all_press);
                AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(
                        getString(R.string.dialog_confirm),
                        getString(R.string.reset_dialog),
                        getString(R.string.yes),
                        getString(R.string.no));
                dialog.listener = new ListenerDispatcher(this, 6);
                // The dialog is shown only while the activity is alive and this fragment is
                // attached. Otherwise it is dropped.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    AppDialog.show(dialog, activity);
                }
                // Runs on the click thread's looper 150 ms after the tap, whether or not the
                // dialog was shown.
                new Handler().postDelayed(new ActionRunnable2(this, 20), 150);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Zoom locks editing input so touches only pan and zoom. It is safe to call before editor is
     * set: only the highlight changes then.
     */
    public final void selectZoomTool() {
        zoomIcon.setImageResource(R.drawable.er_ic_zoom_press);
        zoomLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
        if (editor != null) {
            try {
                editor.inputLocked = true;
                editor.brushView.setMode(0);
                editor.brushView.invalidate();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = UiUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.replace(R.id.sub_menu, EraserMenuFragment.newInstance(eraserEditorRef, 0));
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Puts every tool icon and label back to its unpressed look. The remover pro badge is not
     * touched.
     */
    public final void resetToolIcons() {
        removerIcon.setImageResource(R.drawable.er_ic_bg_remover1);
        eraserIcon.setImageResource(R.drawable.er_ic_eraser);
        autoIcon.setImageResource(R.drawable.er_ic_auto);
        lassoIcon.setImageResource(R.drawable.er_ic_lasso);
        restoreIcon.setImageResource(R.drawable.er_ic_restore);
        zoomIcon.setImageResource(R.drawable.er_ic_zoom);
        resetIcon.setImageResource(R.drawable.er_ic_reset_all);
        eraserLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        autoLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        removerLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        lassoLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        restoreLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        zoomLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        resetLabel.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
    }

}
