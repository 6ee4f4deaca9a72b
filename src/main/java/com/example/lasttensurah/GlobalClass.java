/*
 * Application subclass that runs once per process, before any activity starts. It reads the stored
 * purchase flag into adsRemoved and asks the shared interstitial helper to start loading only when
 * ads are not removed. It then loads six typefaces from the assets folder into public fields.
 * Activities reach these by casting getApplication() or getApplicationContext() to this class, as
 * MainActivity does for the ad flag and for its list fonts. The static timing tables are fixed
 * data kept here for other classes in the package.
 */
package com.example.lasttensurah;

import android.app.Application;
import android.graphics.Typeface;

import helpers.AdInterstitialHelper;

public class GlobalClass extends Application {

    /**
     * Each table is a strictly rising sequence that starts at 0. Their lengths differ, from five
     * entries (fourth, sixth, fourteenth) to nine (third, thirteenth, twenty-third), so any reader
     * must use each array's own length rather than a shared size.
     */
    static final int[] timingTableFirst = {0, 4000, 10000, 14500, 20500,27500, 40000};
    static final int[] timingTableSecond = {0, 3800, 7400, 14400, 19900,35000};
    static final int[] timingTableThird = {0, 3800, 7400, 11300, 16200,18600, 24500, 29100, 38000};
    static final int[] timingTableFourth = {0,3700,8400, 11600, 20000};
    static final int[] timingTableFifth = {0, 3800, 7300, 11000,15800,20400, 25100, 35000};
    static final int[] timingTableSixth = {0, 3800, 8900, 16400, 32000};
    static final int[] timingTableSeventh = {0, 4200, 9400,14600,19500,23900,35000};
    static final int[] timingTableEighth = {0, 4200, 7200,9700,12400,20000};
    static final int[] timingTableNinth = {0, 4400, 7500,10300,14800,19800,30000};
    static final int[] timingTableTenth = {0, 4000, 7500,9600,13100,19100,24200,35000};
    static final int[] timingTableEleventh = {0, 6850, 15300, 21500, 29250,39150,90000};
    static final int[] timingTableTwelfth = {0, 7020, 11979, 21389, 27764,500000};
    static final int[] timingTableThirteenth = {0, 7000, 13600,20400,28150,34300,42100,50200,90000};
    static final int[] timingTableFourteenth = {0, 7291, 14300,18011,90000};
    static final int[] timingTableFifteenth = {0, 6901, 14891,22916,31525,38545,47404,900000};
    static final int[] timingTableSixteenth = {0, 7700, 14800,23630,90000};
    static final int[] timingTableSeventeenth = {0, 7041, 14769,22429,27909,34000,900000};
    static final int[] timingTableEighteenth = {0, 6650, 10170,12870,16000,90000};
    static final int[] timingTableNineteenth = {0, 7120, 10900,14800,20100,26508,90000};
    static final int[] timingTableTwentieth = {0, 6900, 13500,19100,24800,33200,41550,70000};
    static final int[] timingTableTwentyFirst = {0, 7183, 15681,22323,28947,38970,60623};
    static final int[] timingTableTwentySecond = {0, 7055, 11617,19680,25443,55943};
    static final int[] timingTableTwentyThird = {0, 7508, 14454,20434,27071,31623,40009,46207,65291};
    static final int[] timingTableTwentyFourth = {0, 6761, 13497,16916,37451};
    static final int[] timingTableTwentyFifth = {0, 7084, 16560,22759,32175,39251,48729,68813};
    static final int[] timingTableTwentySixth = {0, 7193, 15578,24727,49877};
    static final int[] timingTableTwentySeventh = {0, 7518, 16124,23197,28731,34603,55524};
    static final int[] timingTableTwentyEighth = {0, 7550, 10524,12907,15811,35113};
    static final int[] timingTableTwentyNinth = {0, 6754, 10212,14797,20331,28307,44906};
    static final int[] timingTableThirtieth = {0, 4362, 11029,14698,18005,25125,32078,44777};

    public Typeface tradoFont;
    public Typeface regularFont;
    public Typeface boldFont;
    public Typeface noorehiraFont;
    public Typeface anjaliFont;
    public Typeface lightFont;
    /**
     * Stays false until onCreate copies the stored purchase state into it; MainActivity checks it
     * before its banner and interstitial calls.
     */
    public boolean adsRemoved=false;
    public BillingPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = new BillingPreferences(getApplicationContext());
        // The purchase state is read once, at process start; the preferences object is kept so
        // later code can query the same store.
        adsRemoved = preferences.isPurchased();

        // Buyers skip the preload entirely. For everyone else the request is made at process
        // start, so an ad has time to arrive before MainActivity first calls showInterstitial.
        if(!adsRemoved) {
            AdInterstitialHelper.getInstance(this).loadInterstitial();
        }

        // Each Typeface is created once here so every list row can reuse the same object instead
        // of reading the font file again. createFromAsset throws if a named file is missing from
        // assets, which would stop the app at launch.
        tradoFont = Typeface.createFromAsset(getResources().getAssets(), "trado.ttf");
        regularFont = Typeface.createFromAsset(getResources().getAssets(), "Roboto_Regular.ttf");
        boldFont = Typeface.createFromAsset(getResources().getAssets(), "Roboto_Bold.ttf");
        noorehiraFont = Typeface.createFromAsset(getResources().getAssets(), "noorehira.ttf");
        anjaliFont = Typeface.createFromAsset(getResources().getAssets(), "AnjaliOldLipi.ttf");
        lightFont = Typeface.createFromAsset(getResources().getAssets(), "Roboto-Light.ttf");

    }

}
