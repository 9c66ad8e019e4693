/*
 * A suspend block that, when the value read from createTask is a non-null CreateTaskResult, passes
 * that result's created flag to createTaskListener; a null value calls nothing.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.compose.runtime.a1_2
import kotlinx.coroutines.CoroutineScope

class CreateTaskResultLambda(
    private val createTask: a1_2,
    private val createTaskListener: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (createTask.getValue() as CreateTaskResult? != null) {
            val listener = createTaskListener
            val task = createTask.getValue() as CreateTaskResult?
            listener.invoke(task != null && task.created)
        }
    }
}
