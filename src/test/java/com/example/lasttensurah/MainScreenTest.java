/*
 * Robolectric tests of MainActivity. Tapping a list row, or starting the activity with a "pos"
 * extra, opens SurahAlFilActivity at that position. Each toolbar icon starts the screen, share
 * text or link it names, and a quick second tap starts nothing. Back shows a rating dialog, and
 * the outcome depends on the stored ad counter, on whether the rating popup was already answered,
 * and on whether ads were removed.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    Context app = RuntimeEnvironment.getApplication();
    BillingPreferences billing = new BillingPreferences(app);

    static ActivityController<MainActivity> open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Turns the next started intent into one string. A chooser is unwrapped to the intent it
     * carries. The result is the short class name if there is a component, otherwise the data URI,
     * otherwise EXTRA_TEXT, and null if nothing was started. getNextStartedActivity takes the
     * intent off the queue, so a second call shows whether anything else was started.
     */
    static String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) return null;
        if (Intent.ACTION_CHOOSER.equals(next.getAction()))
            next = next.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        return next.getComponent() != null ? next.getComponent().getShortClassName()
                : next.getDataString() != null ? next.getDataString() : next.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void tappingASurahOrStartingWithPosOpensThatSurah() {
        MainActivity main = open(new Intent()).get();
        ListView list = main.findViewById(R.id.listview);
        shadowOf(list).performItemClick(4);
        Intent surah = shadowOf(main).getNextStartedActivity();
        assertEquals(SurahAlFilActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals(4, surah.getIntExtra("pos", -1));

        // With "pos" 7 in its intent, MainActivity forwards to that surah at once, with no tap.
        main = open(new Intent().putExtra("pos", 7)).get();
        assertEquals(7, shadowOf(main).getNextStartedActivity().getIntExtra("pos", -1));
    }

    @Test
    public void eachActionStartsWhatItNamesAndASecondQuickTapStartsNothing() {
        ActivityController<MainActivity> screen = open(new Intent());
        MainActivity main = screen.get();
        int[] icons = {R.id.abouticon, R.id.shareicon, R.id.bookmarkicon, R.id.imageviewtop, R.id.moreicon};
        String[] expected = {"com.example.lasttensurah.AboutUsActivity",
                main.getString(R.string.share_msg) + app.getPackageName(),
                "com.example.lasttensurah.BookmarksActivity", "com.example.lasttensurah.RemoveAdsActivity",
                "https://play.google.com/store/apps/developer?id=Example+Developer"};
        // Each icon is clicked twice, but exactly one start is expected, so the second click must
        // be swallowed. The screen is then paused and resumed before the next icon, as it is when
        // the user returns from the started screen.
        for (int i = 0; i < icons.length; i++) {
            main.findViewById(icons[i]).performClick();
            main.findViewById(icons[i]).performClick();
            assertEquals(expected[i], started(main));
            assertNull(started(main));
            screen.pause().resume();
        }
        main.findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals("https://developer.example/privacy-policy.html", started(main));
    }

    static AlertDialog back(MainActivity main) {
        main.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, such as starting the rating page,
        // before the asserts look for it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backAsksForARatingByTheAdCountAndPopupRules() {
        MainActivity main = open(new Intent()).get();
        AlertDialog dialog = back(main);
        assertTrue(dialog.isShowing());
        // On the first back the counter reads 1. The positive button opens the market page,
        // records the popup as shown and keeps the activity alive.
        assertEquals(1, billing.getAdCount());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(), started(main));
        assertTrue(billing.isRateUsPopupShown());
        assertFalse(main.isFinishing());

        // Further backs read 2, 0 and then 1, so the counter wraps after 2. Each of these dialogs
        // is dismissed without a choice, and the negative button on the next one finishes the
        // activity.
        for (int count : new int[] {2, 0, 1}) {
            dialog = back(main);
            assertTrue(dialog.isShowing());
            assertEquals(count, billing.getAdCount());
            dialog.dismiss();
            ShadowLooper.idleMainLooper();
        }
        press(back(main), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withAdsRemovedBackAsksOnceThenLeaves() {
        // The stored purchase and the in-memory flag are both set, as RemoveAdsActivity does after
        // a purchase.
        billing.setPurchased(true);
        ((GlobalClass) app).adsRemoved = true;
        MainActivity main = open(new Intent()).get();
        AlertDialog dialog = back(main);
        assertTrue(dialog.isShowing());
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // Resetting the recorded dialogs lets the null check prove that the second back shows no
        // dialog and finishes at once.
        ShadowDialog.reset();
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }
}
