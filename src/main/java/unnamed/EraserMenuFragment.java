/*
 * Builds the eraser tool's settings panel and forwards slider and button input to the
 * EraserFragment passed to newInstance. onCreateView binds the layout's views into fields.
 * onViewCreated then reads the static mode to decide which panels show and what the size slider
 * means, and loads saved values from the AppSettings preferences. Slider drags call setBrushValue
 * or setOffset on the host with false while moving and with true once the touch ends. Buttons
 * switch between the size and offset panels, toggle the pointer panel, and flip the canvas
 * background through the static EraserFragment.isEraserShown flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

public class EraserMenuFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public LinearLayout sizeLayout;
    public LinearLayout offsetLayout;
    public TextView offsetButton;
    public TextView sizeButton;


    public LinearLayout pointerLayout;
    public TextView cursorOffsetValue;

    public TextView manualSizeValue;

    public TextView pointerText;
    /**
     * Set only by newInstance, and every handler checks it for null, because a fragment built with
     * the no-argument constructor has no host.
     */
    public EraserFragment canvasHost = null;
    public LinearLayout bgColorButton;
    public ImageView bgColorIcon;
    public ImageView bgPointerIcon;
    public LinearLayout toolPanel;



    /**
     * Static, so all instances share it; newInstance writes it and onViewCreated reads it, so the
     * last newInstance call decides the layout of any view created afterwards.
     */
    public static int mode;
    public LinearLayout layoutRight;
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Copied after super.onAttach has run; onClick uses this field for the pointer text
        // colour.
        activity = hostActivity;
    }

    /**
     * Use this factory rather than the constructor, so that the host canvas and the mode are set
     * before the view is built.
     */
    public static EraserMenuFragment newInstance(EraserFragment eraserFragment, int mode) {
        EraserMenuFragment eraserMenuFragment = new EraserMenuFragment();
        eraserMenuFragment.canvasHost = eraserFragment;
        EraserMenuFragment.mode = mode;
        return eraserMenuFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekbar_size);
        AppCompatSeekBar cursorOffsetSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekbar_offset);



        // Mode 0 hides the panel here, and the switch below can also hide it for modes it has no
        // case for.
        if (EraserMenuFragment.mode != 0) {
            toolPanel.setVisibility(View.VISIBLE);
        } else {
            toolPanel.setVisibility(View.GONE);
        }




        // The offset slider spans 0 to 400 but its label shows half the progress, so a saved
        // offset of 150 is displayed as 75; onProgressChanged uses the same halving.
        cursorOffsetSeekBar.setMax(400);
        cursorOffsetSeekBar.setProgress(((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_last_offset", PrefDefaults.DEFAULT_OFFSET));
        // getString needs the fragment attached to a context, which is why isAdded is checked
        // first.
        if (isAdded())
            cursorOffsetValue.setText(String.format(getString(R.string.text_int), ((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_last_offset", PrefDefaults.DEFAULT_OFFSET) / 2));

        // Enabled and visible are set first because mode 7 is the only case below that turns them
        // off.
        sizeSeekBar.setEnabled(true);
        sizeButton.setVisibility(View.VISIBLE);

        switch (EraserMenuFragment.mode) {
            // Mode 7 disables the size slider, hides the Size tab and opens the offset panel the
            // way a click on the Offset tab would. It then falls into the mode 1 and 2 setup, so
            // the disabled slider still shows the saved size.
            case 7:
                sizeSeekBar.setEnabled(false);
                sizeButton.setVisibility(View.GONE);

                if (sizeLayout != null) {
                    if (sizeButton != null) {
                        sizeLayout.setVisibility(View.GONE);
                        sizeButton.setTextColor(getResources().getColor(R.color.color_er_unselected));
                    }
                }

                if (offsetLayout != null) {
                    if (offsetButton != null) {
                        offsetLayout.setVisibility(View.VISIBLE);
                        offsetButton.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }

                // falls through to the size setup
            case 1:
            case 2:
                if (isAdded()) {
                    sizeSeekBar.setMax(100);
                    // The size is stored as a float with a default of 70 and cast to int, so a
                    // stored 42.8 loads as 42 on the 0 to 100 scale.
                    sizeSeekBar.setProgress((int) ((SharedPreferences) AppSettings.getInstance().preferences).getFloat("eraser_last_size", 70.0F));
                    sizeButton.setText(R.string.manual_size);
                    manualSizeValue.setText(String.format(getString(R.string.text_int), (int) ((SharedPreferences) AppSettings.getInstance().preferences).getFloat("eraser_last_size", 70.0F)));
                }
                break;
            // Mode 4 reuses the size slider as a threshold from 0 to 50 under its own preference
            // key; its changes still reach the host through setBrushValue.
            case 4:
                if (isAdded()) {
                    sizeSeekBar.setMax(50);
                    sizeSeekBar.setProgress(((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_auto_last_threshold", PrefDefaults.DEFAULT_THRESHOLD));
                    sizeButton.setText(R.string.label_threshold);
                    manualSizeValue.setText(String.format(getString(R.string.text_int), ((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_auto_last_threshold", PrefDefaults.DEFAULT_THRESHOLD)));
                }
                break;
            // Any other mode, 0 included, leaves the tool panel hidden.
            default:
                toolPanel.setVisibility(View.GONE);
                break;
        }
        // The custom thumb drawable is applied only while the host activity is usable and the
        // fragment is attached.
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            UiUtils.setThumbRes(hostActivity, R.drawable.ic_bkg_op_thumb, sizeSeekBar);
            UiUtils.setThumbRes(hostActivity, R.drawable.ic_bkg_op_thumb, cursorOffsetSeekBar);
        }
        // Listeners are attached after the initial setProgress calls, so loading the saved values
        // does not push them back to the host.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        cursorOffsetSeekBar.setOnSeekBarChangeListener(this);
        layoutRight.setOnClickListener(this);
        bgColorButton.setOnClickListener(this);
        sizeButton.setOnClickListener(this);
        offsetButton.setOnClickListener(this);
        if (layoutRight != null) {
            // Posting queues the runnable on the view's message queue, so it runs after
            // onViewCreated has returned.
            layoutRight.post(new ActionRunnable2(this, 18));
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view is kept in a field because onViewCreated and the handlers use it; onCreateView
        // always runs before onViewCreated.
        View view = inflater.inflate(R.layout.mm_fragment_menu_eraser, container, false);
        cursorOffsetValue = view.findViewById(R.id.seekBarCursorOffsetValue);
        bgColorIcon = view.findViewById(R.id.bgColor);
        bgPointerIcon = view.findViewById(R.id.bgPointer);
        sizeLayout = view.findViewById(R.id.laySize);
        offsetLayout = view.findViewById(R.id.layOffset);
        pointerLayout = view.findViewById(R.id.layPointer);
        sizeButton = view.findViewById(R.id.btnSize);
        offsetButton = view.findViewById(R.id.btnOffset);
        manualSizeValue = view.findViewById(R.id.seekBarManualSizeValue);
        pointerText = view.findViewById(R.id.pointer);
        bgColorButton = view.findViewById(R.id.btnBGColor);
        toolPanel = view.findViewById(R.id.toolPanel);
        layoutRight=view.findViewById(R.id.containerLinearLayoutRight);

        return view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBGColor:
                if (canvasHost != null) {
                    // A true flag means the dark background is showing. Each click swaps the
                    // background and icon and flips the flag, which lives on EraserFragment and so
                    // outlasts this menu.
                    if (EraserFragment.isEraserShown) {
                        EraserFragment.isEraserShown = false;
                        canvasHost.containerView.setBackgroundResource(R.drawable.er_canvas_background);
                        bgColorIcon.setImageResource(R.drawable.er_img_icon_change_bg_dark);

                    } else {
                        EraserFragment.isEraserShown = true;
                        canvasHost.containerView.setBackgroundResource(R.drawable.er_canvas_background_dark);
                        bgColorIcon.setImageResource(R.drawable.er_img_icon_change_bg_light);
                    }
                }
                break;
            case R.id.containerLinearLayoutRight:
                // Toggles the pointer panel: the selected icon and brand grey text while open, the
                // unselected icon and white text while closed.
                if (pointerLayout.getVisibility() == View.GONE) {
                    pointerLayout.setVisibility(View.VISIBLE);
                    bgPointerIcon.setImageResource(R.drawable.er_ic_pointer);
                    UiUtils.setTextColorRes(activity, R.color.grey_brand, pointerText);
                } else {
                    pointerLayout.setVisibility(View.GONE);
                    bgPointerIcon.setImageResource(R.drawable.er_ic_pointer_unselect);
                    UiUtils.setTextColorRes(activity, R.color.white_brand, pointerText);
                }
                break;
            case R.id.btnOffset:
                // The Offset and Size buttons act as tabs. The clicked tab's panel is shown and
                // its label turns brand grey, while the other panel is hidden and its label gets
                // the unselected colour.
                if (sizeLayout != null) {
                    if (sizeButton != null) {
                        sizeLayout.setVisibility(View.GONE);
                        sizeButton.setTextColor(getResources().getColor(R.color.color_er_unselected));
                    }
                }

                if (offsetLayout != null) {
                    if (offsetButton != null) {
                        offsetLayout.setVisibility(View.VISIBLE);
                        offsetButton.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }

                break;
            case R.id.btnSize:
                if (sizeLayout != null) {
                    if (sizeButton != null) {
                        sizeLayout.setVisibility(View.VISIBLE);
                        sizeButton.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }

                if (offsetLayout != null) {
                    if (offsetButton != null) {
                        offsetLayout.setVisibility(View.GONE);
                        offsetButton.setTextColor(getResources().getColor(R.color.color_er_unselected));
                    }
                }

                break;

        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires on every progress step, whether from dragging or from code. Each step updates the
        // label and sends the value to the host with false.
        switch (seekBar.getId()) {
            case R.id.seekbar_size:
                if (canvasHost != null && isAdded()) {
                    String format = getString(R.string.text_int);
                    manualSizeValue.setText(String.format(format, progress));
                    canvasHost.setBrushValue(progress, false);
                }
                break;
            case R.id.seekbar_offset:

                if (canvasHost != null && isAdded()) {
                    String format = getString(R.string.text_int);
                    cursorOffsetValue.setText(String.format(format, progress / 2));
                    canvasHost.setOffset(progress, false);
                }
                break;
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // When the drag ends, the final progress is sent again with true, so the host gets both
        // the live stream and one closing value.
        switch (seekBar.getId()) {
            case R.id.seekbar_size:
                if (canvasHost != null) {
                    canvasHost.setBrushValue(seekBar.getProgress(), true);
                }
                break;
            case R.id.seekbar_offset:
                if (canvasHost != null) {
                    canvasHost.setOffset(seekBar.getProgress(), true);
                }
                break;
        }
    }



}
