package eco.com.util.ads;

import b.p.e_2;
import b.p.f;
import b.p.j_2;
import b.p.o_2;

/**
 * Routes process-lifecycle events to AppOpenManager. Only start and stop are forwarded; any-event
 * calls are ignored.
 */
public class AppOpenManager_LifecycleAdapter implements e_2 {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(j_2 owner, f.b_2 event, boolean onAny, o_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f.b_2.ON_START) {
            // With a logger present, the method runs only when the logger accepts the call, so a
            // duplicate dispatch of the same event is skipped.
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == f.b_2.ON_STOP) {
            if (!hasLogger || logger.a("onStop", 1)) {
                mReceiver.onStop();
            }
        }
    }
}
