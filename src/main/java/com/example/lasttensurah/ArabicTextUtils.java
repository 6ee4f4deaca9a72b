package com.example.lasttensurah;

import java.util.ArrayList;

/**
 * Splits text into words and runs, shaping only the parts that contain letters or marks from
 * ArabicShaper's tables.
 */
public class ArabicTextUtils
{
    /**
     * Checks whether a character is one of the shaper's letters or marks
     */
    private static boolean isArabic(char c)
    {

        boolean ret = false;

        // A char counts as Arabic if it is the first column of any letterForms row or any entry
        // of marks. Both tables are scanned for every char.
        for(int i = 0; i < ArabicShaper.letterForms.length; i++)
        {
            if(ArabicShaper.letterForms[i][0] == c)
            {
                ret = true;
                break;
            }
        }

        for(int i = 0; i < ArabicShaper.marks.length; i++)
        {
            if(ArabicShaper.marks[i] == c)
            {
                ret = true;
                break;
            }
        }

        return ret;

    }

    /**
     * Checks if string contains Arabic letters or marks
     *
     * @param s string to be checked
     * @return
     */
    public static boolean containsArabic(String s)
    {
        boolean ret = false;

        // An empty string returns false.
        for (int i = 0; i < s.length(); i++) {
            if (isArabic(s.charAt(i)) == true) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * True when every char is Arabic. An empty string also returns true, because the loop ends
     * with i == n == 0.
     */
    public static boolean isAllArabic(String s)
    {
        boolean ret = false;

        int n = s.length();
        int i = 0;
        for(i = 0; i < n; i++)
        {
            if(!isArabic(s.charAt(i)))
            {
                break;
            }
        }
        if(i == n)
            ret = true;

        return ret;
    }

    /**
     * Shapes an arabic text
     *
     * @param s string to be shaped
     * @return
     */
    public static String shapeText(String s)
    {
        // A null input gives no words and returns "". The split is on each single whitespace char,
        // so "a  b" gives ["a", "", "b"] and the result is "a  b ".
        String[] words = splitWords(s);

        StringBuffer sb = new StringBuffer("");



        for(int i = 0; i < words.length; i++)
        {

            if(containsArabic(words[i]))
            {
                // A word made only of Arabic is shaped whole. A mixed word is split into
                // alternating runs, each shaped and joined with no separator.
                if(isAllArabic(words[i]))
                {
                    sb.append(new ArabicShaper(words[i]).shape());
                }
                else
                {

                    String[] runs = splitAtArabic(words[i]);

                    for(int j = 0; j < runs.length; j++)
                    {
                        sb.append(new ArabicShaper(runs[j]).shape());
                    }
                }
            }
            else
            {
                // Words with no Arabic are copied unchanged.
                sb.append(words[i]);
            }
            // A space follows every word, including the last.
            sb.append(" ");
        }

        return sb.toString();
    }

    /**
     * Splits words on whitespace
     *
     * @param s String to be split
     * @return Array of words
     */
    private static String[] splitWords(String s)
    {
        String[] words;

        if (s != null)
            words = s.split("\\s");
        else
            words = new String[0];

        return words;
    }

    /**
     * Splits a word into runs of Arabic and runs of other characters
     */
    private static String[] splitAtArabic(String s)
    {
        ArrayList<String> words = new ArrayList<String>();


        // t is always either all Arabic or free of Arabic. A change of kind flushes it. With other
        // chars L and Arabic M, "LLMML" gives ["LL", "MM", "L"].
        String t = "";

        for(int i = 0; i < s.length(); i++)
        {
            if(isArabic(s.charAt(i)))
            {
                if(t.equals("") || isAllArabic(t))
                {
                    t = t + s.charAt(i);
                }
                else
                {
                    words.add(t);
                    t = "";
                    t = t + s.charAt(i);
                }
            }
            else
            {
                if(t.equals("") || !isAllArabic(t))
                {
                    t = t + s.charAt(i);
                }
                else
                {
                    words.add(t);
                    t = "";
                    t = t + s.charAt(i);
                }

            }
        }

        // Flushes the last run. An empty input yields an empty array.
        if(!t.equals(""))
            words.add(t);

        return words.toArray(new String[words.size()]);
    }

}
