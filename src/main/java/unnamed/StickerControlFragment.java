/*
 * Gives four arrow buttons that move the selected item in the editor through actionListener. On
 * ACTION_DOWN a button records its direction, calls the matching move once and posts repeatTask
 * after repeatDelayMs. On ACTION_UP or ACTION_CANCEL it hides the border and removes the pending
 * task. Touch listeners are set in onViewCreated and cleared in onDestroyView. Both onDestroy and
 * onDetach remove the pending task and drop the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.menu.maker.R;

public class StickerControlFragment extends BaseFragment2 implements View.OnTouchListener {
    /**
     * Copied from hostActivity in onAttach and cleared in onDestroy and onDetach.
     */
    public Activity activity;
    /**
     * May be null, so every call on it is checked first.
     */
    public MenuEditorFragment actionListener;
    public ImageView rightControl;
    public ImageView leftControl;
    public ImageView bottomControl;
    public ImageView topControl;
    public Handler repeatHandler;
    public ActionRunnable2 repeatTask;
    /**
     * The wait in milliseconds before the posted repeatTask runs.
     */
    public final int repeatDelayMs = 10;
    public final int DIRECTION_RIGHT = 1;
    public final int DIRECTION_TOP = 2;
    public final int DIRECTION_BOTTOM = 3;
    /**
     * Starts at -1. A press sets 0 for left, 1 for right, 2 for top and 3 for bottom, and release
     * does not reset it.
     */
    public int pressedDirection = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.mm_fragment_sticker_main_sub, container, false);
        this.rightControl = (ImageView) view.findViewById(R.id.btnControlRight);
        this.leftControl = (ImageView) view.findViewById(R.id.btnControlLeft);
        this.bottomControl = (ImageView) view.findViewById(R.id.btnControlBottom);
        this.topControl = (ImageView) view.findViewById(R.id.btnControlTop);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        // Only removes when both exist. Clearing them lets the next press create a new handler and
        // task.
        if (this.repeatHandler != null && this.repeatTask != null) {
            this.repeatHandler.removeCallbacks(this.repeatTask);
            this.repeatHandler = null;
            this.repeatTask = null;
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View.OnTouchListener onTouchListener = null;
        if (this.rightControl != null) {
            this.rightControl.setOnTouchListener(null);
            this.rightControl = null;
        }
        if (this.leftControl != null) {
            this.leftControl.setOnTouchListener(null);
            this.leftControl = null;
        }
        if (this.bottomControl != null) {
            this.bottomControl.setOnTouchListener(null);
            this.bottomControl = null;
        }
        if (this.topControl != null) {
            // onTouchListener is the null local from above, so this clears the listener like the
            // other three.
            this.topControl.setOnTouchListener(onTouchListener);
            this.topControl = null;
            return;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.repeatHandler != null && this.repeatTask != null) {
            this.repeatHandler.removeCallbacks(this.repeatTask);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on onCreateView having found all four buttons.
        this.rightControl.setOnTouchListener(this);
        this.leftControl.setOnTouchListener(this);
        this.bottomControl.setOnTouchListener(this);
        this.topControl.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch( View view,  MotionEvent motionEvent) {
        motionEvent.getAction();
        // Every action returns true. Consuming ACTION_DOWN is what makes the same view receive the
        // following UP or CANCEL.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.btnControlBottom:
                        this.pressedDirection = this.DIRECTION_BOTTOM;
                        MenuEditorFragment menuEditorFragment = this.actionListener;
                        if (menuEditorFragment != null) {
                            menuEditorFragment.nudgeDown();
                            break;
                        }
                        break;
                    case R.id.btnControlLeft:
                        this.pressedDirection = 0;
                        MenuEditorFragment menuEditorFragment2 = this.actionListener;
                        if (menuEditorFragment2 != null) {
                            menuEditorFragment2.moveLeft();
                            break;
                        }
                        break;
                    case R.id.btnControlRight:
                        this.pressedDirection = this.DIRECTION_RIGHT;
                        MenuEditorFragment menuEditorFragment3 = this.actionListener;
                        if (menuEditorFragment3 != null) {
                            menuEditorFragment3.moveRight();
                            break;
                        }
                        break;
                    case R.id.btnControlTop:
                        this.pressedDirection = this.DIRECTION_TOP;
                        MenuEditorFragment menuEditorFragment4 = this.actionListener;
                        if (menuEditorFragment4 != null) {
                            menuEditorFragment4.moveSelectionUp();
                            break;
                        }
                        break;
                }
                // Set by hand because the consumed touch bypasses the view's own press handling.
                view.setPressed(true);
                if (this.repeatHandler == null) {
                    // Created on the first press, on the thread handling touches, and reused after
                    // that.
                    this.repeatHandler = new Handler();
                }
                // Keep repeating the move while the button stays pressed
                this.repeatHandler.postDelayed(this.repeatTask == null ? (this.repeatTask = new ActionRunnable2(this, 22)) : this.repeatTask, (long) this.repeatDelayMs);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MenuEditorFragment menuEditorFragment5 = this.actionListener;
                if (menuEditorFragment5 != null) {
                    menuEditorFragment5.hideBorder();
                }
                // Stops the pending run so the movement ends when the finger lifts. The handler
                // and task are kept for the next press.
                if (this.repeatHandler != null && this.repeatTask != null) {
                    this.repeatHandler.removeCallbacks(this.repeatTask);
                }
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
