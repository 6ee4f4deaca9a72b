/*
 * Runs the app's start path under Robolectric and prints the result instead of asserting anything.
 * SplashActivity is launched with a launcher intent, the main looper is idled for
 * SplashActivity.splashDelay, and the intent the splash starts is used to build MainActivity. The
 * main screen's title is printed, followed by one line per list row.
 */
package com.example.lasttensurah;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, with Robolectric as the host: launches SplashActivity as the launcher does,
 * lets the splash pass and prints what MainActivity shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Idling for the splash delay runs the splash's delayed work, and getNextStartedActivity
        // then returns the intent it started.
        ShadowLooper.idleMainLooper(SplashActivity.splashDelay, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        System.out.println(((TextView) main.findViewById(R.id.tvtop)).getText());
        ListView list = main.findViewById(R.id.listview);
        // populateItems makes the ListView create its child rows, so that getChildCount and
        // getChildAt have rows to return.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each line is numbered from 1 and joins the row's name, details and Arabic text with
            // " | ".
            System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.tvname)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tvdetails)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tvarbi)).getText());
        }
    }
}
