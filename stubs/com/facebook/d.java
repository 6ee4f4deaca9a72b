// Stand-in for the Facebook SDK's start call (the shrunk copy named d). No SDK runs here.
package com.facebook;

import android.content.Context;

public class d {
    /** Starts the SDK. */
    public static void a(Context context) {
    }
}
