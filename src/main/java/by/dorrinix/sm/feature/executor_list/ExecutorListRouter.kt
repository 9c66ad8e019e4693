/*
 * Supplies the stream mappers and launch intents for the executor list. Each instance is an Rx
 * Function whose behaviour is chosen by its ExecutorsCallable constant: success keys pass the
 * input to a_2.n, and error keys cast it to Throwable for a_2.o, both with Executors as the class.
 * The companion holds one shared mapper per key, which the presenter uses in map and
 * onErrorReturn.
 */
package by.dorrinix.sm.feature.executor_list

import android.content.Context
import android.content.Intent
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.executor.Executors
import io.reactivex.rxjava3.functions.Function

class ExecutorListRouter(private val callable: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        // The first and second keys behave the same way. The else branch covers secondError and
        // any unknown key.
        return when(callable) {
            ExecutorsCallable.first -> {
                a_2.n(input, "it", input, Executors::class.java)
            }
            ExecutorsCallable.firstError -> {
                // The input is expected to be the Throwable that onErrorReturn supplies; anything
                // else throws ClassCastException.
                val error = input as Throwable
                a_2.o(error, "it", error, Executors::class.java)
            }
            ExecutorsCallable.second -> {
                a_2.n(input, "it", input, Executors::class.java)
            }

            else -> {
                val error = input as Throwable
                a_2.o(error, "it", error, Executors::class.java)
            }
        }

    }

    companion object {

        /**
         * Stores the online-task flag and the section id and name under the FROM_TASK, SECTION and
         * SECTION_NAME extras.
         */
        fun createIntent(context: Context, sectionId: String?, sectionName: String?, isOnlineTask: Boolean): Intent {
            return Intent(context, ExecutorListActivity::class.java).apply {
                putExtra("FROM_TASK", isOnlineTask)
                putExtra("SECTION", sectionId)
                putExtra("SECTION_NAME", sectionName)
            }
        }

        fun createDefaultIntent(context: Context): Intent {
            // Opens the list without a section, and not as an online task.
            return createIntent(context, null, null, false)
        }

        /**
         * Single shared instances, one for each mapping key.
         */
        val firstPageMapper = ExecutorListRouter(ExecutorsCallable.first)
        val firstPageErrorMapper = ExecutorListRouter(ExecutorsCallable.firstError)
        val nextPageMapper = ExecutorListRouter(ExecutorsCallable.second)


        val nextPageErrorMapper = ExecutorListRouter(ExecutorsCallable.secondError)


    }

    /**
     * Keys that select the branch in apply.
     */
    object ExecutorsCallable {
        const val first = 0
        const val firstError = 1
        const val second = 2
        const val secondError = 3

    }
}
