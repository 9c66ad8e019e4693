package by.dorrinix.uploader.feature.uploader

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A picker's result as UploadTask hands it on: kind 0 is the camera's photo, any other kind the photos picked from
 * the gallery. A cancelled picker changes nothing.
 */
fun deliverUploadResult(task: UploadTask, result: ActivityResult) {
    val fragment = task.fragment ?: return
    if (result.resultCode != Activity.RESULT_OK) return
    val context = fragment.context ?: return
    fragment.lifecycleScope.launch {
        if (task.kind == 0) {
            fragment.ProcessCaptureResult(context, result.data)
        } else {
            result.data?.let { fragment.ProcessPickedMedia(context, it) }
        }
    }
}
