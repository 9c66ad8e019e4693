package permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import support.PermissionRequest

/**
 * A screen's request for one runtime permission (the uploader's storage and camera, the executor profile's document
 * download): [request] asks for it through [PermissionRequest], showing [rationale] first when the system asks for
 * one, then runs [onGranted] once it is held, or [onDenied] on a refusal. [bottomInset] is the screen's bottom inset
 * the fragment measured when it made the dialog.
 */
class PermissionDialog(
    val fragment: Fragment,
    val onGranted: (() -> Unit)?,
    val permission: String,
    val rationale: String?,
    val onDenied: (() -> Unit)?,
    val bottomInset: Int,
) {
    fun request(activity: FragmentActivity) {
        PermissionRequest(activity, { onGranted?.invoke() }, permission, rationale, onDenied, 0).start(activity)
    }
}
