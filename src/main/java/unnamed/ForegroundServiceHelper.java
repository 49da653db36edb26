/*
 * Static helpers that put a WorkManager SystemForegroundService into the foreground with a given
 * notification id, notification and service type. The second helper catches the two exceptions
 * Android throws when the start is refused or not permitted, so they do not reach the caller.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceHelper {

    public static void startForegroundCompat(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }

    public static void startForegroundSafely(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        // ForegroundServiceStartNotAllowedException exists from Android 12 (API 31).
        try {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException foregroundServiceStartException) {
            AppLogger instance = AppLogger.getInstance();
            int tag = SystemForegroundService.g;
        } catch (SecurityException securityException) {
            AppLogger instance = AppLogger.getInstance();
            int tag = SystemForegroundService.g;
        }
    }
}
