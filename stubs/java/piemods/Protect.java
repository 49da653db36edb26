// Stand-in for the piemods anti-tamper helper (not served here): the one call the Application makes.
package piemods;

import android.util.Log;

/**
 * initDcc is the start-up hook of the original helper; the stand-in has nothing to check and only
 * logs the call.
 */
public final class Protect {

    private Protect() {
    }

    public static void initDcc() {
        Log.d("Protect", "initDcc");
    }
}
