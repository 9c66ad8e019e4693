/*
 * Passes each value to action only while the activity is at least STARTED, cancelling collection
 * below that state and restarting it on return.
 */
package by.dorrinix.core.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.ui.base.BaseActivity
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.lifecycleFlowCollector(owner: BaseActivity, action: (T) -> Unit) {
    val result = flowWithLifecycle(
        lifecycle = owner.lifecycle,
        minActiveState = Lifecycle.State.STARTED
    )
    result.collect { action(it) }
}
