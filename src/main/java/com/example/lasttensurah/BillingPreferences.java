package com.example.lasttensurah;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Purchase state, ad counter and rate-us flag, kept in the private SharedPreferences file
 * "BillingPref". One editor is reused, and every setter commits synchronously.
 */
public class BillingPreferences
{
    Context context;

    int mode = Context.MODE_PRIVATE;

    SharedPreferences prefs;

    SharedPreferences.Editor editor;


    public BillingPreferences(Context c)
    {

        this.context = c;

        prefs = this.context.getSharedPreferences("BillingPref", mode);

        editor = prefs.edit();
    }

    /**
     * Sets number of times an ad is shown to a user
     * @param adCount
     */
    public void setAdCount(int adCount)
    {
        editor.putInt("ad_count", adCount);
        editor.commit();
    }

    /**
     * Sets whether a user has bought the app or not
     * @param purchased
     */
    public void setPurchased(boolean purchased)
    {
        editor.putBoolean("purchased", purchased);
        editor.commit();
    }

    /**
     * Checks if user has bought the app or not
     * @return true if user has bought the app
     */
    public boolean isPurchased()
    {
        // Stays false until setPurchased(true) has been stored.
        return prefs.getBoolean("purchased", false);

    }

    /**
     * Gets number of times an ad is shown to a user
     * @return
     */
    public int getAdCount()
    {
        // 0 when the count has never been set.
        return prefs.getInt("ad_count", 0);
    }

    /**
     * Marks that the user has seen the rate us popup
     */
    public void markRateUsPopupShown()
    {
        editor.putBoolean("rate_us_popup", true);

        editor.commit();
    }

    /**
     * Checks if user has seen the rate us popup earlier or not
     * @return
     */
    public boolean isRateUsPopupShown()
    {
        // Once marked, stays true. Nothing in this class resets it.
        return prefs.getBoolean("rate_us_popup", false);
    }
}
