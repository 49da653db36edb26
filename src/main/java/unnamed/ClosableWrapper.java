/*
 * Forwards to resourceStream through ForwardingBase, except close, which closes closeTarget
 * instead.
 */
package unnamed;

public final class ClosableWrapper extends ForwardingBase {
    public final ResourceStream closeTarget;

    public ClosableWrapper(ResourceStream resourceStream, ResourceStream closeTarget) {
        this.closeTarget = closeTarget;
        super(resourceStream);
    }

    @Override
    public final void close() {
        this.closeTarget.close();
    }
}
