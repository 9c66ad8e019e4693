/*
 * Holds the mapper functions used in the presenter's Rx chains and the intent that opens the
 * offer-task screen. Each chain pairs a value mapper in map with an error mapper in onErrorReturn,
 * so failures arrive downstream as ordinary items for OfferTaskEventHandler instead of ending the
 * stream. Each kind hands the item or Throwable to a_2 along with TaskFullList, Profile or
 * Response.
 */
package by.dorrinix.sm.feature.offer_task

import android.content.Intent
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.task.TaskFullList
import mapping.ResultMapper
import retrofit2.Response
import app.ui.base.BaseActivity

/** Wraps stream values (even [kind]) and errors (odd [kind]) into network results of the matching type. */
class OfferTaskMapper(val kind: Int) : ResultMapper {

    /**
     * Kinds 0 and 4 map the same way, as do kinds 1 and 5. They are separate instances for the
     * next-page chain and the page-1 chain. Kind 7 and any unknown kind fall into the Response
     * error branch.
     */
    override fun apply(value: Any): Any = when (kind) {
        0 -> a_2.n(value, "it", value, TaskFullList::class.java)
        1 -> {
            // Odd kinds are placed in onErrorReturn, which passes the Throwable that ended the
            // upstream, so this cast holds for the companion instances.
            val error = value as Throwable
            a_2.o(error, "it", error, TaskFullList::class.java)
        }
        2 -> a_2.n(value, "it", value, Profile::class.java)
        3 -> {
            val error = value as Throwable
            a_2.o(error, "it", error, Profile::class.java)
        }
        4 -> a_2.n(value, "it", value, TaskFullList::class.java)
        5 -> {
            val error = value as Throwable
            a_2.o(error, "it", error, TaskFullList::class.java)
        }
        6 -> a_2.n(value, "it", value, Response::class.java)
        else -> {
            val error = value as Throwable
            a_2.o(error, "it", error, Response::class.java)
        }
    }

    companion object {
        @JvmField
        val taskListMapper = OfferTaskMapper(0)
        @JvmField
        val taskListErrorMapper = OfferTaskMapper(1)
        @JvmField
        val profileMapper = OfferTaskMapper(2)
        @JvmField
        val profileErrorMapper = OfferTaskMapper(3)
        @JvmField
        val taskListRetryMapper = OfferTaskMapper(4)
        @JvmField
        val taskListRetryErrorMapper = OfferTaskMapper(5)
        @JvmField
        val responseMapper = OfferTaskMapper(6)
        @JvmField
        val responseErrorMapper = OfferTaskMapper(7)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createIntent(
            context: BaseActivity,
            executorId: Long,
            executorSections: List<Int>,
        ) =
            Intent(context, OfferTaskActivity::class.java).apply {
                // The cast requires executorSections to be an ArrayList at runtime; any other List
                // type throws ClassCastException here.
                putExtra("EXECUTOR_ID", executorId)
                putIntegerArrayListExtra("SECTIONS", executorSections as ArrayList<Int>)
            }

    }

}
