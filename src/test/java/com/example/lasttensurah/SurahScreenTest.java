/*
 * Drives the surah reading screen, SurahAlFilActivity, under Robolectric. The "pos" extra picks
 * one of ten surahs, and the stored preferences pick the translation, font and reciter. Before
 * each test the database is prepared and every media file is given a 45 s length. Helpers build
 * rows, read drawables and private fields, step the clock, long-press rows and send swipes.
 * Together they check playback and its highlight, repeat modes, bookmarks, sharing, swiping
 * between surahs, phone calls and the return from settings. Private fields player and ayahPos are
 * read by reflection to check which player and timing table the screen holds.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SurahScreenTest {

    Context app = RuntimeEnvironment.getApplication();
    SettingsPreferences settings = new SettingsPreferences(app);

    /** What the splash prepares, and the host's part: a 45 s length for every recitation file. */
    static void prepare(Context app) throws Exception {
        // Prepares the bookmark database first, so the screens opened afterwards find it ready.
        BookmarkDatabase db = new BookmarkDatabase(app);
        db.prepareDatabase();
        db.close();
        // MediaInfo(45000, 0) means a 45000 ms duration with no preparation delay. This is why
        // play(46000) runs one second past the end of any recitation.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(45000, 0));
    }

    @Before
    public void setUp() throws Exception {
        prepare(app);
        // Each test starts on reciter 0, and a test that needs another reciter sets it itself.
        settings.setReceiterKey(0);
    }

    ActivityController<SurahAlFilActivity> open(Intent extras) {
        return Robolectric.buildActivity(SurahAlFilActivity.class,
                new Intent(app, SurahAlFilActivity.class).putExtras(extras)).setup();
    }

    /**
     * pos indexes the ten surahs. For example, 0 opens Al-Fil and 9 opens An-Nas.
     */
    SurahAlFilActivity open(int pos) {
        return open(new Intent().putExtra("pos", pos)).get();
    }

    static View row(SurahAlFilActivity a, int i) {
        ListView list = a.findViewById(R.id.listview);
        // Row 0 is the bismillah row, which has no count, so row i holds ayah i for every i of 1
        // or more.
        shadowOf(list).populateItems();
        return list.getChildAt(i);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean highlighted(SurahAlFilActivity a, int i) {
        View background = row(a, i).findViewById(R.id.surahefilrelativelayout1);
        // A row counts as highlighted only when its background is a ColorDrawable with exactly the
        // hover_color value.
        return background.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) background.getBackground()).getColor() == a.getColor(R.color.hover_color);
    }

    static MediaPlayer player(SurahAlFilActivity a) {
        return ReflectionHelpers.getField(a, "player");
    }

    /** Lets playback time pass; the highlight poll keeps the main looper busy, so it is stepped. */
    static void play(long ms) {
        // Each step moves the clock by 100 ms, so times resolve to 100 ms. For example,
        // play(46000) runs 460 steps.
        for (long t = 0; t < ms; t += 100) {
            ShadowSystemClock.advanceBy(100, TimeUnit.MILLISECONDS);
            ShadowLooper.runMainLooperOneTask();
            ShadowLooper.runMainLooperOneTask();
        }
    }

    static void longPress(SurahAlFilActivity a, int i) {
        ListView list = a.findViewById(R.id.listview);
        // The listener is called directly with the row's index as both its position and its id.
        // Calling row first makes sure the rows exist.
        list.getOnItemLongClickListener().onItemLongClick(list, row(a, i), i, i);
    }

    static void fling(SurahAlFilActivity a, float fromX, float toX) {
        // A down, move and up at y 300 over 100 ms make a swipe. A fromX larger than toX is
        // leftward, which goes to the next surah; rightward goes to the previous one.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void readsTheSurahInTheSavedTranslationFontAndStyle() {
        settings.setTranslationKey(1);
        settings.setTransliterationKey(1);
        settings.setFontSize(2);
        settings.setFontStyle(1);
        // With translation 1, transliteration 1, font size 2 and style 1, the screen shows English
        // text and a transliteration line. Its Arabic is 38 sp and uses the application's
        // anjaliFont.
        SurahAlFilActivity a = open(0);
        assertEquals("Al-Fil", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
        // Six rows are the bismillah plus five ayahs.
        assertEquals(6, ((ListView) a.findViewById(R.id.listview)).getCount());
        View bismillah = row(a, 0), first = row(a, 1);
        assertEquals(ArabicTextUtils.shapeText(a.getString(R.string.bismillah_text)),
                text(bismillah, R.id.textviewarbi));
        assertEquals(View.GONE, bismillah.findViewById(R.id.textviewcount).getVisibility());
        assertEquals("1", text(first, R.id.textviewcount));
        assertTrue(text(first, R.id.textviewarbi).startsWith("\uFE83\u064E\uFEDF\u064E\uFEE2"));
        assertTrue(text(first, R.id.textviewtranslation).startsWith("Have you not considered"));
        assertEquals("Alam tara kayfa faAAala rabbuka biashabi alfeeli", text(first, R.id.textviewtransliteration));
        TextView arabic = first.findViewById(R.id.textviewarbi);
        assertEquals(38f, arabic.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertSame(((GlobalClass) a.getApplication()).anjaliFont, arabic.getTypeface());

        settings.setTranslationKey(7);
        settings.setTransliterationKey(0);
        // Translation key 7 shows Urdu text, and transliteration key 0 hides the transliteration
        // line.
        View urdu = row(open(0), 1);
        assertTrue(text(urdu, R.id.textviewtranslation).startsWith("تم نے دیکھا نہیں"));
        assertEquals(View.GONE, urdu.findViewById(R.id.textviewtransliteration).getVisibility());

        settings.setTranslationKey(0);
        // Translation key 0 hides the translation line altogether.
        assertEquals(View.GONE, row(open(0), 1).findViewById(R.id.textviewtranslation).getVisibility());
    }

    @Test
    public void recitationPlaysFollowsTheTimingTablePausesStopsAndEndsAndBackReleasesThePlayer() {
        ActivityController<SurahAlFilActivity> screen = open(new Intent().putExtra("pos", 0));
        SurahAlFilActivity a = screen.get();
        MediaPlayer player = player(a);
        a.findViewById(R.id.playicon).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pauser, image(a.getWindow().getDecorView(), R.id.playicon));
        // Entry k of the timing table is where row k's highlight starts. Half a second after entry
        // 2, row 2 should be lit and row 1 no longer.
        play(GlobalClass.timingTableFirst[2] + 500);
        assertTrue(highlighted(a, 2));
        assertFalse(highlighted(a, 1));

        a.findViewById(R.id.playicon).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.playr, image(a.getWindow().getDecorView(), R.id.playicon));

        // Stop puts the position back to 0 and returns the highlight to the bismillah row.
        a.findViewById(R.id.stopicon).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getCurrentPosition());
        assertTrue(highlighted(a, 0));

        a.findViewById(R.id.playicon).performClick();
        // Playing past the 45 s length completes the recitation: playback stops, the position
        // resets, and the icon becomes play, which is a different drawable from the paused playr.
        play(46000);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
        assertTrue(highlighted(a, 0));
        assertEquals(R.drawable.play, image(a.getWindow().getDecorView(), R.id.playicon));

        a.findViewById(R.id.playicon).performClick();
        a.onBackPressed();
        // Destroying while playing after back must leave the player in the END state, which means
        // it has been released.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void everyReciterFindsItsFilesAndTimingTables() {
        // The table number is reciter times ten plus pos plus one. For example, at pos 9 reciter 0
        // uses the tenth table and reciter 2 the thirtieth. assertSame checks the activity holds
        // the shared array itself.
        int[][] tables = {GlobalClass.timingTableTenth, GlobalClass.timingTableTwentieth, GlobalClass.timingTableThirtieth};
        for (int reciter = 0; reciter < 3; reciter++) {
            settings.setReceiterKey(reciter);
            SurahAlFilActivity a = open(9);
            assertTrue(player(a) != null);
            assertSame(tables[reciter], ReflectionHelpers.getField(a, "ayahPos"));
        }
    }

    @Test
    public void surahRepeatRestartsAndVerseRepeatLoopsTheAyahEachTurningTheOtherOff() {
        SurahAlFilActivity a = open(0);
        View screen = a.getWindow().getDecorView();
        MediaPlayer player = player(a);
        // Surah repeat makes a completed recitation start again, so the player is still playing
        // after 46 s.
        a.findViewById(R.id.repeaticon).performClick();
        assertEquals(R.drawable.repeatsurahhover, image(screen, R.id.repeaticon));
        a.findViewById(R.id.playicon).performClick();
        play(46000);
        assertTrue(player.isPlaying());

        longPress(a, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearlayoutblack).getVisibility());
        // Verse repeat on the long-pressed row switches surah repeat off, as the icon going back
        // to repeat shows.
        a.findViewById(R.id.repeatimagegone).performClick();
        assertEquals(View.VISIBLE, row(a, 2).findViewById(R.id.repeatimageview).getVisibility());
        assertEquals(R.drawable.repeat, image(screen, R.id.repeaticon));
        // A full ayah length plus one second should still end before entry 3, with row 2 lit,
        // because the ayah loops.
        play(GlobalClass.timingTableFirst[3] - GlobalClass.timingTableFirst[2] + 1000);
        assertTrue(player.getCurrentPosition() < GlobalClass.timingTableFirst[3]);
        assertTrue(highlighted(a, 2));

        // Clicking the repeat icon clears verse repeat, so playback can move on into row 3.
        a.findViewById(R.id.repeaticon).performClick();
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.repeatimageview).getVisibility());
        play(GlobalClass.timingTableFirst[3] - GlobalClass.timingTableFirst[2]);
        assertTrue(highlighted(a, 3));
        a.findViewById(R.id.stopicon).performClick();
    }

    @Test
    public void bookmarkIconTogglesTheAyahInTheDatabaseAndReopeningShowsIt() {
        SurahAlFilActivity a = open(0);
        // The long press picks row 3, and the bookmark icon stores it. The database holds its ayah
        // number as the string "3".
        longPress(a, 3);
        a.findViewById(R.id.bookmarksimagegone).performClick();
        assertEquals(View.VISIBLE, row(a, 3).findViewById(R.id.favimageview).getVisibility());
        BookmarkDatabase db = new BookmarkDatabase(app).open();
        assertEquals(1, db.getAllBookmarks().size());
        assertEquals("3", db.getAllBookmarks().get(0).getAyahNo());
        db.close();
        // A newly opened screen reads the bookmark from the database and shows its mark on row 3.
        assertEquals(View.VISIBLE, row(open(0), 3).findViewById(R.id.favimageview).getVisibility());

        // A second click on the same row deletes the bookmark and hides the mark.
        a.findViewById(R.id.bookmarksimagegone).performClick();
        assertEquals(View.GONE, row(a, 3).findViewById(R.id.favimageview).getVisibility());
        assertEquals(0, new BookmarkDatabase(app).open().getAllBookmarks().size());
    }

    /**
     * Only the whole-surah share should contain this text; the single-ayah share should not.
     */
    static final String KAWTHAR = "\u0671\u0644\u06E1\u0643\u064E\u0648\u06E1\u062B\u064E\u0631\u064E";

    @Test
    public void shareOffersTheWholeSurahOrTheLongPressedAyah() {
        settings.setTranslationKey(1);
        ActivityController<SurahAlFilActivity> screen = open(new Intent().putExtra("pos", 3));
        SurahAlFilActivity a = screen.get();
        a.findViewById(R.id.shareicon).performClick();
        // The started activity is a chooser, and the shared text sits in the intent carried by its
        // EXTRA_INTENT.
        String surah = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(surah.contains(KAWTHAR));
        assertTrue(surah.contains("Indeed, We have granted you, [O Muhammad], al-Kawthar"));
        // The whole-surah text should end with "details?id=" followed by the package name.
        assertTrue(surah.endsWith("details?id=" + app.getPackageName()));

        screen.pause().resume();
        longPress(a, 2);
        a.findViewById(R.id.shareimagegone).performClick();
        String ayah = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                .getStringExtra(Intent.EXTRA_TEXT);
        // The single ayah is shared as its Arabic, a blank line, and then its translation.
        assertTrue(ayah.startsWith("\u0641\u064E\u0635\u064E\u0644\u0651"));
        assertTrue(ayah.contains("\n\nSo pray to your Lord and sacrifice [to Him alone]"));
        assertFalse(ayah.contains(KAWTHAR));
    }

    @Test
    public void flingsChangeTheSurahWithinTheTenAndReloadTheAudio() {
        SurahAlFilActivity a = open(9);
        MediaPlayer before = player(a);
        // A leftward swipe at the last surah stays on An-Nas and keeps the same player.
        fling(a, 400, 100);
        assertEquals("An-Nas", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
        assertSame(before, player(a));

        fling(a, 100, 400);
        assertEquals("Al-Falaq", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
        assertEquals(6, ((ListView) a.findViewById(R.id.listview)).getCount());
        // Moving to Al-Falaq replaces the player and uses the ninth table: 0*10 + 8 + 1.
        assertNotSame(before, player(a));
        assertSame(GlobalClass.timingTableNinth, ReflectionHelpers.getField(a, "ayahPos"));

        a = open(0);
        // At the first surah, a rightward swipe stays on Al-Fil.
        fling(a, 100, 400);
        assertEquals("Al-Fil", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
        fling(a, 400, 100);
        assertEquals("Quraysh", ((TextView) a.findViewById(R.id.tvtop)).getText().toString());
    }

    @Test
    public void aRingingCallPausesPlaybackAndTheEndOfTheCallResumesItWithOneListenerAfterSwipes() {
        SurahAlFilActivity a = open(1);
        a.findViewById(R.id.playicon).performClick();
        play(3000);
        MediaPlayer player = player(a);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state pauses the player, and returning to idle resumes it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player.isPlaying());
        a.findViewById(R.id.stopicon).performClick();

        fling(a, 100, 400);
        fling(a, 100, 400);
        // The shadow's getListenersForFlags is called by reflection. Exactly one call-state
        // listener after two surah changes shows that reloading does not register another one.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(phone), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        int count = 0;
        for (Object listener : listeners) count++;
        assertEquals(1, count);
    }

    @Test
    public void backFromSettingsShowsTheNewTranslationAndReloadsTheAudioForANewReciter() {
        settings.setTranslationKey(1);
        ActivityController<SurahAlFilActivity> screen = open(new Intent().putExtra("pos", 0));
        SurahAlFilActivity a = screen.get();
        MediaPlayer before = player(a);
        a.findViewById(R.id.imageviewtop).performClick();
        // The top image opens settings. The surah screen is paused and stopped, as it would be
        // under the new activity.
        Intent opened = shadowOf(a).getNextStartedActivity();
        screen.pause().stop();

        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        // Item 3 selects the translation whose text begins "Have you not considered how your Lord
        // dealt", and the second reciter row stores reciter key 1.
        SettingsScreenTest.chooseTranslation(s, 3, AlertDialog.BUTTON_POSITIVE);
        s.findViewById(R.id.linearlayoutreceiter2).performClick();
        s.findViewById(R.id.ivsave).performClick();
        assertTrue(s.isFinishing());

        // Coming back to the surah screen should pick up both changes. Reciter 1 at pos 0 gives a
        // new player and the eleventh table: 1*10 + 0 + 1.
        screen.restart().start().resume();
        assertTrue(text(row(a, 1), R.id.textviewtranslation).startsWith("Have you not considered how your Lord dealt"));
        assertNotSame(before, player(a));
        assertSame(GlobalClass.timingTableEleventh, ReflectionHelpers.getField(a, "ayahPos"));
    }
}
