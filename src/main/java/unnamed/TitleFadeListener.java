/*
 * Animation listener that acts when a preceding animation ends. It sets the signup fragment's
 * title text to the stored string and fades it in from transparent to opaque over 500 ms. Start
 * and repeat events are ignored.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class TitleFadeListener implements Animation.AnimationListener {
    public final SignupFragment host;
    public final String title;

    public TitleFadeListener(SignupFragment host, String title) {
        this.host = host;
        this.title = title;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SignupFragment host = this.host;
        // When tvTitle is null, neither the text change nor the fade happens.
        if (host.tvTitle != null) {
            host.tvTitle.setText(this.title);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500L);
            host.tvTitle.startAnimation(alphaAnimation);
        }
    }
}
