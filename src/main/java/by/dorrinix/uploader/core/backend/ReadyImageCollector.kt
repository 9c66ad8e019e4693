/*
 * Passes on only images with status PROCESSED or ERROR, throws NotFoundException for null, and
 * throws NotReadyException for any other status so the caller can poll again.
 */
package by.dorrinix.uploader.core.backend

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.uploader.core.backend.exception.NotReadyException
import by.dorrinix.uploader.core.entity.upload.Image
import kotlinx.coroutines.flow.FlowCollector

class ReadyImageCollector(private val emitter: FlowCollector<Image?>) : FlowCollector<Image?> {

    override suspend fun emit(value: Image?) {
        if (value == null) {
            throw NotFoundException(null)
        }
        when (value.status) {
            Image.Status.PROCESSED,
            Image.Status.ERROR, -> emitter.emit(value)
            else -> throw NotReadyException()
        }
    }
}
