/*
 * Emits, once per collection, the file held in SharedFileProvider.sharedFile as a one-element list
 * of Photo, or an empty list when no file is set. The revoke runs first and only under the null
 * check, because getContentUri dereferences sharedFile with !! and would throw on null.
 */
package by.dorrinix.core.utils.media

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import photo.Photo

internal class RevokeFileShareFlow(
    private val context: Context,
    private val authority: String
) : Flow<List<Photo>> {

    override suspend fun collect(collector: FlowCollector<List<Photo>>) {
        // When a file is set, read and write grants on the shared content URI are dropped before anything is emitted.
        if (SharedFileProvider.sharedFile != null) {
            @Suppress("DEPRECATION")
            context.revokeUriPermission(
                SharedFileProvider.getContentUri(context, authority),
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }

        // The id is File.hashCode, which follows the path, so the same file always yields the same
        // id.
        SharedFileProvider.sharedFile?.let { file ->
            val photo = Photo(
                id = file.hashCode(),
                path = file.toUri()
            )

            collector.emit(listOf(photo))
        } ?: collector.emit(listOf())
    }
}
