/*
 * Builds WindowInsetsCompat values on one platform WindowInsets.Builder, which starts empty or
 * from existing insets. The d to h overrides convert an Insets to its platform form and hand it
 * with builder to a WindowInsetsBuilderHelper call. build runs applyInsetTypes, wraps
 * builder.build() through WindowInsetsCompat.h and passes mInsetsTypeMask to the result's a.o.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends BuilderImpl {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = WindowInsetsBuilderHelper.create();
    }

    public WindowInsetsBuilderImpl(WindowInsetsCompat insets) {
        super(insets);
        WindowInsets pi = insets.toWindowInsets();
        // When toWindowInsets() gives null, the builder starts empty rather than copying the
        // source insets.
        this.builder = pi != null ? WindowInsetsBuilderHelper.createFrom(pi) : WindowInsetsBuilderHelper.create();
    }

    @Override
    public WindowInsetsCompat build() {
        applyInsetTypes();
        WindowInsetsCompat inst = WindowInsetsCompat.h(null, this.builder.build());
        Insets[] typeMask = this.mInsetsTypeMask;
        inst.a.o(typeMask);
        return inst;
    }

    @Override
    public void d(Insets insets) {
        WindowInsetsBuilderHelper.u(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void e(Insets insets) {
        WindowInsetsBuilderHelper.q(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void f(Insets insets) {
        WindowInsetsBuilderHelper.t(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void g(Insets insets) {
        WindowInsetsBuilderHelper.n(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void h(Insets insets) {
        WindowInsetsBuilderHelper.v(this.builder, insets.toPlatformInsets());
    }
}
