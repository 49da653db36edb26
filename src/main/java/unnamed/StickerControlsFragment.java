/*
 * Shows four arrow buttons that move the current selection in a MenuEditorFragment. Pressing a
 * button records its direction, calls the matching move method once and posts a ScreenTask to a
 * Handler after repeatDelay milliseconds; releasing or cancelling removes that pending task and
 * calls hideBorder. Touch listeners are attached in onViewCreated and detached in onDestroyView,
 * while releaseResources drops the handler, task, item list and activity reference from both
 * onDestroy and onDetach.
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

import java.util.ArrayList;

public class StickerControlsFragment extends BaseFragment2 implements View.OnTouchListener {
    /**
     * Created in the constructor and cleared and set to null in releaseResources.
     */
    public ArrayList items;
    /**
     * Receives the move and hideBorder calls; set by newInstance, and every call on it is
     * null-checked.
     */
    public MenuEditorFragment controlListener;
    public ImageView leftControl;
    public ImageView rightControl;
    public Handler repeatHandler;
    public ScreenTask repeatRunnable;
    public Activity hostActivity;
    /**
     * Milliseconds before the posted task runs, the unit postDelayed expects.
     */
    public final int repeatDelay = 10;
    /**
     * Set on each press: -1 before any press, 0 for left (no named constant), 1 right, 2 top, 3
     * bottom; release does not reset it.
     */
    public int currentDirection = -1;
    public final int DIRECTION_RIGHT = 1;
    public final int DIRECTION_TOP = 2;
    public final int DIRECTION_BOTTOM = 3;
    public ImageView bottomControl;
    public ImageView topControl;

    public StickerControlsFragment() {
        this.items = new ArrayList();
    }

    /**
     * Both onDestroy and onDetach call this, and the null checks make the second call do nothing.
     * The handler and task are dropped only when both exist.
     */
    public final void releaseResources() {
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
            this.items = null;
        }
        if (this.repeatHandler != null && this.repeatRunnable != null) {
            this.repeatHandler.removeCallbacks(this.repeatRunnable);
            this.repeatHandler = null;
            this.repeatRunnable = null;
        }
    }

    /**
     * The listener is kept as a plain field; only the Boolean flag goes into the arguments bundle,
     * under isStickerColorChange.
     */
    public static StickerControlsFragment newInstance(MenuEditorFragment menuEditorFragment, Boolean bool) {
        StickerControlsFragment stickerControlsFragment = new StickerControlsFragment();
        stickerControlsFragment.controlListener = menuEditorFragment;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStickerColorChange", bool);
        stickerControlsFragment.setArguments(bundle);
        return stickerControlsFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity copies baseActivity as it stands after the base class's onAttach has run.
        this.hostActivity = this.baseActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the framework
        // adds the view itself.
        View inflate = inflater.inflate(R.layout.mm_fragment_sticker_main_sub, container, false);
        this.rightControl = inflate.findViewById(R.id.btnControlRight);
        this.leftControl = inflate.findViewById(R.id.btnControlLeft);
        this.bottomControl = inflate.findViewById(R.id.btnControlBottom);
        this.topControl = inflate.findViewById(R.id.btnControlTop);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching each listener and dropping the view references keeps the fragment from holding
        // views after they are destroyed.
        if (this.topControl != null) {
            this.topControl.setOnTouchListener(null);
            this.topControl = null;
        }
        if (this.bottomControl != null) {
            this.bottomControl.setOnTouchListener(null);
            this.bottomControl = null;
        }
        if (this.leftControl != null) {
            this.leftControl.setOnTouchListener(null);
            this.leftControl = null;
        }
        if (this.rightControl != null) {
            this.rightControl.setOnTouchListener(null);
            this.rightControl = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each button records its direction and makes one immediate move; with no
                // listener, the direction is still recorded and the task still posted.
                switch (v.getId()) {
                    case R.id.btnControlBottom:
                        this.currentDirection = this.DIRECTION_BOTTOM;
                        if (this.controlListener != null) {
                            this.controlListener.nudgeDown();
                            break;
                        }
                        break;
                    case R.id.btnControlLeft:
                        this.currentDirection = 0;
                        if (this.controlListener != null) {
                            this.controlListener.moveLeft();
                            break;
                        }
                        break;
                    case R.id.btnControlRight:
                        this.currentDirection = this.DIRECTION_RIGHT;
                        if (this.controlListener != null) {
                            this.controlListener.moveRight();
                            break;
                        }
                        break;
                    case R.id.btnControlTop:
                        this.currentDirection = this.DIRECTION_TOP;
                        if (this.controlListener != null) {
                            this.controlListener.moveSelectionUp();
                            break;
                        }
                        break;
                }
                // Marked pressed by hand, because returning true below consumes the event before
                // the view's own press handling runs.
                v.setPressed(true);
                // The handler is made lazily and the task only once, so the later removeCallbacks
                // finds the same task instance.
                if (this.repeatHandler == null) {
                    this.repeatHandler = new Handler();
                }
                // Start repeating the move while the button is held
                this.repeatHandler.postDelayed(this.repeatRunnable == null ? (this.repeatRunnable = new ScreenTask(this, 12)) : this.repeatRunnable, this.repeatDelay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both hide the border and cancel the pending task.
                if (this.controlListener != null) {
                    this.controlListener.hideBorder();
                }
                if (this.repeatHandler != null && this.repeatRunnable != null) {
                    this.repeatHandler.removeCallbacks(this.repeatRunnable);
                }
                v.setPressed(false);
                break;
        }
        // True for every action, so this listener keeps receiving the rest of the gesture,
        // including the up or cancel.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having found all four buttons; a layout missing any of the ids
        // would throw here.
        this.rightControl.setOnTouchListener(this);
        this.leftControl.setOnTouchListener(this);
        this.bottomControl.setOnTouchListener(this);
        this.topControl.setOnTouchListener(this);
    }
}
