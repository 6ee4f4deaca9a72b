package com.example.lasttensurah;

import java.util.ArrayList;

/**
 * Splits text into words and runs, transliterating only the parts that contain marks from
 * Transliterator's tables.
 */
public class ArabicTextUtils
{
    /**
     * Checks whether a character is one of the transliterator's marks
     */
    private static boolean isDiacritic(char c)
    {

        boolean ret = false;

        // A char counts as a mark if it is the first column of any diacriticTable row or any entry
        // of diacritics. Both tables are scanned for every char.
        for(int i = 0; i < Transliterator.diacriticTable.length; i++)
        {
            if(Transliterator.diacriticTable[i][0] == c)
            {
                ret = true;
                break;
            }
        }

        for(int i = 0; i < Transliterator.diacritics.length; i++)
        {
            if(Transliterator.diacritics[i] == c)
            {
                ret = true;
                break;
            }
        }

        return ret;

    }

    /**
     * Checks if string contains diacritical marks
     *
     * @param s string to be checked
     * @return
     */
    public static boolean containsDiacritic(String s)
    {
        boolean ret = false;

        // An empty string returns false.
        for (int i = 0; i < s.length(); i++) {
            if (isDiacritic(s.charAt(i)) == true) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * True when every char is a mark. An empty string also returns true, because the loop ends
     * with i == n == 0.
     */
    public static boolean isAllDiacritic(String s)
    {
        boolean ret = false;

        int n = s.length();
        int i = 0;
        for(i = 0; i < n; i++)
        {
            if(!isDiacritic(s.charAt(i)))
            {
                break;
            }
        }
        if(i == n)
            ret = true;

        return ret;
    }

    /**
     * Transliterates an arabic text
     *
     * @param s string to be transliterated
     * @return
     */
    public static String transliterateText(String s)
    {
        // A null input gives no words and returns "". The split is on each single whitespace char,
        // so "a  b" gives ["a", "", "b"] and the result is "a  b ".
        String[] words = splitWords(s);

        StringBuffer sb = new StringBuffer("");



        for(int i = 0; i < words.length; i++)
        {

            if(containsDiacritic(words[i]))
            {
                // A word made only of marks is transliterated whole. A mixed word is split into
                // alternating runs, each transliterated and joined with no separator.
                if(isAllDiacritic(words[i]))
                {
                    sb.append(new Transliterator(words[i]).transliterate());
                }
                else
                {

                    String[] dias = splitAtDiacritics(words[i]);

                    for(int j = 0; j < dias.length; j++)
                    {
                        sb.append(new Transliterator(dias[j]).transliterate());
                    }
                }
            }
            else
            {
                // Words with no marks are copied unchanged.
                sb.append(words[i]);
            }
            // A space follows every word, including the last.
            sb.append(" ");
        }

        String ret = sb.toString();

        return ret;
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
     * Splits a word into runs of diacritics and runs of other characters
     */
    private static String[] splitAtDiacritics(String s)
    {
        ArrayList<String> words = new ArrayList<String>();


        // t is always either all marks or free of marks. A change of kind flushes it. With letters
        // L and marks M, "LLMML" gives ["LL", "MM", "L"].
        String t = "";

        for(int i = 0; i < s.length(); i++)
        {
            if(isDiacritic(s.charAt(i)))
            {
                if(t.equals("") || isAllDiacritic(t))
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
                if(t.equals("") || !isAllDiacritic(t))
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

        String[] ret = (String[]) words.toArray(new String[words.size()]);


        return ret;
    }

}
