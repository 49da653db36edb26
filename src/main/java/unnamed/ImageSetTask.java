/*
 * Sets an ImageView's drawable to the gradient in a GradientBuilder when run as a no-argument
 * callback, returning ZG0.a.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageSetTask extends KotlinLambda implements ValueProducer {
    final ImageView view;

    final GradientBuilder gradientBuilder;

    @Override
    public Object invoke() {
        applyGradient();
        return ZG0.a;
    }

    public final void applyGradient() {
        // The gradient is read when this runs, not when the task is built, so the view shows
        // whatever drawable the builder holds at call time.
        this.view.setImageDrawable(this.gradientBuilder.gradient);
    }

    public ImageSetTask(ImageView imageView, GradientBuilder gradientBuilder) {
        super(0);
        this.view = imageView;
        this.gradientBuilder = gradientBuilder;
    }
}
