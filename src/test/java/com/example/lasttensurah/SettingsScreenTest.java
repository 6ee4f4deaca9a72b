/*
 * Exercises the settings screen under Robolectric. Preferences are written through
 * SettingsPreferences before the activity opens, and the test checks that its controls show them.
 * Clicks on the controls change only what is on screen until save or reset writes the preferences
 * back and finishes the activity. Static helpers open the screen, read which drawable resource an
 * ImageView was inflated from, and work the translation picker. The fields share one application,
 * so whatever a step stores is what the next screen or launch reads, and the AlarmManager shadow
 * shows whether a reminder is left scheduled.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * JUnit builds a fresh instance for each test method, so these three fields are set up again
     * for every test.
     */
    Context app = RuntimeEnvironment.getApplication();
    SettingsPreferences settings = new SettingsPreferences(app);
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * setup() drives the activity through create, start and resume, so it reads the stored
     * preferences right here. Any preference a test relies on must therefore be written before
     * this call.
     */
    static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static int image(SettingsActivity s, int id) {
        // getCreatedFromResId gives the resource id the drawable came from. This lets checked and
        // unchecked states be compared by resource rather than by pixels.
        return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String translation(SettingsActivity s) {
        return ((TextView) s.findViewById(R.id.tvenglish)).getText().toString();
    }

    /** Opens the translation dialog, taps row item (none when it is -1) and presses button. */
    static void chooseTranslation(SettingsActivity s, int item, int button) {
        // The picker only exists after this click, and getLatestDialog returns the most recently
        // shown dialog, so the order matters.
        s.findViewById(R.id.tvenglish).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (item >= 0)
            shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        // Runs the work posted by the button, such as dismissing and updating the text, before the
        // caller reads the translation label.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheSavedSettingsAndSaveWritesWhatTheControlsChanged() {
        // Reciter key 1 should light the second radio, not the first, and translation key 7 should
        // show "Urdu". Alarm key 0 should leave the notification box unchecked, and style 2 should
        // select the third style icon.
        settings.setReceiterKey(1);
        settings.setTranslationKey(7);
        settings.setTransliterationKey(1);
        settings.setAlarmKey(0);
        settings.setFontSize(3);
        settings.setFontStyle(2);
        SettingsActivity s = open();
        assertEquals(R.drawable.radiocheck, image(s, R.id.ivradiouncheck2));
        assertEquals(R.drawable.radiouncheck, image(s, R.id.ivradiouncheck1));
        assertEquals("Urdu", translation(s));
        assertEquals(R.drawable.checkstngs, image(s, R.id.ivtransliteration));
        assertEquals(R.drawable.uncheckstngs, image(s, R.id.ivnotification));
        assertEquals(3, ((SeekBar) s.findViewById(R.id.seek_bar)).getProgress());
        assertEquals(R.drawable.styleselection3, image(s, R.id.Styleicon3));

        // None of these clicks is stored yet; the getters are only checked after ivsave.
        s.findViewById(R.id.linearlayoutreceiter3).performClick();
        assertEquals(R.drawable.radiocheck, image(s, R.id.ivradiouncheck3));
        s.findViewById(R.id.ivtransliteration).performClick();
        assertEquals(R.drawable.uncheckstngs, image(s, R.id.ivtransliteration));
        s.findViewById(R.id.ivnotification).performClick();
        assertEquals(R.drawable.checkstngs, image(s, R.id.ivnotification));
        ((SeekBar) s.findViewById(R.id.seek_bar)).setProgress(1);
        TextView sample = s.findViewById(R.id.tvenglishicon);
        // Text size is in pixels, so dividing by scaledDensity gives sp. Seek bar progress 1
        // should give a 20 sp sample.
        assertEquals(20f, sample.getTextSize() / s.getResources().getDisplayMetrics().scaledDensity, 0.01);
        s.findViewById(R.id.Styleicon2).performClick();
        assertEquals(R.drawable.styleselection2, image(s, R.id.Styleicon2));
        assertEquals(R.drawable.style3, image(s, R.id.Styleicon3));
        // Cancel after tapping item 9 keeps "Urdu", and OK with no tap keeps it too. Only item 2
        // followed by OK changes the label, and that item is later saved as translation key 2.
        chooseTranslation(s, 9, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Urdu", translation(s));
        chooseTranslation(s, -1, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Urdu", translation(s));
        chooseTranslation(s, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals("English (Pickthal)", translation(s));

        s.findViewById(R.id.ivsave).performClick();
        assertTrue(s.isFinishing());
        // Each saved value comes from a control: the third reciter row saves reciter key 2, the
        // seek bar at 1 saves font size 1, and the second style icon saves font style 1. Turning
        // the notification on saves alarm key 1 and schedules an alarm.
        assertEquals(2, settings.getReceiterKey());
        assertEquals(2, settings.getTranslationKey());
        assertEquals(0, settings.getTransliterationKey());
        assertEquals(1, settings.getAlarmKey());
        assertEquals(1, settings.getFontSize());
        assertEquals(1, settings.getFontStyle());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // The alarm key is now 1, so one click turns it off. Saving then writes 0 and leaves no
        // alarm scheduled.
        s = open();
        s.findViewById(R.id.ivnotification).performClick();
        s.findViewById(R.id.ivsave).performClick();
        assertEquals(0, settings.getAlarmKey());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void resetAsksFirstNoKeepsEverythingYesClearsAndClosesAndTheNextLaunchKeepsTheBookmarks() {
        settings.setAlarmKey(0);
        LaunchTest.launch();
        BookmarkDatabase db = new BookmarkDatabase(app).open();
        db.insertBookmark("Al-Fil", 0, 2);
        db.close();
        // Translation key 5 and one stored bookmark give the reset something visible to clear or
        // keep.
        settings.setTranslationKey(5);
        SettingsActivity s = open();
        s.findViewById(R.id.ivrefresh).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Answering no only closes the dialog, leaving the screen open and key 5 in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(s.isFinishing());
        assertEquals(5, settings.getTranslationKey());

        s.findViewById(R.id.ivrefresh).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(s.isFinishing());
        // Yes resets the translation to 0 and sets the alarm key to 1, even though it was 0
        // before.
        assertEquals(0, settings.getTranslationKey());
        assertEquals(1, settings.getAlarmKey());

        // Reset stores alarm key 1 but schedules nothing; the alarm only appears after the next
        // launch, and the bookmark survives.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        LaunchTest.launch();
        assertEquals(1, db.open().getAllBookmarks().size());
        db.close();
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
