/*
 * Rebuilds the tabs of the holder's owner through TextEffectSheet.populateTabs when run.
 */
package unnamed;

public final class DelayedUpdateRunnable implements Runnable {

    public final int mode;
    public final CategoryResponseListener holder;

    public DelayedUpdateRunnable(CategoryResponseListener holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode make the identical call, so mode has no effect.
        switch (this.mode) {
            case 0:
                TextEffectSheet.populateTabs(this.holder.owner);
                break;
            default:
                TextEffectSheet.populateTabs(this.holder.owner);
                break;
        }
    }
}
