/*
 * Acts as the task listener for a two-step Remote Config load. After the reset succeeds, it
 * registers a new mode-1 listener on fetchAndActivate, and that listener passes the string stored
 * under the manager's publicKeyName to onSuccess. A failed step logs the task exception and passes
 * it, possibly null, to onFailure. If the manager's config is null in mode 0, neither callback
 * runs.
 */
package by.dorrinix.payment.core.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import logging.Logger

internal class RemoteConfigCallback<T>(
  private val manager: RemoteConfigManager,
  private val onSuccess: (value: String) -> Unit,
  private val onFailure: (error: Throwable?) -> Unit,
  private val mode: Int,
) : OnCompleteListener<T> {

  // Mode 0 follows the reset and starts fetch and activate; any other mode reads the key.
  override fun onComplete(task: Task<T>) {

    when (mode) {
      0 -> {
          if (task.isSuccessful) {
            this@RemoteConfigCallback.manager.config?.apply {
              fetchAndActivate().addOnCompleteListener(RemoteConfigCallback(this@RemoteConfigCallback.manager, this@RemoteConfigCallback.onSuccess, this@RemoteConfigCallback.onFailure, 1))
            }
            return
          }
          Logger.e(task.exception)
          this@RemoteConfigCallback.onFailure(task.exception)
        }
      else -> {
          if (task.isSuccessful) {
            // A null config yields an empty string here rather than a failure.
            this@RemoteConfigCallback.onSuccess(this@RemoteConfigCallback.manager.config?.getString(this@RemoteConfigCallback.manager.publicKeyName) ?: "")
            return
          }
          Logger.e(task.exception)
          this@RemoteConfigCallback.onFailure(task.exception)
        }
    }
  }
}
