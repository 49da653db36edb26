/*
 * Dialog click listener that finishes the host activity held by the given ScanResultHost on any
 * button click, whichever button it is.
 */
package unnamed;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ScanResultHost activity;

    public FinishOnClickListener(ScanResultHost scanResultHost) {
        this.activity = scanResultHost;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.hostActivity.finish();
    }
}
