/*
 * Scrolls a ListPopup automatically while a touch rests near one of its edges. onTouch turns each
 * down or move position into a velocity for each axis, using computeDelta and computeEdgeFactor,
 * and stores the result in the shared ScrollState. When canScrollFurther finds room in the
 * direction of dy, onTouch starts a CurveRepeatRunnable, either at once or after the tap timeout.
 * Up and cancel events go to updateScroll. The per-axis tuning arrays use index 0 for x and 1 for
 * y.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class AutoScroller implements View.OnTouchListener {
    /**
     * System tap timeout in milliseconds, read once when the class loads and used as delayMillis,
     * the wait before the first scroll step is posted.
     */
    public static final int tapTimeout;
    public boolean touchActive;
    public boolean scrolling;
    /**
     * Gate for onTouch: the constructor leaves this false, and while it stays false every event is
     * ignored.
     */
    public boolean enabled;
    /**
     * Created lazily the first time a scroll starts, then reused for every later start.
     */
    public CurveRepeatRunnable scrollRunnable;
    /**
     * Set once a scroll has been started. While it is set, later starts run the runnable at once
     * instead of after delayMillis. A down event clears it.
     */
    public boolean animating;
    /**
     * Set together with scrolling when a scroll starts. While it is set, updateScroll only clears
     * scrolling.
     */
    public boolean stopping;
    public final ScrollState scrollState;
    public final AccelerateInterpolator interpolator;
    /**
     * Size of the edge band as a fraction of the view size, per axis.
     */
    public final float[] relativeEdge;
    public final float[] maxEdge;
    public final float[] rampUp;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final ListView listView;
    public final int edgeType;
    public final int delayMillis;
    public final ListPopup hostList;

    static {
        tapTimeout = ViewConfiguration.getTapTimeout();
    }

    public AutoScroller(ListPopup hostList) {
        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.lastTime = -1L;
        scrollState.offset = 0L;
        this.scrollState = scrollState;
        this.interpolator = new AccelerateInterpolator();
        this.relativeEdge = new float[]{0.0f, 0.0f};
        this.maxEdge = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.rampUp = new float[]{0.0f, 0.0f};
        this.minVelocity = new float[]{0.0f, 0.0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.listView = hostList;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Velocity limits scale with screen density and are rounded to whole pixels before
        // dividing by 1000. For example, density 2.0 gives 3150 / 1000 = 3.15 for the maximum and
        // 630 / 1000 = 0.63 for the minimum.
        int maxVelInDp = (int) (1575.0f * density + 0.5f);
        float[] fArr = this.maxVelocity;
        float maxVel = maxVelInDp / 1000.0f;
        fArr[0] = maxVel;
        fArr[1] = maxVel;
        int minVelInDp = (int) (density * 315.0f + 0.5f);
        float[] fArr2 = this.minVelocity;
        float minVel = minVelInDp / 1000.0f;
        fArr2[0] = minVel;
        fArr2[1] = minVel;
        // Edge type 1: a touch inside the edge band scales with depth, and a touch outside the
        // view counts as full strength only while a scroll is running.
        this.edgeType = 1;
        float[] fArr3 = this.maxEdge;
        fArr3[0] = Float.MAX_VALUE;
        fArr3[1] = Float.MAX_VALUE;
        float[] fArr4 = this.relativeEdge;
        // Edge bands are 20% of the view's width and height. Because maxEdge stays at
        // Float.MAX_VALUE, no upper cap applies.
        fArr4[0] = 0.2f;
        fArr4[1] = 0.2f;
        float[] fArr5 = this.rampUp;
        fArr5[0] = 0.001f;
        fArr5[1] = 0.001f;
        this.delayMillis = tapTimeout;
        scrollState.accelerateMs = 500;
        this.scrollState.maxDurationMs = 500;
        // hostList and listView refer to the same object passed to the constructor.
        this.hostList = hostList;
    }

    /**
     * The upper bound is tested first, so if min exceeds max, any value above max returns max.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    /**
     * Returns a signed velocity for one axis. The edge band is relativeEdge times the view size.
     * The strength at the end edge minus the strength at the start edge is eased and then scaled
     * by rampUp times the target size. Example: view height 1000 gives a 200 band. A touch at y =
     * 950 gives 0 at the start edge and 1 - 50/200 = 0.75 at the end edge. Easing gives 0.5625,
     * the rate is 0.001 * 1000 = 1, and at density 2 this is raised to the 0.63 minimum.
     */
    public final float computeDelta(int ampKy, float inAmKy, float sendInKy, float filesDir2) {
        float ampKyinKy = clamp(this.relativeEdge[ampKy] * sendInKy, 0.0f, this.maxEdge[ampKy]);
        float currentUserEdgeEffect = computeEdgeFactor(inAmKy, ampKyinKy);
        // Positive means the touch is nearer the end edge (right or bottom), so the scroll moves
        // forward. Negative means backward.
        float hostContent = computeEdgeFactor(sendInKy - inAmKy, ampKyinKy) - currentUserEdgeEffect;
        AccelerateInterpolator interpolator = this.interpolator;
        float newElement2;

        if (hostContent < 0.0f) {
            // The interpolator is applied to the magnitude and the sign is restored afterwards, so
            // both directions ease the same way.
            newElement2 = -interpolator.getInterpolation(-hostContent);
            newElement2 = clamp(newElement2, -1.0f, 1.0f);
        } else if (!(hostContent > 0.0f)) {
            newElement2 = 0.0f;
        } else {
            newElement2 = interpolator.getInterpolation(hostContent);
            newElement2 = clamp(newElement2, -1.0f, 1.0f);
        }

        // Only a touch outside both bands yields zero. Any nonzero strength later becomes at least
        // minVelocity in size.
        if (newElement2 == 0.0f) {
            return 0.0f;
        }
        // The rate grows with the target size, so a taller list scrolls faster for the same touch
        // depth.
        float rate = this.rampUp[ampKy] * filesDir2;
        if (newElement2 > 0.0f) {
            return clamp(newElement2 * rate, this.minVelocity[ampKy], this.maxVelocity[ampKy]);
        }
        return -clamp(-newElement2 * rate, this.minVelocity[ampKy], this.maxVelocity[ampKy]);
    }

    /**
     * Returns a strength between 0 and 1 for a touch at distance lower from an edge whose band is
     * receiver wide. A zero-width band always gives 0.
     */
    public final float computeEdgeFactor(float lower, float receiver) {
        if (receiver == 0.0F) {
            return 0.0F;
        } else {
            int type = this.edgeType;
            if (type != 0 && type != 1) {
                // Edge type 2 only reacts outside the view and grows with the distance beyond the
                // edge, measured in band widths.
                if (type == 2 && lower < 0.0F) {
                    return lower / -receiver;
                }
            } else if (lower < receiver) {
                if (lower >= 0.0F) {
                    // Linear falloff inside the band: at the edge this is 1, and at the band's
                    // inner border it is 0.
                    return 1.0F - lower / receiver;
                }

                // Negative distance means the touch has left the view. With edge type 1 this keeps
                // full speed only once scrolling has begun.
                if (this.scrolling && type == 1) {
                    return 1.0F;
                }
            }

            return 0.0F;
        }
    }

    public final void updateScroll() {
        if (this.stopping) {
            this.scrolling = false;
        } else {
            ScrollState state = this.scrollState;
            long timeVal = AnimationUtils.currentAnimationTimeMillis();
            // Time since startTime is clamped into 0..maxDurationMs. With the 500 ms set here, a
            // 700 ms gap stores 500.
            int elapsed = (int) (timeVal - state.startTime);
            elapsed = elapsed > state.maxDurationMs ? state.maxDurationMs : (elapsed < 0 ? 0 : elapsed);
            state.clampedElapsed = elapsed;
            state.scrollDelta = state.computeScroll(timeVal);
            state.lastTime = timeVal;
        }
    }

    /**
     * Reports whether the list can still move in the direction given by the sign of dy; dx has no
     * effect on the result.
     */
    public final boolean canScrollFurther() {
        float dy = this.scrollState.dy;
        // When dy is 0, 0/0 is NaN, and casting NaN to int gives 0, so a zero velocity reports no
        // room to scroll.
        int direction = (int) (dy / Math.abs(dy));
        Math.abs(this.scrollState.dx);
        boolean canScroll = false;
        if (direction != 0) {
            ListPopup list = this.hostList;
            int count = list.getCount();
            // An empty adapter never scrolls, which also keeps getChildAt from being reached with
            // no children.
            if (count != 0) {
                int childCount = list.getChildCount();
                int firstVisible = list.getFirstVisiblePosition();
                if (direction > 0) {
                    // Forward movement is possible while items lie past the last visible row, or
                    // the last child is cut off at the bottom.
                    if (firstVisible + childCount < count || list.getChildAt(childCount - 1).getBottom() > list.getHeight()) {
                        canScroll = true;
                    }
                } else if (direction < 0) {
                    // Backward movement is possible while rows lie above the first visible one, or
                    // the first child is cut off at the top.
                    if (firstVisible > 0 || list.getChildAt(0).getTop() < 0) {
                        canScroll = true;
                    }
                }
            }
        }

        return canScroll;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        } else {
            switch (event.getActionMasked()) {
                // Down resets the touch flags and then deliberately falls through to the move
                // case, so the first touch also computes velocities.
                case 0:
                    this.touchActive = true;
                    this.animating = false;
                case 2:
                    float x = event.getX();
                    float width = view.getWidth();
                    ListView listView = this.listView;
                    // Each axis compares the touch position against the touched view's size and
                    // scales by the list's size.
                    float dx = this.computeDelta(0, x, width, listView.getWidth());
                    float dy = this.computeDelta(1, event.getY(), view.getHeight(), listView.getHeight());
                    ScrollState state = this.scrollState;
                    state.dx = dx;
                    state.dy = dy;
                    // A scroll is started only when none is running and the list has room in the
                    // dy direction. Repeated move events during a scroll only update dx and dy.
                    if (!this.scrolling && canScrollFurther()) {
                        if (this.scrollRunnable == null) {
                            this.scrollRunnable = new CurveRepeatRunnable(this, 2);
                        }

                        this.scrolling = true;
                        this.stopping = true;
                        boolean postDelayed = true;
                        // The first start after a down waits delayMillis. Once animating is set,
                        // or when the delay is not positive, the runnable runs immediately.
                        if (this.animating || this.delayMillis <= 0) {
                            postDelayed = false;
                        }

                        if (postDelayed) {
                            CurveRepeatRunnable runnable = this.scrollRunnable;
                            listView.postOnAnimationDelayed(runnable, (long) this.delayMillis);
                        } else {
                            this.scrollRunnable.run();
                        }

                        this.animating = true;
                    }
                    break;
                // Up (1) and cancel (3) both go to updateScroll. Other actions are ignored.
                case 1:
                case 3:
                    updateScroll();
                    break;
            }

            // Always returns false, so the touch still reaches the view's own handling.
            return false;
        }
    }
}
