/*
 * A suspend block that requests the permission only when a handle exists and its current status is
 * neither null nor GrantedStatus.instance. A null handle or a null status does nothing.
 */
package by.dorrinix.sm.feature.main_scren

import kotlinx.coroutines.CoroutineScope
import permissions.GrantedStatus
import permissions.PermissionHandle

class PermissionStateCheckLambda(private val permissionState: PermissionHandle?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (permissionState != null) {
            val status = permissionState.currentStatus()
            if (status != null && status != GrantedStatus.instance) {
                permissionState.requestPermission()
            }
        }
    }
}
