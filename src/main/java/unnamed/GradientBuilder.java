/*
 * Configures a GradientShaderDrawable of a chosen type through the factory methods and setters,
 * then passes the builder to BackgroundSetter to put the result on a view. Each setter writes
 * fields on the one shared drawable, sets its dirty flag and calls invalidateSelf, so the drawable
 * is redrawn with the new values.
 */
package unnamed;

import android.view.View;

public final class GradientBuilder {
    public final GradientShaderDrawable gradient;

    public GradientBuilder(GradientType type, Float radius) {
        // The type must be non-null, but the radius may be null, which is what the linear and
        // sweep factories pass.
        Preconditions2.checkNotNullParameter(type, "type");
        this.gradient = new GradientShaderDrawable(type, radius);
    }

    public static final GradientBuilder linear() {
        return new GradientBuilder(GradientType.LINEAR, null);
    }

    /**
     * Only the radial type is given a radius; the other factories leave it null.
     */
    public static final GradientBuilder radial(Float radius) {
        return new GradientBuilder(GradientType.RADIAL, radius);
    }

    public static final GradientBuilder sweep() {
        return new GradientBuilder(GradientType.SWEEP, null);
    }

    public final void setAngle(float angle) {
        GradientShaderDrawable gradientShaderDrawable = this.gradient;
        gradientShaderDrawable.angle = angle;
        gradientShaderDrawable.dirty = true;
        gradientShaderDrawable.invalidateSelf();
    }

    public final void setCenter(float centerX, float centerY) {
        GradientShaderDrawable gradientShaderDrawable = this.gradient;
        gradientShaderDrawable.centerX = centerX;
        gradientShaderDrawable.centerY = centerY;
        // hasCenter records that an explicit center has been set, apart from the coordinate values
        // themselves.
        gradientShaderDrawable.hasCenter = true;
        gradientShaderDrawable.dirty = true;
        gradientShaderDrawable.invalidateSelf();
    }

    public final void setColors(int[] colors) {
        Preconditions2.checkNotNullParameter(colors, "colors");
        GradientShaderDrawable gradientShaderDrawable = this.gradient;
        gradientShaderDrawable.colors = colors;
        gradientShaderDrawable.dirty = true;
        gradientShaderDrawable.invalidateSelf();
    }

    public final void applyTo(View view) {
        Preconditions2.checkNotNullParameter(view, "view");
        // BackgroundSetter receives the whole builder rather than the drawable, and the gradient
        // field is final, so setters called after this still change the same drawable instance.
        new BackgroundSetter(view, this).invoke();
    }
}
