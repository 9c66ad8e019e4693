package by.dorrinix.uploader.feature.uploader

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Base of the uploader's pickers (the camera's SharedFileProvider, the gallery's PhotosPickerController): a launcher
 * of the picker's screen, registered on the fragment when the picker is made (in onViewCreated, before the fragment
 * starts), whose result goes to [listener].
 */
open class UploadLauncher(fragment: UploaderFragment?, private val listener: Listener?) {

    val launcher: ActivityResultLauncher<Intent> = requireNotNull(fragment)
        .registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { listener?.onResult(it) }
}
