package com.example.lasttensurah;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * User settings in the private file "Settingsprefrences". Every setter uses commit(), which writes
 * synchronously on the calling thread.
 */
public class SettingsPreferences
{
    Context context;

    int mode = Context.MODE_PRIVATE;

    SharedPreferences prefs;

    SharedPreferences.Editor editor;

    public String alarmKeyName = "alarmkey";


    public SettingsPreferences(Context c)
    {

        this.context = c;

        prefs = this.context.getSharedPreferences("Settingsprefrences", mode);

        editor = prefs.edit();
    }

    /**
     * Gets alarm key i.e. whether it is enabled or not
     *
     * @return
     */
    public int getAlarmKey()
    {
        // The default of 1 means a fresh install has the alarm on. SplashActivity schedules only
        // when the value is exactly 1.
        return prefs.getInt(alarmKeyName, 1);

    }

    /**
     * Sets alarm
     *
     * @param alarmKey
     */
    public void setAlarmKey(int alarmKey)
    {
        editor.putInt(alarmKeyName, alarmKey);

        editor.commit();
    }

    /**
     * Gets the database copy state
     *
     * @return
     */
    public int getDatabaseCopyState()
    {
        // prepareDatabase reads this as a copy marker. The default of 1 makes it copy the asset
        // database, and it stores 2 afterwards. Changing this default changes when the database is
        // overwritten.
        return prefs.getInt("alarm", 1);

    }

    /**
     * Sets the database copy state
     *
     * @param copyState
     */
    public void setDatabaseCopyState(int copyState)
    {
        editor.putInt("alarm", copyState);

        editor.commit();
    }

    /**
     * Returns the preferred receiter key
     *
     * @return
     */
    public int getReceiterKey()
    {
        // The default is 2 when nothing has been stored.
        return prefs.getInt("receiter_key", 2);

    }

    /**
     * Sets the receiter key to use
     *
     * @param receiterKey
     */
    public void setReceiterKey(int receiterKey)
    {
        editor.putInt("receiter_key", receiterKey);

        editor.commit();
    }

    /**
     * Returns the preferred translation key
     *
     * @return
     */
    public int getTranslationKey()
    {
        return prefs.getInt("translation_key", 0);

    }

    /**
     * Sets the translation key to be used
     *
     * @param translationKey
     */
    public void setTranslationKey(int translationKey)
    {
        editor.putInt("translation_key", translationKey);

        editor.commit();
    }

    /**
     * Returns the preferred transliteration key
     *
     * @return
     */
    public int getTransliterationKey()
    {
        return prefs.getInt("transliteration_key", 0);

    }

    /**
     * Sets the transliteration key to use
     *
     * @param translitKey
     */
    public void setTransliterationKey(int translitKey)
    {
        editor.putInt("transliteration_key", translitKey);

        editor.commit();
    }

    /**
     * Gets the font size value
     *
     * @return
     */
    public int getFontSize()
    {
        return prefs.getInt("fontsize", 2);
    }

    /**
     * Sets the font size value
     *
     * @param size
     */
    public void setFontSize(int size)
    {
        editor.putInt("fontsize", size);

        editor.commit();
    }

    /**
     * Gets the font style
     *
     * @return
     */
    public int getFontStyle()
    {
        return prefs.getInt("fontstyle", 0);
    }

    /**
     * Sets the font style
     *
     * @param style
     */
    public void setFontStyle(int style)
    {
        editor.putInt("fontstyle", style);

        editor.commit();
    }

    /**
     * Clears settings
     */
    public void clear()
    {
        // Removes every key but "alarm", the database copy marker, so the bookmarks stay. With
        // "alarmkey" gone, the next launch schedules the alarm.
        editor.clear().putInt("alarm", getDatabaseCopyState());

        editor.commit();
    }
}
