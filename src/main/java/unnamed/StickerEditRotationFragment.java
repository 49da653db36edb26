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

/**
 * Page with three seek bars for the X, Y and Z rotation of a sticker; positions written to the
 * bars run 0 to 720, with 360 meaning 0 degrees.
 */
public class StickerEditRotationFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener {
    public Activity activity;
    public MenuEditorFragment host;
    public AppCompatSeekBar seekRotationX;
    public AppCompatSeekBar seekRotationY;
    public AppCompatSeekBar seekRotationZ;
    public TextView txtValueX;
    public TextView txtValueY;
    public TextView txtValueZ;

    /**
     * Maps an angle in degrees to half a bar position, 0 to 360: 90 gives 270, -90 gives 90, 180
     * gives 360 and -180 gives 0. Angles strictly between -1 and 1, and any outside -180 to 180,
     * give the centre, 180.
     */
    public static float angleToProgress(float f) {
        return (f < 1.0f || f > 180.0f) ? (f > -1.0f || f < -180.0f) ? 180.0f : 180.0f - Math.abs(f) : f + 180.0f;
    }

    /**
     * Reverse mapping: the position is halved and rounded, then shifted so 360 means 0 degrees.
     * For example 540 gives 90, 100 gives -130, and 361 rounds to 181 and gives 1. Halves of 0 and
     * 360 give -180 and 180; other values outside 1 to 359 give 0.
     */
    public static float progressToAngle(float f) {
        float round = Math.round(f / 2.0f);
        if (round >= 181.0f && round <= 359.0f) {
            return Math.abs(180.0f - round);
        }
        if (round >= 1.0f && round <= 179.0f) {
            return 0.0f - (180.0f - round);
        }
        if (round == 0.0f) {
            return -180.0f;
        }
        return round == 360.0f ? 180.0f : 0.0f;
    }

