/*
 * Robolectric tests of the background parts. AlarmReceiver posts notification 2, naming a surah
 * and opening MainActivity at it. BootReceiver re-creates the daily alarm according to the
 * notification setting. AlarmScheduler sets the first trigger at 06:00 local time and cancelAlarm
 * removes it. BookmarkDatabase copies its file once, stores, reads and deletes bookmarks, and
 * copies again when the copy state is set back to 1.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    Context app = RuntimeEnvironment.getApplication();
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Test
    public void theDailyNotificationNamesASurahAndOpensIt() {
        new AlarmReceiver().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("Last Ten Surahs", notification.extras.getString(Notification.EXTRA_TITLE));
        String name = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The notification text is looked up in the English surah names. Its index must equal the
        // "pos" extra, so the text and the opened surah agree.
        int pos = Arrays.asList(app.getResources().getStringArray(R.array.Surahsengarray)).indexOf(name);
        assertTrue(pos >= 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pos, open.getIntExtra("pos", -1));
    }

    @Test
    public void afterBootTheAlarmFollowsTheNotificationSetting() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // With the alarm key at 0, the same boot broadcast must leave no alarm scheduled.
        new SettingsPreferences(app).setAlarmKey(0);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    /** Schedules with the clock showing localHour in a zone chosen for it; returns the first trigger. */
    Calendar firstTriggerAt(int localHour) {
        TimeZone before = TimeZone.getDefault();
        // Picks an offset that moves the current UTC hour to localHour. For example, at UTC 22
        // with localHour 3, floorMod(-19, 24) is 5, giving GMT+5. At UTC 13 with localHour 9 the
        // offset is 20, which is above 14, so GMT-4 is used instead and still shows 9. Minutes are
        // left as in UTC.
        int offset = Math.floorMod(localHour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 14 ? "-" + (24 - offset) : "+" + offset)));
        try {
            new AlarmScheduler(app).scheduleDaily();
            Calendar trigger = Calendar.getInstance();
            // The Calendar is created while the chosen zone is the default and keeps that zone, so
            // its hour reads in local time even after the old zone is restored.
            trigger.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
            return trigger;
        } finally {
            // Restoring the default in finally keeps the changed zone from leaking into later
            // tests, even if scheduling throws.
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void theFirstTriggerIsSixOClockTodayOrTomorrowAndCancelMatchesIt() {
        // At 3 o'clock local time, 06:00 is still ahead, so the trigger falls the same day, 2 to 3
        // hours away. At 9 o'clock it has passed, so the trigger falls tomorrow, just over 20
        // hours away.
        Calendar early = firstTriggerAt(3), late = firstTriggerAt(9);
        for (Calendar trigger : new Calendar[] {early, late}) {
            assertEquals(6, trigger.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, trigger.get(Calendar.MINUTE));
        }
        long now = System.currentTimeMillis();
        assertTrue(early.getTimeInMillis() - now < 4 * 3600 * 1000L && early.getTimeInMillis() > now);
        assertTrue(late.getTimeInMillis() - now > 20 * 3600 * 1000L);

        // The alarm is gone after cancelAlarm, so the cancel matches what scheduleDaily
        // registered.
        new AlarmScheduler(app).cancelAlarm();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void bookmarkDatabaseIsCopiedOnceAndStoresReadsAndDeletes() throws Exception {
        BookmarkDatabase db = new BookmarkDatabase(app);
        // The first prepareDatabase copies the file and sets the state to 2. Later it leaves the
        // copy, and the bookmark, alone while the state is 2. Once the state is set to 1 it copies
        // again, and the bookmark is lost.
        db.prepareDatabase();
        db.close();
        assertEquals(2, new SettingsPreferences(app).getDatabaseCopyState());
        db.open();
        assertTrue(db.insertBookmark("Al-Kawthar", 3, 2) > 0);
        Bookmark saved = db.getAllBookmarks().get(0);
        assertEquals("Al-Kawthar", saved.getSurahName());
        assertEquals("3", saved.getSurahNo());
        assertEquals("2", saved.getAyahNo());
        android.database.Cursor ayahs = db.getAyahsForSurah(3);
        assertTrue(ayahs.moveToFirst());
        // The first column of the first row is 2, the ayah stored above for surah 3.
        assertEquals(2, ayahs.getInt(0));
        ayahs.close();
        // Ayah 1 of surah 3 was never stored, so the delete returns false and one bookmark
        // remains.
        assertFalse(db.deleteBookmark(3, 1));
        db.close();

        db.prepareDatabase();
        db.close();
        assertEquals(1, db.open().getAllBookmarks().size());
        db.close();
        new SettingsPreferences(app).setDatabaseCopyState(1);
        db.prepareDatabase();
        db.close();
        assertEquals(0, db.open().getAllBookmarks().size());
        db.close();
    }
}
