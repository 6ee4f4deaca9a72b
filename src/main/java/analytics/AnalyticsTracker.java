package analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Records the name of each screen when it is shown. There is no analytics server here, so the
 * record goes to the log.
 */
public class AnalyticsTracker {

    public AnalyticsTracker(Context context) {
    }

    public void trackScreen(Activity activity, String screenName) {
        Log.i("Analytics", screenName + " (" + activity.getClass().getSimpleName() + ")");
    }
}
