/*
 * Runnable for the background remover screen in which mode picks one step: 0 advances the progress
 * bar by one, 1 starts the stored animation on the animated view, and any other value shows the
 * stage-two text and schedules the next step.
 */
package unnamed;

import android.widget.TextView;

import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

/**
 * Runnable for UI updates of the background remover screen.
 */
public final class TabUpdateTask implements Runnable {
    public final int mode;
    public final ObBgRemoverMainActivityTab tab;

    public TabUpdateTask(ObBgRemoverMainActivityTab tab, int mode) {
        this.mode = mode;
        this.tab = tab;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Update visible progress bar value
                if (tab.progressBar != null) {
                    tab.progressBar.incrementProgressBy(1);

                    int progress = tab.progressBar.getProgress();

                    // Each run schedules the next step, except at 33 and 66, where
                    // onStageReached(false) takes over. Example: 65 becomes 66, so this run
                    // schedules nothing.
                    if (progress == 33 || progress == 66) {
                        tab.onStageReached(false);
                    } else {
                        tab.scheduleNextProgress();
                    }
                }
                break;
            case 1:
                // Start the animation
                if (tab.animatedView != null) {
                    tab.animatedView.startAnimation(tab.animation);
                }
                break;
            default:
                TextView processingMessage = tab.stageTextView;
                if (processingMessage != null) {
                    processingMessage.setText(com.menu.maker.R.string.obBgRemoverProcessingStage2Text);
                }
                tab.scheduleNextProgress();
                break;
        }
    }
}
