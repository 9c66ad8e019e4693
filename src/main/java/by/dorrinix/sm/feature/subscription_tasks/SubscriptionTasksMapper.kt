/*
 * Maps load results and errors for SubscriptionTasksPresenter's streams, with kind picking the
 * branch. Even kinds 0 to 4 are used in map and hand the value, with its expected class, to a_2.n.
 * Odd kinds 1 to 5 are used in onErrorReturn and hand the error to a_2.o, so a failed load reaches
 * the subscriber as an item. Kind 7, built from a presenter, turns errors back into failing
 * streams.
 */
package by.dorrinix.sm.feature.subscription_tasks

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.core.exception.backend.SubscriptionNotFoundException
import functions.ResultMapper
import streams.EventStream

/**
 * The companion keeps one shared instance for each of the kinds 0 to 5.
 */
class SubscriptionTasksMapper(val kind: Int) : ResultMapper {

    /**
     * Builds kind 7, which apply handles in its else branch; loadTasks uses this as its error
     * mapper.
     */
    constructor(presenter: SubscriptionTasksPresenter) : this(7)

    companion object {
        val REGIONS_CAST =
            SubscriptionTasksMapper(0)
        val REGIONS_ERROR_CAST =
            SubscriptionTasksMapper(
                1
            )
        val TASKS_CAST =
            SubscriptionTasksMapper(2)
        val TASKS_ERROR_CAST =
            SubscriptionTasksMapper(3)
        val PAGE_CAST =
            SubscriptionTasksMapper(4)
        val PAGE_ERROR_CAST =
            SubscriptionTasksMapper(5)
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            // Kinds 0, 2 and 4 differ only in the class handed over, and 2 and 4 both expect
            // TasksWithProposals.
            0 -> a_2.n(value, "it", value, RegionsWithCategories::class.java)
            // Error kinds cast value to Throwable, so they fit only error callbacks such as
            // onErrorReturn.
            1 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, RegionsWithCategories::class.java)
            }
            2 -> a_2.n(value, "it", value, TasksWithProposals::class.java)
            3 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, TasksWithProposals::class.java)
            }
            4 -> a_2.n(value, "it", value, TasksWithProposals::class.java)
            5 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, TasksWithProposals::class.java)
            }
            else -> {
                // Any error other than NotFoundException is passed on unchanged as a failing
                // stream.
                val error = value as Throwable
                if (error is NotFoundException) EventStream.error<Any>(SubscriptionNotFoundException()) else EventStream.error<Any>(
                    error
                )
            }
        }
    }
}
