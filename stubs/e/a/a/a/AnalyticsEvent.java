// Stand-in for the analytics library's event (shortened name e.a.a.a.b_2 in the first commit; the
// library is not served here): an event name with its parameters, built by ManagerEvents.
package e.a.a.a;

import android.os.Bundle;

public class AnalyticsEvent {

    final String name;
    final Bundle params;

    public AnalyticsEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
