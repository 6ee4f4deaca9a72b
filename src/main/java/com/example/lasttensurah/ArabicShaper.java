package com.example.lasttensurah;

/**
 * Writes a run of Arabic text in the letter forms that the app's Arabic fonts draw: each letter
 * takes its isolated, final, initial or medial presentation form as its neighbours call for, and
 * lam followed by alef becomes the lam-alef ligature. Marks stay where they are and do not break a
 * join; anything else is copied as it is.
 */
public class ArabicShaper
{
    private static final char TATWEEL = '\u0640', LAM = '\u0644';

    /**
     * One row per letter: the letter, then its isolated, final, initial and medial forms. A
     * letter that joins only the one before it repeats its isolated and final forms.
     */
    static final char[][] letterForms = {
            {'\u0621', '\uFE80', '\uFE80', '\uFE80', '\uFE80'},
            {'\u0622', '\uFE81', '\uFE82', '\uFE81', '\uFE82'},
            {'\u0623', '\uFE83', '\uFE84', '\uFE83', '\uFE84'},
            {'\u0624', '\uFE85', '\uFE86', '\uFE85', '\uFE86'},
            {'\u0625', '\uFE87', '\uFE88', '\uFE87', '\uFE88'},
            {'\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C'},
            {'\u0627', '\uFE8D', '\uFE8E', '\uFE8D', '\uFE8E'},
            {'\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92'},
            {'\u0629', '\uFE93', '\uFE94', '\uFE93', '\uFE94'},
            {'\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98'},
            {'\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C'},
            {'\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0'},
            {'\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4'},
            {'\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8'},
            {'\u062F', '\uFEA9', '\uFEAA', '\uFEA9', '\uFEAA'},
            {'\u0630', '\uFEAB', '\uFEAC', '\uFEAB', '\uFEAC'},
            {'\u0631', '\uFEAD', '\uFEAE', '\uFEAD', '\uFEAE'},
            {'\u0632', '\uFEAF', '\uFEB0', '\uFEAF', '\uFEB0'},
            {'\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4'},
            {'\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8'},
            {'\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC'},
            {'\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0'},
            {'\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4'},
            {'\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8'},
            {'\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC'},
            {'\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0'},
            {'\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4'},
            {'\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8'},
            {'\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC'},
            {'\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0'},
            {'\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4'},
            {'\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8'},
            {'\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC'},
            {'\u0648', '\uFEED', '\uFEEE', '\uFEED', '\uFEEE'},
            {'\u0649', '\uFEEF', '\uFEF0', '\uFEEF', '\uFEF0'},
            {'\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4'},
            {'\u0671', '\uFB50', '\uFB51', '\uFB50', '\uFB51'},
            {'\u0640', '\u0640', '\u0640', '\u0640', '\u0640'},
    };

    /**
     * The harakat U+064B to U+065F, U+0670 and the Quranic marks U+06D6 to U+06ED.
     */
    static final char[] marks = new char[21 + 1 + 24];

    static {
        int n = 0;
        for (char c = '\u064B'; c <= '\u065F'; c++)
            marks[n++] = c;
        marks[n++] = '\u0670';
        for (char c = '\u06D6'; c <= '\u06ED'; c++)
            marks[n++] = c;
    }

    /**
     * Lam-alef ligatures, isolated and final, for alef with madda, hamza above, hamza below and
     * plain alef.
     */
    private static final char[][] lamAlef = {
            {'\u0622', '\uFEF5', '\uFEF6'},
            {'\u0623', '\uFEF7', '\uFEF8'},
            {'\u0625', '\uFEF9', '\uFEFA'},
            {'\u0627', '\uFEFB', '\uFEFC'},
    };

    private final String text;

    public ArabicShaper(String text)
    {
        this.text = text;
    }

    private static char[] row(char c)
    {
        for (char[] row : letterForms)
            if (row[0] == c)
                return row;
        return null;
    }

    private static boolean isMark(char c)
    {
        for (char mark : marks)
            if (mark == c)
                return true;
        return false;
    }

    private static boolean joinsBefore(char[] row)
    {
        return row != null && (row[2] != row[1] || row[0] == TATWEEL);
    }

    private static boolean joinsAfter(char[] row)
    {
        return row != null && (row[3] != row[1] || row[0] == TATWEEL);
    }

    /**
     * Index of the nearest char before (step -1) or after (step 1) i that is not a mark, or -1.
     */
    private int neighbour(int i, int step)
    {
        int j = i + step;
        while (j >= 0 && j < text.length() && isMark(text.charAt(j)))
            j += step;
        return j >= 0 && j < text.length() ? j : -1;
    }

    public String shape()
    {
        StringBuilder out = new StringBuilder();
        int absorbed = -1;
        for (int i = 0; i < text.length(); i++) {
            if (i == absorbed) {
                continue;
            }
            char c = text.charAt(i);
            char[] row = row(c);
            if (row == null) {
                out.append(c);
                continue;
            }
            int before = neighbour(i, -1), after = neighbour(i, 1);
            boolean joinedBefore = before >= 0 && joinsAfter(row(text.charAt(before))) && joinsBefore(row);
            if (c == LAM && after >= 0) {
                char[] ligature = null;
                for (char[] l : lamAlef)
                    if (l[0] == text.charAt(after))
                        ligature = l;
                if (ligature != null) {
                    out.append(joinedBefore ? ligature[2] : ligature[1]);
                    absorbed = after;
                    continue;
                }
            }
            boolean joinedAfter = after >= 0 && joinsAfter(row) && joinsBefore(row(text.charAt(after)));
            out.append(row[joinedBefore ? (joinedAfter ? 4 : 2) : (joinedAfter ? 3 : 1)]);
        }
        return out.toString();
    }
}
