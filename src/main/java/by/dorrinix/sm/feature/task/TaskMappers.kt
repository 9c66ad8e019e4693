/*
 * Holds shared mapper instances whose behaviour is picked by a number, plus a factory for the task
 * screen intent. Each companion instance is handed to reactive chains as a Function. Kinds 0 to 18
 * that are even pass the value to a_2.n with a target class. Odd kinds up to 17, and every kind
 * above 18, cast the value to Throwable and pass it to a_2.o with the class of their pair. The
 * two-argument apply ignores kind and combines a TaskFull with a Profile; TaskLoader uses it that
 * way.
 */
package by.dorrinix.sm.feature.task

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.protobuf.q0_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import app.respond.model.TaskData
import retrofit2.Response

// kind selects which mapping this instance performs
class TaskMappers(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    companion object {
        /**
         * Each instance is created once and shared. kind is its only state, so one instance can
         * serve any number of chains.
         */
        val RESPONSE_BODY_MAPPER = TaskMappers(0)
        val RESPONSE_ERROR_MAPPER = TaskMappers(1)
        val RESPONSE_BODY_MAPPER_2 = TaskMappers(2)
        val RESPONSE_ERROR_MAPPER_2 = TaskMappers(3)
        val TASK_FULL_MAPPER = TaskMappers(4)
        val TASK_FULL_ERROR_MAPPER = TaskMappers(5)
        val PROPOSALS_MAPPER = TaskMappers(6)
        val PROPOSALS_ERROR_MAPPER = TaskMappers(7)
        val PROPOSALS_MAPPER_2 = TaskMappers(8)
        val PROPOSALS_ERROR_MAPPER_2 = TaskMappers(9)
        val TASK_FULL_MAPPER_2 = TaskMappers(10)
        val TASK_FULL_ERROR_MAPPER_2 = TaskMappers(11)
        val CONTENT_MAPPER = TaskMappers(12)
        val CONTENT_ERROR_MAPPER = TaskMappers(13)
        val PROPOSALS_MAPPER_3 = TaskMappers(14)
        val PROPOSALS_ERROR_MAPPER_3 = TaskMappers(15)
        val BOOLEAN_MAPPER = TaskMappers(16)
        val BOOLEAN_ERROR_MAPPER = TaskMappers(17)
        val PROPOSALS_MAPPER_4 = TaskMappers(18)
        val PROPOSALS_ERROR_MAPPER_4 = TaskMappers(19)
        /**
         * Kind 20 has no branch of its own in the one-argument apply and falls to the else branch.
         * TaskLoader passes it as the two-argument combiner instead.
         */
        val PROPOSALS_ERROR_MAPPER_5 = TaskMappers(20)

        /**
         * Builds the intent that opens TaskActivity for one task id. By default it asks for no
         * scroll to top and carries no placeholder title.
         */
        fun newTaskIntent(
            context: Context,
            taskId: Long,
            isScrollToTop: Boolean = false,
            topTitlePlaceholder: String? = null,
            offerTaskSuccess: Boolean? = null
        ): Intent {
            val intent = Intent(context, TaskActivity::class.java)
            intent
                .putExtra("KEY_TASK_ID", taskId)
                .putExtra("KEY_IS_SCROLL_TO_TOP", isScrollToTop)
                .putExtra("KEY_TOP_TITLE_PLACEHOLDER", topTitlePlaceholder)
            // The success flag is added only when given, so a receiver can tell an absent flag
            // from false. The placeholder, by contrast, is put even when it is null.
            if (offerTaskSuccess != null) {
                intent.putExtra(
                    "OFFER_TASK_SUCCESS",
                    offerTaskSuccess
                )
            }
            return intent
        }
    }

    override fun apply(value: Any): Any {
        // Kinds pair up by target class. 0/1 and 2/3 use Response; 4/5 and 10/11 use TaskFull.
        // 6/7, 8/9, 14/15 and 18/else use Proposals. 12/13 use TaskData and 16/17 use Boolean.
        return when (kind) {
            0 -> a_2.n(value, "it", value, Response::class.java)
            1 -> {
                // An error kind given a value that is not a Throwable throws ClassCastException
                // before any mapping happens.
                val error = value as Throwable
                a_2.o(error, "it", error, Response::class.java)
            }
            2 -> a_2.n(value, "it", value, Response::class.java)
            3 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, Response::class.java)
            }
            4 -> a_2.n(value, "it", value, TaskFull::class.java)
            5 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, TaskFull::class.java)
            }
            6 -> a_2.n(value, "it", value, Proposals::class.java)
            7 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, Proposals::class.java)
            }
            8 -> a_2.n(value, "it", value, Proposals::class.java)
            9 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, Proposals::class.java)
            }
            10 -> a_2.n(value, "it", value, TaskFull::class.java)
            11 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, TaskFull::class.java)
            }
            12 -> a_2.n(value, "it", value, TaskData::class.java)
            13 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, TaskData::class.java)
            }
            14 -> a_2.n(value, "it", value, Proposals::class.java)
            15 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, Proposals::class.java)
            }
            // javaObjectType gives the boxed Boolean class, which matches the boxed values that
            // pass through a generic stream.
            16 -> a_2.n(value, "it", value, Boolean::class.javaObjectType)
            17 -> {
                val error = value as Throwable
                a_2.o(error, "it", error, Boolean::class.javaObjectType)
            }
            18 -> a_2.n(value, "it", value, Proposals::class.java)
            else -> {
                val error = value as Throwable
                a_2.o(error, "it", error, Proposals::class.java)
            }
        }
    }

    override fun apply(first: Any, second: Any): Any {
        // Argument order matters: the first must be the TaskFull and the second the Profile, as
        // TaskLoader supplies them. Swapping them throws ClassCastException.
        val full = first as TaskFull
        val profile = second as Profile
        return q0_2.g(full, profile)
    }

}
