/*
 * Checks the media read permission for the running Android version. Only if it is granted does it
 * subscribe to utils.loadImages(). Each emitted list goes to uploadListForwardCoroutine, and
 * errors go to uploadErrorLogCoroutine.
 */
package by.dorrinix.uploader.feature.uploader

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.core.content.ContextCompat

suspend fun UploaderViewModel.permissionCheckCoroutine() {
    val context = contextHolder.context

    // API 33 (TIRAMISU) and above use READ_MEDIA_IMAGES, while older versions use
    // READ_EXTERNAL_STORAGE.
    val isPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
    // Without permission nothing is collected or emitted. launchIn returns at once, so this
    // function does not wait for the flow.
    if (isPermissionGranted) {
        utils.loadImages()
            .onEach { imageUploads -> uploadListForwardCoroutine(imageUploads) }
            .handleErrors { throwable -> uploadErrorLogCoroutine(throwable) }
            .launchIn(viewModelScope)
    }
}
