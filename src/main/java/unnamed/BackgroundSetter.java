package unnamed;

import android.view.View;

/**
 * Deferred action that sets the builder's gradient as the view background. The gradient is read
 * when invoked, not at construction.
 */
public final class BackgroundSetter implements ValueProducer {
    final View view;
    final GradientBuilder builder;

    @Override
    public Object invoke() {
        this.applyBackground();
        // A pure side effect: there is no value to hand back.
        return null;
    }

    public final void applyBackground() {
        this.view.setBackgroundDrawable(this.builder.gradient);
    }

    public BackgroundSetter(View view, GradientBuilder builder) {
        this.view = view;
        this.builder = builder;
    }
}
