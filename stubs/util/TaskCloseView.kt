// Stand-in: kotlinx-coroutines-android's awaitFrame under the invented holder util.TaskCloseView:
// suspends until the next frame, handed to the real function.
package util

object TaskCloseView {
    suspend fun awaitFrame(): Long = kotlinx.coroutines.android.awaitFrame()
}
