/*
 * Runnable that switches its TextEditDialog to tab 2 when run; mode 0 and every other mode value
 * lead to that same switchTab(2) call.
 */
package unnamed;

public final class ScheduledTask implements Runnable {
    public final TextEditDialog owner;
    public final int mode;

    public ScheduledTask(TextEditDialog tf, int targetVal) {
        this.mode = targetVal;
        this.owner = tf;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TextEditDialog tf = owner;
                tf.switchTab(2);
                return;
            }
            default: {
                TextEditDialog tf = owner;
                tf.switchTab(2);
                return;
            }
        }
    }
}
