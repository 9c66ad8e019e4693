/*
 * Epoxy model for one tracked filter row. Its chained setters record the filter, the enabled
 * state, the notification listener and the all-regions and all-sections flags, each calling
 * onMutation before writing. equals and hashCode compare all of these except the listener, so
 * Epoxy's diffing rebinds the row only when the filter, a flag or the enabled state changes.
 */
package app.subscriptions2

import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter

/** What Epoxy's processor makes of [TrackedFilterModel]: the holder and chained setters. */
class TrackedFilterModel_ : TrackedFilterModel() {

    override fun createNewHolder(parent: ViewParent): TrackedFilterHolder = TrackedFilterHolder()

    override fun id(id: Long): TrackedFilterModel_ = apply { super.id(id) }

    fun taskFilter(taskFilter: TaskFilter): TrackedFilterModel_ = apply {
        onMutation()
        this.taskFilter = taskFilter
    }

    /** Whether the row can be used (false while its filter is being deleted). */
    fun enabled(enabled: Boolean): TrackedFilterModel_ = apply {
        onMutation()
        // The setter's name differs from the field it writes (enable), which equals and hashCode
        // read.
        this.enable = enabled
    }

    fun onFilterNotificationListener(listener: FilterNotificationListener?): TrackedFilterModel_ = apply {
        onMutation()
        this.onFilterNotificationListener = listener
    }

    fun allRegions(allRegions: Boolean): TrackedFilterModel_ = apply {
        onMutation()
        this.allRegions = allRegions
    }

    fun allSections(allSections: Boolean): TrackedFilterModel_ = apply {
        onMutation()
        this.allSections = allSections
    }

    override fun equals(other: Any?): Boolean =
        other is TrackedFilterModel_ && super.equals(other) && taskFilter == other.taskFilter && enable == other.enable &&
            allRegions == other.allRegions && allSections == other.allSections

    /**
     * Folds super's hash and the four fields equals compares, in the same order with multiplier
     * 31, so equal models always hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * super.hashCode() + taskFilter.hashCode()) + enable.hashCode()) + allRegions.hashCode()) +
            allSections.hashCode()
}
