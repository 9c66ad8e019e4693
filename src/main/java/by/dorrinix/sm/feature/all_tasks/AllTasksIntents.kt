/*
 * Provides an explicit intent for opening AllTasksActivity and four shared ResultMapper instances
 * for the task-loading streams. The presenter maps first-page results through types 2 and 3 and
 * next-page results through types 0 and 1.
 */
package by.dorrinix.sm.feature.all_tasks

import android.content.Context
import android.content.Intent
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import qb.ResultMapper

class AllTasksIntents(
    private val type: Int
) : ResultMapper {

    companion object {

        fun createIntent(context: Context) =
            Intent(context, AllTasksActivity::class.java)

        val nextPageResultMapper = AllTasksIntents(0)
        val nextPageErrorMapper = AllTasksIntents(1)
        val firstPageResultMapper = AllTasksIntents(2)
        val firstPageErrorMapper = AllTasksIntents(3)
    }

    // Types 0 and 2 wrap a loaded page, types 1 and 3 wrap a load error
    override fun apply(o: Any): Any {
        // Any type other than 0, 1 or 2 takes the error branch, so a non-Throwable value passed
        // there throws ClassCastException.
        return when (type) {
            0 -> a_2.n(o, "it", o, TasksWithProposals::class.java)
            1 -> {
                val e = o as Throwable
                a_2.o(e, "it", e, TasksWithProposals::class.java)
            }
            2 -> a_2.n(o, "it", o, TasksWithProposals::class.java)
            else -> {
                val e = o as Throwable
                a_2.o(e, "it", e, TasksWithProposals::class.java)
            }
        }
    }
}
