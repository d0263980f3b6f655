// Stand-in for the analytics library's AnalyticsManager (shortened in the first commit as
// e.a.a.a.a_2 and d.b.a.a.a_2; the library is not served here): writes each event to the log.
package e.a.a.a;

import android.util.Log;

public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(AnalyticsEvent event) {
        Log.i(TAG, event.name + " " + event.params);
    }
}
