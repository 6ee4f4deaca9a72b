// Stand-in for the Facebook SDK's app event logger. No SDK runs and nothing is sent here.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
