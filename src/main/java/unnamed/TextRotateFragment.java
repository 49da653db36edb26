/*
 * Edits a text rotation angle through a seek bar whose progress is twice the angle shifted by 180,
 * so -180 maps to progress 0 and 180 to 720. The angle is read from the static AppState.angle when
 * the view is created, when the page becomes visible, or when a tablet changes configuration. User
 * drags convert progress back to degrees, pass them to MenuEditorFragment.rotate and update the
 * label, and releasing the thumb calls hideBorder.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

public class TextRotateFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener {
    public TextView valueText;
    /**
     * Receives rotate on drags and hideBorder on release; while null, both are skipped.
     */
    public MenuEditorFragment rotationListener;
    public AppCompatSeekBar seekBar;

    /**
     * Setting progress from code fires onProgressChanged with fromUser false, so only the snap
     * runs there and no rotate call is sent back.
     */
    public final void refreshUi() {
        try {
            if (AppUtils.isContextAlive(this.activity)) {
                if (this.seekBar != null) {
                    float angle = AppState.angle;
                    // For example, angle 90 maps to 270 and progress 540, and angle -90 maps to 90
                    // and progress 180.
                    this.seekBar.setProgress((int) (mapAngle(angle) * 2.0f));
                }
                float angle2 = AppState.angle;
                TextView textView = this.valueText;
                if (textView != null) {
                    textView.setText(String.valueOf(Math.round(angle2)));
                }
                TextView textView2 = this.valueText;
                if (textView2 != null) {
                    textView2.setText(String.valueOf(Math.round(AppState.angle)));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets re-sync on a configuration change.
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            this.refreshUi();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_rotate_ui_control, container, false);
        try {
            this.valueText = view.findViewById(R.id.txtValueZ);
            this.seekBar = view.findViewById(R.id.seekRotationZ);
            // The listener is not attached yet, so this initial progress triggers no callback.
            this.seekBar.setProgress(Math.round(mapAngle(AppState.angle) * 2.0f));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.valueText != null) {
            this.valueText = null;
        }
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        if (appCompatSeekBar != null) {
            // Detaching the listener and dropping the references stops destroyed views from
            // calling back into this fragment.
            appCompatSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
            this.seekBar = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 350 to 370, about -5 to 5 degrees, snaps to 360, which is angle 0; the callback
        // this causes has fromUser false.
        if (seekBar.getProgress() >= 350 && seekBar.getProgress() <= 370) {
            seekBar.setProgress(360);
        }
        if (fromUser && seekBar.getId() == R.id.seekRotationZ) {
            MenuEditorFragment menuEditorFragment = this.rotationListener;
            if (menuEditorFragment != null) {
                float progress2 = (float) seekBar.getProgress();
                float angle = 180.0f;
                float progress4 = (progress2 / 2.0f);
                int rounded = Math.round(progress4);
                float progress3 = (float) rounded;
                // Half-progress 181 to 359 gives its offset above 180, 1 to 179 a negative offset,
                // 0 gives -180, 360 keeps 180 and 180 gives 0; for example, progress 100 becomes
                // 50 and angle -130.
                if (progress3 < 181.0f || progress3 > 359.0f) {
                    if (progress3 < 1.0f || progress3 > 179.0f) {
                        if (progress3 == 0.0f) {
                            angle = -180.0f;
                        } else if (progress3 != 360.0f) {
                            angle = 0.0f;
                        }
                    } else {
                        angle = 0.0f - (180.0f - progress3);
                    }
                } else {
                    angle = Math.abs(180.0f - progress3);
                }
                menuEditorFragment.rotate(angle, 3);
            }
            // The half-progress is rounded like the applied angle. For example, progress 541 gives 181/2 = 90.5, shown as 91.
            int progress5 = seekBar.getProgress() - 360;
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(Math.round(progress5 / 2.0f)));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MenuEditorFragment menuEditorFragment = this.rotationListener;
        if (menuEditorFragment != null) {
            menuEditorFragment.hideBorder();
        }
    }

    /**
     * Inverse of the drag conversion; any value from -1 to 1 exclusive, including fractions, maps
     * to the zero point 180.
     */
    public static float mapAngle(float v) {
        if (v >= 1.0f && v <= 180.0f) {
            return v + 180.0f;
        }
        if (!(v <= -1.0f && v >= -180.0f)) {
            return 180.0f;
        }
        return 180.0f - Math.abs(v);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before refreshUi, so the programmatic update below passes
        // through onProgressChanged.
        this.seekBar.setOnSeekBarChangeListener(this);
        if (this.seekBar != null && AppUtils.isContextAlive(this.activity) && isAdded()) {
            UiUtils.setThumbRes(this.activity, R.drawable.ic_bkg_op_thumb, this.seekBar);
        }
        this.refreshUi();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the controls re-read AppState.angle.
        if (isVisibleToUser) {
            this.refreshUi();
        }
    }
}
