/*
 * Robolectric tests of app start-up. Launching SplashActivity copies the bookmark database file,
 * sets the copy state in SettingsPreferences to 2 and schedules an alarm. After a delay it opens
 * MainActivity, which lists ten surahs from Al-Fil to An-Nas. The second test launches twice to
 * show that a later launch keeps stored bookmarks and leaves no alarm once the notification
 * setting is 0.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    Context app = RuntimeEnvironment.getApplication();
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * Builds the splash with the MAIN/LAUNCHER intent a home screen sends, then runs it through
     * setup so it is resumed and visible.
     */
    static ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    @Test
    public void splashCopiesDatabaseSetsAlarmAndOpensTheList() {
        ActivityController<SplashActivity> splash = launch();

        assertTrue(app.getDatabasePath("db_last20surah").exists());
        assertEquals(2, new SettingsPreferences(app).getDatabaseCopyState());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // Back is pressed during the splash to show it is ignored: the activity neither finishes
        // nor starts anything early.
        splash.get().onBackPressed();
        assertFalse(splash.get().isFinishing());
        // The two idles bound the delay: nothing has started after 1000 ms, but by 1500 ms
        // MainActivity has been started and the splash is finishing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.listview);
        // populateItems builds the adapter's row views so that getChildAt and findViewById on a
        // row return real views.
        shadowOf(list).populateItems();
        assertEquals(10, list.getChildCount());
        assertEquals("Al-Fil", ((TextView) list.getChildAt(0).findViewById(R.id.tvname)).getText().toString());
        assertEquals("An-Nas", ((TextView) list.getChildAt(9).findViewById(R.id.tvname)).getText().toString());
    }

    @Test
    public void theNextLaunchKeepsTheBookmarksAndFollowsTheNotificationSetting() {
        launch();
        BookmarkDatabase db = new BookmarkDatabase(app).open();
        db.insertBookmark("Al-Fil", 0, 2);
        db.close();
        // A key of 0 between the launches turns the daily notification off, so the second launch
        // must leave no alarm scheduled.
        new SettingsPreferences(app).setAlarmKey(0);

        launch();
        db.open();
        assertEquals(1, db.getAllBookmarks().size());
        db.close();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
