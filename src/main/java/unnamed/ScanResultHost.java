package unnamed;

import android.app.Activity;

/**
 * The manager of a QR scan screen: the activity it runs in (its callers name it activity and
 * hostActivity) and the step that ends the scan.
 */
public class ScanResultHost {
    public final Activity activity;
    public final Activity hostActivity;

    public ScanResultHost(Activity activity) {
        this.activity = activity;
        this.hostActivity = activity;
    }

    /**
     * Ends the scan: the screen closes with the result already set.
     */
    public void finishScan() {
        this.activity.finish();
    }
}
