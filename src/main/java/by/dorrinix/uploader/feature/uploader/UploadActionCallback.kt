/*
 * Runs one fragment action chosen by caseIndex. The actions are loading images, launching the
 * camera with a fresh shared temp file, opening PhotosPickerActivity with the photo limit and
 * current count, and showing error snackbars. Each snackbar case passes a new UploadActionCallback
 * with a higher index as its action, and that follow-up opens the app's system settings. All cases
 * read their state from the delegate fragment when invoked, not when the callback is built.
 */
package by.dorrinix.uploader.feature.uploader

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import by.dorrinix.core.utils.media.SharedFileProvider
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import by.dorrinix.uploader.R
import config.MediaConfig
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Fragment actions; [caseIndex] selects the action that [invoke] runs.
 */
class UploadActionCallback(
    private val delegate: UploaderFragment,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val viewModel = delegate.viewModel
                // loadImages runs in viewModelScope, so it keeps going when the fragment's view is
                // recreated and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.loadImages() }
            }
            // The snackbar's action is case 6, which opens the app settings screen.
            1 -> delegate.showErrorSnackbar(
                message = delegate.getString(R.string.common_photos_permission_denied),
                callback = UploadActionCallback(delegate, 6),
            )
            2 -> {
                // Without a camera picker this action does nothing.
                val cameraPicker = delegate.cameraPicker
                if (cameraPicker != null) {
                    val context = delegate.requireContext()
                    val authority = MediaConfig.config.authority
                    // Creates a uniquely named .jpg file. If externalCacheDir is null,
                    // createTempFile uses the system temp directory. An IOException leaves invoke
                    // as a RuntimeException.
                    val file = try {
                        val externalCacheDir = context.externalCacheDir
                        val name = UUID.randomUUID().toString()
                        val tempFile = File.createTempFile(name, ".jpg", externalCacheDir)
                        tempFile.mkdirs()
                        tempFile
                    } catch (e: IOException) {
                        throw RuntimeException(e)
                    }
                    // Each launch replaces the previously stored file with the new one.
                    SharedFileProvider.sharedFile = file
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    val uri = SharedFileProvider.getContentUri(context, authority)
                    // Every camera app that can handle the intent may write the photo file.
                    for (info in context.packageManager.queryIntentActivities(intent, 65536)) {
                        context.grantUriPermission(info.activityInfo.packageName, uri, 3)
                    }
                    // The "output" extra asks the camera app to write the full-size image to this
                    // content URI.
                    intent.putExtra("output", SharedFileProvider.getContentUri(context, authority))
                    cameraPicker.launcher.launch(intent)
                }
            }
            // The snackbar's action is case 7, which also opens the app settings.
            3 -> delegate.showErrorSnackbar(
                message = delegate.getString(2131952042),
                callback = UploadActionCallback(delegate, 7),
            )
            4 -> {
                val photosPicker = delegate.galleryPicker
                if (photosPicker != null) {
                    val photosLimit = delegate.getPhotoLimit()
                    val uploadsCount = delegate.getUploadsAdapter()?.itemCount ?: 0
                    val addedCount = delegate.getPhotosAdapter()?.selectedPhotos?.size ?: 0
                    // For example, 3 uploads plus 2 selected photos give a currentCount of 5, and
                    // a missing adapter counts as 0.
                    val currentCount = uploadsCount + addedCount
                    val context = delegate.context
                    // When the fragment is not attached, context is null and the picker is not
                    // opened.
                    if (context != null) {
                        val intent = Intent(context, PhotosPickerActivity::class.java)
                        // When getPhotoLimit returns null, the limit extra is left out and only
                        // the current count is sent.
                        if (photosLimit != null) {
                            intent.putExtra("KEY_PHOTOS_LIMIT", photosLimit)
                        }
                        intent.putExtra("KEY_CURRENT_PHOTOS_COUNT", currentCount)
                        photosPicker.launcher.launch(intent)
                    }
                }
            }
            // The snackbar's action is case 8, which falls to the else branch and also opens the
            // app settings.
            5 -> delegate.showErrorSnackbar(
                message = delegate.getString(R.string.common_photos_permission_denied),
                callback = UploadActionCallback(delegate, 8),
            )
            // Cases 6 and 7 and every other index open this app's system details screen.
            6, 7 -> openAppSettings()
            else -> openAppSettings()
        }
    }

    private fun openAppSettings() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = delegate.requireContext()
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package: URI names this app, so the settings screen opens on its own entry.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }
}
