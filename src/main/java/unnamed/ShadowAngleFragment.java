/*
 * A four-arrow pad that nudges a sticker through MenuEditorFragment.resizeSticker2 and repeats
 * while an arrow is held. onViewCreated puts the same touch listener on all four buttons. On
 * press, onTouch records the arrow in direction, applies one step at once and posts a ScreenTask
 * on a lazily made handler after REPEAT_DELAY_MS. Release or cancel removes that post. The
 * controller field is never set in this class, and while it is null a press only records the
 * direction and schedules the task.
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

public class ShadowAngleFragment extends BaseFragment2 implements View.OnTouchListener {
    /**
     * Milliseconds between a press and the first run of the repeat task.
     */
    public final int REPEAT_DELAY_MS = 100;
    public ScreenTask repeatRunnable;
    public Handler handler;
    public ImageView topButton;
    public ImageView bottomButton;
    public ImageView leftButton;
    public ImageView rightButton;
    public MenuEditorFragment controller;
    public Activity activity;
    /**
     * INSTANCE FIELDS
     */
    public int direction = -1;
    /**
     * Left is stored as the literal 0 and has no named constant, so direction runs from 0 to 3,
     * with -1 before any press.
     */
    public final int DIRECTION_RIGHT = 1;
    public final int DIRECTION_TOP = 2;
    public final int DIRECTION_BOTTOM = 3;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_shadow_angle, viewGroup, false);
        this.topButton = (ImageView) inflate.findViewById(R.id.btnControlTop);
        this.bottomButton = (ImageView) inflate.findViewById(R.id.btnControlBottom);
        this.leftButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
        this.rightButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
        return inflate;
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
        if (topButton != null) {
            topButton.setOnClickListener(null);
            topButton = null;
        }
        if (bottomButton != null) {
            bottomButton.setOnClickListener(null);
            bottomButton = null;
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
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
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // On ACTION_DOWN the direction is recorded and one step is applied at once. The codes
        // passed to resizeSticker2 are top 1, bottom 2, left 3 and right 4.
        if (action == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.btnControlBottom:
                    this.direction = this.DIRECTION_BOTTOM;
                    if (this.controller != null) {
                        this.controller.resizeSticker2(2);
                        break;
                    }
                    break;
                case R.id.btnControlLeft:
                    this.direction = 0;
                    if (this.controller != null) {
                        this.controller.resizeSticker2(3);
                        break;
                    }
                    break;
                case R.id.btnControlRight:
                    this.direction = this.DIRECTION_RIGHT;
                    if (this.controller != null) {
                        this.controller.resizeSticker2(4);
                        break;
                    }
                    break;
                case R.id.btnControlTop:
                    this.direction = this.DIRECTION_TOP;
                    if (this.controller != null) {
                        this.controller.resizeSticker2(1);
                        break;
                    }
                    break;
                default:
                    break;
            }
            // Because onTouch returns true, the button never gets its own press handling, so the
            // pressed look is set by hand here and cleared on release.
            view.setPressed(true);
            // The handler and runnable are made on the first press and reused after that. Each
            // ACTION_DOWN posts the same runnable again, and removeCallbacks on release removes
            // every pending post of it.
            if (this.handler == null) {
                this.handler = new Handler();
            }
            Handler handler = this.handler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new ScreenTask(this, 7);
            }
            handler.postDelayed(this.repeatRunnable, (long) this.REPEAT_DELAY_MS);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP and ACTION_CANCEL both drop the pending repeat. Without the cancel
            // case, a touch taken away by a parent would keep the repeat scheduled.
            if (!(this.handler == null || this.repeatRunnable == null)) {
                this.handler.removeCallbacks(this.repeatRunnable);
            }
            view.setPressed(false);

        }
        // Every event is consumed, so this view receives the whole gesture; ACTION_MOVE and other
        // actions only return here.
        return true;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Touch handling is wired only when all four buttons were found in the layout; if one is
        // missing, none of them respond.
        if (!(this.rightButton == null || this.leftButton == null || this.bottomButton == null || this.topButton == null)) {
            this.topButton.setOnTouchListener(this);
            this.bottomButton.setOnTouchListener(this);
            this.leftButton.setOnTouchListener(this);
            this.rightButton.setOnTouchListener(this);
        }
    }
}
