package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * End of SignupFragment's image fade-out: the next image (imageRes) is shown and faded in over
 * 500 ms, as TitleFadeListener does for the title. Nothing happens without the image view.
 */
public final class ImageFadeListener implements Animation.AnimationListener {
    public final SignupFragment host;
    public final int imageRes;

    public ImageFadeListener(SignupFragment host, int imageRes) {
        this.host = host;
        this.imageRes = imageRes;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (host.imgView != null) {
            host.imgView.setImageResource(imageRes);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500L);
            host.imgView.startAnimation(fadeIn);
        }
    }
}
