package app.ui.base

import args.ArgumentReader
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import injection.scopeOf

// Resolves the argument reader for kind 0 and the analytics tracker otherwise.
class ActivityDependencyProvider(private val owner: BaseActivity, private val kind: Int) : () -> Any {
    /**
     * Each call resolves from the owner's scope; the lazy delegates call it at most once per
     * property.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> scopeOf(owner).get(ArgumentReader::class, null, null)
            else -> scopeOf(owner).get(AnalyticsTracker2::class, null, null)
        }
    }
}
