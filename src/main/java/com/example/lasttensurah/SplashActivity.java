/*
 * Launch screen that prepares the bookmark database, applies the saved daily-alarm setting, then
 * opens MainActivity after splashDelay. onCreate does the setup synchronously; onResume posts
 * navigateRunnable on handler and onPause removes it, so the jump happens only while this screen
 * stays in front. Facebook SDK setup and app event logging run only on API 15 and above.
 */
package com.example.lasttensurah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.io.IOException;

public class SplashActivity extends Activity {

    public static int splashDelay = 1500;      // time in milliseconds

    Context context = this;
    SettingsPreferences settings;


    Handler handler = new Handler();

    int alarmSetting = 0;

    AlarmScheduler alarmScheduler;

    int sdkVersion;

    Runnable navigateRunnable = new Runnable() {

        @Override
        public void run() {
            // Finishing after starting MainActivity means back from the main screen does not
            // return here.
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    };

    private void initDatabase() {
        // The helper is closed right after preparing, since nothing else here uses it; only an
        // IOException is caught and printed.
        BookmarkDatabase myDbHelper = new BookmarkDatabase(context);

        try {
            myDbHelper.prepareDatabase();
            myDbHelper.close();

        } catch (IOException ioe) {

            ioe.printStackTrace();
        }

    }


    /**
     * Invoked when splash page is launched
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);


        sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        initDatabase();


        settings = new SettingsPreferences(context);


        // The key defaults to 1, so a fresh install or cleared settings schedule the alarm; any
        // other value cancels it.
        alarmSetting = settings.getAlarmKey();
        alarmScheduler = new AlarmScheduler(context);
        if (alarmSetting == 1) {
            alarmScheduler.scheduleDaily();
        } else {

            alarmScheduler.cancelAlarm();
        }
    }

    /**
     * Disables back button functionality
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Invoked when splash activity is paused
     * Cancels the pending switch to the main screen
     */
    @Override
    protected void onPause() {

        // Leaving before the delay ends drops the pending jump, and onResume posts it again.
        handler.removeCallbacks(navigateRunnable);


        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            AppEventsLogger.deactivateApp(this);

        }

        super.onPause();
    }

    /**
     * Invoked when the splash page is resumed
     * Sets a delay so that splash page is visible for some time
     */
    @Override
    protected void onResume() {

        // Removing first keeps at most one pending navigation when onResume runs more than once.
        handler.removeCallbacks(navigateRunnable);

        handler.postDelayed(navigateRunnable, splashDelay);

        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {


            AppEventsLogger.activateApp(this);
        }

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings)
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
