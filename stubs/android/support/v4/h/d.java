// Stand-in for the support library's gesture detector compat class (the shrunk copy named d). It
// hands touch events on to android.view.GestureDetector.
package android.support.v4.h;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class d {
    private final GestureDetector detector;

    public d(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    /** Feeds one touch event to the detector. */
    public boolean a(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
