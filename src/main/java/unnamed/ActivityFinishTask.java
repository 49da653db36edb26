/*
 * Runnable that ends the scan screen of a ScanResultHost, either by finishing its activity
 * outright or by first setting a cancelled result and then handing off to finishScan.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ActivityFinishTask implements Runnable {
    public final int type;
    public final ScanResultHost host;

    public ActivityFinishTask(ScanResultHost host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void run() {
        // Type 0 only finishes. Any other type reports RESULT_CANCELED with
        // TIMEOUT=true before finishScan.
        if (type == 0) {
            host.activity.finish();
        } else {
            ScanResultHost host = this.host;
            // The result intent reuses the scan action and carries only the TIMEOUT extra, so
            // whoever reads the result sees a cancel marked as a timeout rather than a scanned
            // value.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("TIMEOUT", true);
            host.activity.setResult(Activity.RESULT_CANCELED, intent);
            host.finishScan();
        }
    }
}
