/*
 * Emits, on each collection, the list stored in the intent's "photos" serializable extra, cast to
 * List<Photo> with the element type unchecked.
 */
package by.dorrinix.core.utils.media

import android.content.Intent
import photo.Photo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class PhotosFromIntentFlow(private val result: Intent?) : Flow<List<Photo>> {
    override suspend fun collect(collector: FlowCollector<List<Photo>>) {
        collector.emit(result?.getSerializableExtra("photos") as List<Photo>)
    }
}
