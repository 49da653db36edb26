/*
 * Handles alarm broadcasts that drive reminder notifications and keeps the daily reminder alarm
 * going. On Android 12 and later, a change in exact-alarm permission refreshes purchase state and
 * stamps today as the last-use date. When the intent carries extras, its "code" picks the work:
 * 333 posts an inactivity reminder once three or more days have passed since the stored use date,
 * and 444 posts a silent free-trial-ending notice. Both require isFreeTrialActive to report true.
 * Whatever the code, the same code is then scheduled again for the next day at the saved reminder
 * time.
 */
package com.menu.maker.core.reminder.broadcastreceiver;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_SplashActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppSettings;
import unnamed.AppUtils;
import androidx.core.app.NotificationCompat;
import unnamed.DateHelper;
import unnamed.PurchaseHelper;

public class AlarmReceiver extends BroadcastReceiver {
    public Context appContext;
    public Bitmap notificationIcon;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The context and large icon are refreshed on every broadcast, and the icon is decoded
        // even when no notification is posted.
        this.notificationIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_notification);
        this.appContext = context;
        // The API level guard matches this action, which exists only from Android 12. Writing
        // app_use_date here restarts the three-day inactivity count that the 333 branch reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppUtils.isContextAlive(context) && intent != null && intent.getAction() != null && !intent.getAction().isEmpty() && intent.getAction().equals("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED") && AppUtils.isContextAlive(this.appContext)) {
            PurchaseHelper _context = new PurchaseHelper(this.appContext);
            _context.refreshPurchase();
            AppSettings settings = AppSettings.getInstance();
            String dateStr = DateHelper.dateFormat.format(new Date());
            ((SharedPreferences.Editor) settings.editor).putString("app_use_date", dateStr);
            ((SharedPreferences.Editor) settings.editor).apply();
        }

        if (AppUtils.isContextAlive(context) && intent != null && intent.getExtras() != null) {
            // Bundle.getInt yields 0 when "code" is absent, so an alarm without a code shows
            // nothing but is still rescheduled below with code 0.
            int intCode = intent.getExtras().getInt("code");
            if (intCode != 333) {
                if (intCode == 444) {
                    intent.getExtras().getInt("code");
                    if (AppSettings.getInstance().isFreeTrialActive(context)) {
                        Intent mainActIntent = new Intent(context, MM_SplashActivity.class);
                        mainActIntent.putExtra("is_come_from_free_trial_notification", true);
                        mainActIntent.setFlags(268468224);
                        // Casting the millisecond clock to int keeps its low 32 bits, giving a
                        // request code that differs between broadcasts so each notification gets
                        // its own pending intent.
                        int reqCode = (int) Calendar.getInstance().getTimeInMillis();
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, reqCode, mainActIntent, PendingIntent.FLAG_IMMUTABLE);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText("We hope you\u2019re enjoying Menu Maker! Your trial ends soon \u2014 stay creative by keeping your plan active.");
                        // The "_silent" suffix keeps this low-importance, soundless channel
                        // separate from the default channel used for inactivity reminders, since a
                        // channel's importance cannot be changed once it is created.
                        String CHANNEL_ID = context.getString(R.string.app_name) + "_silent";
                        String CHANNEL_NAME = context.getString(R.string.app_name) + " Silent";
                        String CHANNEL_DESCRIPTION = context.getString(R.string.app_name) + " Silent Alert";

                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                        mChannel.setDescription(CHANNEL_DESCRIPTION);
                        mChannel.enableVibration(false);
                        mChannel.setSound(null, null); // <-- No sound

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.createNotificationChannel(mChannel);

                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
                        mBuilder.setSmallIcon(R.drawable.ic_notification);
                        mBuilder.setContentText("We hope you\u2019re enjoying Menu Maker! Your trial ends soon \u2014 stay creative by keeping your plan active.");
                        mBuilder.setContentTitle("Your free trial is almost over");
                        mBuilder.setStyle(bigTextStyle);
                        mBuilder.setSound(null);
                        mBuilder.setLargeIcon(this.notificationIcon);
                        mBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        // A single zero entry means a zero delay and then no vibration on builds
                        // that use the builder's pattern; on channel-based builds the channel
                        // settings above govern.
                        mBuilder.setVibrate(new long[]{0L});
                        mBuilder.setPriority(Notification.PRIORITY_LOW);
                        mBuilder.setAutoCancel(true);
                        mBuilder.setContentIntent(pendingIntent);
                        // Fixed id 3731 makes a repeat trial notice replace the previous one
                        // instead of stacking, and it differs from 3730 so both kinds can be shown
                        // at once.
                        notificationManager.notify(3731, mBuilder.build());
                    }
                }
            } else {
                intent.getExtras().getInt("code");
                // "3_day" reads as true when it was never stored, so the inactivity reminder is on
                // by default.
                if (AppSettings.getInstance().isFreeTrialActive(context)
                        && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("3_day", true)) {
                    String lastDateStr = ((SharedPreferences) AppSettings.getInstance().preferences).getString("app_use_date", "");
                    String todayDateStr = DateHelper.dateFormat.format(new Date());
                    // An empty or missing use date skips the reminder, so nothing fires until a
                    // date has been recorded.
                    if (lastDateStr != null && !lastDateStr.equals("")) {
                        // Both dates go through the same normalize and parse steps so daysBetween
                        // compares values in one form; parse may return null, which the check
                        // below screens out.
                        lastDateStr = DateHelper.normalize(lastDateStr);
                        todayDateStr = DateHelper.normalize(todayDateStr);
                        Date lastDate = DateHelper.parse(lastDateStr);
                        Date todayDate = DateHelper.parse(todayDateStr);
                        Objects.toString(lastDate);
                        Objects.toString(todayDate);
                        if (lastDate != null && todayDate != null) {
                            long timeDiff = DateHelper.daysBetween(lastDate, todayDate);
                            // A daysBetween of 3 or more notifies and 2 does not, and the check
                            // repeats on each later alarm until the use date is refreshed.
                            if (timeDiff >= 3L) {
                                String msg = String.format("It has been a few days since you have used the %1$s app.", context.getString(R.string.app_name));
                                Intent mainActIntent = new Intent(context, MM_SplashActivity.class);
                                mainActIntent.setFlags(268468224);
                                int reqCode = (int) Calendar.getInstance().getTimeInMillis();
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, reqCode, mainActIntent, PendingIntent.FLAG_IMMUTABLE);
                                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                                bigTextStyle.bigText(msg);
                                String CHANNEL_ID = context.getString(R.string.app_name);
                                String CHANNEL_NAME = context.getString(R.string.app_name) + " Alert";
                                String CHANNEL_DESCRIPTION = context.getString(R.string.app_name) + " Alert";
                                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                                mChannel.setDescription(CHANNEL_DESCRIPTION);
                                mChannel.enableVibration(true);
                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.createNotificationChannel(mChannel);
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
                                mBuilder.setSmallIcon(R.drawable.ic_notification);
                                mBuilder.setContentText(msg);
                                mBuilder.setStyle(bigTextStyle);
                                mBuilder.setLargeIcon(this.notificationIcon);
                                mBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                                mBuilder.setVibrate(new long[]{1000L, 1000L});
                                mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                                mBuilder.setPriority(Notification.PRIORITY_HIGH);
                                mBuilder.setAutoCancel(true);
                                mBuilder.setContentIntent(pendingIntent);
                                // Fixed id 3730 means a newer inactivity reminder replaces an
                                // older one still on screen.
                                notificationManager.notify(3730, mBuilder.build());
                            }
                        }
                    }
                }
            }
            // scheduleAlarm on this helper books the next alarm, and passing intCode keeps each
            // chain on its own notification type.
            PurchaseHelper purchase = new PurchaseHelper(context);
            Locale local = Locale.getDefault();
            // The stored reminder time must match "h:mm a" in the device's default locale, such as
            // "9:30 PM".
            DateFormat currentFormat = new SimpleDateFormat("h:mm a", local);
            Calendar reminderCal = Calendar.getInstance();

            try {
                // Only the hour and minute of the parsed time are used. If parsing throws, the
                // catch only logs, and this broadcast schedules no next alarm.
                Date lastTime = currentFormat.parse(AppSettings.getInstance().getReminderTime());
                Calendar fixed = Calendar.getInstance();
                fixed.setTime(lastTime);

                // ✅ Next day
                reminderCal.add(Calendar.DAY_OF_MONTH, 1);
                // HOUR_OF_DAY turns the 12-hour text into 24-hour form: a broadcast on Monday with
                // "9:30 PM" stored sets Tuesday 21:30:00.
                reminderCal.set(Calendar.HOUR_OF_DAY, fixed.get(Calendar.HOUR_OF_DAY));
                reminderCal.set(Calendar.MINUTE, fixed.get(Calendar.MINUTE));
                reminderCal.set(Calendar.SECOND, 0);

                // ✅ Schedule next occurrence
                purchase.scheduleAlarm(reminderCal, intCode);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
