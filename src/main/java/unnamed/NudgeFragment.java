/*
 * Touching an arrow sets the direction in state, moves the text once at once, and posts
 * TaskRunnable3 on a handler after delay. Releasing or cancelling the touch clears state, removes
 * that callback and hides the editor's selection border. step reads only state and editor, so the
 * touch handler must set state before calling it. onDestroyView removes any repeat still pending.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.menu.maker.R;

/**
 * The nudge tab of the text panel: four arrow buttons that move the selected text one step
 * through the editor, repeating while a button is held (TaskRunnable3 mode 6 repeats the step for
 * the held direction).
 */
public class NudgeFragment extends Fragment implements View.OnTouchListener {

    /**
     * Held direction: 0 left, topState up, thirdState right, fourthState down, -1 none.
     */
    public final int topState = 1;
    public final int thirdState = 2;
    public final int fourthState = 3;
    public int state = -1;
    /**
     * Milliseconds between a press and the first post of the repeat task.
     */
    public final int delay = 10;

    /**
     * Copied into editor in onViewCreated only while editor is still null; step uses editor alone.
     */
    public MenuEditorFragment editorListener;
    public MenuEditorFragment editor;
    public Handler handler;
    public TaskRunnable3 runnable;
    public ImageView leftControl;
    public ImageView topControl;
    public ImageView rightControl;
    public ImageView bottomControl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_main_sub, container, false);
        rightControl = view.findViewById(R.id.btnControlRight);
        leftControl = view.findViewById(R.id.btnControlLeft);
        bottomControl = view.findViewById(R.id.btnControlBottom);
        topControl = view.findViewById(R.id.btnControlTop);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (editor == null && editorListener != null) {
            editor = editorListener;
        }
        // A control missing from the layout is skipped, so the remaining arrows still respond.
        for (View control : new View[]{leftControl, topControl, rightControl, bottomControl}) {
            if (control != null) {
                control.setOnTouchListener(this);
            }
        }
    }

    /**
     * Moves the text one step in the held direction.
     */
    public final void step() {
        if (editor == null) {
            return;
        }
        // The editor's move codes differ from the state values. For example, state 2 (right) calls
        // moveSticker(4) and state 0 (left) calls moveSticker(3).
        if (state == topState) {
            editor.moveSticker(1);
        } else if (state == 0) {
            editor.moveSticker(3);
        } else if (state == thirdState) {
            editor.moveSticker(4);
        } else if (state == fourthState) {
            editor.moveSticker(2);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on any other view leaves state unchanged, usually -1, and step then does
                // nothing.
                if (view == leftControl) {
                    state = 0;
                } else if (view == topControl) {
                    state = topState;
                } else if (view == rightControl) {
                    state = thirdState;
                } else if (view == bottomControl) {
                    state = fourthState;
                }
                // The first step runs immediately, so a quick tap moves the text once even when it
                // is released before the delay.
                step();
                view.setPressed(true);
                if (handler == null) {
                    // The no-argument Handler uses the looper of the current thread, which is the
                    // UI thread for touch events.
                    handler = new Handler();
                }
                if (runnable == null) {
                    // Created once and reused, so removeCallbacks given this same instance cancels
                    // whatever was posted.
                    runnable = new TaskRunnable3(this, 6);
                }
                handler.postDelayed(runnable, delay);
                // Returning true claims the gesture, so the matching UP or CANCEL reaches this
                // listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared first, so any step that still runs matches no direction and does
                // nothing.
                state = -1;
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                if (editor != null) {
                    editor.hideBorder();
                }
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending repeat from running after the arrow views are gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
