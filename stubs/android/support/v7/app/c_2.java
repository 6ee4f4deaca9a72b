// Stand-in for the support library's compat activity (the shrunk copy named c_2), base class of
// the app's screens. The screens use Activity members only, so it is a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class c_2 extends Activity {
}