    /**
     * Copies the stored rotations from AppState into the bars and labels; labels show the rounded
     * raw angle. Any failure is printed and swallowed.
     */
    public final void updateLabels() {
        try {
            if (AppUtils.isContextAlive(this.baseActivity)) {
                float f = AppState.rotationZ;
                AppCompatSeekBar appCompatSeekBar = this.seekRotationZ;
                if (appCompatSeekBar != null) {
                    appCompatSeekBar.setProgress((int) (angleToProgress(f) * 2.0f));
                }
                String valueOf = String.valueOf(Math.round(f));
                TextView textView = this.txtValueZ;
                if (textView != null) {
                    textView.setText(valueOf);
                }
                float f2 = AppState.rotationX;
                AppCompatSeekBar appCompatSeekBar2 = this.seekRotationX;
                if (appCompatSeekBar2 != null) {
                    appCompatSeekBar2.setProgress((int) (angleToProgress(f2) * 2.0f));
                }
                String valueOf2 = String.valueOf(Math.round(f2));
                TextView textView2 = this.txtValueX;
                if (textView2 != null) {
                    textView2.setText(valueOf2);
                }
                float f3 = AppState.rotationY;
                AppCompatSeekBar appCompatSeekBar3 = this.seekRotationY;
                if (appCompatSeekBar3 != null) {
                    appCompatSeekBar3.setProgress((int) (angleToProgress(f3) * 2.0f));
                }
                String valueOf3 = String.valueOf(Math.round(f3));
                TextView textView3 = this.txtValueY;
                if (textView3 != null) {
                    textView3.setText(valueOf3);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // On tablets the bars and labels are refreshed from AppState after a configuration change.
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded() && AppUtils.isTablet(this.baseActivity)) {
            updateLabels();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_sticker_rotation_main, viewGroup, false);
        this.txtValueZ = (TextView) inflate.findViewById(R.id.txtValueZ);
        this.txtValueX = (TextView) inflate.findViewById(R.id.txtValueX);
        this.txtValueY = (TextView) inflate.findViewById(R.id.txtValueY);
        this.seekRotationZ = (AppCompatSeekBar) inflate.findViewById(R.id.seekRotationZ);
        this.seekRotationX = (AppCompatSeekBar) inflate.findViewById(R.id.seekRotationX);
        this.seekRotationY = (AppCompatSeekBar) inflate.findViewById(R.id.seekRotationY);
        // Start positions are set before onViewCreated attaches the listener, so they do not
        // trigger a rotation.
        this.seekRotationZ.setProgress(Math.round(angleToProgress(AppState.rotationZ) * 2.0f));
        this.seekRotationX.setProgress(Math.round(angleToProgress(AppState.rotationX) * 2.0f));
        this.seekRotationY.setProgress(Math.round(angleToProgress(AppState.rotationY) * 2.0f));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached before the views are dropped, so no seek callback reaches this
        // fragment once its view is gone.
        if (this.seekRotationX != null) {
            this.seekRotationX.setOnSeekBarChangeListener(null);
            this.seekRotationX = null;
        }
        if (this.seekRotationY != null) {
            this.seekRotationY.setOnSeekBarChangeListener(null);
            this.seekRotationY = null;
        }
        if (this.seekRotationZ != null) {
            this.seekRotationZ.setOnSeekBarChangeListener(null);
            this.seekRotationZ = null;
        }
        if (this.txtValueZ != null) {
            this.txtValueZ = null;
        }
        if (this.txtValueX != null) {
            this.txtValueX = null;
        }
        if (this.txtValueY != null) {
            this.txtValueY = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags rotate; setProgress calls, including the snap below, report fromUser as
        // false and are ignored here.
        if (z) {
            // Snaps to the zero angle near the middle of the bar
            if (seekBar.getProgress() >= 350 && seekBar.getProgress() <= 370) {
                // Positions 350 to 370 span about 5 degrees either side of zero.
                seekBar.setProgress(360);
            }
            switch (seekBar.getId()) {
                case R.id.seekRotationX:
                    MenuEditorFragment menuEditorFragment = this.host;
                    if (menuEditorFragment != null) {
                        // Axis codes passed to rotate are 1 for X, 2 for Y and 3 for Z.
                        menuEditorFragment.rotate(progressToAngle(seekBar.getProgress()), 1);
                        seekBar.getProgress();
                    }
                    TextView textView = this.txtValueX;
                    if (textView != null) {
                        // The label shows the applied angle, rounded.
                        textView.setText(String.valueOf(Math.round(progressToAngle(seekBar.getProgress()))));
                        return;
                    }
                    return;
                case R.id.seekRotationY:
                    MenuEditorFragment menuEditorFragment2 = this.host;
                    if (menuEditorFragment2 != null) {
                        menuEditorFragment2.rotate(progressToAngle(seekBar.getProgress()), 2);
                        seekBar.getProgress();
                    }
                    TextView textView2 = this.txtValueY;
                    if (textView2 != null) {
                        textView2.setText(String.valueOf(Math.round(progressToAngle(seekBar.getProgress()))));
                        return;
                    }
                    return;
                case R.id.seekRotationZ:
                    MenuEditorFragment menuEditorFragment3 = this.host;
                    if (menuEditorFragment3 != null) {
                        menuEditorFragment3.rotate(progressToAngle(seekBar.getProgress()), 3);
                        seekBar.getProgress();
                    }
                    TextView textView3 = this.txtValueZ;
                    if (textView3 != null) {
                        textView3.setText(String.valueOf(Math.round(progressToAngle(seekBar.getProgress()))));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Letting go of any bar hides the sticker border.
        MenuEditorFragment menuEditorFragment = this.host;
        if (menuEditorFragment != null) {
            menuEditorFragment.hideBorder();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.seekRotationZ.setOnSeekBarChangeListener(this);
        this.seekRotationX.setOnSeekBarChangeListener(this);
        this.seekRotationY.setOnSeekBarChangeListener(this);
        if (this.seekRotationZ != null && this.seekRotationX != null && this.seekRotationY != null && AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
            AppCompatSeekBar appCompatSeekBar = this.seekRotationZ;
            UiUtils.setThumbRes(this.baseActivity, R.drawable.ic_bkg_op_thumb, appCompatSeekBar);
            AppCompatSeekBar appCompatSeekBar2 = this.seekRotationX;
            UiUtils.setThumbRes(this.baseActivity, R.drawable.ic_bkg_op_thumb, appCompatSeekBar2);
            AppCompatSeekBar appCompatSeekBar3 = this.seekRotationY;
            UiUtils.setThumbRes(this.baseActivity, R.drawable.ic_bkg_op_thumb, appCompatSeekBar3);
        }
        updateLabels();
    }

    @Override // androidx.fragment.app.Fragment
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            updateLabels();
        }
    }
}
