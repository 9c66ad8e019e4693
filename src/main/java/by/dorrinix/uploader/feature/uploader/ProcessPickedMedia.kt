/*
 * Loads photos from a picker result Intent on Dispatchers.IO and hands each emission to
 * UpdateImageList, and the catch placed after onEach logs errors from both steps.
 */
package by.dorrinix.uploader.feature.uploader

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import by.dorrinix.core.utils.media.PhotosFromIntentFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun UploaderFragment.ProcessPickedMedia(context: Context, data: Intent) {
    // Returns early when galleryPicker is null, and a null flow is skipped the same way.
    val picker = galleryPicker ?: return
    by.dorrinix.core.utils.media.PhotosFromIntentFlow(data)
        ?.flowOn(Dispatchers.IO)
        ?.onEach { UpdateImageList(it) }
        ?.catch { LogUploadError(it) }
        ?.launchIn(lifecycleScope)
}
