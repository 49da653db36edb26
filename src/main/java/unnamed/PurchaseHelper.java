package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.menu.maker.core.reminder.broadcastreceiver.AlarmReceiver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Arms the reminder alarms that AlarmReceiver turns into notifications: code 333, the daily check
 * for three days without use, at the stored reminder time; code 444, the "trial ends soon" notice,
 * at the time stored in "free_trial_notification_time". Exact alarms are used when the system
 * allows them, inexact ones otherwise.
 */
public final class PurchaseHelper {

    public static final int CODE_INACTIVITY_REMINDER = 333;
    public static final int CODE_TRIAL_ENDING = 444;

    public final Context context;

    public PurchaseHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Arms both reminders after the user has started a trial and allowed notifications.
     */
    public void start() {
        scheduleReminder();
        scheduleNotification();
    }

    public void launchPurchase() {
        start();
    }

    /**
     * Re-arms both reminders, for example after the exact-alarm permission has changed.
     */
    public void refreshPurchase() {
        start();
    }

    /**
     * Arms the daily inactivity check for the next occurrence of the stored reminder time.
     */
    public void scheduleReminder() {
        DateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Calendar time = Calendar.getInstance();
        try {
            Date reminder = format.parse(AppSettings.getInstance().getReminderTime());
            Calendar fixed = Calendar.getInstance();
            fixed.setTime(reminder);
            time.set(Calendar.HOUR_OF_DAY, fixed.get(Calendar.HOUR_OF_DAY));
            time.set(Calendar.MINUTE, fixed.get(Calendar.MINUTE));
        } catch (ParseException | NullPointerException e) {
            time.set(Calendar.HOUR_OF_DAY, 10);
            time.set(Calendar.MINUTE, 0);
        }
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (!time.after(Calendar.getInstance())) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        scheduleAlarm(time, CODE_INACTIVITY_REMINDER);
    }

    /**
     * Arms the trial-ending notice at "free_trial_notification_time"; nothing when no time is
     * stored or it has passed.
     */
    public void scheduleNotification() {
        SharedPreferences preferences = AppSettings.getInstance().preferences;
        long when = preferences != null ? preferences.getLong("free_trial_notification_time", 0L) : 0L;
        if (when <= System.currentTimeMillis()) {
            return;
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(when);
        scheduleAlarm(time, CODE_TRIAL_ENDING);
    }

    /**
     * Arms the alarm for the given code at the given time, replacing an earlier one of that code.
     */
    public void scheduleAlarm(Calendar time, int code) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null || time == null) {
            return;
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("code", code);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long triggerAt = time.getTimeInMillis();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        } catch (SecurityException e) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
