package formatting

import android.content.Context
import by.dorrinix.sm.R

/** The line under an executor's rating: how many reviews, and how many tasks done. */
object ReviewText {
    @JvmStatic
    fun format(context: Context, reviewCount: Int?, taskCount: Int?): String {
        val reviews = reviewCount ?: 0
        val tasks = taskCount ?: 0
        val resources = context.resources
        return resources.getQuantityString(R.plurals.total_number_of_reviews, reviews, reviews) + ", " +
            resources.getQuantityString(R.plurals.completed_tasks_count, tasks, tasks)
    }
}
