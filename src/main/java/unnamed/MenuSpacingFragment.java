/*
 * Shows three seek bars for the X, Y and Z rotation of a sticker and keeps them in step with the
 * static rotation values in AppState. Dragging a bar sends its progress to rotationListener with
 * an axis code and updates the matching label; lifting the finger asks the listener to hide the
 * border. The views are found in onCreateView and wired in onViewCreated, and onDestroyView
 * unhooks and drops them, so most methods null-check them. updateValueLabels copies AppState into
 * the bars and labels on view creation, whenever the page becomes visible, and after configuration
 * changes on tablets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

public class MenuSpacingFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener {

    public Activity hostActivity;
    /**
     * Receives the rotation changes; when null, drags only update the labels.
     */
    public MenuEditorFragment rotationListener;

    /**
     * Labels showing each axis value as a whole number.
     */
    public TextView valueXText;
    public TextView valueYText;
    public TextView valueZText;

    public AppCompatSeekBar seekBarX;
    public AppCompatSeekBar seekBarY;
    public AppCompatSeekBar seekBarZ;

    /**
     * Bars take each value truncated while labels take it rounded: a rotationZ of 45.6 gives
     * progress 45 and label "46". Progress set here reports fromUser false, so it triggers no
     * transform. Any error is logged and dropped.
     */
    public final void updateValueLabels() {
        try {
            if (AppUtils.isContextAlive(this.activity)) {
                if (this.seekBarZ != null) {
                    this.seekBarZ.setProgress((int) AppState.rotationZ);
                }
                float zRotation = AppState.rotationZ;
                TextView textView = this.valueZText;
                if (textView != null) {
                    textView.setText(String.valueOf(Math.round(zRotation)));
                }
                if (this.seekBarX != null) {
                    this.seekBarX.setProgress((int) AppState.rotationX);
                }
                float xRotation = AppState.rotationX;
                TextView textView2 = this.valueXText;
                if (textView2 != null) {
                    textView2.setText(String.valueOf(Math.round(xRotation)));
                }
                if (this.seekBarY != null) {
                    this.seekBarY.setProgress((int) AppState.rotationY);
                }
                float yRotation = AppState.rotationY;
                TextView textView3 = this.valueYText;
                if (textView3 != null) {
                    textView3.setText(String.valueOf(Math.round(yRotation)));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps its own reference to the host activity, cleared in both onDetach and onDestroy.
        this.hostActivity = this.activity;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets refresh here; on other devices the values stay until the next visibility or
        // view-creation refresh.
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            updateValueLabels();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.mm_fragment_menu_spacing, container, false);

        this.valueZText = (TextView) myView.findViewById(R.id.txtValueZ);
        this.valueXText = (TextView) myView.findViewById(R.id.txtValueX);
        this.valueYText = (TextView) myView.findViewById(R.id.txtValueY);

          this.seekBarZ = (AppCompatSeekBar) myView.findViewById(R.id.seekRotationZ);
        this.seekBarX = (AppCompatSeekBar) myView.findViewById(R.id.seekRotationX);
        this.seekBarY = (AppCompatSeekBar) myView.findViewById(R.id.seekRotationY);

        // Progress is set before onViewCreated attaches the listener, so these first values reach
        // no callback.
        this.seekBarZ.setProgress((int) AppState.rotationZ);
        this.seekBarX.setProgress((int) AppState.rotationX);
        this.seekBarY.setProgress((int) AppState.rotationY);
        return myView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removing the listeners drops the old views' references to this fragment, and nulling the
        // fields keeps them from being used after onCreateView builds new ones.
        if (this.seekBarZ != null) {
            this.seekBarZ.setOnSeekBarChangeListener(null);
            this.seekBarZ = null;
        }
        if (this.seekBarX != null) {
            this.seekBarX.setOnSeekBarChangeListener(null);
            this.seekBarX = null;
        }
        if (this.seekBarY != null) {
            this.seekBarY.setOnSeekBarChangeListener(null);
            this.seekBarY = null;
        }
        if (this.valueZText != null) {
            this.valueZText = null;
        }
        if (this.valueXText != null) {
            this.valueXText = null;
        }
        if (this.valueYText != null) {
            this.valueYText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags forward the change; setProgress calls from updateValueLabels report
        // fromUser false and are ignored.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekRotationX:
                    if (this.rotationListener != null) {
                        // Axis codes passed to the listener: 2 for X, 3 for Y, 1 for Z.
                        this.rotationListener.applyStickerTransform(seekBar.getProgress(), 2);
                    }
                    TextView textView = this.valueXText;
                    if (textView != null) {
                        ViewHelpers.showSeekProgress(seekBar, textView);
                        return;
                    }
                    return;
                case R.id.seekRotationY:
                    if (this.rotationListener != null) {
                        this.rotationListener.applyStickerTransform(seekBar.getProgress(), 3);
                    }
                    TextView textView2 = this.valueYText;
                    if (textView2 != null) {
                        ViewHelpers.showSeekProgress(seekBar, textView2);
                        return;
                    }
                    return;
                case R.id.seekRotationZ:
                    if (this.rotationListener != null) {
                        seekBar.getProgress();
                        this.rotationListener.applyStickerTransform(seekBar.getProgress(), 1);
                    }
                    TextView textView3 = this.valueZText;
                    if (textView3 != null) {
                        ViewHelpers.showSeekProgress(seekBar, textView3);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once per drag, when the finger lifts, not on every progress step.
        if (this.rotationListener != null) {
            this.rotationListener.hideBorder();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.seekBarZ.setOnSeekBarChangeListener(this);
        this.seekBarX.setOnSeekBarChangeListener(this);
        this.seekBarY.setOnSeekBarChangeListener(this);
        // The thumb drawable is applied only while the activity is alive and the fragment
        // attached; updateValueLabels then shows the current AppState values.
        if (this.seekBarZ != null && AppUtils.isContextAlive(this.activity) && isAdded()) {
            AppCompatSeekBar appCompatSeekBar = this.seekBarZ;
            UiUtils.setThumbRes(this.activity, R.drawable.ic_bkg_op_thumb, appCompatSeekBar);
            appCompatSeekBar = this.seekBarX;
            UiUtils.setThumbRes(this.activity, R.drawable.ic_bkg_op_thumb, appCompatSeekBar);
            appCompatSeekBar = this.seekBarY;
            UiUtils.setThumbRes(this.activity, R.drawable.ic_bkg_op_thumb, appCompatSeekBar);
        }
        updateValueLabels();
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Refreshes each time the page becomes visible, so values changed while it was hidden show
        // up.
        if (visible) {
            updateValueLabels();
        }
    }
}
