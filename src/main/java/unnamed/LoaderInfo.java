/*
 * Connects a DataSourceLoader to a LoaderBase. The constructor registers this object as the
 * loader's listener with id 0, and start and stop calls are forwarded to the loader. A reset drops
 * the held owner and result. deliverPending re-delivers only when both an owner object and a
 * result are held: it calls the base onReset with the result and then deliverResult.
 */
package unnamed;

public final class LoaderInfo extends LoaderBase implements LoadListener {
    public Object pendingData;
    public LoadedResult pendingResult;
    public final DataSourceLoader loader;

    public LoaderInfo(DataSourceLoader dataSourceLoader) {
        this.loader = dataSourceLoader;
        // Id 0 matches the "#0" that toString prints.
        dataSourceLoader.registerListener(0, this);
    }

    @Override
    public final void onStartLoading() {
        this.loader.startLoading();
    }

    @Override
    public final void onStopLoading() {
        this.loader.stopLoading();
    }

    @Override
    public final void onReset(ValueCallback valueCallback) {
        super.onReset(valueCallback);
        // Cleared after the base reset, so deliverPending does nothing until both values are set
        // again.
        this.pendingData = null;
        this.pendingResult = null;
    }

    public final void deliverPending() {
        Object obj = this.pendingData;
        LoadedResult result = this.pendingResult;
        // If either value is null there is nothing to deliver, and the call returns without
        // effect.
        if (obj == null || result == null) {
            return;
        }
        super.onReset(result);
        deliverResult((LifecycleOwner) obj, result);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #0 : ");
        Class<?> cls = this.loader.getClass();
        sb.append(cls.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(cls)));
        sb.append("}}");
        return sb.toString();
    }
}
