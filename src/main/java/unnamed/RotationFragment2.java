/*
 * Three seek bars work on a doubled 0..720 scale. toProgress turns an AppState angle into a 0..360
 * position that is doubled when set, and toRotation halves a progress value and turns it back into
 * an angle. A drag snaps near the middle, sends the angle to the listener with an axis code and
 * updates the label. updateLabels goes the other way: when the view is created or the page becomes
 * visible, it pushes AppState.angle, xAngle and yAngle into the bars and labels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

/**
 * Lets the user rotate the selected sticker around the X, Y and Z axes.
 */
public class RotationFragment2 extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener {
    public Activity activity;
    public TextView valueZ, valueX, valueY;
    public AppCompatSeekBar seekZ, seekX, seekY;
    /**
     * Receives rotate(angle, axis) with axis 1, 2 or 3 for the X, Y or Z bar, and hideBorder when
     * a drag ends. While it is null, drags only update the labels.
     */
    public MenuEditorFragment listener;

    // Maps an angle in -180..180 to a position on a 0..360 scale
    public static float toProgress(float angle) {
        // Examples: 45 gives 225 and -90 gives 90. Values strictly between -1 and 1, and anything
        // beyond ±180, give the middle value 180.
        return angle >= 1.0F && angle <= 180.0F ? 180.0F + angle : (angle <= -1.0F && angle >= -180.0F ? 180.0F - Math.abs(angle) : 180.0F);
    }

    // Maps a seek bar progress of 0..720 back to an angle in -180..180
    public static float toRotation(float progress) {
        // Examples: progress 450 gives position 225 and angle 45, and progress 180 gives 90 and
        // -90. Progress 361 rounds 180.5 up to 181 and gives 1. Position 180, or anything outside
        // 0..360, gives 0.
        float position = (float) Math.round(progress / 2.0F);
        return position >= 181.0F && position <= 359.0F ? Math.abs(180.0F - position) :
                (position >= 1.0F && position <= 179.0F ? 0.0F - (180.0F - position) :
                        (position == 0.0F ? -180.0F : (position == 360.0F ? 180.0F : 0.0F)));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Copies baseActivity after super.onAttach has run. The field is cleared again in both
        // onDestroy and onDetach.
        this.activity = this.baseActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.mm_fragment_sticker_rotation_main, viewGroup, false);
        this.valueZ = (TextView) view.findViewById(R.id.txtValueZ);
        this.valueX = (TextView) view.findViewById(R.id.txtValueX);
        this.valueY = (TextView) view.findViewById(R.id.txtValueY);
        this.seekZ = (AppCompatSeekBar) view.findViewById(R.id.seekRotationZ);
        this.seekX = (AppCompatSeekBar) view.findViewById(R.id.seekRotationX);
        this.seekY = (AppCompatSeekBar) view.findViewById(R.id.seekRotationY);
        // Rounds with Math.round, while updateLabels truncates with a cast. For 45.3 degrees the
        // doubled value 450.6 is set as 451 here and as 450 there.
        this.seekZ.setProgress(Math.round(toProgress(AppState.angle) * 2.0F));
        this.seekX.setProgress(Math.round(toProgress(AppState.xAngle) * 2.0F));
        this.seekY.setProgress(Math.round(toProgress(AppState.yAngle) * 2.0F));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each bar's listener is removed before the bar is dropped, and the labels are released
        // too, so nothing from the old view is kept.
        if (this.seekX != null) {
            this.seekX.setOnSeekBarChangeListener(null);
            this.seekX = null;
        }

        if (this.seekY != null) {
            this.seekY.setOnSeekBarChangeListener(null);
            this.seekY = null;
        }

        if (this.seekZ != null) {
            this.seekZ.setOnSeekBarChangeListener(null);
            this.seekZ = null;
        }

        if (this.valueZ != null) {
            this.valueZ = null;
        }

        if (this.valueX != null) {
            this.valueX = null;
        }

