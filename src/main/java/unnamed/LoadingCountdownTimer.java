/*
 * Drives the animated dots on a loading label for four editor activities, picked by type 0 to 3
 * (any other value is treated as 3). Types 0 and 1 set dotText to ".", ".." or "..." and types 2
 * and 3 set a "Downloading" label. Each tick adds one to the shared counter[0] and maps 1, 2 and 3
 * to one, two and three dots. A value above 3 matches no branch and leaves the label unchanged. On
 * finish the counter is reset and a new timer with a fresh counter replaces the host's timer
 * field, so the host can always cancel the one now running. Types 2 and 3 first call the host's
 * cancelLoadingTimer before the replacement.
 */
package unnamed;

import android.os.CountDownTimer;

import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

/**
 * Cycles trailing dots on a loading label every 300 ms and, when the 900 ms run
 * finishes, starts a fresh timer on the host activity so the animation loops.
 */
public final class LoadingCountdownTimer extends CountDownTimer {
    public final BaseActivity activity;
    public final int type;
    /**
     * Kept in an array so the count is shared by reference; only index 0 is used.
     */
    public final int[] counter;

    public LoadingCountdownTimer(BaseActivity activity, int[] counter, int type) {
            // Ticks come about every 300 ms during a 900 ms run, so the counter usually reaches 1,
            // 2 and perhaps 3 before onFinish.
            super(900L, 300L);
            this.activity = activity;
            this.type = type;
            this.counter = counter;
    }



    @Override
    public void onTick(long millisUntilFinished){
        switch (type) {
            case 0:
                this.counter[0] = this.counter[0] + 1;
                if (this.counter[0] == 1) {
                    ((MM_EditActivity) this.activity).dotText.setText(".");
                } else if (this.counter[0] == 2) {
                    ((MM_EditActivity) this.activity).dotText.setText("..");
                } else if (this.counter[0] == 3) {
                    ((MM_EditActivity) this.activity).dotText.setText("...");
                }
                break;
            case 1:
                this.counter[0] = this.counter[0] + 1;
                if (this.counter[0] == 1) {
                    ((MM_EditActivityTab) this.activity).dotText.setText(".");
                } else if (this.counter[0] == 2) {
                    ((MM_EditActivityTab) this.activity).dotText.setText("..");
                } else if (this.counter[0] == 3) {
                    ((MM_EditActivityTab) this.activity).dotText.setText("...");
                }

                break;
            case 2:
                this.counter[0] = this.counter[0] + 1;
                if (this.counter[0] == 1) {
                    ((MM_EditActivity_v2) this.activity).editLabel.setText("Downloading.");
                } else if (this.counter[0] == 2) {
                    ((MM_EditActivity_v2) this.activity).editLabel.setText("Downloading..");
                } else if (this.counter[0] == 3) {
                    ((MM_EditActivity_v2) this.activity).editLabel.setText("Downloading...");
                }
                break;
            default:
                this.counter[0] = this.counter[0] + 1;
                if (this.counter[0] == 1) {
                    ((MM_EditActivity_v2Tab) this.activity).loadingLabel.setText("Downloading.");
                } else if (this.counter[0] == 2) {
                    ((MM_EditActivity_v2Tab) this.activity).loadingLabel.setText("Downloading..");
                } else if (this.counter[0] == 3) {
                    ((MM_EditActivity_v2Tab) this.activity).loadingLabel.setText("Downloading...");
                }
                break;
        }

    }

    @Override
    public void onFinish(){
        switch (this.type) {
            case 0:
                this.counter[0] = 0;
                ((MM_EditActivity) this.activity).loadingTimer = new LoadingCountdownTimer(this.activity, new int[]{0}, 0);
                ((MM_EditActivity) this.activity).loadingTimer.start();
                break;
            case 1:
                this.counter[0] = 0;
                ((MM_EditActivityTab) this.activity).splashTimer = new LoadingCountdownTimer(this.activity, new int[]{0}, 1);
                ((MM_EditActivityTab) this.activity).splashTimer.start();
                break;
            case 2:
                this.counter[0] = 0;
                ((MM_EditActivity_v2) this.activity).cancelLoadingTimer();
                ((MM_EditActivity_v2) this.activity).loadingTimer = new LoadingCountdownTimer(this.activity, new int[]{0}, 2);
                ((MM_EditActivity_v2) this.activity).loadingTimer.start();
                break;
            default:
                this.counter[0] = 0;
                ((MM_EditActivity_v2Tab) this.activity).cancelLoadingTimer();
                ((MM_EditActivity_v2Tab) this.activity).loadingTimer = new LoadingCountdownTimer(this.activity, new int[]{0}, 3);
                ((MM_EditActivity_v2Tab) this.activity).loadingTimer.start();
                break;
        }
    }

}
