/*
 * Holds the analytics trackers and a context that the constructor builds once and
 * getCoroutineContext returns. Each log method wraps this instance and its own arguments in a new
 * job object and passes it to x_2.w along with this.
 */
package by.dorrinix.sm.core.analytics;

import java.util.List;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.q0_2;
import kotlinx.coroutines.v_2;
import kotlinx.coroutines.x_2;

public final class AnalyticsTracker2 implements v_2 {
    public final List<AnalyticsTracker> trackers;
    public final Cb.i_2 context;

    public AnalyticsTracker2(List<AnalyticsTracker> list) {
        this.trackers = list;
        Ic.e_2 dispatcherFactory = G_2.a;
        Ic.d_2 dispatcherHolder = Ic.d_2.c;
        q0_2 job = x_2.c();
        dispatcherHolder.getClass();
        // Built from Ic.d_2.c and the result of x_2.c(); the getClass() call just before throws
        // NullPointerException if Ic.d_2.c is null.
        this.context = Cb.i_2.of(dispatcherHolder.plus(job));
    }

    public final void logScreenView(String str, String str2, String str3, String str4) {
        x_2.w(this, null, new LogScreenViewJob(this, str, str2, str3, str4, null), 3);
    }

    public final void logEvent(String str, String str2, String str3, String str4) {
        x_2.w(this, null, new LogEventJob(this, str, str2, str3, str4, null), 3);
    }

    public final void logUserAction(String str, String str2) {
        x_2.w(this, null, new LogUserActionJob(this, str, str2, null), 3);
    }

    @Override
    public final Cb.i_2 getCoroutineContext() {
        return this.context;
    }
}
