package support

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission and runs [onGranted] once it is held: at once when it already is,
 * otherwise after the system's prompt (shown after the [rationale] when the system asks for one).
 * A refusal runs [onDenied] when there is one.
 */
class PermissionRequest(
    val context: Context,
    val onGranted: () -> Unit,
    val permission: String,
    val rationale: String?,
    val onDenied: (() -> Unit)?,
    val requestCode: Int,
) {

    fun start(activity: ComponentActivity) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        if (rationale != null && activity.shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> ask(activity) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onDenied?.invoke() }
                .show()
        } else {
            ask(activity)
        }
    }

    /** Same as [start], for callers that name it so. */
    fun show(activity: ComponentActivity) = start(activity)

    private fun ask(activity: ComponentActivity) {
        val key = "permission-request-$requestCode-$permission"
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestPermission()) { granted ->
            launcher?.unregister()
            if (granted) onGranted() else onDenied?.invoke()
        }
        launcher.launch(permission)
    }
}
