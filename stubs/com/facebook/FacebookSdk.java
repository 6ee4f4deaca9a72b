// Stand-in for the Facebook SDK's start call. No SDK runs here.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
