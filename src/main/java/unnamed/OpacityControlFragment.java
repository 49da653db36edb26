/*
 * Drives an opacity value from a seek bar and two arrow buttons, and pushes each change to the
 * MenuEditorFragment held in listener. The starting value is read from AppState.opacity, which
 * onCreate may first replace from the "opacity" argument; syncProgress copies it back into the
 * views when the fragment becomes visible or, on tablets, is reconfigured. Arrow presses go
 * through onTouch, which steps once on press and posts a ScreenTask after repeatDelay that is
 * removed again on release or cancel. Views are bound in onCreateView and wired in onViewCreated,
 * so listeners exist only after both have run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.menu.maker.R;

public class OpacityControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener,
	View.OnClickListener, View.OnTouchListener {

	public ImageView leftButton;
	public ImageView rightButton;
	public TextView valueText;
	public SeekBar seekBar;
	/**
	 * Delay in milliseconds before the ScreenTask posted on a button press runs.
	 */
	public final int repeatDelay = 200;
	public Handler handler;
	public ScreenTask repeatRunnable;
	public MenuEditorFragment listener;
	/**
	 * Set on each press: 0 for the left button, step (1) for the right one; it stays -1 until the
	 * first press.
	 */
	public int direction = -1; // 0: left, step: right
	public final int step = 1;

	public OpacityControlFragment() {
	}

	/**
	 * Lowers the value by one and reports it to the listener. At progress 0 it stops, and the
	 * label and listener are left alone. Example: progress 5 becomes 4, the label shows 4 and
	 * applyOpacity(4) is called. Calls that arrive after the fragment is detached or its context
	 * is gone do nothing.
	 */
	public final void stepDown() {
		if (!AppUtils.isContextAlive(context) || !isAdded()) {
			return;
		}

		if (seekBar != null && seekBar.getProgress() != 0) {
			seekBar.setProgress(seekBar.getProgress() - 1);

			if (valueText != null) {
				ViewHelpers.showSeekProgress(seekBar, valueText);
			}

			if (listener != null) {
				listener.applyOpacity(seekBar.getProgress());
				listener.disableStickerEditing();
			}
		}

	}

	/**
	 * Mirror of stepDown that stops at the bar's maximum. Example: with max 100, progress 99
	 * becomes 100 and is reported, while a further call at 100 changes nothing.
	 */
	public final void stepUp() {
		if (!AppUtils.isContextAlive(context) || !isAdded()) {
			return;
		}

		if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
			seekBar.setProgress(seekBar.getProgress() + 1);

			if (valueText != null) {
				ViewHelpers.showSeekProgress(seekBar, valueText);
			}

			if (listener != null) {
				listener.applyOpacity(seekBar.getProgress());
				listener.disableStickerEditing();
			}

		}
	}

	/**
	 * Copies AppState.opacity, cast to int, into both the bar and the label. Either view may
	 * already be null after onDestroyView. Any exception is printed and swallowed, so callers
	 * never see a failure.
	 */
	public final void syncProgress() {
		try {
			if (seekBar != null) {
				seekBar.setProgress((int) AppState.opacity);
			}

			if (valueText != null) {
				valueText.setText(String.valueOf((int) AppState.opacity));
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onClick(View view) {
		view.getId();
	}

	@Override
	public final void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (!AppUtils.isContextAlive(context) || !isAdded()) {
			return;
		}

		// Only tablets re-sync here; on other devices the views keep whatever they already hold.
		if (AppUtils.isTablet(context)) {
			syncProgress();
		}
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent, so a bundle without "opacity" resets
			// the shared value to 0.
			AppState.opacity = bundle.getInt("opacity");
		}
	}

	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);

		leftButton = view.findViewById(R.id.btnControlLeft);
		rightButton = view.findViewById(R.id.btnControlRight);
		valueText = view.findViewById(R.id.txtValue);
		seekBar = view.findViewById(R.id.sbControl);
		// The value shown comes from AppState.opacity, which onCreate may just have overwritten
		// from the arguments.
		seekBar.setProgress((int) AppState.opacity);
		valueText.setText(String.valueOf((int) AppState.opacity));
		syncProgress();

		return view;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		if (seekBar != null) {
			// Detaching the change listener keeps the old bar from calling back into this
			// fragment. Nulling the fields makes stepDown, stepUp and syncProgress skip the views
			// that are gone.
			seekBar.setOnSeekBarChangeListener(null);
			seekBar = null;
		}

		if (valueText != null) {
			valueText = null;
		}

	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// SeekBar fires this for user drags and also for programmatic setProgress calls that
		// change the value, for example from stepDown or syncProgress. Each of them therefore also
		// refreshes the label and calls applyOpacity.
		ViewHelpers.showSeekProgress(seekBar, valueText);

		if (listener != null) {
			listener.applyOpacity(seekBar.getProgress());
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Sticker editing is turned off once a drag ends; onTouch reuses this method when a button
		// is released.
		if (listener != null) {
			listener.disableStickerEditing();
		}
	}

	@SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Returning true at the end consumes the press, so the matching ACTION_UP or ACTION_CANCEL
		// is delivered here and can remove the posted task.
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				int id = view.getId();
				switch (id) {
					case R.id.btnControlLeft:
						direction = 0;
						stepDown();
						break;
					case R.id.btnControlRight:
						direction = step;
						stepUp();
						break;
				}
				view.setPressed(true);

				// The Handler and ScreenTask are created once and then reused. This way
				// removeCallbacks on release finds the same instance that was posted.
				if (handler == null) {
					handler = new Handler();
				}
				if (repeatRunnable == null) {
					repeatRunnable = new ScreenTask(this, 3);
				}
				handler.postDelayed(repeatRunnable, repeatDelay);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release still runs when the fragment is detached, but sticker editing is only
				// turned off while it is attached; the posted task is removed either way.
				if (AppUtils.isContextAlive(context) && isAdded()) {
					if (seekBar != null) {
						onStopTrackingTouch(seekBar);
					}
				}

				if (handler != null && repeatRunnable != null) {
					handler.removeCallbacks(repeatRunnable);
				}
				view.setPressed(false);
				break;
		}

		return true;
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Touch listeners are used on the arrows instead of click listeners because press and
		// release must be handled separately.
		leftButton.setOnTouchListener(this);
		rightButton.setOnTouchListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		if (seekBar != null && AppUtils.isContextAlive(context) && isAdded()) {
			seekBar.setThumb(context.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
		}
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Re-reads AppState.opacity each time the fragment becomes visible, so a value changed
		// elsewhere shows up.
		if (isVisibleToUser) {
			syncProgress();
		}
	}

}
