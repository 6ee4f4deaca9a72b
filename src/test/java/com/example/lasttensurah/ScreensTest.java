/*
 * Robolectric tests of BookmarksActivity, AboutUsActivity and the ad handling of the screens in
 * SCREENS. Every test begins with SurahScreenTest.prepare, and Billing's paid flag is cleared
 * afterwards. The ad tests count messages under the "Ads" log tag to see which loads, failures and
 * retries happened.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SurahScreenTest.prepare(app);
    }

    @After
    public void tearDown() {
        // The paid flag is static, so without this reset a later test would see purchases succeed.
        Billing.setPaidForTest(false);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bookmarksListsTheSavedAyahsAndOpensTheTappedOne() {
        BookmarksActivity empty = open(BookmarksActivity.class);
        // With no bookmarks the list is GONE and the empty message is shown. After two inserts the
        // message is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.bookmarklistview).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvbookmarksgone).getVisibility());

        BookmarkDatabase db = new BookmarkDatabase(app).open();
        db.insertBookmark("Al-Fil", 0, 2);
        db.insertBookmark("An-Nas", 9, 4);
        db.close();
        BookmarksActivity screen = open(BookmarksActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.tvbookmarksgone).getVisibility());
        ListView list = screen.findViewById(R.id.bookmarklistview);
        shadowOf(list).populateItems();
        // Rows show a 1-based index and "name,ayah". Tapping row 1 opens the surah screen with the
        // stored surah 9 in "pos" and ayah 4 in "AN".
        assertEquals("1", text(list.getChildAt(0), R.id.tv_index_no));
        assertEquals("Al-Fil,2", text(list.getChildAt(0), R.id.tv_index));
        assertEquals("An-Nas,4", text(list.getChildAt(1), R.id.tv_index));
        shadowOf(list).performItemClick(1);
        Intent surah = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurahAlFilActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals(9, surah.getIntExtra("pos", -1));
        assertEquals(4, surah.getIntExtra("AN", -1));
    }

    @Test
    public void aboutShowsItsTextsAndImage() {
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about.getWindow().getDecorView(), R.id.textview1));
        assertFalse(text(about.getWindow().getDecorView(), R.id.textview2).isEmpty());
        assertNotNull(((ImageView) about.findViewById(R.id.imageview)).getDrawable());
    }

    static final Class<?>[] SCREENS = {MainActivity.class, SurahAlFilActivity.class, SettingsActivity.class,
            BookmarksActivity.class, AboutUsActivity.class};

    @Test
    public void removeAdsStaysUnpaidUntilTheStoreAnswersPaidThenEveryScreenHidesItsAds() {
        // MainActivity is opened first so the test can check that a successful purchase finishes
        // it before a new one starts.
        MainActivity main = open(MainActivity.class);
        RemoveAdsActivity offer = open(RemoveAdsActivity.class);
        offer.findViewById(R.id.btnremoveads).performClick();
        // A purchase that does not complete changes nothing: a toast appears, nothing is stored,
        // the flag stays false and the offer screen stays open.
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(new BillingPreferences(app).isPurchased());
        assertFalse(((GlobalClass) app).adsRemoved);
        assertFalse(offer.isFinishing());

        // Once the store answers paid, the same click stores the purchase, sets adsRemoved,
        // finishes the old MainActivity, starts a new one and closes the offer.
        Billing.setPaidForTest(true);
        offer.findViewById(R.id.btnremoveads).performClick();
        assertTrue(new BillingPreferences(app).isPurchased());
        assertTrue(((GlobalClass) app).adsRemoved);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offer.isFinishing());

        ShadowLog.clear();
        // With ads removed, every screen hides both adView and adimg. Twenty seconds of idling log
        // nothing under "Ads", so no banner or interstitial is requested.
        for (Class<?> screen : SCREENS) {
            Activity a = open(screen.asSubclass(Activity.class));
            assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.adimg).getVisibility());
        }
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void eachBannerAsksTheStandInAndOfflineTheRetryIsScheduled() {
        // The expected banner visibility after its single failed load, in SCREENS order:
        // MainActivity and the surah screen stay VISIBLE, Settings and Bookmarks turn INVISIBLE,
        // and About stays VISIBLE.
        int[] visibility = {View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < SCREENS.length; i++) {
            ShadowLog.clear();
            Activity a = open(SCREENS[i].asSubclass(Activity.class));
            ShadowLooper.idleMainLooper();
            // Each screen must log exactly one "No fill" failure for its banner.
            assertEquals(SCREENS[i].getName(), 1, ShadowLog.getLogsForTag("Ads").stream()
                    .filter(log -> log.msg.equals("onAdFailedToLoad: No fill")).count());
            assertEquals(SCREENS[i].getName(), visibility[i], a.findViewById(R.id.adView).getVisibility());
        }
        ShadowLog.clear();
        open(MainActivity.class).findViewById(R.id.abouticon).performClick();
        // "Interstitial load" is logged by loadInterstitial, which showInterstitial calls when no
        // ad has loaded yet.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("Interstitial load")));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each screen must log "Recall" exactly three times within 25
        // seconds. Each controller is paused before the next screen is built.
        shadowOf(network).setActiveNetworkInfo(null);
        for (Class<?> screen : SCREENS) {
            ShadowLog.clear();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    screen.asSubclass(Activity.class)).setup();
            ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
            assertEquals(screen.getName(), 3, ShadowLog.getLogsForTag("Ads").stream()
                    .filter(log -> log.msg.equals("Recall")).count());
            controller.pause();
        }
    }
}
