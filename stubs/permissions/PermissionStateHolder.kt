// Stand-in: Accompanist's MutablePermissionState (not served) under the word name permissions.PermissionStateHolder,
// as a small working class: status is the permission's state (Granted, or Denied with whether to show a rationale),
// currentStatus reads it from the system again; launcher is the request launcher the screen registers (the merged
// lambda's kind 4 sets it), launchPermissionRequest asks through it.
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionStateHolder(@JvmField val permission: String, private val activity: Activity) {
    /** The permission's state: [Granted] or a [Denied]. */
    interface Status

    object Granted : Status

    data class Denied(val shouldShowRationale: Boolean) : Status

    @JvmField
    var launcher: Any? = null

    val status: MutableState<Status> = mutableStateOf(currentStatus())

    fun currentStatus(): Status =
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            Granted
        } else {
            Denied(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }

    @Suppress("UNCHECKED_CAST")
    fun launchPermissionRequest() {
        (launcher as ActivityResultLauncher<String>?)?.launch(permission)
            ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
    }
}
