/*
 * Tests of rules that need no screen. shapeText and ArabicShaper must give the presentation forms
 * and lam-alef ligatures written out below, with shapeText ending its output in a space. Every
 * character of the Arabic text for suras 105 to 114 must pass isAllArabic. SuraParser returns the
 * given name followed by the ayahs of one sura. SwipeListener picks the direction of a fling.
 */
package com.example.lasttensurah;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quran.SuraParser;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void arabicTextTakesTheLetterFormsItsNeighboursCallFor() {
        // beh-yeh-teh: initial, medial, final; a lone letter is isolated
        assertEquals("\uFE91\uFEF4\uFE96 \uFE8F ", ArabicTextUtils.shapeText("\u0628\u064A\u062A \u0628"));
        // dal joins only the letter before it, so the beh after it stands alone
        assertEquals("\uFEA9\uFE8F ", ArabicTextUtils.shapeText("\u062F\u0628"));
        // lam-alef ligature, isolated and after a joining letter
        assertEquals("\uFEFB \uFE91\uFEFC ", ArabicTextUtils.shapeText("\u0644\u0627 \u0628\u0644\u0627"));
        // marks stay in place and do not break the joins, also between lam and alef
        assertEquals("\uFE91\u064E\uFEF4\u0652\uFE96\u064C \uFEFB\u064E ",
                ArabicTextUtils.shapeText("\u0628\u064E\u064A\u0652\u062A\u064C \u0644\u064E\u0627"));
        // the hamza never joins, tatweel joins both sides
        assertEquals("\uFE8F\uFE80\uFE91\u0640\uFE90 ", ArabicTextUtils.shapeText("\u0628\u0621\u0628\u0640\u0628"));
    }

    @Test
    public void wordsAndRunsAreSplitAndTextWithNoArabicStaysAsItWas() {
        assertEquals("Say,  He is ", ArabicTextUtils.shapeText("Say,  He is"));
        // Null input gives an empty string, not an exception.
        assertEquals("", ArabicTextUtils.shapeText(null));
        // a word mixing Arabic and other characters is shaped run by run
        assertEquals("\uFE91\uFE90(1)\uFE8F ", ArabicTextUtils.shapeText("\u0628\u0628(1)\u0628"));
        assertEquals("(1)", new ArabicShaper("(1)").shape());
        // Marks alone have no row in the letter table, so each is copied unchanged.
        assertEquals("\u064E\u0651", new ArabicShaper("\u064E\u0651").shape());
    }

    @Test
    public void everyLetterInTheArabicDataIsInTheTable() {
        for (int sura = 105; sura <= 114; sura++) {
            for (String aya : SuraParser.readSuraAyas(app, app.getResources().getXml(R.xml.quran_uthmani), sura, "")) {
                // Spaces are removed so that only letters and marks are tested, and the whole aya
                // is the failure message.
                for (char c : aya.replace(" ", "").toCharArray()) {
                    assertEquals(aya, true, ArabicTextUtils.isAllArabic(String.valueOf(c)));
                }
            }
        }
    }

    @Test
    public void suraParserReadsOneSuraAndStopsAtTheNext() {
        // The name comes first, so Al-Fil's five ayahs give six entries and An-Nas's six give
        // seven. For sura 2 only the name comes back.
        List<String> alFil = SuraParser.readSuraAyas(app, app.getResources().getXml(R.xml.english_translation), 105, "name");
        assertEquals(6, alFil.size());
        assertEquals("name", alFil.get(0));
        assertEquals("And He made them like eaten straw", alFil.get(5));

        List<String> anNas = SuraParser.readSuraAyas(app, app.getResources().getXml(R.xml.english_translation), 114, "name");
        assertEquals(7, anNas.size());
        assertEquals("From among the jinn and mankind", anNas.get(6));

        assertEquals(List.of("name"),
                SuraParser.readSuraAyas(app, app.getResources().getXml(R.xml.english_translation), 2, "name"));
    }

    /**
     * Sends a fling from (200, 200), moved by dx and dy over 100 ms, straight to onFling, and
     * returns the directions the overridden callbacks record.
     */
    static List<String> fling(float dx, float dy, float vx, float vy) {
        final List<String> seen = new ArrayList<String>();
        SwipeListener listener = new SwipeListener(null) {
            public void swipeLeft() { seen.add("left"); }
            public void swipeRight() { seen.add("right"); }
            public void swipeUp() { seen.add("up"); }
            public void swipeDown() { seen.add("down"); }
        };
        MotionEvent from = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0);
        MotionEvent to = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0);
        listener.onFling(from, to, vx, vy);
        return seen;
    }

    @Test
    public void swipeListenerTakesTheLargerAxisAndBothThresholds() {
        // These cases set the thresholds: a distance of 150 passes and 100 fails, a speed of 500
        // passes and 100 fails. When both axes move equally, the vertical direction wins.
        assertEquals(List.of("left"), fling(-150, 20, 500, 0));
        assertEquals(List.of("right"), fling(150, -20, 500, 0));
        assertEquals(List.of("up"), fling(20, -150, 0, 500));
        assertEquals(List.of("down"), fling(-20, 150, 0, 500));
        assertEquals(List.of(), fling(100, 0, 500, 0));
        assertEquals(List.of(), fling(150, 0, 100, 0));
        assertEquals(List.of("down"), fling(150, 150, 500, 500));
    }
}
