// Stand-in for the Facebook SDK's app event logger. No SDK runs and nothing is sent here.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /** App activated. */
    public static void a(Context context) {
    }

    /** App deactivated. */
    public static void b(Context context) {
    }
}