        if (this.valueY != null) {
            this.valueY = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Snap to the middle (zero rotation) near the centre
            if (seekBar.getProgress() >= 350 && seekBar.getProgress() <= 370) {
                // setProgress from code reports fromUser as false, so the nested onProgressChanged
                // call is skipped. The readings below then see 360, which decodes to 0. Example:
                // 355 snaps to 360 and the listener receives 0.
                seekBar.setProgress(360);
            }

            // The bar's id picks the axis code and the label to update. A bar with any other id
            // changes nothing.
            int id = seekBar.getId();

            switch (id) {
                case R.id.seekRotationX:
                    if (this.listener != null) {
                        float rotation = toRotation((float) seekBar.getProgress());
                        this.listener.rotate(rotation, 1);
                        seekBar.getProgress();
                    }

                    if (this.valueX != null) {
                        // The label shows the applied angle, rounded.
                        this.valueX.setText(String.valueOf(Math.round(toRotation(seekBar.getProgress()))));
                    }
                    break;
                case R.id.seekRotationY:
                    if (this.listener != null) {
                        float rotation = toRotation((float) seekBar.getProgress());
                        this.listener.rotate(rotation, 2);
                        seekBar.getProgress();
                    }

                    if (this.valueY != null) {
                        this.valueY.setText(String.valueOf(Math.round(toRotation(seekBar.getProgress()))));
                    }
                    break;
                case R.id.seekRotationZ:
                    if (this.listener != null) {
                        float rotation = toRotation((float) seekBar.getProgress());
                        this.listener.rotate(rotation, 3);
                        seekBar.getProgress();
                    }

                    if (this.valueZ != null) {
                        this.valueZ.setText(String.valueOf(Math.round(toRotation(seekBar.getProgress()))));
                    }
                    break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The border is hidden when the finger lifts, not while dragging.
        if (this.listener != null) {
            this.listener.hideBorder();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are attached here, after onCreateView has found the bars. The thumb drawable
        // is set only while the activity is alive and the fragment attached.
        this.seekZ.setOnSeekBarChangeListener(this);
        this.seekX.setOnSeekBarChangeListener(this);
        this.seekY.setOnSeekBarChangeListener(this);
        if (this.seekZ != null && this.seekX != null && this.seekY != null
                && AppUtils.isContextAlive(this.baseActivity) && this.isAdded()) {
            UiUtils.setThumbRes(this.baseActivity, R.drawable.ic_bkg_op_thumb, this.seekZ);
            UiUtils.setThumbRes(this.baseActivity, R.drawable.ic_bkg_op_thumb, this.seekX);
            UiUtils.setThumbRes(this.baseActivity, R.drawable.ic_bkg_op_thumb, this.seekY);
        }

        this.updateLabels();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads AppState each time the page becomes visible.
        if (isVisibleToUser) {
            this.updateLabels();
        }

    }

    /**
     * Bars are set from AppState through toProgress. Because setProgress reports fromUser as
     * false, this sends no rotation back to the listener. Labels show the stored angle rounded,
     * not the value decoded from the bar.
     */
    public final void updateLabels() {
        try {
            if (AppUtils.isContextAlive(this.baseActivity)) {
                if (this.seekZ != null) {
                    float progress = toProgress(AppState.angle) * 2.0F;
                    this.seekZ.setProgress((int) progress);
                }

                float rotation = AppState.angle;
                if (this.valueZ != null) {
                    this.valueZ.setText(String.valueOf(Math.round(rotation)));
                }

                if (this.seekX != null) {
                    float progress = toProgress(AppState.xAngle) * 2.0F;
                    this.seekX.setProgress((int) progress);
                }

                rotation = AppState.xAngle;
                if (this.valueX != null) {
                    this.valueX.setText(String.valueOf(Math.round(rotation)));
                }

                if (this.seekY != null) {
                    float progress = toProgress(AppState.yAngle) * 2.0F;
                    this.seekY.setProgress((int) progress);
                }

                rotation = AppState.yAngle;
                if (this.valueY != null) {
                    this.valueY.setText(String.valueOf(Math.round(rotation)));
                }
            }
        } catch (Throwable e) {
            // Errors are printed and swallowed.
            e.printStackTrace();
        }

    }
}
