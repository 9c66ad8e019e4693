/*
 * Collects RevokeFileShareFlow for the configured authority on the IO dispatcher. Each emitted
 * Photo2 list goes to UploadIdsCollector, and any failure goes to UploadErrorLogger. Nothing runs
 * when cameraPicker is null.
 */
package by.dorrinix.uploader.feature.uploader

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import by.dorrinix.core.utils.media.RevokeFileShareFlow
import config.MediaConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import photo.Photo2

internal suspend fun UploaderFragment.ProcessCaptureResult(context: Context, result: Intent?) {
    val picker = cameraPicker ?: return
    val authority = MediaConfig.config.authority

    val photos: Flow<List<Photo2>>? =
        RevokeFileShareFlow(context, authority).flowOn(Dispatchers.IO)
    if (photos != null) {
        // launchIn returns at once, so this function finishes before any photo arrives, and
        // collection stops when the fragment's lifecycle scope ends.
        photos.onEach { UploadIdsCollector(it) }
            .catch { UploadErrorLogger(it) }
            .launchIn(lifecycleScope)
    }
}
