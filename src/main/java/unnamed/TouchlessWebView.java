/*
 * WebView that still runs its normal touch and click handling but always reports the events as
 * unhandled, so its parent can take them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchlessWebView extends WebView {

	@Override
	public final boolean onTouchEvent(MotionEvent motionevent) {
		super.onTouchEvent(motionevent);
		return false;
	}

	@Override
	public final boolean performClick() {
		super.performClick();
		return false;
	}

	public TouchlessWebView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}
}
