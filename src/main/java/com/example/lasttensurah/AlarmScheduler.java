/*
 * Schedules and cancels one daily wake-up broadcast to AlarmReceiver at 6:00 AM. scheduleDaily
 * works out the next 6:00 AM and passes it to scheduleAlarm, which registers a repeating alarm,
 * and cancelAlarm rebuilds a matching PendingIntent to remove it. Both paths key the alarm on the
 * shared alarmId, so they must keep the same receiver class and request code to match.
 */
package com.example.lasttensurah;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler
{
    private Context context;
    /**
     * Request code for the PendingIntent and the value of the "ID" extra; scheduling again with it
     * replaces the earlier alarm instead of adding a second one.
     */
    static int alarmId = 1212;

    public AlarmScheduler(Context c)
    {
        context = c;
    }

    /**
     * Sets a repeating daily alarm starting at the given time
     * @param context
     * @param time
     */
    private void scheduleAlarm(Context context, Calendar time) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("ID", String.valueOf(alarmId));

        PendingIntent sender = PendingIntent.getBroadcast(
                context, alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);

    }

    /**
     * Sets the alarm to be triggered daily
     */
    public void scheduleDaily()
    {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR, 6);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.AM_PM, Calendar.AM);

        // If 6:00 AM today has already passed, move on one day: run at 7:30 and the first alarm
        // falls tomorrow at 6:00.
        if(System.currentTimeMillis() > cal.getTimeInMillis())
        {
            cal.setTimeInMillis(cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY);

        }

        scheduleAlarm(context, cal);
    }

    /**
     * Cancels the alarm
     */
    public void cancelAlarm()
    {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("ID", String.valueOf(alarmId));

        PendingIntent sender = PendingIntent.getBroadcast(
                context, alarmId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(sender);

        sender.cancel();

    }
}
