/*
 * Three seek bars drive rotation about the Z, X and Y axes. The code maps an angle to a raw bar
 * progress of 0 to 720, twice the 0 to 360 value from angleToProgress, so one degree is two steps
 * and the middle, 360, means zero. onViewCreated and updateLabels copy the angles from AppState
 * into the bars and labels. onProgressChanged turns user moves back into angles through
 * progressToAngle and sends them to the editor listener.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

public class StickerRotationFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener {
    public TextView txtValueZ;
    public AppCompatSeekBar seekRotationZ;
    public TextView txtValueX;
    public AppCompatSeekBar seekRotationX;
    public TextView txtValueY;
    public AppCompatSeekBar seekRotationY;

    /**
     * Every rotate and hideBorder call is skipped while this is null.
     */
    public MenuEditorFragment listener;
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets resync on a configuration change, and only while the activity is alive and
        // the fragment is added.
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            if (AppUtils.isTablet(baseActivity)) {
                updateLabels();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_rotation_main, container, false);
        txtValueZ = view.findViewById(R.id.txtValueZ);
        txtValueX = view.findViewById(R.id.txtValueX);
        txtValueY = view.findViewById(R.id.txtValueY);
        seekRotationZ = view.findViewById(R.id.seekRotationZ);
        seekRotationX = view.findViewById(R.id.seekRotationX);
        seekRotationY = view.findViewById(R.id.seekRotationY);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekRotationZ.setOnSeekBarChangeListener(this);
        seekRotationX.setOnSeekBarChangeListener(this);
        seekRotationY.setOnSeekBarChangeListener(this);
        // Thumb drawables are only swapped while the activity is alive and the fragment is added.
        if (seekRotationZ != null && AppUtils.isContextAlive(baseActivity) && isAdded()) {
            AppCompatSeekBar[] seekBars = new AppCompatSeekBar[]{seekRotationZ, seekRotationX, seekRotationY};
            for (AppCompatSeekBar seekBar : seekBars) {
                UiUtils.setThumbRes(baseActivity, R.drawable.ic_bkg_op_thumb, seekBar);
            }
        }

        // Initial positions use Math.round, so rotationZ 45.3 gives 225.3 × 2 = 450.6, rounded to
        // 451.
        seekRotationZ.setProgress(Math.round(angleToProgress(AppState.rotationZ) * 2));
        seekRotationX.setProgress(Math.round(angleToProgress(AppState.rotationX) * 2));
        seekRotationY.setProgress(Math.round(angleToProgress(AppState.rotationY) * 2));
        updateLabels();
    }

    /**
     * @param angle (-180 to 180)
     * @return progress (0 to 360); 180 for angles between -1 and 1 or outside the range
     */
    public static float angleToProgress(float angle) {
        float f1 = 180;
        // Worked values: 90 becomes 270, -90 becomes 180 - 90 = 90, 180 becomes 360 and -180
        // becomes 0.
        if (angle >= 1 && angle <= f1) {
            return angle + f1;
        } else if (angle <= -1 && angle >= -f1) {
            return f1 - Math.abs(angle);
        }
        return f1;
    }

    /**
     * @param progress (0 to 720)
     * @return angle (-180 to 180)
     */
    public static float progressToAngle(float progress) {
        // Halving and rounding undoes the doubling of the bar: raw 541 gives 270.5, rounded to
        // 271, which maps to 91 degrees.
        progress = Math.round(progress / 2);
        int p = (int) progress;
        // Worked values for the halved p: 270 gives 90, 90 gives 0 - 90 = -90, 0 gives -180, 360
        // gives 180, and 180 falls through to 0.
        if (p >= 181 && p <= 359) {
            return Math.abs(180 - progress);
        } else if (p >= 1 && p <= 179) {
            return 0 - (180 - progress);
        } else if (p == 0) {
            return -180;
        } else if (p == 360) {
            return 180;
        }
        return 0;
    }


    /**
     * @param progress raw progress of seekbar
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // snap to the zero angle near the middle of the bar
            if (seekBar.getProgress() >= 350 && seekBar.getProgress() <= 370) {
                seekBar.setProgress(360);
            }
            // Axis codes sent to rotate are 3 for Z, 1 for X and 2 for Y.
            switch (seekBar.getId()) {
                case R.id.seekRotationZ:
                    if (listener != null) {
                        listener.rotate(progressToAngle(seekBar.getProgress()), 3);
                        seekBar.getProgress();
                    }
                    // The label shows the applied angle, rounded.
                    if (txtValueZ != null) txtValueZ.setText(String.valueOf(Math.round(progressToAngle(seekBar.getProgress()))));
                    break;
                case R.id.seekRotationX:
                    if (listener != null) {
                        listener.rotate(progressToAngle(seekBar.getProgress()), 1);
                        seekBar.getProgress();
                    }
                    if (txtValueX != null) txtValueX.setText(String.valueOf(Math.round(progressToAngle(seekBar.getProgress()))));
                    break;
                case R.id.seekRotationY:
                    if (listener != null) {
                        listener.rotate(progressToAngle(seekBar.getProgress()), 2);
                        seekBar.getProgress();
                    }
                    if (txtValueY != null) txtValueY.setText(String.valueOf(Math.round(progressToAngle(seekBar.getProgress()))));
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // hideBorder runs once the finger leaves any of the three bars.
        if (listener != null) {
            listener.hideBorder();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resyncs from AppState, so the page reflects the stored angles each time
        // it is shown.
        if (isVisibleToUser) {
            updateLabels();
        }
    }

    /**
     * Programmatic setProgress calls report fromUser false, so syncing here sends no rotate to the
     * listener. Labels show the stored angle rounded, so rotationZ 0.4 puts the bar at 360 and the
     * label at "0".
     */
    public final void updateLabels() {
        try {
            if (AppUtils.isContextAlive(baseActivity)) {
                // z-axis
                if (seekRotationZ != null)
                    seekRotationZ.setProgress((int) (angleToProgress(AppState.rotationZ) * 2));
                float rotation = AppState.rotationZ;
                if (txtValueZ != null) txtValueZ.setText(String.valueOf(Math.round(rotation)));
                // x-axis
                if (seekRotationX != null)
                    seekRotationX.setProgress((int) (angleToProgress(AppState.rotationX) * 2));
                rotation = AppState.rotationX;
                if (txtValueX != null) txtValueX.setText(String.valueOf(Math.round(rotation)));
                // y-axis
                if (seekRotationY != null)
                    seekRotationY.setProgress((int) (angleToProgress(AppState.rotationY) * 2));
                rotation = AppState.rotationY;
                if (txtValueY != null) txtValueY.setText(String.valueOf(Math.round(rotation)));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) activity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached before references are dropped; updateLabels and onProgressChanged
        // null-check the fields they touch, so later calls leave the removed views alone.
        if (seekRotationZ != null) {
            seekRotationZ.setOnSeekBarChangeListener(null);
            seekRotationZ = null;
        }
        if (seekRotationX != null) {
            seekRotationX.setOnSeekBarChangeListener(null);
            seekRotationX = null;
        }
        if (seekRotationY != null) {
            seekRotationY.setOnSeekBarChangeListener(null);
            seekRotationY = null;
        }
        if (txtValueZ != null) txtValueZ = null;
        if (txtValueX != null) txtValueX = null;
        if (txtValueY != null) txtValueY = null;
    }
}
