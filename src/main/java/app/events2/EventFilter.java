/*
 * Decides whether events may go through the remote service path. It returns true only when the
 * tracker has not disabled this class, neither the application context nor the runtime is limited,
 * and a matching service intent was found. The lookup result is cached in
 * ServiceBinder.serviceAvailable, so after the first check the package manager is not queried
 * again.
 */
package app.events2;

import core.AuthenticationScreenKt;

import java.util.Set;

import internal.RuntimeEnvironment;

import collections.SetUtils;

public final class EventFilter {
    public static final EventFilter instance = new EventFilter();
    /**
     * A fixed set of three event names.
     */
    public static final Set excludedEventNames = SetUtils.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isRestrictedFlag() {
        if (safety.AnalyticsTracker.isDisabled(EventFilter.class)) {
            return false;
        }
        try {
            if (AuthenticationScreenKt.isLimited(AuthenticationScreenKt.getApplicationContext()) || RuntimeEnvironment.isLimited()) {
                return false;
            }
            boolean z = false;
            if (!safety.AnalyticsTracker.isDisabled(ServiceBinder.class)) {
                try {
                    // The cache fills on first use. A failure before the assignment leaves it
                    // null, so a later call retries the lookup.
                    if (ServiceBinder.serviceAvailable == null) {
                        ServiceBinder.serviceAvailable = Boolean.valueOf(ServiceBinder.instance.findServiceIntent(AuthenticationScreenKt.getApplicationContext()) != null);
                    }
                    Boolean bool = ServiceBinder.serviceAvailable;
                    if (bool != null) {
                        z = bool.booleanValue();
                    }
                } catch (Throwable th) {
                    safety.AnalyticsTracker.handleThrowable(ServiceBinder.class, th);
                }
            }
            if (z) {
                return true;
            }
            return false;
        } catch (Throwable th2) {
            safety.AnalyticsTracker.handleThrowable(EventFilter.class, th2);
            return false;
        }
    }
}
