package analytics

import by.dorrinix.sm.core.analytics.AnalyticsTracker2

// Registers the analytics tracker as a singleton in the root scope.
val AnalyticsHolder: ce.a_2 = ce.a_2().also { module ->
    val definition = Zd.a_2(
        ge.a_2.e,
        AnalyticsTracker2::class,
        null,
        { AndroidAnalyticsTracker() },
        Zd.c_2.Singleton
    )
    // The tracker is not built here; the lambda above creates it when invoked.
    module.a(ae.e_2(definition, 0))
}
