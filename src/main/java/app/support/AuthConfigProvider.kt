package app.support

import android.view.View

/**
 * A piece of list prefetch work as MultiComparator's kind 1 orders it: work with a view first, then pinned
 * work, then the higher priority, then the lower order.
 */
class AuthConfigProvider(
    @JvmField var view: View?,
    @JvmField var pinned: Boolean,
    @JvmField var priority: Int,
    @JvmField var order: Int,
)
